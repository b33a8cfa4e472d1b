/*
 * Inflates the view_prep_record_button layout into a caller's container and binds its single
 * DiscreteScrollView child. inflate attaches the content to parent and calls bind on parent, so
 * getRoot returns that container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class PrepRecordButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DiscreteScrollView picker;

  private PrepRecordButtonBinding(@NonNull View rootView, @NonNull DiscreteScrollView picker) {
    this.rootView = rootView;
    this.picker = picker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepRecordButtonBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block either returns a binding or falls through with id equal to
    // R.id.picker.
    missingId: {
      id = R.id.picker;
      DiscreteScrollView picker = (DiscreteScrollView) ViewBindings.findChildViewById(id, rootView);
      if (picker == null) {
        break missingId;
      }

      return new PrepRecordButtonBinding(rootView, picker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrepRecordButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected before inflating because the layout is attached into parent and then searched from
    // it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_prep_record_button, parent);
    return bind(parent);
  }
}
