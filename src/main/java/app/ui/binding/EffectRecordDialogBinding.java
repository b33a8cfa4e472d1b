/*
 * Binds the dialog_effect_record layout to typed fields without data binding. inflate builds the
 * view tree and passes its root to bind. bind looks up seventeen child views by id and stores
 * them, together with the root, in one immutable instance. bind stops at the first id it cannot
 * find and throws a NullPointerException naming that id, so the layout and this class must stay in
 * step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.SoundWaveCustom;

public final class EffectRecordDialogBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; distinct from the public rootView field below.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout lnTvTone;

  @NonNull
  public final RecyclerView rcvPresetEffect;

  @NonNull
  public final RelativeLayout rlBeat;

  @NonNull
  public final RelativeLayout rlRootView;

  @NonNull
  public final RelativeLayout rlTone;

  @NonNull
  public final RelativeLayout rlVocal;

  /**
   * A child LinearLayout whose id is rootView, not the root of this binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBarBeatVolume;

  @NonNull
  public final SeekBar seekBarVocalVolume;

  @NonNull
  public final SoundWaveCustom soundWaveCustomEdit;

  @NonNull
  public final ScrollView svEffect;

  @NonNull
  public final ScrollView svListen;

  @NonNull
  public final ImageView swEarBack;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final TextView txtBeatVolume;

  @NonNull
  public final TextView txtVocalVolume;

  private EffectRecordDialogBinding(@NonNull LinearLayout rootView_,
      @NonNull LinearLayout lnTvTone, @NonNull RecyclerView rcvPresetEffect,
      @NonNull RelativeLayout rlBeat, @NonNull RelativeLayout rlRootView,
      @NonNull RelativeLayout rlTone, @NonNull RelativeLayout rlVocal,
      @NonNull LinearLayout rootView, @NonNull SeekBar seekBarBeatVolume,
      @NonNull SeekBar seekBarVocalVolume, @NonNull SoundWaveCustom soundWaveCustomEdit,
      @NonNull ScrollView svEffect, @NonNull ScrollView svListen, @NonNull ImageView swEarBack,
      @NonNull TextView tvEffect, @NonNull TextView tvTone, @NonNull TextView txtBeatVolume,
      @NonNull TextView txtVocalVolume) {
    this.rootView_ = rootView_;
    this.lnTvTone = lnTvTone;
    this.rcvPresetEffect = rcvPresetEffect;
    this.rlBeat = rlBeat;
    this.rlRootView = rlRootView;
    this.rlTone = rlTone;
    this.rlVocal = rlVocal;
    this.rootView = rootView;
    this.seekBarBeatVolume = seekBarBeatVolume;
    this.seekBarVocalVolume = seekBarVocalVolume;
    this.soundWaveCustomEdit = soundWaveCustomEdit;
    this.svEffect = svEffect;
    this.svListen = svListen;
    this.swEarBack = swEarBack;
    this.tvEffect = tvEffect;
    this.tvTone = tvTone;
    this.txtBeatVolume = txtBeatVolume;
    this.txtVocalVolume = txtVocalVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EffectRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_effect_record, parent, false);
    if (attachToParent) {
      // Adding the view here keeps root as the value passed to bind; parent must be non-null
      // whenever attachToParent is true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectRecordDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the failure path after it can still read which id was
    // being looked up.
    int id;
    // Any lookup that returns null breaks out of this block, which skips every later lookup and
    // the constructor call.
    missingId: {
      id = R.id.lnTvTone;
      // If a view with this id exists but is not a LinearLayout, the cast throws
      // ClassCastException instead of taking the missing-id path.
      LinearLayout lnTvTone = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTvTone == null) {
        break missingId;
      }

      id = R.id.rcvPresetEffect;
      RecyclerView rcvPresetEffect = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rcvPresetEffect == null) {
        break missingId;
      }

      id = R.id.rlBeat;
      RelativeLayout rlBeat = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBeat == null) {
        break missingId;
      }

      id = R.id.rlRootView;
      RelativeLayout rlRootView = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlRootView == null) {
        break missingId;
      }

      id = R.id.rlTone;
      RelativeLayout rlTone = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlTone == null) {
        break missingId;
      }

      id = R.id.rlVocal;
      RelativeLayout rlVocal = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlVocal == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootViewLayout so it does not shadow the rootView parameter, which the later lookups
      // and the final root cast still need.
      LinearLayout rootViewLayout = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.seekBarBeatVolume;
      SeekBar seekBarBeatVolume = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarBeatVolume == null) {
        break missingId;
      }

      id = R.id.seekBarVocalVolume;
      SeekBar seekBarVocalVolume = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarVocalVolume == null) {
        break missingId;
      }

      id = R.id.soundWaveCustomEdit;
      SoundWaveCustom soundWaveCustomEdit =
          (SoundWaveCustom) ViewBindings.findChildViewById(id, rootView);
      if (soundWaveCustomEdit == null) {
        break missingId;
      }

      id = R.id.svEffect;
      ScrollView svEffect = (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (svEffect == null) {
        break missingId;
      }

      id = R.id.svListen;
      ScrollView svListen = (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (svListen == null) {
        break missingId;
      }

      id = R.id.swEarBack;
      ImageView swEarBack = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (swEarBack == null) {
        break missingId;
      }

      id = R.id.tvEffect;
      TextView tvEffect = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvEffect == null) {
        break missingId;
      }

      id = R.id.tvTone;
      TextView tvTone = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTone == null) {
        break missingId;
      }

      id = R.id.txtBeatVolume;
      TextView txtBeatVolume = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtBeatVolume == null) {
        break missingId;
      }

      id = R.id.txtVocalVolume;
      TextView txtVocalVolume = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (txtVocalVolume == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind requires the layout's top view to be one;
      // rootViewLayout is passed separately as the child field.
      return new EffectRecordDialogBinding((LinearLayout) rootView, lnTvTone, rcvPresetEffect,
          rlBeat, rlRootView, rlTone, rlVocal, rootViewLayout, seekBarBeatVolume,
          seekBarVocalVolume, soundWaveCustomEdit, svEffect, svListen, swEarBack, tvEffect, tvTone,
          txtBeatVolume, txtVocalVolume);
    }
    // Reached only through a break, with id holding the last id tried; for example, if rlBeat is
    // absent, id equals R.id.rlBeat and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
