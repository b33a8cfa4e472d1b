/*
 * Dispatches clicks for many screens through one listener type. It chooses a handler by the kind
 * fixed at construction and casts the stored target to that handler's parameter type. Kinds 0 to
 * 17 have their own branches, and all remaining values, negatives included, reach the beauty-reset
 * handler.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.binding.FragmentSyncBinding;

import zalroria.ikara.ikarasdk.ui.dialog.EffectLiveRoomDialog;
import zalroria.ikara.ikarasdk.ui.dialog.GiftRankDialog;
import zalroria.ikara.ikarasdk.ui.dialog.LiveCountdownDialog;
import zalroria.ikara.ikarasdk.ui.dialog.MoreActionDialog;
import zalroria.ikara.ikarasdk.ui.dialog.selvozaTalk.GameLobbyDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.GameRoomFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.SofaSeatAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ConfirmDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.dialog.ExitDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.SoundWaveCustom;
import zalroria.ikara.ikarasdk.ui.mainComponent.edit.effect.KaraokeEffectFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSyncFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderNewView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.SubBeautyDialog;

public final class MainClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; pairing a kind with a target of another type throws
     * ClassCastException when the view is clicked.
     */
    public final int kind;
    /**
     * Held as Object and cast only when a click arrives; a null target casts without error and
     * reaches the handler as null.
     */
    public final Object target;

   public MainClickDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View v) {
      switch (this.kind) {
         case 0:
            // Only this branch drops the clicked view and passes just the d_2 target to its static
            // method a.
            com.google.android.exoplayer2.ui.d_2.a((com.google.android.exoplayer2.ui.d_2) this.target);
            break;
         case 1:
            EffectLiveRoomDialog.onDismissClick((EffectLiveRoomDialog) this.target, v);
            break;
         case 2:
            MoreActionDialog.onRoomInfoClick((MoreActionDialog) this.target, v);
            break;
         case 3:
            LiveCountdownDialog.onStartLiveClick((LiveCountdownDialog) this.target, v);
            break;
         case 4:
            GiftRankDialog.onMonthTabClick((GiftRankDialog) this.target, v);
            break;
         case 5:
            GameLobbyDialog.onZodiacGameClick((GameLobbyDialog) this.target, v);
            break;
         case 6:
            GameRoomFragment.handleViewClick((GameRoomFragment) this.target, v);
            break;
         case 7:
            // The target here is the adapter itself, handed to a static method on its nested view
            // holder.
            SofaSeatAdapter.SofaSeatViewHolder.onSeatTap((SofaSeatAdapter) this.target, v);
            break;
         case 8:
            ConfirmDialog.onNoClick((ConfirmDialog) this.target, v);
            break;
         case 9:
            ExitDialog.onSmallClick((ExitDialog) this.target, v);
            break;
         case 10:
            BottomShowTimeView.forwardClickEffect((BottomShowTimeView) this.target, v);
            break;
         case 11:
            OtherUserLiveView.dispatchUser2Click((OtherUserLiveView) this.target, v);
            break;
         case 12:
            LiveStageSelvozaTalkViewTablet.onSongSelectClickHandler((LiveStageSelvozaTalkViewTablet) this.target, v);
            break;
         case 13:
            SoundWaveCustom.onTonePlusClick((SoundWaveCustom) this.target, v);
            break;
         case 14:
            KaraokeEffectFragment.selectTrebleClick((KaraokeEffectFragment) this.target, v);
            break;
         case 15:
            // This branch takes a FragmentSyncBinding as target, not the fragment whose method it
            // calls.
            LyricSyncFragment.onNextWordClick((FragmentSyncBinding) this.target, v);
            break;
         case 16:
            ButtonView.handlePrimaryClick((ButtonView) this.target, v);
            break;
         case 17:
            HeaderNewView.handleAudioClick((HeaderNewView) this.target, v);
            break;
         default:
            SubBeautyDialog.onResetClick((SubBeautyDialog) this.target, v);
      }
   }
}
