/*
 * Wraps the views of the dialog_down_chair layout so callers reach its cancel and chair text views
 * as typed fields. Both inflate overloads end in bind, which resolves each child under the root
 * and either builds the wrapper or throws with the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class DownChairDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvChair;

  private DownChairDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvChair) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvChair = tvChair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownChairDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownChairDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; the view is added to it on
    // the next lines only when attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_down_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownChairDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChair;
      TextView tvChair = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvChair == null) {
        break missingId;
      }

      // Casting the root means a layout whose top element is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      return new DownChairDialogBinding((LinearLayout) rootView, tvCancel, tvChair);
    }
    // Reached only through a break, so id still names the failed lookup; a missing tvChair yields
    // a resource name ending in id/tvChair.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
