/*
 * Adapts a DialogCallback to one of two RecordFragment dialog handlers chosen by kind, passing the
 * owning fragment and the dialog that fired.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import dialog.Dialog2;

import dialog.DialogCallback;

public final class RecordCallbackAdapter implements DialogCallback {

    // Selects which fragment dialog handler is invoked.
    public final int kind;
    public final RecordFragment owner;

    public RecordCallbackAdapter(int kind, RecordFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDialog(Dialog2 dialog) {
        // Any kind other than 0 is treated as the font size dialog.
        switch (kind) {
            case 0:
                RecordFragment.hideChooseLyricDialog(owner, dialog);
                return;
            default:
                RecordFragment.hideFontSizeDialog(owner, dialog);
        }
    }
}
