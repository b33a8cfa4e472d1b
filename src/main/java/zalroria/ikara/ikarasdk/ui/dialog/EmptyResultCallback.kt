/*
 * Implements the Flutter method channel result with empty bodies, so every success, error or
 * not-implemented reply is ignored.
 */
package zalroria.ikara.ikarasdk.ui.dialog

import io.flutter.plugin.common.MethodChannel.Result as FlutterResult

class EmptyResultCallback : FlutterResult {
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {

    }

    override fun notImplemented() {

    }

    override fun success(result: Any?) {

    }

}
