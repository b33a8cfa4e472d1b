/*
 * Keeps the popup window of a d_2 view placed at that view's corner after the view changes size.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.PopupWindow;

public final class PlayerLayoutChangeListener implements View.OnLayoutChangeListener {

    public final com.google.android.exoplayer2.ui.d_2 playerView;

    @Override
    public final void onLayoutChange(View view, int l, int t, int r, int b,
            int oldl, int oldt, int oldr, int oldb) {
        com.google.android.exoplayer2.ui.d_2 playerView2 = this.playerView;
        playerView2.getClass();
        // Pure moves are ignored; only a change in width or height repositions a showing popup,
        // after r() runs.
        if (r - l != oldr - oldl || b - t != oldb - oldt) {
            PopupWindow popupWindow = playerView2.k;
            if (popupWindow.isShowing()) {
                playerView2.r();
                // Width and height of -1 keep the popup's current size; with the player 1080 wide,
                // popup 400 and field l of 24, x is 656.
                popupWindow.update(
                        view,
                        (playerView2.getWidth() - popupWindow.getWidth()) - playerView2.l,
                        (-popupWindow.getHeight()) - playerView2.l,
                        -1,
                        -1);
            }
        }
    }

    public PlayerLayoutChangeListener(com.google.android.exoplayer2.ui.d_2 playerView) {
        this.playerView = playerView;
    }
}
