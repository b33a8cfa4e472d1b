/*
 * Holds typed references to the beauty_item layout: a RelativeLayout root and ten child views
 * looked up by id. Both inflate overloads end in bind. bind looks up each child in a fixed order
 * and either builds the holder with all of them or throws on the first one that is absent, so a
 * holder never has a null field. The views belong to the inflated tree; the holder only keeps
 * references to them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.widget.record.CircularProgressView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and is set once by the private constructor, so a built holder cannot be
 * rewired.
 */
public final class BeautyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgContent;

  @NonNull
  public final RelativeLayout imgFilter;

  @NonNull
  public final ImageView imgNone;

  @NonNull
  public final ImageView imvSelect;

  @NonNull
  public final ImageView imvSelectSubBeauty;

  @NonNull
  public final ImageView imvVipPrepRecord;

  @NonNull
  public final LinearLayout lnFilter;

  @NonNull
  public final CircularProgressView process;

  @NonNull
  public final RelativeLayout selectedBackground;

  @NonNull
  public final TextView tvFilter;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private BeautyItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgContent,
      @NonNull RelativeLayout imgFilter, @NonNull ImageView imgNone, @NonNull ImageView imvSelect,
      @NonNull ImageView imvSelectSubBeauty, @NonNull ImageView imvVipPrepRecord,
      @NonNull LinearLayout lnFilter, @NonNull CircularProgressView process,
      @NonNull RelativeLayout selectedBackground, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.imgContent = imgContent;
    this.imgFilter = imgFilter;
    this.imgNone = imgNone;
    this.imvSelect = imvSelect;
    this.imvSelectSubBeauty = imvSelectSubBeauty;
    this.imvVipPrepRecord = imvVipPrepRecord;
    this.lnFilter = lnFilter;
    this.process = process;
    this.selectedBackground = selectedBackground;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so addView below adds the view once instead of
    // the inflater. Passing attachToParent as true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.beauty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    // The labelled block holds the normal path. Every break jumps past its return to the error
    // code, with id still set to the lookup that failed.
    missingId: {
      id = R.id.imgContent;
      // A null result is the only case treated as missing.
      ImageView imgContent = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imgContent == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      RelativeLayout imgFilter = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgNone;
      ImageView imgNone = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imgNone == null) {
        break missingId;
      }

      id = R.id.imvSelect;
      ImageView imvSelect = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imvSelect == null) {
        break missingId;
      }

      id = R.id.imvSelectSubBeauty;
      ImageView imvSelectSubBeauty = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imvSelectSubBeauty == null) {
        break missingId;
      }

      id = R.id.imvVipPrepRecord;
      ImageView imvVipPrepRecord = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imvVipPrepRecord == null) {
        break missingId;
      }

      id = R.id.lnFilter;
      LinearLayout lnFilter = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnFilter == null) {
        break missingId;
      }

      id = R.id.process;
      CircularProgressView process = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (process == null) {
        break missingId;
      }

      id = R.id.selectedBackground;
      RelativeLayout selectedBackground = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvFilter == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new BeautyItemBinding((RelativeLayout) rootView, imgContent, imgFilter, imgNone,
          imvSelect, imvSelectSubBeauty, imvVipPrepRecord, lnFilter, process, selectedBackground,
          tvFilter);
    }
    // getResourceName returns the full resource name. If imgNone, the third lookup, is missing,
    // the message ends in :id/imgNone, and the seven ids after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
