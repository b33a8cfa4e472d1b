/*
 * Holds typed references to the views of the dialog_edit_lyric_menu layout: two LinearLayout
 * containers and three TextViews under a LinearLayout root. inflate creates the layout and passes
 * its root to bind, or callers call bind on an existing root. bind resolves each required child in
 * a fixed order and fails on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalroria.ikara.ikarasdk.R;

public final class DialogEditLyricMenuBinding implements androidx.viewbinding.ViewBinding {

  /**
   * bind casts the incoming root to LinearLayout when it builds the binding, so a root of another
   * type throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final LinearLayout lnContent;

  public final LinearLayout lnHeader;

  public final TextView tvEditLyric;

  public final TextView tvEditTextSize;

  public final TextView tvSelectLyric;

  private DialogEditLyricMenuBinding(LinearLayout rootView, LinearLayout lnContent,
      LinearLayout lnHeader, TextView tvEditLyric, TextView tvEditTextSize,
      TextView tvSelectLyric) {
    this.rootView = rootView;
    this.lnContent = lnContent;
    this.lnHeader = lnHeader;
    this.tvEditLyric = tvEditLyric;
    this.tvEditTextSize = tvEditTextSize;
    this.tvSelectLyric = tvSelectLyric;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogEditLyricMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and is added by hand only when attachToParent is true,
   * so passing true with a null parent throws NullPointerException at addView.
   */
  public static DialogEditLyricMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_lyric_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogEditLyricMenuBinding bind(View rootView) {

    int id;
    // Each step stores its id before the null test, so a break leaves id on the first missing
    // view; with lnContent present and lnHeader absent, the exception message names the resource
    // of R.id.lnHeader.
    missingId: {
      id = R.id.lnContent;
      LinearLayout lnContent = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnHeader;
      LinearLayout lnHeader = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnHeader == null) {
        break missingId;
      }

      id = R.id.tv_edit_lyric;
      TextView tvEditLyric = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvEditLyric == null) {
        break missingId;
      }

      id = R.id.tv_edit_text_size;
      TextView tvEditTextSize = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvEditTextSize == null) {
        break missingId;
      }

      id = R.id.tv_select_lyric;
      TextView tvSelectLyric = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvSelectLyric == null) {
        break missingId;
      }

      return new DialogEditLyricMenuBinding((LinearLayout) rootView, lnContent, lnHeader,
          tvEditLyric, tvEditTextSize, tvSelectLyric);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
