/*
 * Runnable that performs one of two view actions chosen by kind, casting the stored View to the
 * subclass that action needs.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget;

import android.view.View;

import zalroria.ikara.ikarasdk.ui.widget.lyrics.LyricsShowView;

public final class WidgetRunnable implements Runnable {

    // Selects which view action this runnable performs.
    public final int kind;
    public final View view;

    public WidgetRunnable(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        // Kind 0 expects a GiftFullScreenViewNew and every other kind a LyricsShowView; a view of
        // the wrong type throws ClassCastException only when run() executes, not at construction.
        switch (kind) {
            case 0:
                GiftFullScreenViewNew.IntoRoomAnimationListener.startNextIntoRoomAnimation((GiftFullScreenViewNew) view);
                return;
            default:
                LyricsShowView.clearSelection((LyricsShowView) view);
        }
    }
}
