/*
 * Binds the view_record_lyric layout, which is inflated straight into a caller-given parent rather
 * than returned on its own. inflate requires that parent, adds the layout's views to it, and then
 * binds against the parent, so getRoot returns the parent itself. bind checks five child ids in
 * order and throws naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class RecordLyricViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not an element of
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout karaokeDisplayElement;

  @NonNull
  public final ProgressBar progressBarRecord;

  @NonNull
  public final RelativeLayout rlLyric;

  @NonNull
  public final ScrollView scrollLyricPlaintext;

  @NonNull
  public final TextView tvLyricPlaintext;

  private RecordLyricViewBinding(@NonNull View rootView,
      @NonNull LinearLayout karaokeDisplayElement, @NonNull ProgressBar progressBarRecord,
      @NonNull RelativeLayout rlLyric, @NonNull ScrollView scrollLyricPlaintext,
      @NonNull TextView tvLyricPlaintext) {
    this.rootView = rootView;
    this.karaokeDisplayElement = karaokeDisplayElement;
    this.progressBarRecord = progressBarRecord;
    this.rlLyric = rlLyric;
    this.scrollLyricPlaintext = scrollLyricPlaintext;
    this.tvLyricPlaintext = tvLyricPlaintext;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordLyricViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with a message naming the parameter, even though the argument is
    // annotated non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so bind is called on
    // parent instead of on the returned view.
    inflater.inflate(R.layout.view_record_lyric, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordLyricViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.karaokeDisplayElement;
      LinearLayout karaokeDisplayElement = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (karaokeDisplayElement == null) {
        break missingId;
      }

      id = R.id.progressBarRecord;
      ProgressBar progressBarRecord = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (progressBarRecord == null) {
        break missingId;
      }

      id = R.id.rlLyric;
      RelativeLayout rlLyric = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLyric == null) {
        break missingId;
      }

      id = R.id.scrollLyricPlaintext;
      ScrollView scrollLyricPlaintext = (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (scrollLyricPlaintext == null) {
        break missingId;
      }

      id = R.id.tvLyricPlaintext;
      TextView tvLyricPlaintext = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvLyricPlaintext == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type works as root here, unlike bindings
      // that cast to a layout class.
      return new RecordLyricViewBinding(rootView, karaokeDisplayElement, progressBarRecord, rlLyric,
          scrollLyricPlaintext, tvLyricPlaintext);
    }
    // For a parent lacking tvLyricPlaintext, the four earlier lookups succeed and the message ends
    // in id/tvLyricPlaintext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
