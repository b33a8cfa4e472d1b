/*
 * Wraps the chat room activity layout so callers get its ConstraintLayout root and its fragment
 * container without repeated lookups. Callers either inflate the layout, which then binds, or bind
 * a view that is already inflated. Binding fails fast with a NullPointerException when the
 * container is absent, so a half-built holder is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class ActivityChatRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navigationChatRoom;

  private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navigationChatRoom) {
    this.rootView = rootView;
    this.navigationChatRoom = navigationChatRoom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout parameters and
    // attaching is done by hand below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    int id = R.id.navigation_chat_room;
    FragmentContainerView navigationChatRoom =
        (FragmentContainerView) ViewBindings.findChildViewById(id, rootView);
    // A null result means the layout has no view with this id; the id's resource name, in
    // package:id/name form, goes into the exception message.
    if (navigationChatRoom == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The bound view must itself be a ConstraintLayout, or this cast throws ClassCastException
    // even when the container was found.
    return new ActivityChatRoomBinding((ConstraintLayout) rootView, navigationChatRoom);
  }
}
