/*
 * Dispatches a click to one of nine static handlers in dialogs, adapters, the record fragment and
 * record widgets, choosing by a fixed action code. The creator supplies the code and two objects
 * whose types must match that code's case. onClick casts them and forwards them in the order each
 * handler declares, followed by the view. The fields are final, so the pairing chosen at
 * construction holds for the listener's life.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.DialogPrepFilterBeautyBinding;
import app.ui.binding.LuckyGiftDialogBinding;
import app.ui.binding.RecordButtonsBinding;

import app.model.Effect;
import app.model.ItemPreset;
import app.model.User;

import mt.Function1;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ChatRoomUserAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.PresetAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.adapter.RecordTypeAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.FilterBeautyDialog;
import zalroria.ikara.ikarasdk.ui.widget.record.EffectAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 select their own case. Every other value, including 8 and negatives, runs the
     * EffectAdapter handler.
     */
    public final int action;
    /**
     * The first object handed to the handler. Its type varies by case: a dialog, a listener, a
     * model item, an adapter, a text view, a view holder or a widget.
     */
    public final Object target;
    /**
     * Paired with target. Whether it holds the model item or the owning component depends on the
     * case, for example ItemPreset is target in case 2 but Effect is target in the default.
     */
    public final Object argument;

    public AdapterClickListener(int action, Object target, Object argument) {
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
                RoomActionDialog.onViewCreated$lambda2(
                        (RoomActionDialog) target,
                        (Dialog) argument,
                        view);
                return;
            case 1:
                LuckyGiftDialog.onViewCreated$lambda13(
                        (LuckyGiftDialog.LuckyGiftListener) target,
                        (LuckyGiftDialogBinding) argument,
                        view);
                return;
            case 2:
                // The preset item comes first and the adapter second, the reverse of the user case
                // below, where the adapter leads.
                PresetAdapter.PresetViewHolder.bind$lambda1((ItemPreset) target,
                        (PresetAdapter) argument, view);
                return;
            case 3:
                ChatRoomUserAdapter.UserViewHolder.bind$lambda4(
                        (ChatRoomUserAdapter) target,
                        (User) argument,
                        view);
                return;
            case 4:
                RecordFragment.decreaseFontSize$lambda50$lambda49(
                        (TextView) target,
                        (Function1) argument,
                        view);
                return;
            case 5:
                // Target is the view holder itself rather than a model item, so the holder must
                // outlive nothing beyond its binding.
                RecordTypeAdapter.TypeViewHolder.bind$lambda1((RecordTypeAdapter.TypeViewHolder) target,
                        (RecordTypeAdapter) argument, view);
                return;
            case 6:
                ButtonView.initEvents$lambda7$lambda6((ButtonView) target,
                        (RecordButtonsBinding) argument, view);
                return;
            case 7:
                FilterBeautyDialog.onViewCreated$lambda1(
                        (FilterBeautyDialog) target,
                        (DialogPrepFilterBeautyBinding) argument,
                        view);
                return;
            default:
                // Any unlisted code ends here, so a mistyped code surfaces as a cast failure
                // rather than being ignored.
                EffectAdapter.EffectViewHolder.bind$lambda8$lambda7((Effect) target,
                        (EffectAdapter) argument, view);
                return;
        }
    }
}
