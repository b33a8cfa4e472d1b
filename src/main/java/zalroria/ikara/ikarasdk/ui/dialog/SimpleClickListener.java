/*
 * Routes a click to one of four static handlers that need nothing but the clicked view, choosing
 * by a fixed code. No objects are captured, so the code alone is the listener's state.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.TopGiftAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment;

public final class SimpleClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 2 choose their own case. Any other value runs KaraokeEffectFragment's second
     * handler.
     */
    public final int action;

    public SimpleClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                InviteFriendDialog.onViewCreated$lambda2(view);
                return;
            case 1:
                // The top-gift holder's handler for its empty state.
                TopGiftAdapter.TopGiftViewHolder.bindEmpty$lambda2(view);
                return;
            case 2:
                KaraokeEffectFragment.onViewCreated$lambda7(view);
                return;
            default:
                KaraokeEffectFragment.onViewCreated$lambda8(view);
                return;
        }
    }
}
