/*
 * Binds the fragment_pass_word layout, a RelativeLayout root holding a background image, an
 * OtpView, several containers, a scroll view and three labels, into one object of typed
 * references. inflate creates the tree, optionally attaching it to a parent, and passes the root
 * to bind, which resolves nine looked-up ids in order and throws on the first one missing. The
 * root is stored twice, as rootView and as contentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mukesh.OtpView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class PassWordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * Same object as rootView, not a separate child; bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final OtpView pinView;

  @NonNull
  public final RelativeLayout rlClosePassword;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlPinView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvClosePassword;

  @NonNull
  public final TextView tvPinViewHeader;

  @NonNull
  public final TextView tvWrongPass;

  /**
   * Eleven parameters, several of the same type; their order must match the positional call in
   * bind, or views land in the wrong fields without any compile error.
   */
  private PassWordFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull RelativeLayout contentView, @NonNull OtpView pinView,
      @NonNull RelativeLayout rlClosePassword, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlPinView, @NonNull ScrollView scrollView,
      @NonNull TextView tvClosePassword, @NonNull TextView tvPinViewHeader,
      @NonNull TextView tvWrongPass) {
    this.rootView = rootView;
    this.background = background;
    this.contentView = contentView;
    this.pinView = pinView;
    this.rlClosePassword = rlClosePassword;
    this.rlContent = rlContent;
    this.rlPinView = rlPinView;
    this.scrollView = scrollView;
    this.tvClosePassword = tvClosePassword;
    this.tvPinViewHeader = tvPinViewHeader;
    this.tvWrongPass = tvWrongPass;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassWordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassWordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it is attached below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassWordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (background == null) {
        break missingId;
      }

      // The root view itself serves as the content view.
      RelativeLayout contentView = (RelativeLayout) rootView;

      // contentView came from a cast rather than a lookup, so it never updates id and can fail
      // only with a ClassCastException when the root is not a RelativeLayout.
      id = R.id.pinView;
      OtpView pinView = (OtpView) ViewBindings.findChildViewById(id, rootView);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.rlClosePassword;
      RelativeLayout rlClosePassword = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlClosePassword == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlPinView;
      RelativeLayout rlPinView = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlPinView == null) {
        break missingId;
      }

      // The cast runs before the null check, so a view of another type at this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvClosePassword;
      TextView tvClosePassword = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvClosePassword == null) {
        break missingId;
      }

      id = R.id.tvPinViewHeader;
      TextView tvPinViewHeader = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPinViewHeader == null) {
        break missingId;
      }

      id = R.id.tvWrongPass;
      TextView tvWrongPass = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvWrongPass == null) {
        break missingId;
      }

      return new PassWordFragmentBinding((RelativeLayout) rootView, background, contentView, pinView,
          rlClosePassword, rlContent, rlPinView, scrollView, tvClosePassword, tvPinViewHeader,
          tvWrongPass);
    }
    // Example: if background, pinView and the three RelativeLayouts resolve but scrollView does
    // not, id is R.id.scrollView and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
