/*
 * Observes the daily-task submission reply. On the first reply it removes every observer the
 * fragment has on submitDailyTaskObservable, so it acts only once, and shows a success toast only
 * for status OK.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom

import app.model2.BaseResponse
import zalroria.ikara.ikarasdk.StringResources
import zalroria.ikara.ikarasdk.constant.ResultCodes
import zalroria.ikara.ikarasdk.utils.longToast

class SubmitDailyTaskObserver(
    private val f: ChatRoomFragment2
) : (BaseResponse) -> Unit {


    override fun invoke(result: BaseResponse) {
        f.viewModel.submitDailyTaskObservable.removeObservers(f)
        if (result.status == ResultCodes.OK) {
            // context is null once the fragment is detached, and then no toast is shown.
            f.context?.getString(StringResources.msg_success_task)?.let {
                f.longToast(it)
            }
        }
    }
}
