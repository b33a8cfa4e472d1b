/*
 * Binds the item_user_online layout, whose RelativeLayout root holds one required image view.
 * inflate hands the inflated root to bind, which fails with NullPointerException naming
 * R.id.imgUser if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class ItemUserOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final RelativeLayout rlUserOnline;

  private ItemUserOnlineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgUser,
      @NonNull RelativeLayout rlUserOnline) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.rlUserOnline = rlUserOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the item root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_user_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgUser;
      ImageView imgUser = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgUser == null) {
        break missingId;
      }

      // No lookup is done here: rlUserOnline is the root itself, so rootView and rlUserOnline hold
      // the same object and only imgUser can be missing.
      RelativeLayout rlUserOnline = (RelativeLayout) rootView;

      return new ItemUserOnlineBinding((RelativeLayout) rootView, imgUser, rlUserOnline);
    }
    // id can only be R.id.imgUser here, since that is the sole lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
