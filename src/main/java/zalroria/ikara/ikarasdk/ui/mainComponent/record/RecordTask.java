/*
 * Runnable that either runs the record start action on a RecordFragment for kind 0 or clears the
 * selection of a LyricsShowView for any other kind, casting its Object target to match.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsShowView;

public final class RecordTask implements Runnable {

    // Selects which target action this runnable performs.
    public final int kind;
    public final Object target;

    public RecordTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RecordFragment.RecordActionReceiver.runRecordStartAction((RecordFragment) target);
                return;
            default:
                // Performs the same call as the default branch of WidgetRunnable.
                LyricsShowView.clearSelection((LyricsShowView) target);
        }
    }
}
