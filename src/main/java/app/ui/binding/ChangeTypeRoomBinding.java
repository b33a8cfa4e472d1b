/*
 * Wires the views of the change_type_room_view layout into typed fields. The layout is inflated
 * straight into a parent supplied by the caller, and then four LinearLayout children are resolved
 * by id. Because bind receives that parent rather than a freshly inflated root, the parent becomes
 * the binding's root view and every lookup runs against it. A missing child ends binding with an
 * exception naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class ChangeTypeRoomBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout rlChangeType;

  @NonNull
  public final LinearLayout rlChangeTypeLive;

  @NonNull
  public final LinearLayout rlChangeTypeRoom;

  @NonNull
  public final LinearLayout rlChangeTypeTalk;

  private ChangeTypeRoomBinding(@NonNull View rootView, @NonNull LinearLayout rlChangeType,
      @NonNull LinearLayout rlChangeTypeLive, @NonNull LinearLayout rlChangeTypeRoom,
      @NonNull LinearLayout rlChangeTypeTalk) {
    this.rootView = rootView;
    this.rlChangeType = rlChangeType;
    this.rlChangeTypeLive = rlChangeTypeLive;
    this.rlChangeTypeRoom = rlChangeTypeRoom;
    this.rlChangeTypeTalk = rlChangeTypeTalk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeTypeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check makes a null parent fail
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they already sit under it
    // when bind searches parent for them.
    inflater.inflate(R.layout.change_type_room_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChangeTypeRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check. A break out of this labeled block
    // therefore leaves id holding the first missing one, in the order rlChangeType,
    // rlChangeTypeLive, rlChangeTypeRoom, rlChangeTypeTalk.
    missingId: {
      id = R.id.rlChangeType;
      LinearLayout rlChangeType = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChangeType == null) {
        break missingId;
      }

      id = R.id.rlChangeTypeLive;
      LinearLayout rlChangeTypeLive = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChangeTypeLive == null) {
        break missingId;
      }

      id = R.id.rlChangeTypeRoom;
      LinearLayout rlChangeTypeRoom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChangeTypeRoom == null) {
        break missingId;
      }

      id = R.id.rlChangeTypeTalk;
      LinearLayout rlChangeTypeTalk = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlChangeTypeTalk == null) {
        break missingId;
      }

      return new ChangeTypeRoomBinding(rootView, rlChangeType, rlChangeTypeLive, rlChangeTypeRoom,
          rlChangeTypeTalk);
    }
    // Turns the numeric id into its resource name for the message. For example, if only
    // rlChangeTypeRoom is absent, the first two lookups pass and the name of R.id.rlChangeTypeRoom
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
