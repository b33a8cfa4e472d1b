/*
 * Binds the item_share_socail_dialog layout, exposing an avatar image, a content container, the
 * root layout and a name label. inflate hands its view to bind, which resolves three child ids and
 * reuses the root as rlUserInvite.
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
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class ShareSocialItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout content;

  /**
   * Same object as getRoot's result; it is never looked up by id.
   */
  @NonNull
  public final RelativeLayout rlUserInvite;

  @NonNull
  public final TextView tvNameSocical;

  private ShareSocialItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout content, @NonNull RelativeLayout rlUserInvite,
      @NonNull TextView tvNameSocical) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.rlUserInvite = rlUserInvite;
    this.tvNameSocical = tvNameSocical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSocialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSocialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is spelled item_share_socail_dialog and the field tvNameSocical; both must match
    // the resource names exactly as written.
    View root = inflater.inflate(R.layout.item_share_socail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSocialItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      // Taking the root as rlUserInvite needs no lookup and cannot fail the missing-id check, so
      // id still holds R.id.content at this point.
      RelativeLayout rlUserInvite = (RelativeLayout) rootView;

      id = R.id.tvNameSocical;
      TextView tvNameSocical = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNameSocical == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice, so a different top element already fails with
      // ClassCastException at the earlier cast.
      return new ShareSocialItemBinding((RelativeLayout) rootView, avatar, content, rlUserInvite,
          tvNameSocical);
    }
    // A row missing tvNameSocical passes avatar and content and reports a name ending in
    // id/tvNameSocical.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
