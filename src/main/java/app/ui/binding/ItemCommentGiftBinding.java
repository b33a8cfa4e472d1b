/*
 * Binds the item_comment_gift layout, whose root is a RelativeLayout, to eighteen typed child
 * views: avatar and badge images, the gift image, level and user-type texts, and the containers
 * around them. inflate produces the view tree and hands its root to bind, which resolves each id
 * in a fixed order and stops at the first that is missing, throwing with that id's resource name.
 * Only when all eighteen are found does bind call the private constructor, so a binding never
 * exists with a partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;

public final class ItemCommentGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icRole;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgLevelUser1;

  @NonNull
  public final LinearLayout lnAvatar;

  @NonNull
  public final LinearLayout lnMessage;

  @NonNull
  public final LinearLayout lnTypeUser;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView nameUserGift;

  @NonNull
  public final RelativeLayout rlGift;

  @NonNull
  public final RelativeLayout rlGiftText;

  /**
   * Despite the rl prefix this is a LinearLayout, and bind casts it as one; changing its type in
   * the layout means changing it here and in bind too.
   */
  @NonNull
  public final LinearLayout rlIcRole;

  /**
   * Also a LinearLayout despite its prefix, cast the same way in bind.
   */
  @NonNull
  public final LinearLayout rlIcVip;

  @NonNull
  public final RelativeLayout rlLevelUser1;

  @NonNull
  public final TextView tvLevelUser;

  @NonNull
  public final TextView tvLevelUser1;

  @NonNull
  public final TextView tvTypeUser;

  /**
   * Private, so instances come only from bind; the arguments follow the same order as the fields
   * and the lookups in bind.
   */
  private ItemCommentGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView icRole, @NonNull ImageView icVip, @NonNull ImageView imgGift,
      @NonNull ImageView imgLevelUser1, @NonNull LinearLayout lnAvatar,
      @NonNull LinearLayout lnMessage, @NonNull LinearLayout lnTypeUser,
      @NonNull TextView message1, @NonNull TextView nameUserGift, @NonNull RelativeLayout rlGift,
      @NonNull RelativeLayout rlGiftText, @NonNull LinearLayout rlIcRole,
      @NonNull LinearLayout rlIcVip, @NonNull RelativeLayout rlLevelUser1,
      @NonNull TextView tvLevelUser, @NonNull TextView tvLevelUser1, @NonNull TextView tvTypeUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icRole = icRole;
    this.icVip = icVip;
    this.imgGift = imgGift;
    this.imgLevelUser1 = imgLevelUser1;
    this.lnAvatar = lnAvatar;
    this.lnMessage = lnMessage;
    this.lnTypeUser = lnTypeUser;
    this.message1 = message1;
    this.nameUserGift = nameUserGift;
    this.rlGift = rlGift;
    this.rlGiftText = rlGiftText;
    this.rlIcRole = rlIcRole;
    this.rlIcVip = rlIcVip;
    this.rlLevelUser1 = rlLevelUser1;
    this.tvLevelUser = tvLevelUser;
    this.tvLevelUser1 = tvLevelUser1;
    this.tvTypeUser = tvTypeUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated without a parent and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because inflate would then return
    // the parent, and bind must get the row's own root; the addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.item_comment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentGiftBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was not
    // found; the order of lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.avatar;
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

      id = R.id.imgGift;
      ImageView imgGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgGift == null) {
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

      id = R.id.lnMessage;
      LinearLayout lnMessage = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnMessage == null) {
        break missingId;
      }

      id = R.id.lnTypeUser;
      LinearLayout lnTypeUser = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTypeUser == null) {
        break missingId;
      }

      id = R.id.message1;
      TextView message1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.nameUserGift;
      TextView nameUserGift = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (nameUserGift == null) {
        break missingId;
      }

      id = R.id.rlGift;
      RelativeLayout rlGift = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlGift == null) {
        break missingId;
      }

      id = R.id.rlGiftText;
      RelativeLayout rlGiftText = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlGiftText == null) {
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

      // rootView is cast to RelativeLayout only here, after all eighteen lookups succeed, so a
      // root of another type fails with ClassCastException rather than the missing-view message.
      return new ItemCommentGiftBinding((RelativeLayout) rootView, avatar, icRole, icVip, imgGift,
          imgLevelUser1, lnAvatar, lnMessage, lnTypeUser, message1, nameUserGift, rlGift, rlGiftText,
          rlIcRole, rlIcVip, rlLevelUser1, tvLevelUser, tvLevelUser1, tvTypeUser);
    }
    // Reached only through a break; getResourceName converts the numeric id into its resource
    // name, so if tvLevelUser1 is absent the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
