/*
 * Click listener that forwards to one of two static handlers on KaraokeEffectFragment, passing
 * both the owning fragment and the clicked view.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect;

import android.view.View;

public final class EffectClickDispatcher implements View.OnClickListener {

    // Selects which fragment click handler is invoked.
    public final int kind;
    public final KaraokeEffectFragment owner;

    public EffectClickDispatcher(KaraokeEffectFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only kind 0 is matched; every other value, negatives included, selects the second
        // handler.
        switch (kind) {
            case 0:
                KaraokeEffectFragment.closeEffectClick(owner, v);
                return;
            default:
                KaraokeEffectFragment.selectThickClick(owner, v);
        }
    }
}
