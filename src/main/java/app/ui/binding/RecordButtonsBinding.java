/*
 * Resolves sixteen views of view_record_button by id and holds them as typed fields: six
 * ImageViews, five LinearLayouts, one RelativeLayout and four TextViews. inflate adds the layout's
 * views into the given parent and then binds against that parent, so the parent serves as the root
 * and getRoot returns it. bind may also be called on any view that already contains these ids. The
 * first id not found, checked in declaration order, aborts binding with an exception naming it.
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
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

/**
 * Binding for the record button views, inflated directly into a parent.
 */
public final class RecordButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgCircle;

  @NonNull
  public final ImageView imgEcho;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgPlayThough;

  @NonNull
  public final ImageView imgRestart;

  @NonNull
  public final ImageView imgSave;

  /**
   * The LinearLayout fields are looked up on their own, like every other field. bind checks only
   * that each id exists and casts it, not how the views are nested.
   */
  @NonNull
  public final LinearLayout lnBgButton;

  @NonNull
  public final LinearLayout lnEffectRecord;

  @NonNull
  public final LinearLayout lnPlayThough;

  @NonNull
  public final LinearLayout lnRestartRecord;

  @NonNull
  public final LinearLayout lnSaveRecord;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvEcho;

  @NonNull
  public final TextView tvPlayThough;

  @NonNull
  public final TextView tvRestart;

  @NonNull
  public final TextView tvSave;

  private RecordButtonsBinding(@NonNull View rootView, @NonNull ImageView bgCircle,
      @NonNull ImageView imgEcho, @NonNull ImageView imgPlay, @NonNull ImageView imgPlayThough,
      @NonNull ImageView imgRestart, @NonNull ImageView imgSave, @NonNull LinearLayout lnBgButton,
      @NonNull LinearLayout lnEffectRecord, @NonNull LinearLayout lnPlayThough,
      @NonNull LinearLayout lnRestartRecord, @NonNull LinearLayout lnSaveRecord,
      @NonNull RelativeLayout rlPlay, @NonNull TextView tvEcho, @NonNull TextView tvPlayThough,
      @NonNull TextView tvRestart, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.bgCircle = bgCircle;
    this.imgEcho = imgEcho;
    this.imgPlay = imgPlay;
    this.imgPlayThough = imgPlayThough;
    this.imgRestart = imgRestart;
    this.imgSave = imgSave;
    this.lnBgButton = lnBgButton;
    this.lnEffectRecord = lnEffectRecord;
    this.lnPlayThough = lnPlayThough;
    this.lnRestartRecord = lnRestartRecord;
    this.lnSaveRecord = lnSaveRecord;
    this.rlPlay = rlPlay;
    this.tvEcho = tvEcho;
    this.tvPlayThough = tvPlayThough;
    this.tvRestart = tvRestart;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this guard makes a null parent fail here with the message
    // "parent" rather than somewhere later.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling inflate twice on one parent adds a
    // second set of these views to it.
    inflater.inflate(R.layout.view_record_button, parent);
    // Binding against the parent, not the inflate return value, is what makes the parent the root
    // of this binding.
    return bind(parent);
  }

  @NonNull
  public static RecordButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id to id. Leaving this labeled block through any break
    // therefore carries the failing id to the error code after it.
    missingId: {
      // Lookup order matters only for reporting. If bgCircle and tvSave are both absent, the block
      // exits at bgCircle and tvSave is never checked.
      id = R.id.bgCircle;
      ImageView bgCircle = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (bgCircle == null) {
        break missingId;
      }

      id = R.id.imgEcho;
      ImageView imgEcho = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgEcho == null) {
        break missingId;
      }

      id = R.id.imgPlay;
      ImageView imgPlay = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.imgPlayThough;
      ImageView imgPlayThough = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgPlayThough == null) {
        break missingId;
      }

      id = R.id.imgRestart;
      ImageView imgRestart = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgRestart == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.lnBgButton;
      LinearLayout lnBgButton = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnBgButton == null) {
        break missingId;
      }

      id = R.id.lnEffectRecord;
      LinearLayout lnEffectRecord = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnEffectRecord == null) {
        break missingId;
      }

      id = R.id.lnPlayThough;
      LinearLayout lnPlayThough = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnPlayThough == null) {
        break missingId;
      }

      id = R.id.lnRestartRecord;
      LinearLayout lnRestartRecord = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnRestartRecord == null) {
        break missingId;
      }

      id = R.id.lnSaveRecord;
      LinearLayout lnSaveRecord = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnSaveRecord == null) {
        break missingId;
      }

      // rlPlay is the only RelativeLayout here. A view with this id but of another class makes the
      // cast throw ClassCastException instead of the missing-view exception.
      id = R.id.rlPlay;
      RelativeLayout rlPlay = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tvEcho;
      TextView tvEcho = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvEcho == null) {
        break missingId;
      }

      id = R.id.tvPlayThough;
      TextView tvPlayThough = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPlayThough == null) {
        break missingId;
      }

      id = R.id.tvRestart;
      TextView tvRestart = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRestart == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null, so every @NonNull field is set.
      return new RecordButtonsBinding(rootView, bgCircle, imgEcho, imgPlay, imgPlayThough,
          imgRestart, imgSave, lnBgButton, lnEffectRecord, lnPlayThough, lnRestartRecord,
          lnSaveRecord, rlPlay, tvEcho, tvPlayThough, tvRestart, tvSave);
    }
    // Converts the numeric id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
