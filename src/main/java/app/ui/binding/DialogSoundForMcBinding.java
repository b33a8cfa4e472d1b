/*
 * Holds the dialog_sound_for_mc layout: a LinearLayout root, plus a RelativeLayout and a
 * RecyclerView found by id. inflate builds the view tree and hands it to bind, which returns the
 * holder only when both children are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import zalroria.ikara.ikarasdk.R;

import androidx.viewbinding.ViewBinding;

public final class DialogSoundForMcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RecyclerView rvSoundForMc;

  private DialogSoundForMcBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlRootView, @NonNull RecyclerView rvSoundForMc) {
    this.rootView = rootView;
    this.rlRootView = rlRootView;
    this.rvSoundForMc = rvSoundForMc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSoundForMcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSoundForMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. addView below does that only when asked, and it needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sound_for_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSoundForMcBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      // rlRootView is a child found by id, separate from the LinearLayout that getRoot returns.
      id = R.id.rlRootView;
      RelativeLayout rlRootView = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.rvSoundForMc;
      RecyclerView rvSoundForMc = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rvSoundForMc == null) {
        break missingId;
      }

      // Reached only when both children were found. The cast fails if the root is not a
      // LinearLayout.
      return new DialogSoundForMcBinding((LinearLayout) rootView, rlRootView, rvSoundForMc);
    }
    // Names the child whose lookup failed. For example, if only the RecyclerView is absent, the
    // message ends in the rvSoundForMc entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
