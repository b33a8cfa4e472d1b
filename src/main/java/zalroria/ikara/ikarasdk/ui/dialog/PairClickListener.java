/*
 * Click listener that passes a stored target, a second stored argument and the clicked view to one
 * of four static handlers, picked by type.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.model.SoundForMCModel;

import app.ui.binding.DialogEffectRoomBinding;
import app.ui.binding.FragmentSyncBinding;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SoundAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSyncFragment;

public final class PairClickListener implements View.OnClickListener {
    /**
     * The roles of these fields vary by case. In cases 0 and 1 target is the dialog, while in
     * cases 2 and 3 target is the data model or view binding and argument is the adapter or
     * fragment.
     */
    public final Object target;
    public final Object argument;

    public final int type;

    /**
     * Takes type first, then target and argument. Each is cast only on click, so a wrong pairing
     * fails there with ClassCastException.
     */
    public PairClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                EffectLiveRoomDialog.onEarBackClick((EffectLiveRoomDialog) target, (DialogEffectRoomBinding) argument, view);
                break;
            case 1:
                LuckyGiftDialog.onHistoryButtonClick((LuckyGiftDialog) target, (LuckyGiftDialog.LuckyGiftListener) argument, view);
                break;
            case 2:
                SoundAdapter.SoundViewHolder.onSoundClick((SoundForMCModel) target, (SoundAdapter) argument, view);
                break;
            default:
                // The default also catches any value outside 0 to 2.
                LyricSyncFragment.onSyncClick((FragmentSyncBinding) target, (LyricSyncFragment) argument, view);
                break;
        }
    }
}
