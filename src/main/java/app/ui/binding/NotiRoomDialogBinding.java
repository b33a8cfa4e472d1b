/*
 * Binds the room notification dialog layout, whose root must be a LinearLayout, to six child-view
 * fields. The one-argument inflate creates a detached view. The three-argument form inflates
 * against an optional parent and adds the result to it only when asked. Both then pass the new
 * root to bind, which looks up the six IDs in alphabetical order, throws a NullPointerException
 * naming the first absent one, and only then casts the root.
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

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class NotiRoomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout content1;

  @NonNull
  public final TextView contentNoti;

  @NonNull
  public final LinearLayout lnButton1;

  @NonNull
  public final TextView noButton;

  @NonNull
  public final LinearLayout rlNewNoti;

  @NonNull
  public final TextView yesButton;

  private NotiRoomDialogBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout content1,
      @NonNull TextView contentNoti, @NonNull LinearLayout lnButton1, @NonNull TextView noButton,
      @NonNull LinearLayout rlNewNoti, @NonNull TextView yesButton) {
    this.rootView = rootView;
    this.content1 = content1;
    this.contentNoti = contentNoti;
    this.lnButton1 = lnButton1;
    this.noButton = noButton;
    this.rlNewNoti = rlNewNoti;
    this.yesButton = yesButton;
  }

  /**
   * The return type is narrowed to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotiRoomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotiRoomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only, when one is given, to
    // build the root's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_noti_room, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent set to true needs a non-null parent, since addView is called
      // on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotiRoomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Same pattern as a labeled block: each lookup records its ID in id first, so a break leaves
    // the missing ID for the message below.
    missingId: {
      id = R.id.content1;
      RelativeLayout content1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.contentNoti;
      TextView contentNoti = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (contentNoti == null) {
        break missingId;
      }

      id = R.id.lnButton1;
      LinearLayout lnButton1 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnButton1 == null) {
        break missingId;
      }

      id = R.id.noButton;
      TextView noButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.rlNewNoti;
      LinearLayout rlNewNoti = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlNewNoti == null) {
        break missingId;
      }

      id = R.id.yesButton;
      TextView yesButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (yesButton == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root of another class throws
      // ClassCastException only once every ID is present.
      return new NotiRoomDialogBinding((LinearLayout) rootView, content1, contentNoti, lnButton1,
          noButton, rlNewNoti, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
