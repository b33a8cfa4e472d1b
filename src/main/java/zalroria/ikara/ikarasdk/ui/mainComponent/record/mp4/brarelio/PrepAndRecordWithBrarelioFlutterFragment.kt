package zalroria.ikara.ikarasdk.ui.mainComponent.record.mp4.brarelio

import android.content.Context
import app.di.AppContainer
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment2

/**
 * Start destination of the record screen for "en.selvoza": the camera prepare-and-record screen.
 */
class PrepAndRecordWithBrarelioFlutterFragment : RecordFragment2() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppContainer.appComponent.inject(this)
    }
}
