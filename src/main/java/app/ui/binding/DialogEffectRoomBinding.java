/*
 * Gives typed access to the views of the dialog_effect_room layout, looking each one up once when
 * the binding is made. Both inflate overloads inflate the layout and hand its root to bind. bind
 * finds each required child by id, stops at the first one that is absent, and builds the binding
 * from the root plus the found children. A failure throws NullPointerException naming the missing
 * resource, so a binding either holds every view or is never created. The fields are final and are
 * set only in the private constructor.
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

public final class DialogEffectRoomBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; it is not the same view as the public field
   * rootView.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final LinearLayout lnTvTone;

  /**
   * The child found by R.id.rootView inside the layout; callers who want the layout's top view
   * need getRoot instead.
   */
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

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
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
    // With no parent, the root is not attached and the layout_ attributes on the root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent is still used to build the root's layout params, and bind
    // receives the inflated root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_effect_room, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on a break id names the first missing view;
    // the order below decides which view is reported when several are absent.
    missingId: {
      id = R.id.lnTvTone;
      // A view that exists under this id but has a different type fails here with
      // ClassCastException rather than with the missing-view error.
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

      // Stored as innerRootView to keep it apart from the rootView parameter, which is the
      // layout's top view.
      id = R.id.rootView;
      LinearLayout innerRootView = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (innerRootView == null) {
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
      SoundWaveCustom soundWaveCustomEdit = (SoundWaveCustom) ViewBindings.findChildViewById(id, rootView);
      if (soundWaveCustomEdit == null) {
        break missingId;
      }

      id = R.id.svEffect;
      ScrollView svEffect = (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (svEffect == null) {
        break missingId;
      }

      id = R.id.swEarBack;
      ImageView swEarBack = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (swEarBack == null) {
        break missingId;
      }

      id = R.id.tvBeatVolume;
      TextView tvBeatVolume = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvBeatVolume == null) {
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

      // The cast requires the layout's top view to be a LinearLayout; the inner R.id.rootView
      // child goes into the third argument.
      return new DialogEffectRoomBinding((LinearLayout) rootView, lnTvTone, innerRootView,
          rcvPresetEffect, rlBeat, rlRootView, rlTone, rlVocal, seekBarBeatVolume,
          seekBarVocalVolume, soundWaveCustomEdit, svEffect, swEarBack, tvBeatVolume, tvEffect,
          tvTone, txtBeatVolume, txtVocalVolume);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
