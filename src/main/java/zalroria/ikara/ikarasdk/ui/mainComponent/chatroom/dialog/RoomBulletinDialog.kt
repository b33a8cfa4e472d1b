/*
 * Shows a room's notice full-screen. The title is the notice label plus the room name, and the
 * body is the room's bulletin or a default text. The dialog shows itself on construction, and its
 * body scrolls. The only dismiss path is a tap on rlNotiRoom, since dismissDialog is private.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import app.ui.binding.BulletinDialogBinding
import app.model.Room
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog

class RoomBulletinDialog(mContext: Context, liveRoom: Room){

	var dialogBulletin : TouchDialog? = null
	var binding: BulletinDialogBinding = BulletinDialogBinding.inflate(LayoutInflater.from(mContext))

	init {
		if (dialogBulletin == null) {
			dialogBulletin = TouchDialog(mContext)
			dialogBulletin?.requestWindowFeature(Window.FEATURE_NO_TITLE)
			dialogBulletin?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT)
			dialogBulletin?.window?.setBackgroundDrawableResource(android.R.color.transparent)
			dialogBulletin?.setContentView(binding.root)
			// For a room named X, the title reads as the notice string, then ": X".
			binding.tvNotiRoom.text = (mContext.getString(StringResources.common_notice) + ": " + liveRoom.name)
			// A bulletin counts only if it is non-null, non-empty and not the literal text "null";
			// otherwise the default string is shown.
			if (liveRoom.bulletin != null && liveRoom.bulletin!!.isNotEmpty() && liveRoom.bulletin != "null") {
				val spannableString = SpannableStringBuilder()
				val color = Color.parseColor("#000000")
				val colorSpan = ForegroundColorSpan(color)
				var start = spannableString.length
				spannableString.append(liveRoom.bulletin)
				var end = spannableString.length
				// start is 0 on the fresh builder, so the color span covers the whole bulletin;
				// SPAN_POINT_MARK also extends the span over text inserted at either end.
				spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_POINT_MARK)
				binding.tvNotiRoom1.text = spannableString
			} else {
				val spannableString = SpannableStringBuilder()
				val color = Color.parseColor("#000000")
				val colorSpan = ForegroundColorSpan(color)
				var start = spannableString.length
				spannableString.append(mContext.getString(StringResources.room_bulletin_default))
				val end = spannableString.length
				spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_POINT_MARK)
				binding.tvNotiRoom1.text = spannableString
			}
			// Lets a long bulletin scroll inside the text view instead of being cut off.
			binding.tvNotiRoom1.movementMethod = ScrollingMovementMethod()
			binding.rlNotiRoom.setOnClickListener { dismissDialog() }
		}
		// Shows the dialog only if it is not already showing.
		if (!dialogBulletin!!.isShowing)
			dialogBulletin?.show()
	}

	private fun dismissDialog() {
		dialogBulletin?.dismiss()
	}
}
