/*
 * Gives typed access to the header, content container, list and labels of the dialog_download_beat
 * layout. Callers inflate, optionally attaching to a parent, and bind then walks five required
 * child ids in a fixed order; all must be present for an instance to be built, otherwise a
 * NullPointerException names the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class DownloadBeatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnContent;

  @NonNull
  public final LinearLayout lnHeader;

  /**
   * This class sets no adapter or layout manager on this list; it only hands the resolved view to
   * the caller.
   */
  @NonNull
  public final RecyclerView rvDownloadingBeat;

  @NonNull
  public final TextView tvNumberOfDownloadingBeat;

  @NonNull
  public final TextView tvSelectSong;

  private DownloadBeatDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnContent, @NonNull LinearLayout lnHeader,
      @NonNull RecyclerView rvDownloadingBeat, @NonNull TextView tvNumberOfDownloadingBeat,
      @NonNull TextView tvSelectSong) {
    this.rootView = rootView;
    this.lnContent = lnContent;
    this.lnHeader = lnHeader;
    this.rvDownloadingBeat = rvDownloadingBeat;
    this.tvNumberOfDownloadingBeat = tvNumberOfDownloadingBeat;
    this.tvSelectSong = tvSelectSong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBeatDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it; with a
    // null parent, as from the one-argument overload, the root's layout attributes have no parent
    // to apply to.
    View root = inflater.inflate(R.layout.dialog_download_beat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBeatDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lnContent;
      LinearLayout lnContent = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnHeader;
      LinearLayout lnHeader = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnHeader == null) {
        break missingId;
      }

      // The id is spelled rv_downloading_beat, unlike the field name, so a rename of that id in
      // the layout must be mirrored here to compile.
      id = R.id.rv_downloading_beat;
      RecyclerView rvDownloadingBeat = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvDownloadingBeat == null) {
        break missingId;
      }

      id = R.id.tvNumberOfDownloadingBeat;
      TextView tvNumberOfDownloadingBeat = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNumberOfDownloadingBeat == null) {
        break missingId;
      }

      id = R.id.tvSelectSong;
      TextView tvSelectSong = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSelectSong == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are absent: with both lnHeader
      // and tvSelectSong missing, only lnHeader is named.
      return new DownloadBeatDialogBinding((LinearLayout) rootView, lnContent, lnHeader,
          rvDownloadingBeat, tvNumberOfDownloadingBeat, tvSelectSong);
    }
    // getResourceName turns the int id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
