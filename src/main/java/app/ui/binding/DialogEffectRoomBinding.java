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

import bindingbase.BindingRoot;
import unnamed.ViewLookup;
import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.SoundWaveCustom;

/**
 * Views of dialog_effect_room. The root must be a LinearLayout. rootView_ is that root, while the
 * public rootView is a separate inner LinearLayout whose id is rootView.
 */
public final class DialogEffectRoomBinding implements BindingRoot {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout lnTvTone;

  @NonNull
  public final LinearLayout rootView;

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

  @NonNull
  public final SeekBar seekBarBeatVolume;

  @NonNull
  public final SeekBar seekBarVocalVolume;

  @NonNull
  public final SoundWaveCustom soundWaveCustomEdit;

  @NonNull
  public final ScrollView svEffect;

  @NonNull
  public final ImageView swEarBack;

  @NonNull
  public final TextView tvBeatVolume;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvTone;

  @NonNull
  public final TextView txtBeatVolume;

  @NonNull
  public final TextView txtVocalVolume;

  private DialogEffectRoomBinding(@NonNull LinearLayout rootView_, @NonNull LinearLayout lnTvTone,
      @NonNull LinearLayout rootView, @NonNull RecyclerView rcvPresetEffect,
      @NonNull RelativeLayout rlBeat, @NonNull RelativeLayout rlRootView,
      @NonNull RelativeLayout rlTone, @NonNull RelativeLayout rlVocal,
      @NonNull SeekBar seekBarBeatVolume, @NonNull SeekBar seekBarVocalVolume,
      @NonNull SoundWaveCustom soundWaveCustomEdit, @NonNull ScrollView svEffect,
      @NonNull ImageView swEarBack, @NonNull TextView tvBeatVolume, @NonNull TextView tvEffect,
      @NonNull TextView tvTone, @NonNull TextView txtBeatVolume, @NonNull TextView txtVocalVolume) {
    this.rootView_ = rootView_;
    this.lnTvTone = lnTvTone;
    this.rootView = rootView;
    this.rcvPresetEffect = rcvPresetEffect;
    this.rlBeat = rlBeat;
    this.rlRootView = rlRootView;
    this.rlTone = rlTone;
    this.rlVocal = rlVocal;
    this.seekBarBeatVolume = seekBarBeatVolume;
    this.seekBarVocalVolume = seekBarVocalVolume;
    this.soundWaveCustomEdit = soundWaveCustomEdit;
    this.svEffect = svEffect;
    this.swEarBack = swEarBack;
    this.tvBeatVolume = tvBeatVolume;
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
  public static DialogEffectRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params, and attaching is done below
    // by hand. With attachToParent true, parent must not be null.
    View root = inflater.inflate(LayoutRes.dialog_effect_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectRoomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first miss. id keeps that view's id so the
    // thrown message names it. A view that is present but has another type fails at its cast with
    // ClassCastException instead.
    missingId: {
      id = ResourceIds.lnTvTone;
      LinearLayout lnTvTone = (LinearLayout) ViewLookup.findChildById(id, rootView);
      if (lnTvTone == null) {
        break missingId;
      }

      id = ResourceIds.rcvPresetEffect;
      RecyclerView rcvPresetEffect = (RecyclerView) ViewLookup.findChildById(id, rootView);
      if (rcvPresetEffect == null) {
        break missingId;
      }

      id = ResourceIds.rlBeat;
      RelativeLayout rlBeat = (RelativeLayout) ViewLookup.findChildById(id, rootView);
      if (rlBeat == null) {
        break missingId;
      }

      id = ResourceIds.rlRootView;
      RelativeLayout rlRootView = (RelativeLayout) ViewLookup.findChildById(id, rootView);
      if (rlRootView == null) {
        break missingId;
      }

      id = ResourceIds.rlTone;
      RelativeLayout rlTone = (RelativeLayout) ViewLookup.findChildById(id, rootView);
      if (rlTone == null) {
        break missingId;
      }

      id = ResourceIds.rlVocal;
      RelativeLayout rlVocal = (RelativeLayout) ViewLookup.findChildById(id, rootView);
      if (rlVocal == null) {
        break missingId;
      }

      id = ResourceIds.rootView;
      // Named innerRootView to keep it apart from the rootView parameter. It is stored in the
      // public rootView field, not in rootView_.
      LinearLayout innerRootView = (LinearLayout) ViewLookup.findChildById(id, rootView);
      if (innerRootView == null) {
        break missingId;
      }

      id = ResourceIds.seekBarBeatVolume;
      SeekBar seekBarBeatVolume = (SeekBar) ViewLookup.findChildById(id, rootView);
      if (seekBarBeatVolume == null) {
        break missingId;
      }

      id = ResourceIds.seekBarVocalVolume;
      SeekBar seekBarVocalVolume = (SeekBar) ViewLookup.findChildById(id, rootView);
      if (seekBarVocalVolume == null) {
        break missingId;
      }

      id = ResourceIds.soundWaveCustomEdit;
      SoundWaveCustom soundWaveCustomEdit = (SoundWaveCustom) ViewLookup.findChildById(id, rootView);
      if (soundWaveCustomEdit == null) {
        break missingId;
      }

      id = ResourceIds.svEffect;
      ScrollView svEffect = (ScrollView) ViewLookup.findChildById(id, rootView);
      if (svEffect == null) {
        break missingId;
      }

      id = ResourceIds.swEarBack;
      ImageView swEarBack = (ImageView) ViewLookup.findChildById(id, rootView);
      if (swEarBack == null) {
        break missingId;
      }

      id = ResourceIds.tvBeatVolume;
      TextView tvBeatVolume = (TextView) ViewLookup.findChildById(id, rootView);
      if (tvBeatVolume == null) {
        break missingId;
      }

      id = ResourceIds.tvEffect;
      TextView tvEffect = (TextView) ViewLookup.findChildById(id, rootView);
      if (tvEffect == null) {
        break missingId;
      }

      id = ResourceIds.tvTone;
      TextView tvTone = (TextView) ViewLookup.findChildById(id, rootView);
      if (tvTone == null) {
        break missingId;
      }

      id = ResourceIds.txtBeatVolume;
      TextView txtBeatVolume = (TextView) ViewLookup.findChildById(id, rootView);
      if (txtBeatVolume == null) {
        break missingId;
      }

      id = ResourceIds.txtVocalVolume;
      TextView txtVocalVolume = (TextView) ViewLookup.findChildById(id, rootView);
      if (txtVocalVolume == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a LinearLayout fails after every lookup
      // has already passed.
      return new DialogEffectRoomBinding((LinearLayout) rootView, lnTvTone, innerRootView,
          rcvPresetEffect, rlBeat, rlRootView, rlTone, rlVocal, seekBarBeatVolume,
          seekBarVocalVolume, soundWaveCustomEdit, svEffect, swEarBack, tvBeatVolume, tvEffect,
          tvTone, txtBeatVolume, txtVocalVolume);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
