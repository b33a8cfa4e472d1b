/*
 * Shows a countdown prompt before a live turn, with one button to start and one to remove the
 * song. A final-notice sound plays on creation, and a tick sound plays on each setTextCountDown
 * call the caller makes. For plain users, the start button's style follows headset state, set on
 * creation and refreshed through hideTexHeadset, and the button only acts while a headset is
 * plugged in. Either button runs its callback and closes the dialog. Closing releases both
 * players.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import app.ui.binding.ShowtimeDialogBinding
import app.di.AppContainer
import app.model.Room
import zalroria.ikara.ikarasdk.R.color as ColorRes
import zalroria.ikara.ikarasdk.DrawableIds
import zalroria.ikara.ikarasdk.RawRes
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.UserRoles
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.TouchDialog
import zalroria.ikara.ikarasdk.utils.HeadsetUtils
import zalroria.ikara.ikarasdk.utils.SdkPreferences

@SuppressLint("UseCompatLoadingForDrawables")
class LiveCountdownDialog(
    var mContext: Context,
    var liveRoom: Room,
    private val onStartLive: () -> Unit,
    private val onRemoveSong: () -> Unit
) : TouchDialog(mContext) {

    lateinit var binding: ShowtimeDialogBinding

    private var spUtils: SdkPreferences = AppContainer.appComponent.getSpUtils()
    private lateinit var notificationSound: MediaPlayer
    private lateinit var countDownSound: MediaPlayer

    companion object {
        /**
         * Left and right channel gain for both sounds, on the 0 to 1 scale MediaPlayer uses.
         */
        const val VOLUME = 0.2F
    }

    init {

        notificationSound = MediaPlayer()
        countDownSound = MediaPlayer()
        binding = ShowtimeDialogBinding.inflate(LayoutInflater.from(mContext))

        // The empty players made above are released and replaced with players bound to the raw
        // sound resources. MediaPlayer.create returns them already prepared, so start can be
        // called directly.
        notificationSound.release()
        notificationSound = MediaPlayer.create(mContext, RawRes.sound_coundown_final)
        notificationSound.setVolume(VOLUME, VOLUME)
        notificationSound.start()
        countDownSound.release()
        countDownSound = MediaPlayer.create(mContext, RawRes.sound_coundown_tic)
        countDownSound.setVolume(VOLUME, VOLUME)

        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        setCanceledOnTouchOutside(false)
        // Every key is consumed so the dialog cannot be closed from the keyboard
        setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK,
                KeyEvent.KEYCODE_ESCAPE -> true

                else -> true
            }
        }

        // The transparent window background leaves only the layout's own drawing visible.
        window!!.setBackgroundDrawableResource(ColorRes.transparent)
        setContentView(binding.root)

        with(binding) {
            // Roles other than USER never see the headset hint and keep the button's default
            // style.
            if (spUtils.roleUser == UserRoles.USER) {
                if (!HeadsetUtils.getHeadsetUtils().isHeadsetPlug(mContext)) {
                    yesButton.background = mContext.getDrawable(DrawableIds.bg_btn_dialog_info)
                    yesButton.setTextColor(mContext.getColor(ColorRes.standard_no))
                    tvRecommendHeadphone.visibility = View.VISIBLE
                } else {
                    yesButton.background = mContext.getDrawable(DrawableIds.bg_noti_live_room_dialog)
                    yesButton.setTextColor(mContext.getColor(ColorRes.white))
                    tvRecommendHeadphone.visibility = View.GONE
                }
            } else {
                tvRecommendHeadphone.visibility = View.GONE
            }
        }

        binding.yesButton.setOnClickListener { onStartLiveClick(it) }
        binding.noButton.setOnClickListener { onRemoveSongClick(it) }
        show()
    }

    private fun onStartLiveClick(view: View) {
        // A plain user may only start once a headset is plugged in
        if (spUtils.roleUser != UserRoles.USER || HeadsetUtils.getHeadsetUtils()
                .isHeadsetPlug(mContext)
        ) {
            // When the role and headset check fails, nothing happens and the dialog stays open.
            onStartLive()
            dismiss()
        }
    }

    private fun onRemoveSongClick(view: View) {
        onRemoveSong()
        dismiss()
    }

    /**
     * The dialog is dismissed first and then both players are released, so setTextCountDown
     * belongs before this call.
     */
    override fun dismiss() {
        super.dismiss()
        notificationSound.release()
        countDownSound.release()
    }

    /**
     * Applies the same two button styles used at creation. It is keyed only on the given plug
     * state and has no role check, so it restyles the button for any role.
     */
    fun hideTexHeadset(isPlug: Boolean) {
        if (isPlug) {
            binding.apply {
                tvRecommendHeadphone.visibility = View.GONE
                yesButton.background = mContext.getDrawable(DrawableIds.bg_noti_live_room_dialog)
                yesButton.setTextColor(mContext.getColor(ColorRes.white))
            }
        } else {
            binding.apply {
                yesButton.background = mContext.getDrawable(DrawableIds.bg_btn_dialog_info)
                yesButton.setTextColor(mContext.getColor(ColorRes.standard_no))
                tvRecommendHeadphone.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the prefix text plus a zero-padded seconds tag and colours that tag red. For time 5
     * the tag is 05s; indexOf locates it and the span covers its 3 characters. The zero is added
     * for any value, so 12 gives 012s.
     */
    fun setTextCountDown(time: Int) {
        val spannable = SpannableStringBuilder(
            mContext.getText(StringResources.text_noti_recommend_headphone_before)
                .toString() + " 0" + time.toString() + "s"
        )
        val foregroundColorSpan = ForegroundColorSpan(Color.RED)
        val firstIndex = spannable.indexOf(("0${time}s"))
        spannable.setSpan(
            foregroundColorSpan,
            firstIndex,
            firstIndex + ("0${time}s").length,
            0
        )
        binding.tvCountDown.text = spannable
        // Plays the tick through the single reused player.
        countDownSound.start()
    }


}
