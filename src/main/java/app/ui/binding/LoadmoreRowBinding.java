/*
 * Binds the loadmore_row layout, a LinearLayout root holding a ProgressBar and a RelativeLayout,
 * to typed fields. inflate builds the row and passes its root to bind, which looks up both
 * children by id and throws with the missing id's resource name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;

public final class LoadmoreRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar gifLoadmore;

  @NonNull
  public final RelativeLayout rlLoadmore;

  private LoadmoreRowBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar gifLoadmore,
      @NonNull RelativeLayout rlLoadmore) {
    this.rootView = rootView;
    this.gifLoadmore = gifLoadmore;
    this.rlLoadmore = rlLoadmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadmoreRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadmoreRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given, so bind receives the row's root;
    // addView then attaches it.
    View root = inflater.inflate(R.layout.loadmore_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadmoreRowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, gifLoadmore first, so if both were missing the error names
    // gifLoadmore.
    missingId: {
      id = R.id.gifLoadmore;
      ProgressBar gifLoadmore = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (gifLoadmore == null) {
        break missingId;
      }

      id = R.id.rlLoadmore;
      RelativeLayout rlLoadmore = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLoadmore == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new LoadmoreRowBinding((LinearLayout) rootView, gifLoadmore, rlLoadmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
