/*
 * Routes clicks from many screens through one listener type: the kind fixed at construction picks
 * a branch, and the stored target is cast to what that branch needs. Kind 0 handles a settings row
 * inline, opening one of two adapters in the popup or closing it. Kinds 1 to 18 forward to static
 * handlers, and every other value reaches ButtonFilterStickerView's filter handler.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PreviewFragmentBinding;

import mt.Function0;

import zalroria.ikara.ikarasdk.ui.dialog.FriendInviteDialog;
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog;
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog;
import zalroria.ikara.ikarasdk.ui.dialog.RoomActionDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.FriendAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.CoverDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.SuggestSendLuckyGiftDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LuckyGiftTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricPreviewFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.mp4.brarelio.PrepAndRecordWithBrarelioFlutterFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonFilterStickerView;

public final class ViewClickDispatcher implements View.OnClickListener {

   /**
    * Picks the branch in onClick; if it does not match the target's runtime type, the cast throws
    * ClassCastException on click.
    */
   public final int kind;
   /**
    * Held as Object and cast only when a click arrives; a null target reaches the handler as null.
    */
   public final Object target;

   public ViewClickDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            com.google.android.exoplayer2.ui.d_2.f_2 settingHolder = (com.google.android.exoplayer2.ui.d_2.f_2) this.target;
            int position = settingHolder.getAdapterPosition();
            final com.google.android.exoplayer2.ui.d_2 controlView = settingHolder.this$0;
            View anchor = controlView.z;
            RecyclerView.h_2 adapter;
            // Row 0 opens adapter g and row 1 adapter i through f, both anchored at z; neither
            // path dismisses the popup first.
            if (position == 0) {
               // getClass() makes a null anchor z throw NullPointerException before f is called.
               anchor.getClass();
               adapter = controlView.g;
               controlView.f(adapter, anchor);
            } else {
               // Any position other than 0 or 1, negative ones included, only dismisses the popup.
               if (position != 1) {
                  controlView.k.dismiss();
                  return;
               }

               anchor.getClass();
               adapter = controlView.i;
               controlView.f(adapter, anchor);
            }
            break;
         case 1:
            ControlViewLayoutManager.handleClick((ControlViewLayoutManager) this.target, v);
            break;
         case 2:
            FriendInviteDialog.onShowKeyboardClicked((FriendInviteDialog) this.target, v);
            break;
         case 3:
            MoreActionDialog.onInviteFriendClick((MoreActionDialog) this.target, v);
            break;
         case 4:
            // Any Dialog is accepted as target here, not only a RoomActionDialog.
            RoomActionDialog.onCancelClick((Dialog) this.target, v);
            break;
         case 5:
            GiftRankDialog.onDayTabClick((GiftRankDialog) this.target, v);
            break;
         case 6:
            // The adapter itself is the target, handed to a static method of its nested view
            // holder.
            FriendAdapter.FriendViewHolder.onHideKeyboardClick((FriendAdapter) this.target, v);
            break;
         case 7:
            // The target is a Function0, not the dialog.
            CoverDialog.onCancelClick((Function0) this.target, v);
            break;
         case 8:
            SuggestSendLuckyGiftDialog.onSendClick((SuggestSendLuckyGiftDialog) this.target, v);
            break;
         case 9:
            ChatRoomGiftDialog.onWalletClick((ChatRoomGiftDialog) this.target, v);
            break;
         case 10:
            BottomShowTimeView.forwardOpenWaitingSong((BottomShowTimeView) this.target, v);
            break;
         case 11:
            OtherUserLiveView.dispatchLuckyGiftClick((OtherUserLiveView) this.target, v);
            break;
         case 12:
            ListChairSelvozaTalkView.onMcChairClick((ListChairSelvozaTalkView) this.target, v);
            break;
         case 13:
            LiveStageSelvoZaTalkView.handleClickUser1((LiveStageSelvoZaTalkView) this.target, v);
            break;
         case 14:
            LuckyGiftTalkView.onLuckyGiftClickHandler((LuckyGiftTalkView) this.target, v);
            break;
         case 15:
            KaraokeEffectFragment.selectEchoClick((KaraokeEffectFragment) this.target, v);
            break;
         case 16:
            // A PreviewFragmentBinding is the target rather than the fragment.
            LyricPreviewFragment.decrementDelay((PreviewFragmentBinding) this.target, v);
            break;
         case 17:
            PrepAndRecordWithBrarelioFlutterFragment.setContentBelowMp4LandscapeClick((PrepAndRecordWithBrarelioFlutterFragment) this.target, v);
            break;
         case 18:
            ButtonView.handleTertiaryClick((ButtonView) this.target, v);
            break;
         // Kind 19 and all values outside 0 to 18 arrive here.
         default:
            ButtonFilterStickerView.onFilterClicked((ButtonFilterStickerView) this.target, v);
      }
   }
}
