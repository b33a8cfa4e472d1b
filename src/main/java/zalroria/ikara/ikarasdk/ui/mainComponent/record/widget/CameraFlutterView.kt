package zalroria.ikara.ikarasdk.ui.mainComponent.record.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holder of the camera preview on the record screens; the preview itself comes from the Flutter
 * camera, which is not part of this build, so the view stays an empty frame.
 */
class CameraFlutterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
