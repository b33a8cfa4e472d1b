/*
 * Click listener that holds no fragment reference and forwards only the clicked view to one of two
 * static handlers on KaraokeEffectFragment.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect;

import android.view.View;

public final class EffectClickListener implements View.OnClickListener {

    // Selects which click handler is invoked.
    public final int kind;

    public EffectClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any kind except 0 goes to the content handler.
        switch (kind) {
            case 0:
                KaraokeEffectFragment.consumeRootClick(v);
                return;
            default:
                KaraokeEffectFragment.consumeContentClick(v);
        }
    }
}
