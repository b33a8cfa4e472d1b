/*
 * Binds the view_room_button layout, whose controls include three images, an order-song container,
 * two Lottie animation views, a progress bar and an SVGA image view. Unlike the dialog bindings,
 * inflate takes a required parent, inflates the layout straight into it, then binds the parent
 * itself. As a result, the binding's root is the caller's container rather than a view created
 * here. bind resolves eight children in order and fails on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import zalroria.ikara.ikarasdk.R;

public final class ViewRoomButtonBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Typed as View because the root is whatever container was passed to inflate or bind, and no
   * cast is applied to it.
   */
  private final View rootView;

  public final ImageView ivEffect;

  public final ImageView ivMC;

  public final ImageView ivSelectSong;

  public final RelativeLayout lnBtnOrderSong;

  public final LottieAnimationView lottieRipple;

  public final LottieAnimationView lottieRippleMusic;

  public final ProgressBar progressBarPlayer;

  public final SVGAImageView rippleMc;

  private ViewRoomButtonBinding(View rootView, ImageView ivEffect, ImageView ivMC,
      ImageView ivSelectSong, RelativeLayout lnBtnOrderSong, LottieAnimationView lottieRipple,
      LottieAnimationView lottieRippleMusic, ProgressBar progressBarPlayer,
      SVGAImageView rippleMc) {
    this.rootView = rootView;
    this.ivEffect = ivEffect;
    this.ivMC = ivMC;
    this.ivSelectSong = ivSelectSong;
    this.lnBtnOrderSong = lnBtnOrderSong;
    this.lottieRipple = lottieRipple;
    this.lottieRippleMusic = lottieRippleMusic;
    this.progressBarPlayer = progressBarPlayer;
    this.rippleMc = rippleMc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent check runs before inflating and throws NullPointerException with the message
   * parent. The two-argument LayoutInflater.inflate attaches the layout's views to parent, which
   * is why bind then searches parent for them.
   */
  public static ViewRoomButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_room_button, parent);
    return bind(parent);
  }

  public static ViewRoomButtonBinding bind(View rootView) {

    int id;
    // Lookups run in this order: ivEffect, ivMC, ivSelectSong, lnBtnOrderSong, lottieRipple,
    // lottieRippleMusic, progressBarPlayer, rippleMc. The first null result breaks out with id set
    // to that view, so with only rippleMc absent, the exception names rippleMc after seven
    // successful lookups.
    missingId: {
      id = R.id.ivEffect;
      ImageView ivEffect = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (ivEffect == null) {
        break missingId;
      }

      id = R.id.ivMC;
      ImageView ivMC = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (ivMC == null) {
        break missingId;
      }

      id = R.id.ivSelectSong;
      ImageView ivSelectSong = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (ivSelectSong == null) {
        break missingId;
      }

      id = R.id.lnBtnOrderSong;
      RelativeLayout lnBtnOrderSong = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnBtnOrderSong == null) {
        break missingId;
      }

      id = R.id.lottieRipple;
      LottieAnimationView lottieRipple = (LottieAnimationView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.lottieRippleMusic;
      LottieAnimationView lottieRippleMusic = (LottieAnimationView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lottieRippleMusic == null) {
        break missingId;
      }

      id = R.id.progressBarPlayer;
      ProgressBar progressBarPlayer = (ProgressBar) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = R.id.rippleMc;
      SVGAImageView rippleMc = (SVGAImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rippleMc == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View can serve as root once all eight children are
      // found.
      return new ViewRoomButtonBinding(rootView, ivEffect, ivMC, ivSelectSong, lnBtnOrderSong,
          lottieRipple, lottieRippleMusic, progressBarPlayer, rippleMc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
