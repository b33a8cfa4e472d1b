/*
 * Wraps the header layout R.layout.view_header_dialog_prep_record_filter_sticker, which is
 * inflated directly into a caller-supplied parent. inflate requires a non-null parent, adds the
 * layout into it, and calls bind on the parent, which then becomes the binding's root. bind looks
 * up each child by ID, throws for the first one missing, and otherwise passes all six to the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class PrepFilterHeaderBinding implements ViewBinding {
  /**
   * A plain View, since after inflate it is the caller's parent rather than a view this class
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout lnSelectPrepBeauty;

  @NonNull
  public final LinearLayout lnSelectPrepFilter;

  @NonNull
  public final LinearLayout lnTabBeauty;

  @NonNull
  public final LinearLayout lnTabFilter;

  @NonNull
  public final TextView tvPrepBeauty;

  @NonNull
  public final TextView tvPrepFilter;

  private PrepFilterHeaderBinding(@NonNull View rootView,
      @NonNull LinearLayout lnSelectPrepBeauty, @NonNull LinearLayout lnSelectPrepFilter,
      @NonNull LinearLayout lnTabBeauty, @NonNull LinearLayout lnTabFilter,
      @NonNull TextView tvPrepBeauty, @NonNull TextView tvPrepFilter) {
    this.rootView = rootView;
    this.lnSelectPrepBeauty = lnSelectPrepBeauty;
    this.lnSelectPrepFilter = lnSelectPrepFilter;
    this.lnTabBeauty = lnTabBeauty;
    this.lnTabFilter = lnTabFilter;
    this.tvPrepBeauty = tvPrepBeauty;
    this.tvPrepFilter = tvPrepFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails early with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches the layout's views to parent; calling it
    // twice on one parent adds two copies.
    inflater.inflate(R.layout.view_header_dialog_prep_record_filter_sticker, parent);
    return bind(parent);
  }

  @NonNull
  public static PrepFilterHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Checks run in field order and id keeps the ID being tried, so if tvPrepBeauty and
    // tvPrepFilter are both missing the message names only tvPrepBeauty.
    missingId: {
      id = R.id.lnSelectPrepBeauty;
      LinearLayout lnSelectPrepBeauty = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnSelectPrepBeauty == null) {
        break missingId;
      }

      id = R.id.lnSelectPrepFilter;
      LinearLayout lnSelectPrepFilter = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnSelectPrepFilter == null) {
        break missingId;
      }

      id = R.id.lnTabBeauty;
      LinearLayout lnTabBeauty = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTabBeauty == null) {
        break missingId;
      }

      id = R.id.lnTabFilter;
      LinearLayout lnTabFilter = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTabFilter == null) {
        break missingId;
      }

      id = R.id.tvPrepBeauty;
      TextView tvPrepBeauty = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPrepBeauty == null) {
        break missingId;
      }

      id = R.id.tvPrepFilter;
      TextView tvPrepFilter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPrepFilter == null) {
        break missingId;
      }

      // The four LinearLayout arguments share a type, so their order must match the constructor's
      // parameters or views land in the wrong fields without any error.
      return new PrepFilterHeaderBinding(rootView, lnSelectPrepBeauty, lnSelectPrepFilter,
          lnTabBeauty, lnTabFilter, tvPrepBeauty, tvPrepFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
