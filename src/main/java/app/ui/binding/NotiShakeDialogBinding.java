/*
 * Wraps the notification shake dialog layout and gives typed access to its required child views,
 * including a Material text input and an EditText. The single-argument inflate delegates to the
 * three-argument form with no parent; that form inflates R.layout.dialog_noti_shake, optionally
 * adds it to parent, and passes the root to bind. bind finds each child by ID, stops at the first
 * missing one, and otherwise casts the root to LinearLayout and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class NotiShakeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentText;

  @NonNull
  public final LinearLayout contentTextField;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout lnButton1;

  @NonNull
  public final TextView noButton1;

  @NonNull
  public final RelativeLayout rlNewNoti;

  /**
   * TextInputLayout is from Material Components; the field name differs from its ID,
   * R.id.shipper_layout, so renaming the ID in the layout requires changing the constant used in
   * bind, while renaming the field does not affect the lookup.
   */
  @NonNull
  public final TextInputLayout shipperLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView yesButton1;

  private NotiShakeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentText, @NonNull LinearLayout contentTextField,
      @NonNull EditText inputText, @NonNull LinearLayout lnButton1, @NonNull TextView noButton1,
      @NonNull RelativeLayout rlNewNoti, @NonNull TextInputLayout shipperLayout,
      @NonNull TextView textView, @NonNull TextView yesButton1) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.contentTextField = contentTextField;
    this.inputText = inputText;
    this.lnButton1 = lnButton1;
    this.noButton1 = noButton1;
    this.rlNewNoti = rlNewNoti;
    this.shipperLayout = shipperLayout;
    this.textView = textView;
    this.yesButton1 = yesButton1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiShakeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no parent supplies layout parameters for the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiShakeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added to parent right
    // after, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_noti_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiShakeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // id always holds the ID being tried, so on a break it names the first missing view; with
    // inputText absent, the lookups for contentText and contentTextField succeed and the message
    // names inputText.
    missingId: {
      id = R.id.contentText;
      RelativeLayout contentText = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.contentTextField;
      LinearLayout contentTextField = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (contentTextField == null) {
        break missingId;
      }

      id = R.id.inputText;
      EditText inputText = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (inputText == null) {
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

      // The element under this ID must be a TextInputLayout or subclass, or the cast throws
      // ClassCastException instead of the missing-view message.
      id = R.id.shipper_layout;
      TextInputLayout shipperLayout = (TextInputLayout) ViewBindings.findChildViewById(id, rootView);
      if (shipperLayout == null) {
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

      // The root must be a LinearLayout for this cast to succeed, which is why getRoot can return
      // it typed as LinearLayout.
      return new NotiShakeDialogBinding((LinearLayout) rootView, contentText, contentTextField,
          inputText, lnButton1, noButton1, rlNewNoti, shipperLayout, textView, yesButton1);
    }
    // The numeric ID is converted to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
