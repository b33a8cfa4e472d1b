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

import unnamed.b_2;
import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;

/**
 * Holds every child view of the dialog_user_info layout that bind requires. An instance exists
 * only after all of them were found, so none of the fields is ever null.
 */
public final class UserInfoDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView addFriend;

  public final ImageView avatar;

  public final RelativeLayout bgHeader;

  public final LinearLayout btnMore;

  public final LinearLayout duetSing;

  public final ImageView frameAvatarPng;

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
   * Private, so only bind creates instances. Many arguments share a type, so swapping two in the
   * call from bind still compiles and silently wires a field to the wrong view; keep this list and
   * that call in the same order.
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
    // Narrows the return type to LinearLayout, so callers need no cast; bind already required the
    // root to be one.
    return rootView;
  }

  public static UserInfoDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to produce layout params for;
    // whoever adds the view later must supply its own.
    return inflate(inflater, null, false);
  }

  public static UserInfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false here is deliberate: LayoutInflater returns the parent instead of the new view when
    // it attaches, and bind needs the layout's own root. Passing parent still lets the root's
    // layout_ attributes produce layout params for that parent.
    View root = inflater.inflate(LayoutRes.dialog_user_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the view was added, so if bind throws here the inflated view stays
    // attached to parent.
    return bind(root);
  }

  public static UserInfoDialogBinding bind(View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // Lookups stop at the first null, so when several views are absent only the first in this
    // order is reported, and later ids are never tried.
    missingId: {
      id = ResourceIds.addFriend;
      // The cast runs before the null check, so a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      TextView addFriend = (TextView) b_2.K(id, rootView);
      if (addFriend == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ImageView avatar = (ImageView) b_2.K(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.bgHeader;
      RelativeLayout bgHeader = (RelativeLayout) b_2.K(id, rootView);
      if (bgHeader == null) {
        break missingId;
      }

      id = ResourceIds.btnMore;
      LinearLayout btnMore = (LinearLayout) b_2.K(id, rootView);
      if (btnMore == null) {
        break missingId;
      }

      id = ResourceIds.duetSing;
      LinearLayout duetSing = (LinearLayout) b_2.K(id, rootView);
      if (duetSing == null) {
        break missingId;
      }

      id = ResourceIds.frameAvatarPng;
      ImageView frameAvatarPng = (ImageView) b_2.K(id, rootView);
      if (frameAvatarPng == null) {
        break missingId;
      }

      id = ResourceIds.frameAvatarSvga;
      SVGAImageView frameAvatarSvga = (SVGAImageView) b_2.K(id, rootView);
      if (frameAvatarSvga == null) {
        break missingId;
      }

      id = ResourceIds.icRole;
      ImageView icRole = (ImageView) b_2.K(id, rootView);
      if (icRole == null) {
        break missingId;
      }

      id = ResourceIds.imgUnregisterCandidates;
      ImageView imgUnregisterCandidates = (ImageView) b_2.K(id, rootView);
      if (imgUnregisterCandidates == null) {
        break missingId;
      }

      id = ResourceIds.imvBgHeader;
      ImageView imvBgHeader = (ImageView) b_2.K(id, rootView);
      if (imvBgHeader == null) {
        break missingId;
      }

      id = ResourceIds.imvBgHeaderSvga;
      SVGAImageView imvBgHeaderSvga = (SVGAImageView) b_2.K(id, rootView);
      if (imvBgHeaderSvga == null) {
        break missingId;
      }

      id = ResourceIds.imvVipInfo;
      ImageView imvVipInfo = (ImageView) b_2.K(id, rootView);
      if (imvVipInfo == null) {
        break missingId;
      }

      id = ResourceIds.info;
      RelativeLayout info = (RelativeLayout) b_2.K(id, rootView);
      if (info == null) {
        break missingId;
      }

      id = ResourceIds.lnAdmin;
      LinearLayout lnAdmin = (LinearLayout) b_2.K(id, rootView);
      if (lnAdmin == null) {
        break missingId;
      }

      id = ResourceIds.lnBlock;
      LinearLayout lnBlock = (LinearLayout) b_2.K(id, rootView);
      if (lnBlock == null) {
        break missingId;
      }

      id = ResourceIds.lnHideInUser;
      RelativeLayout lnHideInUser = (RelativeLayout) b_2.K(id, rootView);
      if (lnHideInUser == null) {
        break missingId;
      }

      id = ResourceIds.lnLocation;
      LinearLayout lnLocation = (LinearLayout) b_2.K(id, rootView);
      if (lnLocation == null) {
        break missingId;
      }

      id = ResourceIds.lnMenu;
      LinearLayout lnMenu = (LinearLayout) b_2.K(id, rootView);
      if (lnMenu == null) {
        break missingId;
      }

      id = ResourceIds.lnMore;
      RelativeLayout lnMore = (RelativeLayout) b_2.K(id, rootView);
      if (lnMore == null) {
        break missingId;
      }

      id = ResourceIds.lnMyName;
      LinearLayout lnMyName = (LinearLayout) b_2.K(id, rootView);
      if (lnMyName == null) {
        break missingId;
      }

      id = ResourceIds.lnRankUser;
      LinearLayout lnRankUser = (LinearLayout) b_2.K(id, rootView);
      if (lnRankUser == null) {
        break missingId;
      }

      id = ResourceIds.lnUid;
      LinearLayout lnUid = (LinearLayout) b_2.K(id, rootView);
      if (lnUid == null) {
        break missingId;
      }

      id = ResourceIds.lnUnregisterCandidates;
      LinearLayout lnUnregisterCandidates = (LinearLayout) b_2.K(id, rootView);
      if (lnUnregisterCandidates == null) {
        break missingId;
      }

      id = ResourceIds.lnUserPage;
      LinearLayout lnUserPage = (LinearLayout) b_2.K(id, rootView);
      if (lnUserPage == null) {
        break missingId;
      }

      id = ResourceIds.lnVip;
      LinearLayout lnVip = (LinearLayout) b_2.K(id, rootView);
      if (lnVip == null) {
        break missingId;
      }

      id = ResourceIds.myname;
      TextView myname = (TextView) b_2.K(id, rootView);
      if (myname == null) {
        break missingId;
      }

      id = ResourceIds.rlAvatar;
      RelativeLayout rlAvatar = (RelativeLayout) b_2.K(id, rootView);
      if (rlAvatar == null) {
        break missingId;
      }

      id = ResourceIds.rlAvatarUser;
      RelativeLayout rlAvatarUser = (RelativeLayout) b_2.K(id, rootView);
      if (rlAvatarUser == null) {
        break missingId;
      }

      id = ResourceIds.rlBgHeader;
      RelativeLayout rlBgHeader = (RelativeLayout) b_2.K(id, rootView);
      if (rlBgHeader == null) {
        break missingId;
      }

      id = ResourceIds.rlDuetSong;
      RelativeLayout rlDuetSong = (RelativeLayout) b_2.K(id, rootView);
      if (rlDuetSong == null) {
        break missingId;
      }

      id = ResourceIds.rlInfoUser;
      RelativeLayout rlInfoUser = (RelativeLayout) b_2.K(id, rootView);
      if (rlInfoUser == null) {
        break missingId;
      }

      id = ResourceIds.rlLevelVip;
      LinearLayout rlLevelVip = (LinearLayout) b_2.K(id, rootView);
      if (rlLevelVip == null) {
        break missingId;
      }

      id = ResourceIds.rlMyName;
      RelativeLayout rlMyName = (RelativeLayout) b_2.K(id, rootView);
      if (rlMyName == null) {
        break missingId;
      }

      id = ResourceIds.rlTagUser;
      RelativeLayout rlTagUser = (RelativeLayout) b_2.K(id, rootView);
      if (rlTagUser == null) {
        break missingId;
      }

      id = ResourceIds.rlUserPage;
      RelativeLayout rlUserPage = (RelativeLayout) b_2.K(id, rootView);
      if (rlUserPage == null) {
        break missingId;
      }

      id = ResourceIds.rlimvVipInfo;
      LinearLayout rlimvVipInfo = (LinearLayout) b_2.K(id, rootView);
      if (rlimvVipInfo == null) {
        break missingId;
      }

      id = ResourceIds.sendMessage;
      LinearLayout sendMessage = (LinearLayout) b_2.K(id, rootView);
      if (sendMessage == null) {
        break missingId;
      }

      id = ResourceIds.tvAdmin;
      TextView tvAdmin = (TextView) b_2.K(id, rootView);
      if (tvAdmin == null) {
        break missingId;
      }

      id = ResourceIds.tvBlock;
      TextView tvBlock = (TextView) b_2.K(id, rootView);
      if (tvBlock == null) {
        break missingId;
      }

      id = ResourceIds.tvFanUser;
      TextView tvFanUser = (TextView) b_2.K(id, rootView);
      if (tvFanUser == null) {
        break missingId;
      }

      id = ResourceIds.tvFollowUser;
      TextView tvFollowUser = (TextView) b_2.K(id, rootView);
      if (tvFollowUser == null) {
        break missingId;
      }

      id = ResourceIds.tvLevelUser;
      TextView tvLevelUser = (TextView) b_2.K(id, rootView);
      if (tvLevelUser == null) {
        break missingId;
      }

      id = ResourceIds.tvLevelUser1;
      TextView tvLevelUser1 = (TextView) b_2.K(id, rootView);
      if (tvLevelUser1 == null) {
        break missingId;
      }

      id = ResourceIds.tvLocation;
      TextView tvLocation = (TextView) b_2.K(id, rootView);
      if (tvLocation == null) {
        break missingId;
      }

      id = ResourceIds.tvRankUser;
      TextView tvRankUser = (TextView) b_2.K(id, rootView);
      if (tvRankUser == null) {
        break missingId;
      }

      id = ResourceIds.tvUid;
      TextView tvUid = (TextView) b_2.K(id, rootView);
      if (tvUid == null) {
        break missingId;
      }

      id = ResourceIds.tvUnregisterCandidates;
      TextView tvUnregisterCandidates = (TextView) b_2.K(id, rootView);
      if (tvUnregisterCandidates == null) {
        break missingId;
      }

      id = ResourceIds.tvVip;
      TextView tvVip = (TextView) b_2.K(id, rootView);
      if (tvVip == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a layout whose root is not a
      // LinearLayout throws ClassCastException here.
      return new UserInfoDialogBinding((LinearLayout) rootView, addFriend, avatar, bgHeader,
          btnMore, duetSing, frameAvatarPng, frameAvatarSvga, icRole, imgUnregisterCandidates,
          imvBgHeader, imvBgHeaderSvga, imvVipInfo, info, lnAdmin, lnBlock, lnHideInUser,
          lnLocation, lnMenu, lnMore, lnMyName, lnRankUser, lnUid, lnUnregisterCandidates,
          lnUserPage, lnVip, myname, rlAvatar, rlAvatarUser, rlBgHeader, rlDuetSong, rlInfoUser,
          rlLevelVip, rlMyName, rlTagUser, rlUserPage, rlimvVipInfo, sendMessage, tvAdmin, tvBlock,
          tvFanUser, tvFollowUser, tvLevelUser, tvLevelUser1, tvLocation, tvRankUser, tvUid,
          tvUnregisterCandidates, tvVip);
    }
    // Only reached through a break, so id still holds the last id tried, which is the one whose
    // lookup came back null. getResourceName throws Resources.NotFoundException if that id is
    // unknown to these resources, which would replace the missing-view error.
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the full resource name, for example "Missing required view with ID:
    // <package>:id/<name>", so the broken layout can be found from a crash report.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
