/*
 * Routes a click to one of seven static handlers across input, password, gift, lyric, record and
 * effect screens, choosing by a fixed action code. Two untyped objects are captured with the code
 * and cast on click to the types that case needs. Most cases forward them in stored order. The
 * default case swaps them because its handler expects the item before the adapter.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.DialogGiftRoomBinding;
import app.ui.binding.FragmentSyncBinding;
import app.ui.binding.PassWordFragmentBinding;

import app.model.Effect;
import app.model.GiftItem;

import mt.Function1;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.PassWordFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.LuckyGiftAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSyncFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment2;
import zalroria.ikara.ikarasdk.ui.widget.record.EffectAdapter;

public final class GiftClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 5 select their own case. Any other value, negatives included, reaches the
     * EffectAdapter handler.
     */
    public final int action;
    public final Object target;
    public final Object argument;

    public GiftClickListener(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object argument = this.argument;
        Object target = this.target;
        switch (action) {
            case 0:
                // The first argument is cast to mt.a_2 and passed through untouched together with
                // the dialog.
                InputDialog.initViews$lambda2((mt.a_2) target, (InputDialog) argument, view);
                return;
            case 1:
                // Target carries the binding and argument the fragment, the reverse of the lyric
                // case in ActionClickListener2.
                PassWordFragment.onViewCreated$lambda2((PassWordFragmentBinding) target,
                        (PassWordFragment) argument, view);
                return;
            case 2:
                LuckyGiftAdapter.LuckyGiftViewHolder.bind$lambda0((GiftItem) target,
                        (LuckyGiftAdapter) argument, view);
                return;
            case 3:
                ChatRoomGiftDialog.onViewCreated$lambda0(
                        (ChatRoomGiftDialog) target,
                        (DialogGiftRoomBinding) argument,
                        view);
                return;
            case 4:
                LyricSyncFragment.onViewCreated$lambda1((FragmentSyncBinding) target,
                        (LyricSyncFragment) argument, view);
                return;
            case 5:
                // Used to step the text size up. It receives the text view and a Function1 taken
                // from argument.
                RecordFragment2.increaseFontSizeForward$lambda74$lambda73(
                        (TextView) target,
                        (Function1) argument,
                        view);
                return;
            default:
                {
                    // Target holds the adapter here, and Effect arrives through argument. They are
                    // swapped before the call because the handler takes the effect first.
                    EffectAdapter adapter = (EffectAdapter) target;
                    EffectAdapter.EffectViewHolder.bind$lambda6$lambda5((Effect) argument,
                            adapter, view);
                    return;
                }
        }
    }
}
