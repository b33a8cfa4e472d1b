/*
 * Switches a live-stream overlay between modes by toggling the visibility of three layers: a top
 * layer, an IKara-specific top layer and a bottom layer. Each method sets only some of the layers.
 * Layers a method leaves alone keep whatever an earlier call set, so the order of calls decides
 * what shows.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import app.ui.binding.LiveStreamLayerBinding

class LayerLiveStreamSelvoZaTalkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
  private val binding = LiveStreamLayerBinding.inflate(LayoutInflater.from(context), this)

  fun setViewMainLiveUI() {
    with(binding) {
      layerTop.isVisible = false
      layerBottom.isVisible = true
    }
  }

  /**
   * layerTop is left as it was, so calling this after setViewOtherLiveUI shows both top layers.
   */
  fun setViewMainLiveUIIKara() {
    with(binding) {
      layerTopIKara.isVisible = true
      layerBottom.isVisible = true
    }
  }

  fun setViewOtherLiveUI() {
    with(binding) {
      layerTop.isVisible = true
      layerBottom.isVisible = true
    }
  }

  fun setViewStopLive() {
    with(binding) {
      layerTop.isVisible = false
      layerTopIKara.isVisible = false
      layerBottom.isVisible = false
    }
  }
}
