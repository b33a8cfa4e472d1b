/*
 * Binds the dialog_warning layout to fields for its two RelativeLayout containers, a button row, a
 * message text and two button texts. inflate builds the layout without attaching it, optionally
 * adds it to the parent, then passes the root to bind. bind checks the six required children in
 * declaration order and returns a binding only when every one is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalroria.ikara.ikarasdk.R;

public final class DialogWarningBinding implements androidx.viewbinding.ViewBinding {

  /**
   * This must be a LinearLayout: bind casts the incoming root only after all children are found,
   * so a different root type fails there with ClassCastException.
   */
  private final LinearLayout rootView;

  public final RelativeLayout content1;

  public final LinearLayout lnButton1;

  public final TextView noButton1;

  public final RelativeLayout rlNewNoti;

  public final TextView textView;

  public final TextView yesButton1;

  private DialogWarningBinding(LinearLayout rootView, RelativeLayout content1,
      LinearLayout lnButton1, TextView noButton1, RelativeLayout rlNewNoti, TextView textView,
      TextView yesButton1) {
    this.rootView = rootView;
    this.content1 = content1;
    this.lnButton1 = lnButton1;
    this.noButton1 = noButton1;
    this.rlNewNoti = rlNewNoti;
    this.textView = textView;
    this.yesButton1 = yesButton1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root comes back without a parent, so the caller must add it to a view hierarchy itself.
   */
  public static DialogWarningBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogWarningBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogWarningBinding bind(View rootView) {

    int id;
    // If any lookup returns null, the block is left with id still holding that view's id; for
    // instance, a layout lacking noButton1 ends here after content1 and lnButton1 pass, and the
    // thrown NullPointerException names noButton1's resource.
    missingId: {
      id = R.id.content1;
      RelativeLayout content1 = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.lnButton1;
      LinearLayout lnButton1 = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnButton1 == null) {
        break missingId;
      }

      id = R.id.noButton1;
      TextView noButton1 = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (noButton1 == null) {
        break missingId;
      }

      id = R.id.rlNewNoti;
      RelativeLayout rlNewNoti = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rlNewNoti == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.yesButton1;
      TextView yesButton1 = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (yesButton1 == null) {
        break missingId;
      }

      return new DialogWarningBinding((LinearLayout) rootView, content1, lnButton1, noButton1,
          rlNewNoti, textView, yesButton1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
