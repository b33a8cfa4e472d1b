/*
 * Serves as one click listener type for many screens: the kind set at construction picks a branch,
 * and the stored target is cast to the type that branch needs and passed along with the clicked
 * view. Kind 0 is handled inline and resets a track selection to automatic. Kinds 1 to 15 forward
 * to static handlers on dialogs, fragments and widgets, and every other kind goes to the
 * filter-tab handler.
 */
package app.ui.listeners;

import android.view.View;

import com.selvoza.v3.R;

import ef.BuildInfo;

import zalroria.ikara.ikarasdk.ui.dialog.InviteFriendDialog;
import zalroria.ikara.ikarasdk.ui.dialog.LuckyGiftDialog;
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.GameLobbyDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.SelvoZaTalkRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ChatWebDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment2;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderIkaraView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonFilterStickerView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.HeaderTabDialogPrepFilterBeauty;

public final class DialogClickDispatcher implements View.OnClickListener {

   /**
    * Must match the runtime type of target, or the cast in onClick throws ClassCastException.
    */
   public final int kind;
   public final Object target;

   public DialogClickDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            // The target here is an a_2 item rather than the control view; its this$0$ field leads
            // to the d_2 whose E0 field receives the new parameters.
            com.google.android.exoplayer2.ui.d_2.a_2 autoItem = (com.google.android.exoplayer2.ui.d_2.a_2) this.target;
            final com.google.android.exoplayer2.ui.d_2 controlView = autoItem.this$0$;
            // Nothing happens, and the popup stays open, when E0 is null or command 29 is
            // unavailable.
            if (controlView.E0 != null && controlView.E0.isCommandAvailable(29)) {
               bf.TrackSelectionParameters parameters = controlView.E0.getTrackSelectionParameters();
               int sdkInt = BuildInfo.SDK_INT;
               // The new parameters copy the current ones with overrides of track type 1 cleared
               // and that type re-enabled.
               bf.TrackSelectionParameters updated = parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build();
               controlView.E0.setTrackSelectionParameters(updated);
               // Records the auto label in slot 1 of f.b, then closes the popup window held in k.
               controlView.f.b[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
               controlView.k.dismiss();
            }
            break;
         case 1:
            InviteFriendDialog.onHeaderClick((InviteFriendDialog) this.target, v);
            break;
         case 2:
            LuckyGiftDialog.onCloseClick((LuckyGiftDialog) this.target, v);
            break;
         case 3:
            GameLobbyDialog.onFishHunterClick((GameLobbyDialog) this.target, v);
            break;
         case 4:
            GameRoomFragment.handleActionClick((GameRoomFragment) this.target, v);
            break;
         case 5:
            SelvoZaTalkRoomFragment.handleViewClick((SelvoZaTalkRoomFragment) this.target, v);
            break;
         case 6:
            ChatWebDialog.onExitButtonClick((ChatWebDialog) this.target, v);
            break;
         case 7:
            OtherUserLiveView.dispatchChoiceSongClick((OtherUserLiveView) this.target, v);
            break;
         case 8:
            ListChairSelvozaTalkView.onChairListToggleClick((ListChairSelvozaTalkView) this.target, v);
            break;
         case 9:
            LiveStageSelvoZaTalkView.handleOpenChoiceSong((LiveStageSelvoZaTalkView) this.target, v);
            break;
         case 10:
            LiveStageSelvozaTalkViewTablet.onUser1ClickHandler((LiveStageSelvozaTalkViewTablet) this.target, v);
            break;
         case 11:
            LyricEditorFragment.onFromFileClick((LyricEditorFragment) this.target, v);
            break;
         case 12:
            RecordFragment2.showFontDialogForward((RecordFragment2) this.target, v);
            break;
         case 13:
            ButtonView.handleSecondaryClick((ButtonView) this.target, v);
            break;
         case 14:
            HeaderIkaraView.handleBackClick((HeaderIkaraView) this.target, v);
            break;
         case 15:
            ButtonFilterStickerView.onBeautyClicked((ButtonFilterStickerView) this.target, v);
            break;
         // Reached by kind 16 and by any value outside 0 to 15, negatives included.
         default:
            HeaderTabDialogPrepFilterBeauty.onFilterTabClicked((HeaderTabDialogPrepFilterBeauty) this.target, v);
      }
   }
}
