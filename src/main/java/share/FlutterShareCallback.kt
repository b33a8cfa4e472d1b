package share

import io.flutter.plugin.common.MethodChannel.Result
import vp.ZaloShareListener

/**
 * Answers the Flutter call that asked for a Zalo share with whether the post was shared.
 */
class FlutterShareCallback(private val flutterResult: Result) : ZaloShareListener {
    override fun onShareResult(shared: Boolean, code: Int, message: String?) {
        flutterResult.success(shared)
    }
}
