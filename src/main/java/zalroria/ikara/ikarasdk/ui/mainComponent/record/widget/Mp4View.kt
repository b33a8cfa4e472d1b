/*
 * Sizes and feeds the video area of the recording screen: a StyledPlayerView inside rlMp4View, a
 * thumbnail, a loading spinner and a record progress bar. Construction applies the portrait layout
 * at once, and that casts the context to RecordActivity, so the view can only be built inside that
 * activity. The two layout methods replace the params of both the container and the player and
 * toggle the progress bar. setViewPosition and videoBeatPlay hide the spinner as playback data
 * arrives.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ui.StyledPlayerView

import com.bumptech.glide.load.engine.DiskCacheStrategy

import app.ui.binding.RecordMp4Binding

import com.bumptech.glide.request.RequestOptions

import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity
import zalroria.ikara.ikarasdk.utils.CommonUtils
import zalroria.ikara.ikarasdk.utils.DisplayUtils
import zalroria.ikara.ikarasdk.utils.KeyboardUtils


class Mp4View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private val binding: RecordMp4Binding =
        RecordMp4Binding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs after the binding property above is initialized, so the views already exist.
     */
    init {
        changeLayoutPortrait(16f,9f)
    }

    /**
     * DiskCacheStrategy.ALL caches both the source and the center-cropped result.
     */
    fun setData(thumbnailUrl: String) {
        Glide.with(context).load(thumbnailUrl)
            .apply(RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(binding.avatarSong)
    }

    private fun getNewHeight( screenWidth:Int): Int {
        // A 16:9 height from the width: 1080 gives 9720 / 16 = 607 in integer division. It is then
        // capped at the screen width.
        var newHeight = 9 * screenWidth / 16
        if (newHeight > DisplayUtils.getScreenWidth(context as RecordActivity)) {
            newHeight = DisplayUtils.getScreenWidth(context as RecordActivity)
        }
        return  newHeight
    }

    /**
     * The height comes from rlMp4View's current laid-out width minus the status bar height. The
     * measure call does not change that width. The width is the size.x from CommonUtils.getSize,
     * and the !! throws if that returns null.
     */
    fun changeLayoutLandScape() {
        binding.progressBarRecord.visibility = View.GONE
        binding.rlMp4View.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = binding.rlMp4View.width - KeyboardUtils.getStatusBarHeight(context)
        val size: Point = CommonUtils.getSize(context as RecordActivity)!!
        val width = size.x
        val layoutParams = ConstraintLayout.LayoutParams(width, height)
        binding.rlMp4View.layoutParams = layoutParams

        val layoutParams2 =
            RelativeLayout.LayoutParams(width, height)
        // Centres the player inside its RelativeLayout parent at the same size as the container.
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.youtubePlayer.layoutParams = layoutParams2
    }

    /**
     * The size depends only on the screen width through getNewHeight. Showing the progress bar
     * here undoes the landscape hide.
     */
    fun changeLayoutPortrait(width: Float, height: Float) {
        val newWidth = DisplayUtils.getScreenWidth(context as RecordActivity)
        val newHeight = getNewHeight(newWidth)
        val layoutParamsPlayer: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(newWidth, newHeight)
        binding.rlMp4View.layoutParams = layoutParamsPlayer
        val params2 = RelativeLayout.LayoutParams(
            newWidth,
            newHeight
        )
        binding.youtubePlayer.layoutParams = params2
        // Removes any touch handler set on the player.
        binding.youtubePlayer.setOnTouchListener(null)
        binding.progressBarRecord.visibility = View.VISIBLE
    }


    fun getExoView():StyledPlayerView{
        return binding.youtubePlayer
    }
    fun getYoutubeVisibility():Int{
        return binding.youtubePlayer.visibility
    }
    fun hideAvatarSong(){
        binding.avatarSong.visibility = View.GONE
    }

    fun setViewPosition(position: Int, duration: Int){

        // Only the first update after loading finds the spinner visible and hides it.
        if (binding.progressLoadingVideo.visibility == View.VISIBLE){
            binding.progressLoadingVideo.visibility = View.GONE
        }
        // max is set on every call so a changed duration applies, and ProgressBar clamps the
        // progress into the range 0 to max.
        binding.progressBarRecord.max = duration
        binding.progressBarRecord.setProgress(position)
    }

    fun videoBeatPlay(width: Float, height: Float){
       // Reapplies the portrait sizing before revealing the player.
       changeLayoutPortrait(width, height)
        binding.youtubePlayer.visibility = View.VISIBLE
        binding.progressLoadingVideo.visibility = View.GONE
    }
}
