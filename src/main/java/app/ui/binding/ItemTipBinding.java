/*
 * Wraps the item_tip layout, a RelativeLayout root holding a single TextView, tvTip. inflate
 * creates the layout detached, adds it to the parent only when attachToParent is true, and passes
 * the root to bind. bind throws NullPointerException naming tvTip when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalroria.ikara.ikarasdk.R;

public final class ItemTipBinding implements androidx.viewbinding.ViewBinding {

  private final RelativeLayout rootView;

  public final TextView tvTip;

  private ItemTipBinding(RelativeLayout rootView, TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemTipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true and a null parent, addView throws NullPointerException.
   */
  public static ItemTipBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTipBinding bind(View rootView) {

    int id;
    missingId: {
      id = R.id.tvTip;
      TextView tvTip = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemTipBinding((RelativeLayout) rootView, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
