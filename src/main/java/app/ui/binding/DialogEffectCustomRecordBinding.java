/*
 * Holds typed references to the views of the dialog_effect_custom_record layout, so callers reach
 * its bass, delay, echo and treble text views, counters, seek bars and containers without repeated
 * id lookups. Both inflate overloads only create the view tree and hand it to bind. bind looks up
 * all nineteen required children by id and builds the binding only when every one is found. A
 * missing child aborts with an exception naming its resource. The root must be a LinearLayout; it
 * is kept privately and returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class DialogEffectCustomRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private, so callers reach it through getRoot, the method
   * ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bass;

  @NonNull
  public final TextView bassCounter;

  @NonNull
  public final TextView delay;

  @NonNull
  public final TextView delayCounter;

  @NonNull
  public final TextView echo;

  @NonNull
  public final TextView echoCounter;

  @NonNull
  public final RelativeLayout rlBass;

  @NonNull
  public final RelativeLayout rlDelay;

  @NonNull
  public final RelativeLayout rlEcho;

  @NonNull
  public final RelativeLayout rlRootViewCustom;

  @NonNull
  public final RelativeLayout rlTreble;

  @NonNull
  public final LinearLayout rootViewCustom;

  @NonNull
  public final SeekBar seekBarBass;

  @NonNull
  public final SeekBar seekBarDelay;

  @NonNull
  public final SeekBar seekBarEcho;

  @NonNull
  public final SeekBar seekBarTreble;

  @NonNull
  public final ScrollView svEffect;

  @NonNull
  public final TextView treble;

  @NonNull
  public final TextView trebleCounter;

  /**
   * Private, so instances come only from bind, which has already found every argument in the same
   * tree. The constructor itself does no checking and just stores each reference once.
   */
  private DialogEffectCustomRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView bass,
      @NonNull TextView bassCounter, @NonNull TextView delay, @NonNull TextView delayCounter,
      @NonNull TextView echo, @NonNull TextView echoCounter, @NonNull RelativeLayout rlBass,
      @NonNull RelativeLayout rlDelay, @NonNull RelativeLayout rlEcho,
      @NonNull RelativeLayout rlRootViewCustom, @NonNull RelativeLayout rlTreble,
      @NonNull LinearLayout rootViewCustom, @NonNull SeekBar seekBarBass,
      @NonNull SeekBar seekBarDelay, @NonNull SeekBar seekBarEcho, @NonNull SeekBar seekBarTreble,
      @NonNull ScrollView svEffect, @NonNull TextView treble, @NonNull TextView trebleCounter) {
    this.rootView = rootView;
    this.bass = bass;
    this.bassCounter = bassCounter;
    this.delay = delay;
    this.delayCounter = delayCounter;
    this.echo = echo;
    this.echoCounter = echoCounter;
    this.rlBass = rlBass;
    this.rlDelay = rlDelay;
    this.rlEcho = rlEcho;
    this.rlRootViewCustom = rlRootViewCustom;
    this.rlTreble = rlTreble;
    this.rootViewCustom = rootViewCustom;
    this.seekBarBass = seekBarBass;
    this.seekBarDelay = seekBarDelay;
    this.seekBarEcho = seekBarEcho;
    this.seekBarTreble = seekBarTreble;
    this.svEffect = svEffect;
    this.treble = treble;
    this.trebleCounter = trebleCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEffectCustomRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and left
    // unattached; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectCustomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root rather than the
    // parent. The parent is still passed so its layout params can be applied to the root.
    View root = inflater.inflate(R.layout.dialog_effect_custom_record, parent, false);
    // Attaching is done by hand after inflation. A true attachToParent with a null parent fails at
    // this call with a NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEffectCustomRecordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // Lookups run in a fixed order and stop at the first absent view. If several views are
    // missing, only the first one in this order is reported.
    missingId: {
      id = R.id.bass;
      // A null result means no view with this id was found under rootView. The cast assumes the
      // layout declares a TextView here; any other type throws ClassCastException instead of the
      // missing-view error.
      TextView bass = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (bass == null) {
        break missingId;
      }

      id = R.id.bassCounter;
      TextView bassCounter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (bassCounter == null) {
        break missingId;
      }

      id = R.id.delay;
      TextView delay = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (delay == null) {
        break missingId;
      }

      id = R.id.delayCounter;
      TextView delayCounter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (delayCounter == null) {
        break missingId;
      }

      id = R.id.echo;
      TextView echo = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (echo == null) {
        break missingId;
      }

      id = R.id.echoCounter;
      TextView echoCounter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (echoCounter == null) {
        break missingId;
      }

      id = R.id.rlBass;
      RelativeLayout rlBass = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBass == null) {
        break missingId;
      }

      id = R.id.rlDelay;
      RelativeLayout rlDelay = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlDelay == null) {
        break missingId;
      }

      id = R.id.rlEcho;
      RelativeLayout rlEcho = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlEcho == null) {
        break missingId;
      }

      id = R.id.rlRootViewCustom;
      RelativeLayout rlRootViewCustom = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlRootViewCustom == null) {
        break missingId;
      }

      id = R.id.rlTreble;
      RelativeLayout rlTreble = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlTreble == null) {
        break missingId;
      }

      id = R.id.rootViewCustom;
      LinearLayout rootViewCustom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (rootViewCustom == null) {
        break missingId;
      }

      id = R.id.seekBarBass;
      SeekBar seekBarBass = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarBass == null) {
        break missingId;
      }

      id = R.id.seekBarDelay;
      SeekBar seekBarDelay = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarDelay == null) {
        break missingId;
      }

      id = R.id.seekBarEcho;
      SeekBar seekBarEcho = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarEcho == null) {
        break missingId;
      }

      id = R.id.seekBarTreble;
      SeekBar seekBarTreble = (SeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarTreble == null) {
        break missingId;
      }

      id = R.id.svEffect;
      ScrollView svEffect = (ScrollView) ViewBindings.findChildViewById(id, rootView);
      if (svEffect == null) {
        break missingId;
      }

      id = R.id.treble;
      TextView treble = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (treble == null) {
        break missingId;
      }

      id = R.id.trebleCounter;
      TextView trebleCounter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (trebleCounter == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the layout's root to
      // be a LinearLayout.
      return new DialogEffectCustomRecordBinding((LinearLayout) rootView, bass, bassCounter, delay,
          delayCounter, echo, echoCounter, rlBass, rlDelay, rlEcho, rlRootViewCustom, rlTreble,
          rootViewCustom, seekBarBass, seekBarDelay, seekBarEcho, seekBarTreble, svEffect, treble,
          trebleCounter);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form. For example, a
    // failure at rlEcho gives a name ending in id/rlEcho, so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
