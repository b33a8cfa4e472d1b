/*
 * Binds the beauty sub-dialog layout, keeping a LinearLayout root and six typed child views as
 * final fields. Both inflate paths build the view tree and then hand it to bind. bind looks each
 * child up in a fixed order and either builds the holder with every view present or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class DialogPrepRecordSubBeautyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvResetBeauty;

  @NonNull
  public final LinearLayout lnMenu;

  @NonNull
  public final RecyclerView rcvBeautyFilter;

  @NonNull
  public final RelativeLayout rlHeaderBarPrep;

  @NonNull
  public final SeekBar seekBarEffect;

  @NonNull
  public final TextView tvPrepSubBeauty;

  private DialogPrepRecordSubBeautyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvResetBeauty, @NonNull LinearLayout lnMenu,
      @NonNull RecyclerView rcvBeautyFilter, @NonNull RelativeLayout rlHeaderBarPrep,
      @NonNull SeekBar seekBarEffect, @NonNull TextView tvPrepSubBeauty) {
    this.rootView = rootView;
    this.imvResetBeauty = imvResetBeauty;
    this.lnMenu = lnMenu;
    this.rcvBeautyFilter = rcvBeautyFilter;
    this.rlHeaderBarPrep = rlHeaderBarPrep;
    this.seekBarEffect = seekBarEffect;
    this.tvPrepSubBeauty = tvPrepSubBeauty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepRecordSubBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepRecordSubBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the inflated root rather than
    // the parent. Attaching happens separately and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_prep_record_sub_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepRecordSubBeautyBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after any break it still holds the id of the view
    // that was missing.
    int id;
    // Each lookup that comes back null leaves this labelled block early. Falling through to the
    // return happens only when all six views were found.
    missingId: {
      id = R.id.imvResetBeauty;
      ImageView imvResetBeauty = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvResetBeauty == null) {
        break missingId;
      }

      // Example: if the reset image is found but this lookup returns null, the break leaves id
      // equal to R.id.lnMenu and skips the four later lookups, so only this first missing view is
      // reported.
      id = R.id.lnMenu;
      LinearLayout lnMenu = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnMenu == null) {
        break missingId;
      }

      id = R.id.rcvBeautyFilter;
      RecyclerView rcvBeautyFilter = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rcvBeautyFilter == null) {
        break missingId;
      }

      id = R.id.rlHeaderBarPrep;
      RelativeLayout rlHeaderBarPrep = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlHeaderBarPrep == null) {
        break missingId;
      }

      id = R.id.seekBarEffect;
      SeekBar seekBarEffect = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarEffect == null) {
        break missingId;
      }

      id = R.id.tvPrepSubBeauty;
      TextView tvPrepSubBeauty = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvPrepSubBeauty == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even when
      // every child exists.
      return new DialogPrepRecordSubBeautyBinding((LinearLayout) rootView, imvResetBeauty, lnMenu,
          rcvBeautyFilter, rlHeaderBarPrep, seekBarEffect, tvPrepSubBeauty);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its readable
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
