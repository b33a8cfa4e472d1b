/*
 * Holds typed references to the views of the fragment_effect_karaoke layout, whose root is a
 * LinearLayout. inflate builds the tree from that layout and hands its root to bind. bind looks up
 * 37 required children by id one after another and builds the binding only if every one is
 * present. A missing child ends the chain and raises a NullPointerException carrying that id's
 * resource name, so callers get either a fully filled binding or an exception, never a partial
 * one. All public fields are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.widget.discreteseekbar.DiscreteSeekBar;

public final class EffectKaraokeBinding implements ViewBinding {
  /**
   * Root handed to bind, kept private and exposed only through getRoot as a LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * bass, bassCounter and bassDes are three separate TextViews with their own ids. Each has its
   * own required lookup in bind, so the layout cannot drop any one of them.
   */
  public final TextView bass;

  public final TextView bassCounter;

  public final TextView bassDes;

  /**
   * The five RadioButton fields and lnTab are resolved on their own; bind does not check that the
   * buttons sit inside that group.
   */
  public final RadioButton btnBassKaraoke;

  /**
   * Declared as Button, so the view with id btnCloseEffect must be a Button or a subclass, or the
   * cast in bind fails.
   */
  public final Button btnCloseEffect;

  public final RadioButton btnEchoKaraoke;

  public final RadioButton btnThickKaraoke;

  public final RadioButton btnTrebleKaraoke;

  public final RadioButton btnWarmKaraoke;

  public final TextView echo;

  public final TextView echoCounter;

  public final TextView echoDes;

  /**
   * imgThickVip and imgWarmVip are required like every other field. bind has no optional lookups,
   * so the layout must contain both.
   */
  public final ImageView imgThickVip;

  public final ImageView imgWarmVip;

  public final RelativeLayout lnCloseEffect;

  public final RadioGroup lnTab;

  public final RelativeLayout rlBassKaraoke;

  public final RelativeLayout rlContent;

  public final RelativeLayout rlEchoKaraoke;

  public final RelativeLayout rlHeader;

  public final RelativeLayout rlThickKaraoke;

  public final RelativeLayout rlTrebleKaraoke;

  public final RelativeLayout rlWarmKaraoke;

  /**
   * The slider fields are cast to DiscreteSeekBar, so the layout must use that class, or a
   * subclass, at each of these ids.
   */
  public final DiscreteSeekBar seekBarEcho;

  public final DiscreteSeekBar seekBarThick;

  public final DiscreteSeekBar seekBarTreble;

  public final DiscreteSeekBar seekBarWarm;

  /**
   * Its id is R.id.seekbarBass with a lowercase b, unlike the other seekBar ids; the layout must
   * keep that exact id or bind throws for it.
   */
  public final DiscreteSeekBar seekbarBass;

  public final TextView thick;

  public final TextView thickCounter;

  public final TextView thickDes;

  public final TextView treble;

  public final TextView trebleCounter;

  public final TextView trebleDes;

  public final TextView warm;

  public final TextView warmCounter;

  public final TextView warmDes;

  /**
   * Private, and the argument order must match the call at the end of bind. Many parameters share
   * a type, so a swap would still compile but wire the wrong view to a field.
   */
  private EffectKaraokeBinding(LinearLayout rootView, TextView bass,
      TextView bassCounter, TextView bassDes, RadioButton btnBassKaraoke,
      Button btnCloseEffect, RadioButton btnEchoKaraoke,
      RadioButton btnThickKaraoke, RadioButton btnTrebleKaraoke,
      RadioButton btnWarmKaraoke, TextView echo, TextView echoCounter,
      TextView echoDes, ImageView imgThickVip, ImageView imgWarmVip,
      RelativeLayout lnCloseEffect, RadioGroup lnTab,
      RelativeLayout rlBassKaraoke, RelativeLayout rlContent,
      RelativeLayout rlEchoKaraoke, RelativeLayout rlHeader,
      RelativeLayout rlThickKaraoke, RelativeLayout rlTrebleKaraoke,
      RelativeLayout rlWarmKaraoke, DiscreteSeekBar seekBarEcho,
      DiscreteSeekBar seekBarThick, DiscreteSeekBar seekBarTreble,
      DiscreteSeekBar seekBarWarm, DiscreteSeekBar seekbarBass,
      TextView thick, TextView thickCounter, TextView thickDes,
      TextView treble, TextView trebleCounter, TextView trebleDes,
      TextView warm, TextView warmCounter, TextView warmDes) {
    // Every field is assigned once, and none is null, because bind calls this only after each
    // lookup succeeded.
    this.rootView = rootView;
    this.bass = bass;
    this.bassCounter = bassCounter;
    this.bassDes = bassDes;
    this.btnBassKaraoke = btnBassKaraoke;
    this.btnCloseEffect = btnCloseEffect;
    this.btnEchoKaraoke = btnEchoKaraoke;
    this.btnThickKaraoke = btnThickKaraoke;
    this.btnTrebleKaraoke = btnTrebleKaraoke;
    this.btnWarmKaraoke = btnWarmKaraoke;
    this.echo = echo;
    this.echoCounter = echoCounter;
    this.echoDes = echoDes;
    this.imgThickVip = imgThickVip;
    this.imgWarmVip = imgWarmVip;
    this.lnCloseEffect = lnCloseEffect;
    this.lnTab = lnTab;
    this.rlBassKaraoke = rlBassKaraoke;
    this.rlContent = rlContent;
    this.rlEchoKaraoke = rlEchoKaraoke;
    this.rlHeader = rlHeader;
    this.rlThickKaraoke = rlThickKaraoke;
    this.rlTrebleKaraoke = rlTrebleKaraoke;
    this.rlWarmKaraoke = rlWarmKaraoke;
    this.seekBarEcho = seekBarEcho;
    this.seekBarThick = seekBarThick;
    this.seekBarTreble = seekBarTreble;
    this.seekBarWarm = seekBarWarm;
    this.seekbarBass = seekbarBass;
    this.thick = thick;
    this.thickCounter = thickCounter;
    this.thickDes = thickDes;
    this.treble = treble;
    this.trebleCounter = trebleCounter;
    this.trebleDes = trebleDes;
    this.warm = warm;
    this.warmCounter = warmCounter;
    this.warmDes = warmDes;
  }

  /**
   * Returns the root given to bind, the same view that bind cast to LinearLayout.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the caller attaches it.
   */
  public static EffectKaraokeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EffectKaraokeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, so bind receives the inflated root and not
    // the parent; the parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_effect_karaoke, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated, not only one from inflate, as long as the root is
   * a LinearLayout and every lookup below returns non-null.
   */
  public static EffectKaraokeBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.bass;
      // A view found under this id but of another class throws ClassCastException here, not the
      // missing-view exception.
      TextView bass = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (bass == null) {
        break missingId;
      }

      id = R.id.bassCounter;
      TextView bassCounter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (bassCounter == null) {
        break missingId;
      }

      id = R.id.bassDes;
      TextView bassDes = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (bassDes == null) {
        break missingId;
      }

      id = R.id.btnBassKaraoke;
      RadioButton btnBassKaraoke = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnBassKaraoke == null) {
        break missingId;
      }

      id = R.id.btnCloseEffect;
      Button btnCloseEffect = (Button) ViewBindings.findChildViewById(id, rootView);
      if (btnCloseEffect == null) {
        break missingId;
      }

      id = R.id.btnEchoKaraoke;
      RadioButton btnEchoKaraoke = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnEchoKaraoke == null) {
        break missingId;
      }

      id = R.id.btnThickKaraoke;
      RadioButton btnThickKaraoke = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnThickKaraoke == null) {
        break missingId;
      }

      id = R.id.btnTrebleKaraoke;
      RadioButton btnTrebleKaraoke = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnTrebleKaraoke == null) {
        break missingId;
      }

      id = R.id.btnWarmKaraoke;
      RadioButton btnWarmKaraoke = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnWarmKaraoke == null) {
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

      id = R.id.echoDes;
      TextView echoDes = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (echoDes == null) {
        break missingId;
      }

      id = R.id.imgThickVip;
      ImageView imgThickVip = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgThickVip == null) {
        break missingId;
      }

      id = R.id.imgWarmVip;
      ImageView imgWarmVip = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgWarmVip == null) {
        break missingId;
      }

      // lnCloseEffect is cast to RelativeLayout, so changing that view's type in the layout also
      // requires changing this cast and the field type.
      id = R.id.lnCloseEffect;
      RelativeLayout lnCloseEffect = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnCloseEffect == null) {
        break missingId;
      }

      // The view at this id must be a RadioGroup, or the cast throws.
      id = R.id.lnTab;
      RadioGroup lnTab = (RadioGroup) ViewBindings.findChildViewById(id, rootView);
      if (lnTab == null) {
        break missingId;
      }

      id = R.id.rlBassKaraoke;
      RelativeLayout rlBassKaraoke = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBassKaraoke == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rlEchoKaraoke;
      RelativeLayout rlEchoKaraoke = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlEchoKaraoke == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlThickKaraoke;
      RelativeLayout rlThickKaraoke = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlThickKaraoke == null) {
        break missingId;
      }

      id = R.id.rlTrebleKaraoke;
      RelativeLayout rlTrebleKaraoke = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlTrebleKaraoke == null) {
        break missingId;
      }

      id = R.id.rlWarmKaraoke;
      RelativeLayout rlWarmKaraoke = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlWarmKaraoke == null) {
        break missingId;
      }

      id = R.id.seekBarEcho;
      DiscreteSeekBar seekBarEcho = (DiscreteSeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarEcho == null) {
        break missingId;
      }

      id = R.id.seekBarThick;
      DiscreteSeekBar seekBarThick = (DiscreteSeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarThick == null) {
        break missingId;
      }

      id = R.id.seekBarTreble;
      DiscreteSeekBar seekBarTreble = (DiscreteSeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarTreble == null) {
        break missingId;
      }

      id = R.id.seekBarWarm;
      DiscreteSeekBar seekBarWarm = (DiscreteSeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekBarWarm == null) {
        break missingId;
      }

      // Lookups run in this written order, and that order decides which id the exception names
      // when several views are missing.
      id = R.id.seekbarBass;
      DiscreteSeekBar seekbarBass = (DiscreteSeekBar) ViewBindings.findChildViewById(id, rootView);
      if (seekbarBass == null) {
        break missingId;
      }

      id = R.id.thick;
      TextView thick = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (thick == null) {
        break missingId;
      }

      id = R.id.thickCounter;
      TextView thickCounter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (thickCounter == null) {
        break missingId;
      }

      id = R.id.thickDes;
      TextView thickDes = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (thickDes == null) {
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

      id = R.id.trebleDes;
      TextView trebleDes = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (trebleDes == null) {
        break missingId;
      }

      id = R.id.warm;
      TextView warm = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (warm == null) {
        break missingId;
      }

      id = R.id.warmCounter;
      TextView warmCounter = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (warmCounter == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 37 children were found.
      id = R.id.warmDes;
      TextView warmDes = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (warmDes == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a wrong root type shows up as
      // ClassCastException only once the children are all present. The argument order mirrors the
      // constructor parameters.
      return new EffectKaraokeBinding((LinearLayout) rootView, bass, bassCounter, bassDes,
          btnBassKaraoke, btnCloseEffect, btnEchoKaraoke, btnThickKaraoke, btnTrebleKaraoke,
          btnWarmKaraoke, echo, echoCounter, echoDes, imgThickVip, imgWarmVip, lnCloseEffect, lnTab,
          rlBassKaraoke, rlContent, rlEchoKaraoke, rlHeader, rlThickKaraoke, rlTrebleKaraoke,
          rlWarmKaraoke, seekBarEcho, seekBarThick, seekBarTreble, seekBarWarm, seekbarBass, thick,
          thickCounter, thickDes, treble, trebleCounter, trebleDes, warm, warmCounter, warmDes);
    }
    // Reached only by a break. If both echo and warmDes are missing, echo is looked up first, so
    // id still holds R.id.echo and the message carries echo's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of inflate and bind never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
