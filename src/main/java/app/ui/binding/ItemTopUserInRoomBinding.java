/*
 * Binds one item_top_user_in_room view: its avatar, rank badge and text, VIP icon, level image and
 * labels, number and message. bind looks up fourteen children by id in a fixed order and throws
 * before any binding exists, naming the first one absent. The root must be a RelativeLayout; it is
 * exposed both by getRoot and as rlTopUser. The inflate overloads only create the view tree and
 * leave all checks to bind.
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
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class ItemTopUserInRoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView icRank;

  @NonNull
  public final ImageView icVip;

  @NonNull
  public final ImageView imgLevelUser1;

  @NonNull
  public final LinearLayout lnNumber;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout rank;

  @NonNull
  public final RelativeLayout rlAvatar;

  /**
   * Typed as LinearLayout, so the cast in bind requires the layout to declare that type for this
   * id.
   */
  @NonNull
  public final LinearLayout rlIcVip;

  @NonNull
  public final RelativeLayout rlLevelUser1;

  @NonNull
  public final RelativeLayout rlTopUser;

  @NonNull
  public final TextView textRank;

  @NonNull
  public final TextView tvLevelUser;

  @NonNull
  public final TextView tvLevelUser1;

  private ItemTopUserInRoomBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView icRank, @NonNull ImageView icVip, @NonNull ImageView imgLevelUser1,
      @NonNull LinearLayout lnNumber, @NonNull TextView message, @NonNull TextView number,
      @NonNull RelativeLayout rank, @NonNull RelativeLayout rlAvatar, @NonNull LinearLayout rlIcVip,
      @NonNull RelativeLayout rlLevelUser1, @NonNull RelativeLayout rlTopUser,
      @NonNull TextView textRank, @NonNull TextView tvLevelUser, @NonNull TextView tvLevelUser1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icRank = icRank;
    this.icVip = icVip;
    this.imgLevelUser1 = imgLevelUser1;
    this.lnNumber = lnNumber;
    this.message = message;
    this.number = number;
    this.rank = rank;
    this.rlAvatar = rlAvatar;
    this.rlIcVip = rlIcVip;
    this.rlLevelUser1 = rlLevelUser1;
    this.rlTopUser = rlTopUser;
    this.textRank = textRank;
    this.tvLevelUser = tvLevelUser;
    this.tvLevelUser1 = tvLevelUser1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopUserInRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopUserInRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply. attachToRoot stays false so the
    // returned view is the item root, which bind needs.
    View root = inflater.inflate(R.layout.item_top_user_in_room, parent, false);
    // Attaching needs a non-null parent. inflate(inflater) always passes false, so it never
    // reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopUserInRoomBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // Order decides what is reported. For example, if both icVip and message were absent, icVip is
    // checked first, so the exception names only icVip.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icRank;
      ImageView icRank = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icRank == null) {
        break missingId;
      }

      id = R.id.icVip;
      ImageView icVip = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icVip == null) {
        break missingId;
      }

      id = R.id.imgLevelUser1;
      ImageView imgLevelUser1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgLevelUser1 == null) {
        break missingId;
      }

      id = R.id.lnNumber;
      LinearLayout lnNumber = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnNumber == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (number == null) {
        break missingId;
      }

      id = R.id.rank;
      RelativeLayout rank = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlAvatar == null) {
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

      // No lookup is done for rlTopUser because it is the root itself, cast here. id still holds
      // R.id.rlLevelUser1 at this point. A root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rlTopUser = (RelativeLayout) rootView;

      id = R.id.textRank;
      TextView textRank = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (textRank == null) {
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

      // Reached only after all fourteen lookups succeed. rootView and rlTopUser are passed as the
      // same object.
      return new ItemTopUserInRoomBinding((RelativeLayout) rootView, avatar, icRank, icVip,
          imgLevelUser1, lnNumber, message, number, rank, rlAvatar, rlIcVip, rlLevelUser1,
          rlTopUser, textRank, tvLevelUser, tvLevelUser1);
    }
    // Resolves the id left by the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
