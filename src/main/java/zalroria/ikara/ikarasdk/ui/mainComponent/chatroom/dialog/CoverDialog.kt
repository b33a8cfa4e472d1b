/*
 * Shows a full-screen loading cover that the user cannot cancel, with a looping animation and a
 * message picked from the flags. The constructor builds the cover and shows it. The cancel text
 * only calls callBackCancel, so the caller must close the cover with dismissDialog. Every
 * dismissal stops the animation.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import com.airbnb.lottie.RenderMode as LottieRenderMode
import com.airbnb.lottie.LottieDrawable
import app.ui.binding.CoverDialogBinding
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog

class CoverDialog(mContext: Context, isRoom: Boolean, isGame: Boolean,  callBackCancel: () -> Unit) {
	var binding: CoverDialogBinding

	private var dialogCover: TouchDialog? = null

	init {
		binding = CoverDialogBinding.inflate(LayoutInflater.from(mContext))
		if (dialogCover == null) {
			dialogCover = TouchDialog(mContext)
			// requestWindowFeature has to run before setContentView, so the title is removed
			// first.
			dialogCover?.requestWindowFeature(Window.FEATURE_NO_TITLE)
			dialogCover?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT)
			dialogCover?.window?.setBackgroundDrawableResource(android.R.color.transparent)
			dialogCover?.setContentView(binding.root)
			dialogCover?.setCancelable(false)
			// isGame wins over isRoom: with both true, the game text is shown; with both false,
			// the talk text is shown.
			if (isGame) {
				binding.tvPrepare.text = mContext.getString(StringResources.msg_info_prepare_game)
			} else if (isRoom){
				binding.tvPrepare.text = mContext.getString(StringResources.msg_info_prepare_room)
			} else {
				binding.tvPrepare.text = mContext.getString(StringResources.msg_info_prepare_talk)
			}

			with(binding.lottieLoading) {
				setAnimation("loadingGray.json")
				repeatCount = LottieDrawable.INFINITE
				setRenderMode(LottieRenderMode.HARDWARE)
				setOutlineMasksAndMattes(true)
				playAnimation()
			}
		}
		// The tap only reports; the cover stays until dismissDialog is called.
		binding.tvCancel.setOnClickListener {
			callBackCancel()
		}
		dialogCover?.setOnDismissListener {
			binding.lottieLoading.cancelAnimation()
		}
		showDialog()
	}

	fun showDialog() {
		// Showing only when not already shown makes repeated calls harmless.
		if (!dialogCover!!.isShowing)
			dialogCover?.show()
	}

	fun dismissDialog() {
		dialogCover?.dismiss()
	}

	/**
	 * After this, the user has no way to close the cover, and only code can dismiss it.
	 */
	fun hideBtnCancel() {
		binding.tvCancel.visibility = View.GONE
	}
}
