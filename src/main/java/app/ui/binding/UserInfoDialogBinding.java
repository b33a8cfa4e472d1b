/*
 * Binds the children of the dialog_user_info layout to typed public final fields, so dialog code
 * can use each view without looking it up itself. Callers enter through either inflate overload,
 * which inflates the layout and passes the root to bind, or call bind directly on a root they
 * already hold. bind looks up each required child by its R.id in a fixed order. It then either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find. The root and all children are stored once and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

/**
 * Implements the androidx ViewBinding contract, so code that treats bindings generically can still
 * reach the root through getRoot.
 */
public final class UserInfoDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is kept private and exposed only through getRoot, which
   * returns it typed as LinearLayout rather than plain View.
   */
  private final LinearLayout rootView;

  /**
   * Each public field below is set once in the constructor. bind reaches the constructor only
   * after all 48 lookups return non-null, so no field is null on an instance that bind returns.
   */
  public final TextView addFriend;

  public final ImageView avatar;

  public final RelativeLayout bgHeader;

  public final LinearLayout btnMore;

  public final LinearLayout duetSing;

  public final ImageView frameAvatarPng;

  /**
   * Typed as SVGAImageView from the svgaplayer library rather than as a platform view, so the
   * layout must declare this id on that view type for the cast in bind to succeed.
   */
  public final SVGAImageView frameAvatarSvga;

  public final ImageView icRole;

  public final ImageView imgUnregisterCandidates;

  public final ImageView imvBgHeader;

  public final SVGAImageView imvBgHeaderSvga;

  public final ImageView imvVipInfo;

  public final RelativeLayout info;

  public final LinearLayout lnAdmin;

  public final LinearLayout lnBlock;

  public final RelativeLayout lnHideInUser;

  public final LinearLayout lnLocation;

  public final LinearLayout lnMenu;

  public final RelativeLayout lnMore;

  public final LinearLayout lnMyName;

  public final LinearLayout lnRankUser;

  public final LinearLayout lnUid;

  public final LinearLayout lnUnregisterCandidates;

  public final LinearLayout lnUserPage;

  public final LinearLayout lnVip;

  public final TextView myname;

  public final RelativeLayout rlAvatar;

  public final RelativeLayout rlAvatarUser;

  public final RelativeLayout rlBgHeader;

  public final RelativeLayout rlDuetSong;

  public final RelativeLayout rlInfoUser;

  public final LinearLayout rlLevelVip;

  public final RelativeLayout rlMyName;

  public final RelativeLayout rlTagUser;

  public final RelativeLayout rlUserPage;

  public final LinearLayout rlimvVipInfo;

  public final LinearLayout sendMessage;

  public final TextView tvAdmin;

  public final TextView tvBlock;

  public final TextView tvFanUser;

  public final TextView tvFollowUser;

  public final TextView tvLevelUser;

  public final TextView tvLevelUser1;

  public final TextView tvLocation;

  public final TextView tvRankUser;

  public final TextView tvUid;

  public final TextView tvUnregisterCandidates;

  public final TextView tvVip;

  /**
   * Private, so bind is the only way to get an instance, and it supplies every argument after
   * checking it. The constructor copies the references with no null or type checks of its own. The
   * parameter order must match the argument order at the return in bind. Many neighbouring
   * parameters share a type, for example the run of TextViews at the end, so swapping two of them
   * would still compile and silently bind the wrong views.
   */
  private UserInfoDialogBinding(LinearLayout rootView, TextView addFriend, ImageView avatar,
      RelativeLayout bgHeader, LinearLayout btnMore, LinearLayout duetSing,
      ImageView frameAvatarPng, SVGAImageView frameAvatarSvga, ImageView icRole,
      ImageView imgUnregisterCandidates, ImageView imvBgHeader, SVGAImageView imvBgHeaderSvga,
      ImageView imvVipInfo, RelativeLayout info, LinearLayout lnAdmin, LinearLayout lnBlock,
      RelativeLayout lnHideInUser, LinearLayout lnLocation, LinearLayout lnMenu,
      RelativeLayout lnMore, LinearLayout lnMyName, LinearLayout lnRankUser, LinearLayout lnUid,
      LinearLayout lnUnregisterCandidates, LinearLayout lnUserPage, LinearLayout lnVip,
      TextView myname, RelativeLayout rlAvatar, RelativeLayout rlAvatarUser,
      RelativeLayout rlBgHeader, RelativeLayout rlDuetSong, RelativeLayout rlInfoUser,
      LinearLayout rlLevelVip, RelativeLayout rlMyName, RelativeLayout rlTagUser,
      RelativeLayout rlUserPage, LinearLayout rlimvVipInfo, LinearLayout sendMessage,
      TextView tvAdmin, TextView tvBlock, TextView tvFanUser, TextView tvFollowUser,
      TextView tvLevelUser, TextView tvLevelUser1, TextView tvLocation, TextView tvRankUser,
      TextView tvUid, TextView tvUnregisterCandidates, TextView tvVip) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.avatar = avatar;
    this.bgHeader = bgHeader;
    this.btnMore = btnMore;
    this.duetSing = duetSing;
    this.frameAvatarPng = frameAvatarPng;
    this.frameAvatarSvga = frameAvatarSvga;
    this.icRole = icRole;
    this.imgUnregisterCandidates = imgUnregisterCandidates;
    this.imvBgHeader = imvBgHeader;
    this.imvBgHeaderSvga = imvBgHeaderSvga;
    this.imvVipInfo = imvVipInfo;
    this.info = info;
    this.lnAdmin = lnAdmin;
    this.lnBlock = lnBlock;
    this.lnHideInUser = lnHideInUser;
    this.lnLocation = lnLocation;
    this.lnMenu = lnMenu;
    this.lnMore = lnMore;
    this.lnMyName = lnMyName;
    this.lnRankUser = lnRankUser;
    this.lnUid = lnUid;
    this.lnUnregisterCandidates = lnUnregisterCandidates;
    this.lnUserPage = lnUserPage;
    this.lnVip = lnVip;
    this.myname = myname;
    this.rlAvatar = rlAvatar;
    this.rlAvatarUser = rlAvatarUser;
    this.rlBgHeader = rlBgHeader;
    this.rlDuetSong = rlDuetSong;
    this.rlInfoUser = rlInfoUser;
    this.rlLevelVip = rlLevelVip;
    this.rlMyName = rlMyName;
    this.rlTagUser = rlTagUser;
    this.rlUserPage = rlUserPage;
    this.rlimvVipInfo = rlimvVipInfo;
    this.sendMessage = sendMessage;
    this.tvAdmin = tvAdmin;
    this.tvBlock = tvBlock;
    this.tvFanUser = tvFanUser;
    this.tvFollowUser = tvFollowUser;
    this.tvLevelUser = tvLevelUser;
    this.tvLevelUser1 = tvLevelUser1;
    this.tvLocation = tvLocation;
    this.tvRankUser = tvRankUser;
    this.tvUid = tvUid;
    this.tvUnregisterCandidates = tvUnregisterCandidates;
    this.tvVip = tvVip;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has nothing to build layout params from, so the
   * root's own layout_ attributes are not applied. Use the three-argument overload when the target
   * container is known.
   */
  public static UserInfoDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the layout params for the inflated root. It must be non-null
   * whenever attachToParent is true, because the root is then added to it directly.
   */
  public static UserInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching. When LayoutInflater.inflate
    // attaches, it returns the parent rather than the inflated view. Adding the view separately
    // below keeps root pointing at the layout's own top view, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root has already been added to parent when bind runs, so if a lookup fails here the
    // exception is thrown with the view attached.
    return bind(root);
  }

  /**
   * Works on any root inflated from a layout with these ids, not only one produced by inflate. The
   * root must be a LinearLayout; otherwise the cast at the return throws ClassCastException, and
   * that happens only after every child lookup has succeeded.
   */
  public static UserInfoDialogBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labelled block lets each failed lookup jump with break straight to the error code after
    // the block. The block ends in a return, so the code after it runs only when some lookup came
    // back null.
    missingId: {
      // Lookups run in ASCII order of id name, which is also the constructor's parameter order.
      // Only the first missing id is reported: if both tvUid and tvVip were absent, id would hold
      // R.id.tvUid at the break, and the message would name tvUid alone.
      id = R.id.addFriend;
      TextView addFriend = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bgHeader;
      RelativeLayout bgHeader = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (bgHeader == null) {
        break missingId;
      }

      id = R.id.btnMore;
      LinearLayout btnMore = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.duetSing;
      LinearLayout duetSing = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (duetSing == null) {
        break missingId;
      }

      id = R.id.frameAvatarPng;
      ImageView frameAvatarPng = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (frameAvatarPng == null) {
        break missingId;
      }

      id = R.id.frameAvatarSvga;
      // If this id exists in the layout on a plain ImageView, the cast fails here with
      // ClassCastException rather than producing the missing-view message below.
      SVGAImageView frameAvatarSvga = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
      if (frameAvatarSvga == null) {
        break missingId;
      }

      id = R.id.icRole;
      ImageView icRole = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icRole == null) {
        break missingId;
      }

      id = R.id.imgUnregisterCandidates;
      ImageView imgUnregisterCandidates = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgUnregisterCandidates == null) {
        break missingId;
      }

      id = R.id.imvBgHeader;
      ImageView imvBgHeader = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvBgHeader == null) {
        break missingId;
      }

      id = R.id.imvBgHeaderSvga;
      SVGAImageView imvBgHeaderSvga = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvBgHeaderSvga == null) {
        break missingId;
      }

      id = R.id.imvVipInfo;
      ImageView imvVipInfo = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvVipInfo == null) {
        break missingId;
      }

      id = R.id.info;
      RelativeLayout info = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (info == null) {
        break missingId;
      }

      id = R.id.lnAdmin;
      LinearLayout lnAdmin = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnAdmin == null) {
        break missingId;
      }

      id = R.id.lnBlock;
      LinearLayout lnBlock = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnBlock == null) {
        break missingId;
      }

      id = R.id.lnHideInUser;
      // The declared type comes from the layout, not from the name prefix. lnHideInUser and lnMore
      // are RelativeLayouts, while rlLevelVip and rlimvVipInfo are LinearLayouts, so each cast
      // must be kept in step with the layout when either changes.
      RelativeLayout lnHideInUser = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnHideInUser == null) {
        break missingId;
      }

      id = R.id.lnLocation;
      LinearLayout lnLocation = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnLocation == null) {
        break missingId;
      }

      id = R.id.lnMenu;
      LinearLayout lnMenu = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnMenu == null) {
        break missingId;
      }

      id = R.id.lnMore;
      RelativeLayout lnMore = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnMore == null) {
        break missingId;
      }

      id = R.id.lnMyName;
      LinearLayout lnMyName = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnMyName == null) {
        break missingId;
      }

      id = R.id.lnRankUser;
      LinearLayout lnRankUser = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnRankUser == null) {
        break missingId;
      }

      id = R.id.lnUid;
      LinearLayout lnUid = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnUid == null) {
        break missingId;
      }

      id = R.id.lnUnregisterCandidates;
      LinearLayout lnUnregisterCandidates = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnUnregisterCandidates == null) {
        break missingId;
      }

      id = R.id.lnUserPage;
      LinearLayout lnUserPage = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnUserPage == null) {
        break missingId;
      }

      id = R.id.lnVip;
      LinearLayout lnVip = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnVip == null) {
        break missingId;
      }

      id = R.id.myname;
      TextView myname = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (myname == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlAvatarUser;
      RelativeLayout rlAvatarUser = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlAvatarUser == null) {
        break missingId;
      }

      id = R.id.rlBgHeader;
      RelativeLayout rlBgHeader = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBgHeader == null) {
        break missingId;
      }

      id = R.id.rlDuetSong;
      RelativeLayout rlDuetSong = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlDuetSong == null) {
        break missingId;
      }

      id = R.id.rlInfoUser;
      RelativeLayout rlInfoUser = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlInfoUser == null) {
        break missingId;
      }

      id = R.id.rlLevelVip;
      LinearLayout rlLevelVip = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLevelVip == null) {
        break missingId;
      }

      id = R.id.rlMyName;
      RelativeLayout rlMyName = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlMyName == null) {
        break missingId;
      }

      id = R.id.rlTagUser;
      RelativeLayout rlTagUser = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlTagUser == null) {
        break missingId;
      }

      id = R.id.rlUserPage;
      RelativeLayout rlUserPage = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlUserPage == null) {
        break missingId;
      }

      id = R.id.rlimvVipInfo;
      LinearLayout rlimvVipInfo = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlimvVipInfo == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      LinearLayout sendMessage = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.tvAdmin;
      TextView tvAdmin = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvAdmin == null) {
        break missingId;
      }

      id = R.id.tvBlock;
      TextView tvBlock = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tvFanUser;
      TextView tvFanUser = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvFanUser == null) {
        break missingId;
      }

      id = R.id.tvFollowUser;
      TextView tvFollowUser = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvFollowUser == null) {
        break missingId;
      }

      id = R.id.tvLevelUser;
      TextView tvLevelUser = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvLevelUser == null) {
        break missingId;
      }

      id = R.id.tvLevelUser1;
      TextView tvLevelUser1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvLevelUser1 == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvRankUser;
      TextView tvRankUser = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRankUser == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvUnregisterCandidates;
      TextView tvUnregisterCandidates = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvUnregisterCandidates == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvVip == null) {
        break missingId;
      }

      // Reached only after all 48 lookups returned non-null. The cast of rootView is the last
      // check before construction. Arguments are passed in the same order as the constructor's
      // parameters and must stay aligned with it.
      return new UserInfoDialogBinding((LinearLayout) rootView, addFriend, avatar, bgHeader,
          btnMore, duetSing, frameAvatarPng, frameAvatarSvga, icRole, imgUnregisterCandidates,
          imvBgHeader, imvBgHeaderSvga, imvVipInfo, info, lnAdmin, lnBlock, lnHideInUser,
          lnLocation, lnMenu, lnMore, lnMyName, lnRankUser, lnUid, lnUnregisterCandidates,
          lnUserPage, lnVip, myname, rlAvatar, rlAvatarUser, rlBgHeader, rlDuetSong, rlInfoUser,
          rlLevelVip, rlMyName, rlTagUser, rlUserPage, rlimvVipInfo, sendMessage, tvAdmin, tvBlock,
          tvFanUser, tvFollowUser, tvLevelUser, tvLevelUser1, tvLocation, tvRankUser, tvUid,
          tvUnregisterCandidates, tvVip);
    }
    // id still holds the value assigned just before the failing lookup. Resources.getResourceName
    // turns it into the package-qualified entry name, in the form package:id/name, so the message
    // identifies the exact missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at binding time with the missing id in the message, so a layout and binding that have
    // drifted apart show up here instead of as a null dereference in dialog code later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
