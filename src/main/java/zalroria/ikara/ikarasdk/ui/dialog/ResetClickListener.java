/*
 * Click listener with two outcomes: type 0 calls ConfirmDialog.confirmAndDismissSix, and any other
 * value calls cancelAndDismissFour. Both receive the stored callback, the dialog and the clicked
 * view.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetClickListener implements View.OnClickListener {
    public final int type;
    public final Function0<Unit> callback;
    public final ConfirmDialog dialog;

    public ResetClickListener(Function0<Unit> callback, ConfirmDialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ConfirmDialog.confirmAndDismissSix(callback, dialog, view);
                break;
            default:
                ConfirmDialog.cancelAndDismissFour(callback, dialog, view);
                break;
        }
    }
}
