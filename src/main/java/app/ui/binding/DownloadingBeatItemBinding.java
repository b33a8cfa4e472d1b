/*
 * Wraps the views of one downloading-beat list item so callers reach them through typed fields
 * instead of repeated lookups. The inflate methods build the tree from
 * R.layout.item_dialog_downloading_beat and hand its root to bind. bind finds each required child
 * by ID, casts it, and passes them all to the private constructor; it can also be called on a tree
 * inflated elsewhere. Once built, the binding holds references only and never reassigns them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class DownloadingBeatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icDelete;

  @NonNull
  public final LinearLayout lnDelete;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it is the same object getRoot
   * returns and can never cause a missing-view error.
   */
  @NonNull
  public final ConstraintLayout rlUserOnline;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongName;

  private DownloadingBeatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icDelete, @NonNull LinearLayout lnDelete,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rlUserOnline,
      @NonNull ImageView thumbnail, @NonNull TextView tvSingerName,
      @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.icDelete = icDelete;
    this.lnDelete = lnDelete;
    this.progressBar = progressBar;
    this.rlUserOnline = rlUserOnline;
    this.thumbnail = thumbnail;
    this.tvSingerName = tvSingerName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadingBeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadingBeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while still letting a non-null
    // parent supply layout parameters; attaching, if asked, is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_downloading_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadingBeatItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each lookup sets id before checking for null, so breaking out leaves id on the first missing
    // view; for example, a missing lnDelete leaves id equal to R.id.lnDelete and the message names
    // that entry.
    missingId: {
      id = R.id.ic_delete;
      ImageView icDelete = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icDelete == null) {
        break missingId;
      }

      id = R.id.lnDelete;
      LinearLayout lnDelete = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnDelete == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      ConstraintLayout rlUserOnline = (ConstraintLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSongName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException here rather than the missing-view exception.
      return new DownloadingBeatItemBinding((ConstraintLayout) rootView, icDelete, lnDelete,
          progressBar, rlUserOnline, thumbnail, tvSingerName, tvSongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
