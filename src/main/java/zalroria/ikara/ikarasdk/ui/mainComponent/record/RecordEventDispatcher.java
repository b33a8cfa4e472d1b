/*
 * Dialog event listener that hands the firing Dialog2 and the owning RecordFragment to either the
 * lyric choice cancel handler or the font size dismiss handler.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import dialog.Dialog2;

import dialog.DialogEventListener;

public final class RecordEventDispatcher implements DialogEventListener {

    // Selects which fragment dialog handler is invoked.
    public final int kind;
    public final RecordFragment owner;

    public RecordEventDispatcher(int kind, RecordFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDialogEvent(Dialog2 dialog) {
        // Only kind 0 selects the lyric handler; every other value, negatives included, leads to
        // the font size dismissal.
        switch (kind) {
            case 0:
                RecordFragment.cancelChooseLyricDialog(owner, dialog);
                return;
            default:
                RecordFragment.dismissFontSizeDialog(owner, dialog);
        }
    }
}
