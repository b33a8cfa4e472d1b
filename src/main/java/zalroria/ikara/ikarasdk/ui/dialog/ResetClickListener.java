package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import mt.a_2;

/**
 * Only type 0 confirms. Every other value, not just 1, runs cancelAndDismissFour.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final int type;
    public final a_2 callback;
    public final ConfirmDialog dialog;

    public ResetClickListener(a_2 callback, ConfirmDialog dialog, int type) {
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
