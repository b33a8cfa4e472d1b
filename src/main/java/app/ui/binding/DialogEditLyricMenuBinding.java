package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;

/**
 * Holds the lyric menu dialog views. The root must be the layout's top LinearLayout.
 */
public final class DialogEditLyricMenuBinding implements y5.a_2 {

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
   * Inflating with attach false lets the parent's layout params apply to the root before it is
   * added by hand. With attachToParent true, parent must not be null.
   */
  public static DialogEditLyricMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.dialog_edit_lyric_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The five views are checked in order, and the first null exits with id still set to its id.
   * Some field names differ from their resource names, e.g. tvEditLyric comes from tv_edit_lyric,
   * so the error shows the resource name. A root that is not a LinearLayout throws on the cast.
   */
  public static DialogEditLyricMenuBinding bind(View rootView) {

    int id;
    missingId: {
      id = ResourceIds.lnContent;
      LinearLayout lnContent = (LinearLayout) unnamed.b_2.K(id, rootView);
      if (lnContent == null) {
        break missingId;
      }

      id = ResourceIds.lnHeader;
      LinearLayout lnHeader = (LinearLayout) unnamed.b_2.K(id, rootView);
      if (lnHeader == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_lyric;
      TextView tvEditLyric = (TextView) unnamed.b_2.K(id, rootView);
      if (tvEditLyric == null) {
        break missingId;
      }

      id = ResourceIds.tv_edit_text_size;
      TextView tvEditTextSize = (TextView) unnamed.b_2.K(id, rootView);
      if (tvEditTextSize == null) {
        break missingId;
      }

      id = ResourceIds.tv_select_lyric;
      TextView tvSelectLyric = (TextView) unnamed.b_2.K(id, rootView);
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
