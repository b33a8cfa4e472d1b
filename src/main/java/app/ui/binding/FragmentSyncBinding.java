/*
 * Binds the fragment_sync layout, exposing a lyrics display, a discrete seek bar, a position
 * label, an image button and several text buttons as typed fields. inflate produces the root and
 * bind resolves ten child views by id in declaration order, while the content view is simply the
 * root itself. Any absent child stops binding with a NullPointerException naming that id, so a
 * returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.widget.discreteseekbar.DiscreteSeekBar;
import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsShowView;

public final class FragmentSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Despite its name this field is a LinearLayout, matching the cast in bind.
   */
  @NonNull
  public final LinearLayout buttonsRelativeLayout;

  /**
   * Refers to the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final TextView currentPosition;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final LyricsShowView lyricsShowView;

  @NonNull
  public final TextView nextLineButton;

  @NonNull
  public final TextView nextWordButton;

  @NonNull
  public final TextView previousLineButton;

  /**
   * This is the library DiscreteSeekBar widget, not the platform SeekBar; bind casts to it
   * directly.
   */
  @NonNull
  public final DiscreteSeekBar seekBar1;

  @NonNull
  public final RelativeLayout seekbarRelativeLayout;

  @NonNull
  public final TextView syncButton;

  private FragmentSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonsRelativeLayout, @NonNull RelativeLayout contentView,
      @NonNull TextView currentPosition, @NonNull ImageButton imageButton1,
      @NonNull LyricsShowView lyricsShowView, @NonNull TextView nextLineButton,
      @NonNull TextView nextWordButton, @NonNull TextView previousLineButton,
      @NonNull DiscreteSeekBar seekBar1, @NonNull RelativeLayout seekbarRelativeLayout,
      @NonNull TextView syncButton) {
    this.rootView = rootView;
    this.buttonsRelativeLayout = buttonsRelativeLayout;
    this.contentView = contentView;
    this.currentPosition = currentPosition;
    this.imageButton1 = imageButton1;
    this.lyricsShowView = lyricsShowView;
    this.nextLineButton = nextLineButton;
    this.nextWordButton = nextWordButton;
    this.previousLineButton = previousLineButton;
    this.seekBar1 = seekBar1;
    this.seekbarRelativeLayout = seekbarRelativeLayout;
    this.syncButton = syncButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the view is added at most once, by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonsRelativeLayout;
      LinearLayout buttonsRelativeLayout = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (buttonsRelativeLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused as contentView, so this step can never take the
      // missing-id path and id keeps the previous value.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.currentPosition;
      TextView currentPosition = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      ImageButton imageButton1 = (ImageButton) ViewBindings.findChildViewById(id, rootView);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.lyricsShowView;
      // The lookup result is cast straight to the custom view type; an element with this id but
      // another class fails with ClassCastException instead of the missing-view message.
      LyricsShowView lyricsShowView = (LyricsShowView) ViewBindings.findChildViewById(id, rootView);
      if (lyricsShowView == null) {
        break missingId;
      }

      id = R.id.nextLineButton;
      TextView nextLineButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (nextLineButton == null) {
        break missingId;
      }

      id = R.id.nextWordButton;
      TextView nextWordButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (nextWordButton == null) {
        break missingId;
      }

      id = R.id.previousLineButton;
      TextView previousLineButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (previousLineButton == null) {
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

      id = R.id.syncButton;
      TextView syncButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (syncButton == null) {
        break missingId;
      }

      // Twelve views go in, in constructor order; a reorder here that still type-checks, such as
      // swapping two TextViews, would silently bind the wrong buttons.
      return new FragmentSyncBinding((RelativeLayout) rootView, buttonsRelativeLayout, contentView,
          currentPosition, imageButton1, lyricsShowView, nextLineButton, nextWordButton,
          previousLineButton, seekBar1, seekbarRelativeLayout, syncButton);
    }
    // Only reachable by a break, so id holds the failed lookup; a layout lacking syncButton passes
    // the nine earlier checks and reports a name ending in id/syncButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
