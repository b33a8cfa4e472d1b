package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bindingbase.BindingRoot;
import unnamed.ViewLookup;
import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;

/**
 * Binding for item_user_online. The root RelativeLayout doubles as rlUserOnline.
 */
public final class ItemUserOnlineBinding implements BindingRoot {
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
    View root = inflater.inflate(LayoutRes.item_user_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.imgUser;
      ImageView imgUser = (ImageView) ViewLookup.findChildById(id, rootView);
      if (imgUser == null) {
        break missingId;
      }

      // No lookup here, because rlUserOnline is the root itself. Only imgUser can be reported
      // missing, and both fields then refer to the same view.
      RelativeLayout rlUserOnline = (RelativeLayout) rootView;

      return new ItemUserOnlineBinding((RelativeLayout) rootView, imgUser, rlUserOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
