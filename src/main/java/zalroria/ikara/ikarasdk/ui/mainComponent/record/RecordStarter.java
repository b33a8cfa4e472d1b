/*
 * Runnable that calls one of two RecordFragment2 actions on its owner: finishing the recorder for
 * kind 0, or resuming playback after recording for any other kind.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.record;

public final class RecordStarter implements Runnable {

    // Selects which fragment action this runnable performs.
    public final int kind;
    public final RecordFragment2 owner;

    public RecordStarter(int kind, RecordFragment2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Unlike RecordRunnable, the owner is typed, so no cast is needed here.
        switch (kind) {
            case 0:
                RecordFragment2.finishRecorderForward(owner);
                return;
            default:
                RecordFragment2.PlaybackResumer.resumePlaybackAfterRecord(owner);
        }
    }
}
