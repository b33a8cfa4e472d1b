/*
 * Shows up to two video surfaces that callers hand in, one in a local preview container and one in
 * a remote container. Adding a surface first empties its container, so each holds at most one
 * SurfaceView and is made visible. stopViewUserLive empties and hides one of the two, chosen by
 * its flag.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ViewRoomBrarelioBinding

class BrareLioLiveStreamView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding = ViewRoomBrarelioBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Both containers start with a transparent background, so whatever lies behind this view
        // shows through until a surface is added.
        binding.localPreview.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        binding.remoteVideoViewContainer.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    fun addSurfaceView(surfaceView: SurfaceView) {
        // Clearing first keeps a single surface here, so calling this again replaces the old one
        // instead of stacking on top of it.
        if (binding.localPreview.childCount > 0) binding.localPreview.removeAllViews()
        binding.localPreview.visibility = View.VISIBLE
        binding.localPreview.addView(surfaceView)
    }

    fun addViewRemote(surfaceView: SurfaceView) {
        if (binding.remoteVideoViewContainer.childCount > 0) binding.remoteVideoViewContainer.removeAllViews()
        binding.remoteVideoViewContainer.visibility = View.VISIBLE
        binding.remoteVideoViewContainer.addView(surfaceView)
    }

    fun stopViewUserLive(ownerLive : Boolean){
        // True picks the local preview and false picks the remote container; only the picked one
        // is emptied and set to GONE, and the other is left as it is.
        val view = if(ownerLive) {
            if (binding.localPreview.childCount > 0) binding.localPreview.removeAllViews()
            binding.localPreview
        } else{
            if (binding.remoteVideoViewContainer.childCount > 0) binding.remoteVideoViewContainer.removeAllViews()
            binding.remoteVideoViewContainer
        }
        view.visibility = View.GONE
    }
}
