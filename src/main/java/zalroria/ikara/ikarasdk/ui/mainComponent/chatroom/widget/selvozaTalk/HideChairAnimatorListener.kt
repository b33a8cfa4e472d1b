/*
 * When the hide animation ends, this callback sets the toggle button's background to the
 * right-pointing double arrow drawable. It loads the drawable through the given view's context.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.View

import app.ui.binding.SelvozaTalkListChairBinding

import zalroria.ikara.ikarasdk.DrawableIds

class HideChairAnimatorListener(private val binding: SelvozaTalkListChairBinding, private val view: View) :
    AnimatorListenerAdapter() {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onAnimationEnd(animation: Animator) {
        binding.imgBtnShowChair.background =
            view.context.getDrawable(DrawableIds.ic_double_arrow_to_right)
    }
}
