/*
 * Binds the item_mfd layout, a RelativeLayout root holding a required TextView and a Spinner.
 * inflate creates the tree and hands it to bind, which finds both children by ID, casts them, and
 * builds the binding. A missing child ends in a NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;
import zalroria.ikara.ikarasdk.R;

public final class MfdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lyricsLine;

  @NonNull
  public final Spinner spinner1;

  private MfdItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView lyricsLine,
      @NonNull Spinner spinner1) {
    this.rootView = rootView;
    this.lyricsLine = lyricsLine;
    this.spinner1 = spinner1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached, with parent only providing layout params. attachToParent true
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_mfd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfdItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.lyricsLine;
      TextView lyricsLine = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (lyricsLine == null) {
        break missingId;
      }

      id = R.id.spinner1;
      // Checked only after lyricsLine was found, so when both children are missing the message
      // names lyricsLine.
      Spinner spinner1 = (Spinner) ViewBindings.findChildViewById(id, rootView);
      if (spinner1 == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a RelativeLayout throws ClassCastException
      // even though both children were found.
      return new MfdItemBinding((RelativeLayout) rootView, lyricsLine, spinner1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
