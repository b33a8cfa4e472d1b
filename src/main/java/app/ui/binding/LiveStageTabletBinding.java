/*
 * Wraps the live stage tablet layout, whose views are attached straight into a caller-supplied
 * parent, and exposes every required child as a typed field. inflate adds the layout into parent
 * and then calls bind on that same parent, so the parent, not a new view, becomes the binding's
 * root. bind looks up each child by ID under the given root, stops at the first one that is absent
 * and reports it, and otherwise hands every view to the private constructor in a fixed order. The
 * binding holds references only and does not change them after construction.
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
 * Final and built only through inflate or bind, since the constructor is private.
 */
public final class LiveStageTabletBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, since inflate passes the caller's parent here and bind
   * accepts any root.
   */
  @NonNull
  private final View rootView;

  /**
   * The field keeps the capital T of R.id.TextNoOneSing. Binding goes by that constant, so
   * renaming the field alone leaves the bound view unchanged.
   */
  @NonNull
  public final TextView TextNoOneSing;

  @NonNull
  public final LinearLayout btnChoiceSong;

  @NonNull
  public final RelativeLayout childRlNoSinger;

  @NonNull
  public final ImageView frameAvatar2Png;

  /**
   * SVGAImageView comes from the SVGA player library; bind casts the found view to it, so the
   * layout element under this ID must be that class or a subclass, or binding throws
   * ClassCastException.
   */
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
  public final ImageView imgLayerNoOneShowTime;

  @NonNull
  public final ImageView imgNoSinger;

  @NonNull
  public final ImageView imvHeart;

  @NonNull
  public final LinearLayout lnNoSinger;

  /**
   * Despite its prefix this is a RelativeLayout, and bind casts to that type; changing the layout
   * element to a LinearLayout without changing this field and its cast makes bind throw.
   */
  @NonNull
  public final RelativeLayout lnShowTime;

  @NonNull
  public final LinearLayout lnSinger1;

  @NonNull
  public final LinearLayout lnSinger2;

  /**
   * LottieAnimationView is from the Lottie library; the other four Lottie fields are looked up and
   * cast the same way.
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
   * Arguments are positional and many share a type, such as ImageView or RelativeLayout, so
   * swapping two of them in the call from bind compiles and silently binds the wrong view; keep
   * the parameter order, the assignments and the call in bind in step.
   */
  private LiveStageTabletBinding(@NonNull View rootView, @NonNull TextView TextNoOneSing,
      @NonNull LinearLayout btnChoiceSong, @NonNull RelativeLayout childRlNoSinger,
      @NonNull ImageView frameAvatar2Png, @NonNull SVGAImageView frameAvatar2Svga,
      @NonNull ImageView frameAvatarPng, @NonNull SVGAImageView frameAvatarSvga,
      @NonNull ImageView icRole, @NonNull ImageView imgCircleSinger,
      @NonNull ImageView imgCircleSinger2, @NonNull ImageView imgLayerNoOneShowTime,
      @NonNull ImageView imgNoSinger, @NonNull ImageView imvHeart,
      @NonNull LinearLayout lnNoSinger, @NonNull RelativeLayout lnShowTime,
      @NonNull LinearLayout lnSinger1, @NonNull LinearLayout lnSinger2,
      @NonNull LottieAnimationView lottieHeart, @NonNull LottieAnimationView lottieLiveSinger1,
      @NonNull LottieAnimationView lottieLiveSinger2, @NonNull LottieAnimationView lottieRipple,
      @NonNull LottieAnimationView lottieRippleSingle1, @NonNull TextView nameSinger,
      @NonNull TextView nameSinger2, @NonNull SVGAImageView rippleSVGA1,
      @NonNull RelativeLayout rlHeart, @NonNull RelativeLayout rlLiveTwoSinger,
      @NonNull RelativeLayout rlLiveUser1, @NonNull RelativeLayout rlLiveUser2,
      @NonNull RelativeLayout rlNoSinger, @NonNull RelativeLayout rlStageLiveRoom,
      @NonNull RelativeLayout rlUserLive) {
    this.rootView = rootView;
    this.TextNoOneSing = TextNoOneSing;
    this.btnChoiceSong = btnChoiceSong;
    this.childRlNoSinger = childRlNoSinger;
    this.frameAvatar2Png = frameAvatar2Png;
    this.frameAvatar2Svga = frameAvatar2Svga;
    this.frameAvatarPng = frameAvatarPng;
    this.frameAvatarSvga = frameAvatarSvga;
    this.icRole = icRole;
    this.imgCircleSinger = imgCircleSinger;
    this.imgCircleSinger2 = imgCircleSinger2;
    this.imgLayerNoOneShowTime = imgLayerNoOneShowTime;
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
    // Returns the view bind was given; after inflate that is the caller's parent, which still
    // holds any children it had before.
    return rootView;
  }

  /**
   * No overload takes an attachToParent flag or a null parent: the layout can only be added into
   * an existing ViewGroup.
   */
  @NonNull
  public static LiveStageTabletBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so this explicit check makes a null
    // parent fail here with the message parent instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent; its
    // return value, the parent itself, is not needed because bind is called on parent directly.
    inflater.inflate(R.layout.view_selvoza_live_stage_tablet, parent);
    // Each call adds a fresh copy of the layout to parent, so calling inflate twice on one parent
    // leaves two copies in it.
    return bind(parent);
  }

  @NonNull
  public static LiveStageTabletBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The labeled block stands in for nested ifs: every failed lookup breaks out to the error code
    // after it, and only a full pass reaches the return inside.
    missingId: {
      // Lookups run in constructor-parameter order and id is set before each one, so the first
      // missing view in this order is the one reported even if later ones are missing too; if both
      // btnChoiceSong and rlHeart are absent, only btnChoiceSong is named.
      id = R.id.TextNoOneSing;
      TextView TextNoOneSing = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (TextNoOneSing == null) {
        break missingId;
      }

      id = R.id.btnChoiceSong;
      LinearLayout btnChoiceSong = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnChoiceSong == null) {
        break missingId;
      }

      id = R.id.childRlNoSinger;
      RelativeLayout childRlNoSinger = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (childRlNoSinger == null) {
        break missingId;
      }

      id = R.id.frameAvatar2Png;
      ImageView frameAvatar2Png = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (frameAvatar2Png == null) {
        break missingId;
      }

      id = R.id.frameAvatar2Svga;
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

      id = R.id.imgLayerNoOneShowTime;
      ImageView imgLayerNoOneShowTime = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgLayerNoOneShowTime == null) {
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

      // Cast to RelativeLayout to match the field; a view of another class under this ID throws
      // ClassCastException, which bypasses the missing-view message.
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

      // A null here still reaches the error path even though every earlier view was found, so a
      // partial layout never yields a binding.
      id = R.id.rippleSVGA1;
      SVGAImageView rippleSVGA1 = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
      if (rippleSVGA1 == null) {
        break missingId;
      }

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

      id = R.id.rlUserLive;
      RelativeLayout rlUserLive = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlUserLive == null) {
        break missingId;
      }

      // The root is passed uncast, and every other argument is non-null because each passed its
      // check above.
      return new LiveStageTabletBinding(rootView, TextNoOneSing, btnChoiceSong, childRlNoSinger,
          frameAvatar2Png, frameAvatar2Svga, frameAvatarPng, frameAvatarSvga, icRole,
          imgCircleSinger, imgCircleSinger2, imgLayerNoOneShowTime, imgNoSinger, imvHeart,
          lnNoSinger, lnShowTime, lnSinger1, lnSinger2, lottieHeart, lottieLiveSinger1,
          lottieLiveSinger2, lottieRipple, lottieRippleSingle1, nameSinger, nameSinger2,
          rippleSVGA1, rlHeart, rlLiveTwoSinger, rlLiveUser1, rlLiveUser2, rlNoSinger,
          rlStageLiveRoom, rlUserLive);
    }
    // getResourceName turns the saved numeric id into its package:type/entry form, so the message
    // names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
