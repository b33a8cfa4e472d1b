/*
 * Binds the item_user_live_duet layout to six typed views plus its root. inflate builds the layout
 * and passes the root to bind. bind looks up five children by id and throws a NullPointerException
 * naming the first one that is absent. rlUserOnline is not looked up, because it is the root
 * itself, so rootView and rlUserOnline always refer to the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class UserLiveDuetItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlUserOnline;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  private UserLiveDuetItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlConfirm,
      @NonNull RelativeLayout rlUserOnline, @NonNull TextView tvConfirm, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.rlAvatar = rlAvatar;
    this.rlConfirm = rlConfirm;
    this.rlUserOnline = rlUserOnline;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLiveDuetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLiveDuetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below so the returned view is the item's own root; parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_user_live_duet, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLiveDuetItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first miss breaks out with id still holding that
      // view's id.
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rlConfirm;
      RelativeLayout rlConfirm = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlConfirm == null) {
        break missingId;
      }

      // The root view itself is the rlUserOnline layout
      RelativeLayout rlUserOnline = (RelativeLayout) rootView;

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; the same object is passed
      // twice, as rootView and as rlUserOnline.
      return new UserLiveDuetItemBinding((RelativeLayout) rootView, avatar, rlAvatar, rlConfirm,
          rlUserOnline, tvConfirm, tvName);
    }
    // For example, if the layout lacks tvName, id is R.id.tvName here and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
