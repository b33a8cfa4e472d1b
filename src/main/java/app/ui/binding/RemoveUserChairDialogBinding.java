/*
 * Binds the dialog_remove_user_chair layout, a RelativeLayout root holding nested containers, a
 * LinearLayout and three text views, to typed fields. Both inflate overloads build the tree from
 * the layout and delegate to bind, which resolves six ids in order and either returns a complete
 * binding or throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class RemoveUserChairDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content1;

  @NonNull
  public final LinearLayout lnButton1;

  @NonNull
  public final TextView noButton1;

  @NonNull
  public final RelativeLayout rlNewNoti;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView yesButton1;

  /**
   * All seven views arrive positionally and three share the TextView type, so reordering
   * parameters or arguments would silently swap fields.
   */
  private RemoveUserChairDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content1, @NonNull LinearLayout lnButton1,
      @NonNull TextView noButton1, @NonNull RelativeLayout rlNewNoti, @NonNull TextView textView,
      @NonNull TextView yesButton1) {
    this.rootView = rootView;
    this.content1 = content1;
    this.lnButton1 = lnButton1;
    this.noButton1 = noButton1;
    this.rlNewNoti = rlNewNoti;
    this.textView = textView;
    this.yesButton1 = yesButton1;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveUserChairDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveUserChairDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_remove_user_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveUserChairDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order fixes which id is reported: content1 is checked first, then lnButton1,
    // noButton1, rlNewNoti, textView and yesButton1.
    missingId: {
      id = R.id.content1;
      RelativeLayout content1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.lnButton1;
      LinearLayout lnButton1 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnButton1 == null) {
        break missingId;
      }

      id = R.id.noButton1;
      TextView noButton1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (noButton1 == null) {
        break missingId;
      }

      id = R.id.rlNewNoti;
      RelativeLayout rlNewNoti = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlNewNoti == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.yesButton1;
      TextView yesButton1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (yesButton1 == null) {
        break missingId;
      }

      return new RemoveUserChairDialogBinding((RelativeLayout) rootView, content1, lnButton1,
          noButton1, rlNewNoti, textView, yesButton1);
    }
    // getResourceName yields the package-qualified name, so a missing textView is reported by its
    // full id name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
