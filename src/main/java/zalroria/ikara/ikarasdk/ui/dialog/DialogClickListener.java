/*
 * Click listener shared by many unrelated screens: dialogs, room fragments, an adapter, custom
 * views, an effect fragment and an activity. The integer type chosen at construction picks which
 * static handler receives the stored target and the clicked view. The target is held as Object and
 * cast only inside the matching case. Nothing checks at construction that the target fits the
 * type, so a wrong pairing shows up as a ClassCastException on the first click.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.GameLobbyDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.SelvoZaTalkRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SofaSeatAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatWebDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.RoomConfirmDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderNewView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.HeaderTabDialogPrepFilterBeauty;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selectors 0 to 16 each have their own case. Any other value, negative or above 16, reaches
     * the default branch and the beauty-tab handler.
     */
    public final int type;
    /**
     * Its required class depends on type: in case 3 it must be the nested LuckyGiftListener,
     * whereas case 2 expects a LuckyGiftDialog.
     */
    public final Object target;

    /**
     * Target comes first and type second here, the reverse of ActionClickListener and
     * PairClickListener, which take type first.
     */
    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ChairDialog.onCancelClick((ChairDialog) target, view);
                break;
            case 1:
                LiveCountdownDialog.onRemoveSongClick((LiveCountdownDialog) target, view);
                break;
            case 2:
                LuckyGiftDialog.onCloseLayoutClick((LuckyGiftDialog) target, view);
                break;
            case 3:
                // This handler receives the listener object rather than the dialog, so
                // construction for case 3 must pass a LuckyGiftDialog.LuckyGiftListener.
                LuckyGiftDialog.onTakeGiftClick((LuckyGiftDialog.LuckyGiftListener) target, view);
                break;
            case 4:
                GameLobbyDialog.onLuckyDiceClick((GameLobbyDialog) target, view);
                break;
            case 5:
                GameRoomFragment.onCommentToggleClick1((GameRoomFragment) target, view);
                break;
            case 6:
                SelvoZaTalkRoomFragment.onHeaderTargetClick((SelvoZaTalkRoomFragment) target, view);
                break;
            case 7:
                // The handler is declared on the view holder class but is given the adapter as its
                // target.
                SofaSeatAdapter.SofaSeatViewHolder.onSeatClick((SofaSeatAdapter) target, view);
                break;
            case 8:
                RoomConfirmDialog.onYesClick((RoomConfirmDialog) target, view);
                break;
            case 9:
                ExitDialog.onExitClick((ExitDialog) target, view);
                break;
            case 10:
                ChatWebDialog.onMainLayoutClick((ChatWebDialog) target, view);
                break;
            case 11:
                BottomShowTimeView.forwardMCClick((BottomShowTimeView) target, view);
                break;
            case 12:
                ChangeTypeRoomView.hideViewOnClick((ChangeTypeRoomView) target, view);
                break;
            case 13:
                LiveStageSelvozaTalkViewTablet.onSongSelectClickAltHandler((LiveStageSelvozaTalkViewTablet) target, view);
                break;
            case 14:
                KaraokeEffectFragment.selectWarmClick((KaraokeEffectFragment) target, view);
                break;
            case 15:
                LyricEditorActivity.onBackIconClick((LyricEditorActivity) target, view);
                break;
            case 16:
                HeaderNewView.handleVideoClick((HeaderNewView) target, view);
                break;
            default:
                HeaderTabDialogPrepFilterBeauty.onBeautyTabClicked((HeaderTabDialogPrepFilterBeauty) target, view);
                break;
        }
    }
}
