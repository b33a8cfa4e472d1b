/*
 * Binds the dialog_user_live_duet layout, exposing a content container, a NestedScrollView and a
 * RecyclerView as typed fields. inflate delivers its root to bind, which resolves three child ids
 * in order and throws naming the first that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class UserLiveDuetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final NestedScrollView nsUserDuet;

  /**
   * This class sets no adapter or layout manager on the list; the caller has to set them before
   * any items appear.
   */
  @NonNull
  public final RecyclerView rvUserDuet;

  private UserLiveDuetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnContent, @NonNull NestedScrollView nsUserDuet,
      @NonNull RecyclerView rvUserDuet) {
    this.rootView = rootView;
    this.lnContent = lnContent;
    this.nsUserDuet = nsUserDuet;
    this.rvUserDuet = rvUserDuet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLiveDuetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLiveDuetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding manually keeps the view from being added twice while
    // still taking layout params from parent.
    View root = inflater.inflate(R.layout.dialog_user_live_duet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLiveDuetDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lnContent;
      LinearLayout lnContent = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.nsUserDuet;
      NestedScrollView nsUserDuet = (NestedScrollView) ViewBindings.findChildViewById(id, rootView);
      if (nsUserDuet == null) {
        break missingId;
      }

      id = R.id.rvUserDuet;
      RecyclerView rvUserDuet = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvUserDuet == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout whose top element has another type fails here
      // with ClassCastException.
      return new UserLiveDuetDialogBinding((LinearLayout) rootView, lnContent, nsUserDuet,
          rvUserDuet);
    }
    // With rvUserDuet absent, lnContent and nsUserDuet pass, id is left at R.id.rvUserDuet and the
    // message ends in id/rvUserDuet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
