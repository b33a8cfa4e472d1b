/*
 * Click listener with the same shape as CheckClickListener. It passes its stored callback, dialog
 * and the clicked view to one of three other static ConfirmDialog handlers.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChoiceClickListener implements View.OnClickListener {
    public final int type;
    public final Function0<Unit> callback;
    public final ConfirmDialog dialog;

    public ChoiceClickListener(Function0<Unit> callback, ConfirmDialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls cancelAndDismissEight, 1 calls cancelAndDismissThree, and every other value
        // calls confirmAndDismissTwo.
        switch (type) {
            case 0:
                ConfirmDialog.cancelAndDismissEight(callback, dialog, view);
                break;
            case 1:
                ConfirmDialog.cancelAndDismissThree(callback, dialog, view);
                break;
            default:
                ConfirmDialog.confirmAndDismissTwo(callback, dialog, view);
                break;
        }
    }
}
