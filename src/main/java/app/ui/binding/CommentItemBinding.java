/*
 * Holds typed references to the views of the item_comment layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes its
 * root to bind. bind resolves each required child by id in a fixed order and, only when all are
 * found, passes them with the root to the private constructor. The first child that comes back
 * null stops the chain and becomes a NullPointerException naming that id's resource. The root must
 * be a RelativeLayout, since bind casts it to one.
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
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class CommentItemBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it typed as RelativeLayout, matching the cast
   * made in bind.
   */
  private final RelativeLayout rootView;

  public final ImageView avatar;

  public final ImageView icRole;

  public final ImageView icVip;

  public final ImageView iconComment;

  public final ImageView imgLevelUser1;

  public final LinearLayout lnAvatar;

  public final LinearLayout lnTypeUser;

  public final TextView nameUser;

  public final LinearLayout rlComment;

  public final LinearLayout rlIcRole;

  public final LinearLayout rlIcVip;

  public final RelativeLayout rlLevelUser1;

  public final TextView tvLevelUser;

  public final TextView tvLevelUser1;

  public final TextView tvTypeUser;

  /**
   * Private, so bind is the only way to get an instance; it stores views that are already resolved
   * and does no lookups or checks of its own.
   */
  private CommentItemBinding(RelativeLayout rootView, ImageView avatar,
      ImageView icRole, ImageView icVip, ImageView iconComment,
      ImageView imgLevelUser1, LinearLayout lnAvatar,
      LinearLayout lnTypeUser, TextView nameUser, LinearLayout rlComment,
      LinearLayout rlIcRole, LinearLayout rlIcVip,
      RelativeLayout rlLevelUser1, TextView tvLevelUser,
      TextView tvLevelUser1, TextView tvTypeUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icRole = icRole;
    this.icVip = icVip;
    this.iconComment = iconComment;
    this.imgLevelUser1 = imgLevelUser1;
    this.lnAvatar = lnAvatar;
    this.lnTypeUser = lnTypeUser;
    this.nameUser = nameUser;
    this.rlComment = rlComment;
    this.rlIcRole = rlIcRole;
    this.rlIcVip = rlIcVip;
    this.rlLevelUser1 = rlLevelUser1;
    this.tvLevelUser = tvLevelUser;
    this.tvLevelUser1 = tvLevelUser1;
    this.tvTypeUser = tvTypeUser;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root has no parent and no layout params
   * taken from a container; the caller must add it to a hierarchy itself.
   */
  public static CommentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the parent only lends its layout params.
    // Attaching is done by the addView below, so bind receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.avatar;
      // Each result is cast to the expected widget type, so a view with this id but a different
      // class fails with ClassCastException rather than the missing-view exception.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icRole;
      ImageView icRole = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icRole == null) {
        break missingId;
      }

      id = R.id.icVip;
      ImageView icVip = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.iconComment;
      ImageView iconComment = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (iconComment == null) {
        break missingId;
      }

      id = R.id.imgLevelUser1;
      ImageView imgLevelUser1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgLevelUser1 == null) {
        break missingId;
      }

      id = R.id.lnAvatar;
      LinearLayout lnAvatar = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnAvatar == null) {
        break missingId;
      }

      id = R.id.lnTypeUser;
      LinearLayout lnTypeUser = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTypeUser == null) {
        break missingId;
      }

      id = R.id.nameUser;
      TextView nameUser = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (nameUser == null) {
        break missingId;
      }

      id = R.id.rlComment;
      LinearLayout rlComment = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlIcRole;
      LinearLayout rlIcRole = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlIcRole == null) {
        break missingId;
      }

      id = R.id.rlIcVip;
      LinearLayout rlIcVip = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlIcVip == null) {
        break missingId;
      }

      id = R.id.rlLevelUser1;
      RelativeLayout rlLevelUser1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLevelUser1 == null) {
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

      id = R.id.tvTypeUser;
      TextView tvTypeUser = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTypeUser == null) {
        break missingId;
      }

      // Reached only if all 15 lookups above returned non-null. The root is cast only here, so a
      // root that is not a RelativeLayout fails only after every child was found.
      return new CommentItemBinding((RelativeLayout) rootView, avatar, icRole, icVip, iconComment,
          imgLevelUser1, lnAvatar, lnTypeUser, nameUser, rlComment, rlIcRole, rlIcVip,
          rlLevelUser1, tvLevelUser, tvLevelUser1, tvTypeUser);
    }
    // Reached only through a break, while id still holds the lookup that failed. If icVip and
    // tvTypeUser were both absent, id equals R.id.icVip because that lookup runs first, and the
    // message names icVip's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
