/*
 * Routes each frame of a ValueAnimator to one of three handlers picked by the integer kind, so one
 * listener class serves several animations. The stored target is cast on every frame to the type
 * the chosen handler needs.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget;

import android.animation.ValueAnimator;
import android.widget.TextView;

import listeners.FloatValueListener;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    // Selects which handler the animation update is forwarded to.
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Any kind other than 0 or 1, negative values included, falls to the default branch.
        switch (kind) {
            case 0:
                GiftFullScreenView.MessageComboAnimatorListener.scaleMessageText((TextView) target, animation);
                return;
            case 1:
                GiftFullScreenViewNew.MessageScaleListener.updateMessageScale((TextView) target, animation);
                return;
            default:
                FloatValueListener listener = (FloatValueListener) target;
                // The animated value is cast to Float, so the animator must produce floats, for
                // example from ValueAnimator.ofFloat; an int animator would throw
                // ClassCastException here on the first frame.
                listener.setValue((Float) animation.getAnimatedValue());
        }
    }
}
