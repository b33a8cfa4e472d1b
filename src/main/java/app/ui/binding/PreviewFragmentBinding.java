/*
 * Maps the fragment_preview layout onto typed fields. inflate creates the tree and optionally
 * attaches it. bind casts the root to RelativeLayout and resolves nine descendants by id,
 * including a DiscreteSeekBar. The root is stored twice, as rootView for getRoot and as
 * contentView. Lookups run in a fixed order, and the first absent id aborts binding with an
 * exception naming that id, so no half-bound instance is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.widget.discreteseekbar.DiscreteSeekBar;

public final class PreviewFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as contentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final TextView delayTextView;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageView imageSlideShow;

  @NonNull
  public final LinearLayout karaokeDisplayElement;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final ImageButton rightButton;

  /**
   * Typed as the custom DiscreteSeekBar, so the view under R.id.seekBar1 must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final DiscreteSeekBar seekBar1;

  @NonNull
  public final RelativeLayout seekbarRelativeLayout;

  private PreviewFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull TextView currentPosition,
      @NonNull TextView delayTextView, @NonNull ImageButton imageButton1,
      @NonNull ImageView imageSlideShow, @NonNull LinearLayout karaokeDisplayElement,
      @NonNull ImageButton leftButton, @NonNull ImageButton rightButton,
      @NonNull DiscreteSeekBar seekBar1, @NonNull RelativeLayout seekbarRelativeLayout) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.currentPosition = currentPosition;
    this.delayTextView = delayTextView;
    this.imageButton1 = imageButton1;
    this.imageSlideShow = imageSlideShow;
    this.karaokeDisplayElement = karaokeDisplayElement;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.seekBar1 = seekBar1;
    this.seekbarRelativeLayout = seekbarRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent contribute layout params while leaving
    // attachment to the explicit addView below. That call requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as contentView without a lookup, so this runs before id is first
      // assigned. The compiler accepts it because every break follows an assignment to id.
      RelativeLayout contentView = (RelativeLayout) rootView;

      // From here each id is stored before its lookup. For example, if both leftButton and
      // seekBar1 are missing, the block is left at leftButton and only that name is reported.
      id = R.id.currentPosition;
      TextView currentPosition = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.delayTextView;
      TextView delayTextView = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (delayTextView == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      ImageButton imageButton1 = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.imageSlideShow;
      ImageView imageSlideShow = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imageSlideShow == null) {
        break missingId;
      }

      id = R.id.karaokeDisplayElement;
      LinearLayout karaokeDisplayElement = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (karaokeDisplayElement == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageButton leftButton = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageButton rightButton = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      DiscreteSeekBar seekBar1 = (DiscreteSeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekbarRelativeLayout;
      RelativeLayout seekbarRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (seekbarRelativeLayout == null) {
        break missingId;
      }

      return new PreviewFragmentBinding((RelativeLayout) rootView, contentView, currentPosition,
          delayTextView, imageButton1, imageSlideShow, karaokeDisplayElement, leftButton,
          rightButton, seekBar1, seekbarRelativeLayout);
    }
    // Resolves the failing id to its resource name for the message. The exception is a
    // NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
