package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget

import android.content.Context
import android.util.AttributeSet
import zalroria.ikara.ikarasdk.ui.widget.volumeview.RealVolumeView

/**
 * Microphone level bar of the record header: the banded RealVolumeView fed with the level of each
 * new buffer. RealVolumeView spreads its width over 150 steps, so that is the top level.
 */
open class VolumeBeat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RealVolumeView(context, attrs) {

    fun updateVolumeData(value: Int) {
        setProgress(value, 150)
    }
}

/**
 * The same level bar as used by the room and talk-room headers.
 */
class VolumeBeatMax @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VolumeBeat(context, attrs)
