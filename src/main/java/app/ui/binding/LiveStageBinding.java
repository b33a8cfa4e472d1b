/*
 * Binds thirty child views of the live-stage layout to public final fields so callers can drive
 * them directly. inflate adds the layout's views to a parent supplied by the caller and binds from
 * that parent, so getRoot returns the parent, not a new view. bind looks up the thirty IDs one by
 * one in a fixed alphabetical order, keeping each result in a local variable, and builds the
 * binding only once all of them are present. The first ID that comes back null aborts the lookups
 * and is reported by its resource name in a NullPointerException. Nothing is cached between calls,
 * so each bind repeats every lookup.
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

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so bind is the only source of instances, and each field is set
 * exactly once.
 */
public final class LiveStageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout btnChoiceSong;

  @NonNull
  public final RelativeLayout childRlNoSinger;

  /**
   * frameAvatar2Png and frameAvatar2Svga are two separate views, one a plain ImageView and one an
   * SVGAImageView, and bind requires both; the same holds for frameAvatarPng and frameAvatarSvga.
   */
  @NonNull
  public final ImageView frameAvatar2Png;

  @NonNull
  public final SVGAImageView frameAvatar2Svga;

  @NonNull
  public final ImageView frameAvatarPng;

  @NonNull
  public final SVGAImageView frameAvatarSvga;

  @NonNull
  public final ImageView icRole;

  @NonNull
  public final ImageView imgCircleSinger;

  @NonNull
  public final ImageView imgCircleSinger2;

  @NonNull
  public final ImageView imgNoSinger;

  @NonNull
  public final ImageView imvHeart;

  @NonNull
  public final LinearLayout lnNoSinger;

  @NonNull
  public final RelativeLayout lnShowTime;

  @NonNull
  public final LinearLayout lnSinger1;

  @NonNull
  public final LinearLayout lnSinger2;

  /**
   * Five fields are LottieAnimationView and three are SVGAImageView; each one binds only if its
   * layout element has that class.
   */
  @NonNull
  public final LottieAnimationView lottieHeart;

  @NonNull
  public final LottieAnimationView lottieLiveSinger1;

  @NonNull
  public final LottieAnimationView lottieLiveSinger2;

  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final LottieAnimationView lottieRippleSingle1;

  @NonNull
  public final TextView nameSinger;

  @NonNull
  public final TextView nameSinger2;

  @NonNull
  public final SVGAImageView rippleSVGA1;

  @NonNull
  public final RelativeLayout rlHeart;

  @NonNull
  public final RelativeLayout rlLiveTwoSinger;

  @NonNull
  public final RelativeLayout rlLiveUser1;

  @NonNull
  public final RelativeLayout rlLiveUser2;

  @NonNull
  public final RelativeLayout rlNoSinger;

  @NonNull
  public final RelativeLayout rlStageLiveRoom;

  @NonNull
  public final RelativeLayout rlUserLive;

  /**
   * Takes thirty-one positional parameters: rootView, then the thirty views in the same
   * alphabetical order that bind uses. Nine are RelativeLayout, seven ImageView, five
   * LottieAnimationView, four LinearLayout, three SVGAImageView and two TextView, so swapping two
   * arguments of the same type compiles but stores a view in another field.
   */
  private LiveStageBinding(@NonNull View rootView, @NonNull LinearLayout btnChoiceSong,
      @NonNull RelativeLayout childRlNoSinger, @NonNull ImageView frameAvatar2Png,
      @NonNull SVGAImageView frameAvatar2Svga, @NonNull ImageView frameAvatarPng,
      @NonNull SVGAImageView frameAvatarSvga, @NonNull ImageView icRole,
      @NonNull ImageView imgCircleSinger, @NonNull ImageView imgCircleSinger2,
      @NonNull ImageView imgNoSinger, @NonNull ImageView imvHeart, @NonNull LinearLayout lnNoSinger,
      @NonNull RelativeLayout lnShowTime, @NonNull LinearLayout lnSinger1,
      @NonNull LinearLayout lnSinger2, @NonNull LottieAnimationView lottieHeart,
      @NonNull LottieAnimationView lottieLiveSinger1, @NonNull LottieAnimationView lottieLiveSinger2,
      @NonNull LottieAnimationView lottieRipple, @NonNull LottieAnimationView lottieRippleSingle1,
      @NonNull TextView nameSinger, @NonNull TextView nameSinger2,
      @NonNull SVGAImageView rippleSVGA1, @NonNull RelativeLayout rlHeart,
      @NonNull RelativeLayout rlLiveTwoSinger, @NonNull RelativeLayout rlLiveUser1,
      @NonNull RelativeLayout rlLiveUser2, @NonNull RelativeLayout rlNoSinger,
      @NonNull RelativeLayout rlStageLiveRoom, @NonNull RelativeLayout rlUserLive) {
    // Only plain field stores; no view is changed, so creating the binding has no visible effect
    // on screen.
    this.rootView = rootView;
    this.btnChoiceSong = btnChoiceSong;
    this.childRlNoSinger = childRlNoSinger;
    this.frameAvatar2Png = frameAvatar2Png;
    this.frameAvatar2Svga = frameAvatar2Svga;
    this.frameAvatarPng = frameAvatarPng;
    this.frameAvatarSvga = frameAvatarSvga;
    this.icRole = icRole;
    this.imgCircleSinger = imgCircleSinger;
    this.imgCircleSinger2 = imgCircleSinger2;
    this.imgNoSinger = imgNoSinger;
    this.imvHeart = imvHeart;
    this.lnNoSinger = lnNoSinger;
    this.lnShowTime = lnShowTime;
    this.lnSinger1 = lnSinger1;
    this.lnSinger2 = lnSinger2;
    this.lottieHeart = lottieHeart;
    this.lottieLiveSinger1 = lottieLiveSinger1;
    this.lottieLiveSinger2 = lottieLiveSinger2;
    this.lottieRipple = lottieRipple;
    this.lottieRippleSingle1 = lottieRippleSingle1;
    this.nameSinger = nameSinger;
    this.nameSinger2 = nameSinger2;
    this.rippleSVGA1 = rippleSVGA1;
    this.rlHeart = rlHeart;
    this.rlLiveTwoSinger = rlLiveTwoSinger;
    this.rlLiveUser1 = rlLiveUser1;
    this.rlLiveUser2 = rlLiveUser2;
    this.rlNoSinger = rlNoSinger;
    this.rlStageLiveRoom = rlStageLiveRoom;
    this.rlUserLive = rlUserLive;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a
    // NullPointerException whose message is just parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate places the layout's views under parent and its returned view is
    // discarded, so the binding can only be built by searching from parent.
    inflater.inflate(R.layout.view_selvoza_live_stage, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveStageBinding bind(@NonNull View rootView) {
    // Declared outside the block so the ID of the failed lookup survives the break.
    int id;
    // The block can only be left through its final return or through a break after a null lookup,
    // so the code after the block runs only on failure.
    missingId: {
      id = R.id.btnChoiceSong;
      // The cast requires a LinearLayout under this ID; a view of another class throws
      // ClassCastException instead of the missing-view message.
      LinearLayout btnChoiceSong = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnChoiceSong == null) {
        break missingId;
      }

      id = R.id.childRlNoSinger;
      RelativeLayout childRlNoSinger = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (childRlNoSinger == null) {
        break missingId;
      }

      // The Png and Svga variants of each avatar frame are looked up and required separately, so a
      // layout with only one view of a pair fails on the other's ID.
      id = R.id.frameAvatar2Png;
      ImageView frameAvatar2Png = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (frameAvatar2Png == null) {
        break missingId;
      }

      id = R.id.frameAvatar2Svga;
      // This cast needs an SVGAImageView; a plain ImageView under this ID raises
      // ClassCastException here.
      SVGAImageView frameAvatar2Svga = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
      if (frameAvatar2Svga == null) {
        break missingId;
      }

      id = R.id.frameAvatarPng;
      ImageView frameAvatarPng = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (frameAvatarPng == null) {
        break missingId;
      }

      id = R.id.frameAvatarSvga;
      SVGAImageView frameAvatarSvga = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
      if (frameAvatarSvga == null) {
        break missingId;
      }

      id = R.id.icRole;
      ImageView icRole = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icRole == null) {
        break missingId;
      }

      id = R.id.imgCircleSinger;
      ImageView imgCircleSinger = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgCircleSinger == null) {
        break missingId;
      }

      id = R.id.imgCircleSinger2;
      ImageView imgCircleSinger2 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgCircleSinger2 == null) {
        break missingId;
      }

      id = R.id.imgNoSinger;
      ImageView imgNoSinger = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgNoSinger == null) {
        break missingId;
      }

      id = R.id.imvHeart;
      ImageView imvHeart = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvHeart == null) {
        break missingId;
      }

      id = R.id.lnNoSinger;
      LinearLayout lnNoSinger = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnNoSinger == null) {
        break missingId;
      }

      // The cast here is to RelativeLayout, while the lookups on either side are LinearLayout, so
      // this element must be a RelativeLayout or a subclass of it; changing its type means
      // changing this cast, the field and the constructor parameter together.
      id = R.id.lnShowTime;
      RelativeLayout lnShowTime = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnShowTime == null) {
        break missingId;
      }

      id = R.id.lnSinger1;
      LinearLayout lnSinger1 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnSinger1 == null) {
        break missingId;
      }

      id = R.id.lnSinger2;
      LinearLayout lnSinger2 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnSinger2 == null) {
        break missingId;
      }

      // The five Lottie lookups from here on only find and cast views; this binding loads and
      // starts no animation.
      id = R.id.lottieHeart;
      LottieAnimationView lottieHeart = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieHeart == null) {
        break missingId;
      }

      id = R.id.lottieLiveSinger1;
      LottieAnimationView lottieLiveSinger1 = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieLiveSinger1 == null) {
        break missingId;
      }

      id = R.id.lottieLiveSinger2;
      LottieAnimationView lottieLiveSinger2 = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieLiveSinger2 == null) {
        break missingId;
      }

      id = R.id.lottieRipple;
      LottieAnimationView lottieRipple = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.lottieRippleSingle1;
      LottieAnimationView lottieRippleSingle1 = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieRippleSingle1 == null) {
        break missingId;
      }

      id = R.id.nameSinger;
      TextView nameSinger = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (nameSinger == null) {
        break missingId;
      }

      id = R.id.nameSinger2;
      TextView nameSinger2 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (nameSinger2 == null) {
        break missingId;
      }

      id = R.id.rippleSVGA1;
      SVGAImageView rippleSVGA1 = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
      if (rippleSVGA1 == null) {
        break missingId;
      }

      // Example: if only rlHeart were absent, the twenty-three lookups before it succeed, id
      // becomes R.id.rlHeart, the views found so far go out of scope with their locals, and the
      // exception names rlHeart's resource.
      id = R.id.rlHeart;
      RelativeLayout rlHeart = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlHeart == null) {
        break missingId;
      }

      id = R.id.rlLiveTwoSinger;
      RelativeLayout rlLiveTwoSinger = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLiveTwoSinger == null) {
        break missingId;
      }

      id = R.id.rlLiveUser1;
      RelativeLayout rlLiveUser1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLiveUser1 == null) {
        break missingId;
      }

      id = R.id.rlLiveUser2;
      RelativeLayout rlLiveUser2 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLiveUser2 == null) {
        break missingId;
      }

      id = R.id.rlNoSinger;
      RelativeLayout rlNoSinger = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlNoSinger == null) {
        break missingId;
      }

      id = R.id.rlStageLiveRoom;
      RelativeLayout rlStageLiveRoom = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlStageLiveRoom == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all thirty lookups were non-null.
      id = R.id.rlUserLive;
      RelativeLayout rlUserLive = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlUserLive == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly, because most
      // neighbouring arguments share a type.
      return new LiveStageBinding(rootView, btnChoiceSong, childRlNoSinger, frameAvatar2Png,
          frameAvatar2Svga, frameAvatarPng, frameAvatarSvga, icRole, imgCircleSinger,
          imgCircleSinger2, imgNoSinger, imvHeart, lnNoSinger, lnShowTime, lnSinger1, lnSinger2,
          lottieHeart, lottieLiveSinger1, lottieLiveSinger2, lottieRipple, lottieRippleSingle1,
          nameSinger, nameSinger2, rippleSVGA1, rlHeart, rlLiveTwoSinger, rlLiveUser1, rlLiveUser2,
          rlNoSinger, rlStageLiveRoom, rlUserLive);
    }
    // getResourceName gives the full package:type/entry name of the ID left in id, and it is
    // called only on this failure path; no partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
