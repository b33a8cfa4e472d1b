/*
 * Binds view_room_brarelio, whose content is inflated straight into a parent supplied by the
 * caller. inflate attaches the layout to that parent and then binds the parent itself, so both
 * FrameLayout lookups search from the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

/**
 * Holds the two preview containers of view_room_brarelio. The root is whatever view was passed to
 * bind; the binding does not own a root of its own.
 */
public final class ViewRoomBrarelioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout localPreview;

  @NonNull
  public final FrameLayout remoteVideoViewContainer;

  private ViewRoomBrarelioBinding(@NonNull View rootView, @NonNull FrameLayout localPreview,
      @NonNull FrameLayout remoteVideoViewContainer) {
    this.rootView = rootView;
    this.localPreview = localPreview;
    this.remoteVideoViewContainer = remoteVideoViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomBrarelioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves the missing view's id for the error
      // message below.
      id = R.id.localPreview;
      FrameLayout localPreview = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (localPreview == null) {
        break missingId;
      }

      // The resource id is written in snake case, R.id.remote_video_view_container, while the
      // field is remoteVideoViewContainer.
      id = R.id.remote_video_view_container;
      FrameLayout remoteVideoViewContainer = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
      if (remoteVideoViewContainer == null) {
        break missingId;
      }

      return new ViewRoomBrarelioBinding(rootView, localPreview, remoteVideoViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewRoomBrarelioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this test makes a null parent fail here with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the content to it, so the new views
    // are already children of parent when bind searches them.
    inflater.inflate(R.layout.view_room_brarelio, parent);
    return bind(parent);
  }
}
