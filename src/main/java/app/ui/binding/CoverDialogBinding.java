/*
 * Binds the dialog_cover layout. Either inflate overload builds the view tree and passes it to
 * bind. bind finds the four required children by ID, casts each to its declared type, and hands
 * them with the root to the private constructor. bind also works on a tree inflated elsewhere. A
 * missing child aborts with a NullPointerException, so a returned binding holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;
import zalroria.ikara.ikarasdk.R;

public final class CoverDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPrepare;

  private CoverDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutCover,
      @NonNull LottieAnimationView lottieLoading, @NonNull TextView tvCancel,
      @NonNull TextView tvPrepare) {
    this.rootView = rootView;
    this.layoutCover = layoutCover;
    this.lottieLoading = lottieLoading;
    this.tvCancel = tvCancel;
    this.tvPrepare = tvPrepare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only supplies layout params and the addView
    // below does the attaching. Calling with attachToParent true and a null parent therefore fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.layoutCover;
      RelativeLayout layoutCover = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPrepare;
      TextView tvPrepare = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPrepare == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type throws
      // ClassCastException here even after all four children were found.
      return new CoverDialogBinding((RelativeLayout) rootView, layoutCover, lottieLoading, tvCancel,
          tvPrepare);
    }
    // Reached only by a break, with id still set to the lookup that failed. For example, if
    // lottieLoading is absent, id equals R.id.lottieLoading and the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
