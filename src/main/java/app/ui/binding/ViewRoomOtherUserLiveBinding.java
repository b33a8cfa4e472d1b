/*
 * Holds typed references to 26 views of a live-room stage, looked up inside a parent container.
 * inflate adds the layout's content into the given parent and then binds against that parent
 * itself, so getRoot returns the container passed to inflate. bind checks every id in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names that id. It
 * builds the binding only when all 26 views are present.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class ViewRoomOtherUserLiveBinding implements ViewBinding {
   @NonNull
   private final View rootView;
   @NonNull
   public final LinearLayout btnChoiceSong;
   @NonNull
   public final ImageView btnLuckyGift;
   @NonNull
   public final ImageView frameAvatar2Png;
   /**
    * frameAvatarSvga and frameAvatar2Svga are SVGAImageViews, while their Png partners are plain
    * ImageViews. Both views of each pair must exist in the layout.
    */
   @NonNull
   public final SVGAImageView frameAvatar2Svga;
   @NonNull
   public final ImageView frameAvatarPng;
   @NonNull
   public final SVGAImageView frameAvatarSvga;
   @NonNull
   public final ImageView imgCircleSinger;
   @NonNull
   public final ImageView imgCircleSinger2;
   @NonNull
   public final ImageView imgNoSinger;
   @NonNull
   public final ImageView imgTotalGift;
   @NonNull
   public final ImageView imvHeart;
   @NonNull
   public final LinearLayout lnLuckyGift;
   @NonNull
   public final LinearLayout lnNoSinger;
   /**
    * Although it carries the ln prefix of the LinearLayout fields, this field is a RelativeLayout,
    * and bind casts it to that type.
    */
   @NonNull
   public final RelativeLayout lnShowTime;
   @NonNull
   public final LinearLayout lnSinger1;
   @NonNull
   public final LinearLayout lnSinger2;
   @NonNull
   public final LinearLayout lnTotalGift;
   /**
    * lottieHeart, lottieRipple and lottieRippleSingle1 must be LottieAnimationViews in the layout,
    * because bind casts them to that type.
    */
   @NonNull
   public final LottieAnimationView lottieHeart;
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
   public final RelativeLayout rlStageLiveRoom;
   @NonNull
   public final TextView tvTotalGift;

   /**
    * Private so that instances come only from bind, which supplies all 26 views already checked
    * for null.
    */
   private ViewRoomOtherUserLiveBinding(@NonNull View rootView, @NonNull LinearLayout btnChoiceSong,
         @NonNull ImageView btnLuckyGift, @NonNull ImageView frameAvatar2Png,
         @NonNull SVGAImageView frameAvatar2Svga, @NonNull ImageView frameAvatarPng,
         @NonNull SVGAImageView frameAvatarSvga, @NonNull ImageView imgCircleSinger,
         @NonNull ImageView imgCircleSinger2, @NonNull ImageView imgNoSinger,
         @NonNull ImageView imgTotalGift, @NonNull ImageView imvHeart,
         @NonNull LinearLayout lnLuckyGift, @NonNull LinearLayout lnNoSinger,
         @NonNull RelativeLayout lnShowTime, @NonNull LinearLayout lnSinger1,
         @NonNull LinearLayout lnSinger2, @NonNull LinearLayout lnTotalGift,
         @NonNull LottieAnimationView lottieHeart, @NonNull LottieAnimationView lottieRipple,
         @NonNull LottieAnimationView lottieRippleSingle1, @NonNull TextView nameSinger,
         @NonNull TextView nameSinger2, @NonNull SVGAImageView rippleSVGA1,
         @NonNull RelativeLayout rlHeart, @NonNull RelativeLayout rlStageLiveRoom,
         @NonNull TextView tvTotalGift) {
      this.rootView = rootView;
      this.btnChoiceSong = btnChoiceSong;
      this.btnLuckyGift = btnLuckyGift;
      this.frameAvatar2Png = frameAvatar2Png;
      this.frameAvatar2Svga = frameAvatar2Svga;
      this.frameAvatarPng = frameAvatarPng;
      this.frameAvatarSvga = frameAvatarSvga;
      this.imgCircleSinger = imgCircleSinger;
      this.imgCircleSinger2 = imgCircleSinger2;
      this.imgNoSinger = imgNoSinger;
      this.imgTotalGift = imgTotalGift;
      this.imvHeart = imvHeart;
      this.lnLuckyGift = lnLuckyGift;
      this.lnNoSinger = lnNoSinger;
      this.lnShowTime = lnShowTime;
      this.lnSinger1 = lnSinger1;
      this.lnSinger2 = lnSinger2;
      this.lnTotalGift = lnTotalGift;
      this.lottieHeart = lottieHeart;
      this.lottieRipple = lottieRipple;
      this.lottieRippleSingle1 = lottieRippleSingle1;
      this.nameSinger = nameSinger;
      this.nameSinger2 = nameSinger2;
      this.rippleSVGA1 = rippleSVGA1;
      this.rlHeart = rlHeart;
      this.rlStageLiveRoom = rlStageLiveRoom;
      this.tvTotalGift = tvTotalGift;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static ViewRoomOtherUserLiveBinding inflate(@NonNull LayoutInflater inflater,
         @NonNull ViewGroup parent) {
      // The @NonNull annotation does not stop a null at run time, so this check fails early with
      // the message parent instead of failing inside the inflater.
      if (parent == null) {
         throw new NullPointerException("parent");
      }
      // Inflating with a non-null parent and no attach flag attaches the new content to parent.
      // The returned view is ignored and bind receives parent, so the binding's root is that
      // container.
      inflater.inflate(R.layout.view_room_other_user_live, parent);
      return bind(parent);
   }

   @NonNull
   public static ViewRoomOtherUserLiveBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so when a break leaves this block it still holds the id that
      // failed. For example, if both lottieHeart and nameSinger are absent, lottieHeart is checked
      // first, the block exits there, and the message names lottieHeart.
      missingId: {
         id = R.id.btnChoiceSong;
         // If a view is found but has the wrong type, this throws ClassCastException here instead
         // of the missing-view exception below.
         LinearLayout btnChoiceSong = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
         if (btnChoiceSong == null) {
            break missingId;
         }

         id = R.id.btnLuckyGift;
         ImageView btnLuckyGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
         if (btnLuckyGift == null) {
            break missingId;
         }

         id = R.id.frameAvatar2Png;
         // The second-avatar frames are checked before the first ones. This order only decides
         // which id an error message reports.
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

         id = R.id.imgTotalGift;
         ImageView imgTotalGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
         if (imgTotalGift == null) {
            break missingId;
         }

         id = R.id.imvHeart;
         ImageView imvHeart = (ImageView) ViewBindings.findChildViewById(id, rootView);
         if (imvHeart == null) {
            break missingId;
         }

         id = R.id.lnLuckyGift;
         LinearLayout lnLuckyGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
         if (lnLuckyGift == null) {
            break missingId;
         }

         id = R.id.lnNoSinger;
         LinearLayout lnNoSinger = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
         if (lnNoSinger == null) {
            break missingId;
         }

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

         id = R.id.lnTotalGift;
         LinearLayout lnTotalGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
         if (lnTotalGift == null) {
            break missingId;
         }

         id = R.id.lottieHeart;
         // The three Lottie lookups run one after another. If any of them is missing, the whole
         // bind stops, so none of these animation views can be left out of the layout.
         LottieAnimationView lottieHeart = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
         if (lottieHeart == null) {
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
         // Unlike the Lottie ripples above, this ripple is an SVGAImageView, so the layout must
         // use that class for this id.
         SVGAImageView rippleSVGA1 = (SVGAImageView) ViewBindings.findChildViewById(id, rootView);
         if (rippleSVGA1 == null) {
            break missingId;
         }

         id = R.id.rlHeart;
         RelativeLayout rlHeart = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
         if (rlHeart == null) {
            break missingId;
         }

         id = R.id.rlStageLiveRoom;
         RelativeLayout rlStageLiveRoom = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
         if (rlStageLiveRoom == null) {
            break missingId;
         }

         id = R.id.tvTotalGift;
         TextView tvTotalGift = (TextView) ViewBindings.findChildViewById(id, rootView);
         if (tvTotalGift == null) {
            break missingId;
         }

         // Reached only when all 26 lookups found a view, and the (View) cast has no effect. The
         // argument order must match the private constructor's parameter order, because many
         // neighbouring parameters share a type and a swap would still compile.
         return new ViewRoomOtherUserLiveBinding((View) rootView, btnChoiceSong, btnLuckyGift,
             frameAvatar2Png, frameAvatar2Svga, frameAvatarPng, frameAvatarSvga, imgCircleSinger,
             imgCircleSinger2, imgNoSinger, imgTotalGift, imvHeart, lnLuckyGift, lnNoSinger,
             lnShowTime, lnSinger1, lnSinger2, lnTotalGift, lottieHeart, lottieRipple,
             lottieRippleSingle1, nameSinger, nameSinger2, rippleSVGA1, rlHeart, rlStageLiveRoom,
             tvTotalGift);
      }
      // Runs only after a break. getResourceName converts the int id into its package:type/name
      // string for the message, and the failure is reported as a NullPointerException.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
