/*
 * Binds the fragment_submit layout, whose RelativeLayout root doubles as contentView, plus three
 * required TextViews. inflate builds the tree and passes it to bind. bind looks up the children by
 * ID, casts them, and either returns the binding or throws a NullPointerException naming the
 * absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;
import zalroria.ikara.ikarasdk.R;

public final class SubmitFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeButton;

  /**
   * Same object as rootView, so changes made through either field affect the one root view.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView successTextView;

  private SubmitFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeButton,
      @NonNull RelativeLayout contentView, @NonNull TextView submitButton,
      @NonNull TextView successTextView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.submitButton = submitButton;
    this.successTextView = successTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with parent used only for layout params. attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.closeButton;
      TextView closeButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      // The root itself serves as the content view.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.submitButton;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.successTextView;
      TextView successTextView = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (successTextView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and contentView. Both casts throw ClassCastException
      // if the root is not a RelativeLayout.
      return new SubmitFragmentBinding((RelativeLayout) rootView, closeButton, contentView,
          submitButton, successTextView);
    }
    // Only three lookups can fail, so here id is always closeButton, submitButton or
    // successTextView, never the contentView, which needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
