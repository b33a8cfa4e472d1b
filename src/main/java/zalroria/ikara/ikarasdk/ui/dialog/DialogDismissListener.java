/*
 * Dismiss listener that hands the dismissed DialogInterface and its stored target to one of three
 * static handlers, chosen by type. Any type other than 0 or 1 goes to FilterBeautyDialog.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.content.DialogInterface;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ConfirmDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.FilterBeautyDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;

    public final int type;

    public DialogDismissListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {

        switch (type) {
            case 0:
                EffectCustomRecordDialog.onDismissed((EffectCustomRecordDialog) target, dialog);
                break;
            case 1:
                // ConfirmDialog here resolves to the imported chatroom.dialog class, because a
                // single-type import overrides the same-named class in this package. The target
                // must be that class.
                ConfirmDialog.onDialogDismissed((ConfirmDialog) target, dialog);
                break;
            default:
                FilterBeautyDialog.onDialogDismissed((FilterBeautyDialog) target, dialog);
                break;
        }
    }
}
