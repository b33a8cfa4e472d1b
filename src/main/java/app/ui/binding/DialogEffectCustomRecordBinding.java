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

import unnamed.b_2;
import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;
import y5.a_2;

/**
 * Holds the views of the dialog_effect_custom_record layout. Each view is looked up once in
 * bind(), and the fields are final, so one binding always refers to a single inflated tree.
 */
public final class DialogEffectCustomRecordBinding implements a_2 {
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
   * Private, so instances come only from bind(), which has already checked every argument for
   * null.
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
    // With no parent, the inflater cannot resolve the root's layout_ attributes, so the root gets
    // no layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEffectCustomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching the
    // view. The view is added below only when asked. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutRes.dialog_effect_custom_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The 19 lookups run in field order and stop at the first child not found, so only that one id
   * is reported. Each cast throws ClassCastException if the view found has another type. rootView
   * itself must be a LinearLayout, or the cast in the return statement fails.
   */
  @NonNull
  public static DialogEffectCustomRecordBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = ResourceIds.bass;
      TextView bass = (TextView) b_2.K(id, rootView);
      if (bass == null) {
        break missingId;
      }

      id = ResourceIds.bassCounter;
      TextView bassCounter = (TextView) b_2.K(id, rootView);
      if (bassCounter == null) {
        break missingId;
      }

      id = ResourceIds.delay;
      TextView delay = (TextView) b_2.K(id, rootView);
      if (delay == null) {
        break missingId;
      }

      id = ResourceIds.delayCounter;
      TextView delayCounter = (TextView) b_2.K(id, rootView);
      if (delayCounter == null) {
        break missingId;
      }

      id = ResourceIds.echo;
      TextView echo = (TextView) b_2.K(id, rootView);
      if (echo == null) {
        break missingId;
      }

      id = ResourceIds.echoCounter;
      TextView echoCounter = (TextView) b_2.K(id, rootView);
      if (echoCounter == null) {
        break missingId;
      }

      id = ResourceIds.rlBass;
      RelativeLayout rlBass = (RelativeLayout) b_2.K(id, rootView);
      if (rlBass == null) {
        break missingId;
      }

      id = ResourceIds.rlDelay;
      RelativeLayout rlDelay = (RelativeLayout) b_2.K(id, rootView);
      if (rlDelay == null) {
        break missingId;
      }

      id = ResourceIds.rlEcho;
      RelativeLayout rlEcho = (RelativeLayout) b_2.K(id, rootView);
      if (rlEcho == null) {
        break missingId;
      }

      id = ResourceIds.rlRootViewCustom;
      RelativeLayout rlRootViewCustom = (RelativeLayout) b_2.K(id, rootView);
      if (rlRootViewCustom == null) {
        break missingId;
      }

      id = ResourceIds.rlTreble;
      RelativeLayout rlTreble = (RelativeLayout) b_2.K(id, rootView);
      if (rlTreble == null) {
        break missingId;
      }

      id = ResourceIds.rootViewCustom;
      LinearLayout rootViewCustom = (LinearLayout) b_2.K(id, rootView);
      if (rootViewCustom == null) {
        break missingId;
      }

      id = ResourceIds.seekBarBass;
      SeekBar seekBarBass = (SeekBar) b_2.K(id, rootView);
      if (seekBarBass == null) {
        break missingId;
      }

      id = ResourceIds.seekBarDelay;
      SeekBar seekBarDelay = (SeekBar) b_2.K(id, rootView);
      if (seekBarDelay == null) {
        break missingId;
      }

      id = ResourceIds.seekBarEcho;
      SeekBar seekBarEcho = (SeekBar) b_2.K(id, rootView);
      if (seekBarEcho == null) {
        break missingId;
      }

      id = ResourceIds.seekBarTreble;
      SeekBar seekBarTreble = (SeekBar) b_2.K(id, rootView);
      if (seekBarTreble == null) {
        break missingId;
      }

      id = ResourceIds.svEffect;
      ScrollView svEffect = (ScrollView) b_2.K(id, rootView);
      if (svEffect == null) {
        break missingId;
      }

      id = ResourceIds.treble;
      TextView treble = (TextView) b_2.K(id, rootView);
      if (treble == null) {
        break missingId;
      }

      id = ResourceIds.trebleCounter;
      TextView trebleCounter = (TextView) b_2.K(id, rootView);
      if (trebleCounter == null) {
        break missingId;
      }

      // Reached only when all 19 lookups returned non-null, which makes the @NonNull fields hold.
      return new DialogEffectCustomRecordBinding((LinearLayout) rootView, bass, bassCounter, delay,
          delayCounter, echo, echoCounter, rlBass, rlDelay, rlEcho, rlRootViewCustom, rlTreble,
          rootViewCustom, seekBarBass, seekBarDelay, seekBarEcho, seekBarTreble, svEffect, treble,
          trebleCounter);
    }
    // Reached only through a break, so id is the id whose lookup just returned null.
    // getResourceName gives its package:type/entry name for the message, and throws
    // Resources.NotFoundException if id is not a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the inflated layout lacks a required child, for example a
    // layout without seekBarEcho.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
