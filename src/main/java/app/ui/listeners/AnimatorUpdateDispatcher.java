/*
 * Routes each animation frame to one of three update routines, chosen by the kind fixed at
 * construction, with the stored target cast to the type that routine needs. Kind 0 copies the
 * value into a b_2 view's f0 and calls invalidate with its a. Kind 1 applies the value as alpha to
 * whichever of a ControlViewLayoutManager's three views exist. Every other kind passes the
 * ImageView and animator to GiftFullScreenViewNew.updateGiftScale.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   public final Object target;

   public AnimatorUpdateDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      // A target whose type does not match its kind fails with ClassCastException on the first
      // frame, as does an animated value that is not a Float in kinds 0 and 1.
      switch (this.kind) {
         case 0:
            com.google.android.exoplayer2.ui.b_2 animatedView = (com.google.android.exoplayer2.ui.b_2) this.target;
            // getClass() throws NullPointerException on a null target before any field is touched.
            animatedView.getClass();
            animatedView.f0 = (Float)animation.getAnimatedValue();
            animatedView.invalidate(animatedView.a);
            break;
         case 1:
            ControlViewLayoutManager controlsManager = (ControlViewLayoutManager) this.target;
            controlsManager.getClass();
            float alpha = (float) animation.getAnimatedValue();
            View fadedView = controlsManager.backgroundView;
            if (fadedView != null) {
               fadedView.setAlpha(alpha);
            }

            fadedView = controlsManager.centerView;
            if (fadedView != null) {
               fadedView.setAlpha(alpha);
            }

            fadedView = controlsManager.minimalView;
            if (fadedView != null) {
               fadedView.setAlpha(alpha);
            }
            break;
         default:
            final ImageView giftView = (ImageView) this.target;
            GiftFullScreenViewNew.updateGiftScale(giftView, animation);
      }
   }
}
