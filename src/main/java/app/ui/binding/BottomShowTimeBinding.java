/*
 * Binds thirteen child views of the bottom show-time layout to public final fields so callers can
 * use them without their own lookups. inflate adds the layout's views to a parent supplied by the
 * caller and then passes that parent to bind, so the parent itself becomes the binding's root.
 * bind looks up every required ID one at a time in a fixed order and builds the binding only once
 * all thirteen are found. The first ID that is absent ends the search, and a NullPointerException
 * reports it by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind, which inflate also goes through;
 * every field is assigned exactly once.
 */
public final class BottomShowTimeBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnListSongs;

  @NonNull
  public final ImageView btnOrderSong;

  @NonNull
  public final ImageView btnSeatMC;

  @NonNull
  public final RelativeLayout lnBtnOrderSong;

  @NonNull
  public final ImageView lnEffect;

  @NonNull
  public final RelativeLayout lnTopUserGiftLive;

  @NonNull
  public final LottieAnimationView lottieRippleMc;

  @NonNull
  public final RecyclerView lvTopUserGiftLive;

  @NonNull
  public final ProgressBar progressBarPlayer;

  @NonNull
  public final SVGAImageView rippleMc;

  @NonNull
  public final RelativeLayout rlBottomShowTime;

  @NonNull
  public final RelativeLayout rlSeatMC;

  @NonNull
  public final TextView tvNumOfSongs;

  /**
   * Arguments are positional and several share a type: four are RelativeLayout and three are
   * ImageView. Swapping two arguments of the same type still compiles but puts a view in the wrong
   * field, so this order must stay in step with the call at the end of bind.
   */
  private BottomShowTimeBinding(@NonNull View rootView, @NonNull LinearLayout btnListSongs,
      @NonNull ImageView btnOrderSong, @NonNull ImageView btnSeatMC,
      @NonNull RelativeLayout lnBtnOrderSong, @NonNull ImageView lnEffect,
      @NonNull RelativeLayout lnTopUserGiftLive, @NonNull LottieAnimationView lottieRippleMc,
      @NonNull RecyclerView lvTopUserGiftLive, @NonNull ProgressBar progressBarPlayer,
      @NonNull SVGAImageView rippleMc, @NonNull RelativeLayout rlBottomShowTime,
      @NonNull RelativeLayout rlSeatMC, @NonNull TextView tvNumOfSongs) {
    this.rootView = rootView;
    this.btnListSongs = btnListSongs;
    this.btnOrderSong = btnOrderSong;
    this.btnSeatMC = btnSeatMC;
    this.lnBtnOrderSong = lnBtnOrderSong;
    this.lnEffect = lnEffect;
    this.lnTopUserGiftLive = lnTopUserGiftLive;
    this.lottieRippleMc = lottieRippleMc;
    this.lvTopUserGiftLive = lvTopUserGiftLive;
    this.progressBarPlayer = progressBarPlayer;
    this.rippleMc = rippleMc;
    this.rlBottomShowTime = rlBottomShowTime;
    this.rlSeatMC = rlSeatMC;
    this.tvNumOfSongs = tvNumOfSongs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomShowTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into an immediate
    // NullPointerException with the message parent, instead of a failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is
    // ignored; the binding can therefore only be built by searching from parent.
    inflater.inflate(R.layout.view_bottom_show_time, parent);
    return bind(parent);
  }

  @NonNull
  public static BottomShowTimeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step stores the ID in id before searching, then breaks on null. The block ends in a
    // return, so the code after it runs only after such a break. Lookups run in alphabetical order
    // of field name, so when several views are absent the message names the alphabetically first
    // one.
    missingId: {
      id = R.id.btnListSongs;
      // The cast assumes the view under this ID is a LinearLayout; a view of another class here
      // throws ClassCastException instead of the missing-view error.
      LinearLayout btnListSongs = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnListSongs == null) {
        break missingId;
      }

      id = R.id.btnOrderSong;
      ImageView btnOrderSong = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnOrderSong == null) {
        break missingId;
      }

      id = R.id.btnSeatMC;
      ImageView btnSeatMC = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnSeatMC == null) {
        break missingId;
      }

      id = R.id.lnBtnOrderSong;
      RelativeLayout lnBtnOrderSong = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnBtnOrderSong == null) {
        break missingId;
      }

      id = R.id.lnEffect;
      ImageView lnEffect = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (lnEffect == null) {
        break missingId;
      }

      id = R.id.lnTopUserGiftLive;
      RelativeLayout lnTopUserGiftLive = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTopUserGiftLive == null) {
        break missingId;
      }

      id = R.id.lottieRippleMc;
      LottieAnimationView lottieRippleMc = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieRippleMc == null) {
        break missingId;
      }

      id = R.id.lvTopUserGiftLive;
      RecyclerView lvTopUserGiftLive = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (lvTopUserGiftLive == null) {
        break missingId;
      }

      id = R.id.progressBarPlayer;
      ProgressBar progressBarPlayer = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = R.id.rippleMc;
      SVGAImageView rippleMc = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
      if (rippleMc == null) {
        break missingId;
      }

      id = R.id.rlBottomShowTime;
      RelativeLayout rlBottomShowTime = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBottomShowTime == null) {
        break missingId;
      }

      id = R.id.rlSeatMC;
      RelativeLayout rlSeatMC = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlSeatMC == null) {
        break missingId;
      }

      id = R.id.tvNumOfSongs;
      TextView tvNumOfSongs = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNumOfSongs == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views; argument order must match
      // the constructor's parameter list.
      return new BottomShowTimeBinding(rootView, btnListSongs, btnOrderSong, btnSeatMC, lnBtnOrderSong,
          lnEffect, lnTopUserGiftLive, lottieRippleMc, lvTopUserGiftLive, progressBarPlayer,
          rippleMc, rlBottomShowTime, rlSeatMC, tvNumOfSongs);
    }
    // Example: if btnListSongs is found but btnOrderSong is not, id still equals R.id.btnOrderSong
    // here, and getResourceName turns it into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
