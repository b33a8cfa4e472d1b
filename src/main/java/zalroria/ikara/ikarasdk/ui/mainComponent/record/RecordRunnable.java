/*
 * Runnable covering four unrelated actions on RecordFragment, RecordFragment2, LyricsShowView and
 * LiveStreamClient, selected by kind. The target is held as Object and cast only inside run(), so
 * a target of the wrong type fails with ClassCastException when the task runs, not when it is
 * built.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsShowView;

import zalroria.ikara.nativelib.livestream.LiveStreamClient;

public final class RecordRunnable implements Runnable {

    // Selects which target action this runnable performs.
    public final int kind;
    public final Object target;

    public RecordRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 2 are matched exactly; any other value, such as 3 or -1, calls runReadLoop on
        // whichever thread executes this runnable.
        switch (kind) {
            case 0:
                RecordFragment.finishRecorderOnUi((RecordFragment) target);
                return;
            case 1:
                RecordFragment2.onCancelAudioForward((RecordFragment2) target);
                return;
            case 2:
                LyricsShowView.goToSelectedWord((LyricsShowView) target);
                return;
            default:
                LiveStreamClient.runReadLoop((LiveStreamClient) target);
        }
    }
}
