/*
 * Routes a click to one of nine static handlers for effect, beat, gift, user-list, comment and
 * lyric screens, choosing by a fixed action code. Each creator captures the code with two objects
 * whose types must match that code's case. onClick casts them and forwards them with the view.
 * Some codes reach sibling handlers of classes also served by the other listeners in this package:
 * case 3 here calls bind$lambda3 on ChatRoomUserAdapter's holder, while AdapterClickListener's
 * case 3 calls bind$lambda4. The two classes must therefore not be swapped for each other.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.ui.binding.EffectRecordDialogBinding;
import app.ui.binding.FragmentSyncBinding;
import app.ui.binding.RoomCommentBoxBinding;
import app.ui.binding.SubmitFragmentBinding;

import model.Beat;
import app.model.Effect;
import app.model.GiftItem;
import app.model.User;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ChatRoomUserAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ChatRoomUserAdapter2;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.DownloadingBeatAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.LuckyGiftCompactAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSubmitFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricSyncFragment;
import zalroria.ikara.ikarasdk.ui.widget.record.EffectAdapter;

public final class LyricActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 select their own case. Every other value, including 8, falls through to the
     * EffectAdapter handler.
     */
    public final int action;
    /**
     * The real type depends on action. A mismatch is caught only by the cast, at click time.
     */
    public final Object target;
    public final Object argument;

    public LyricActionClickListener(int action, Object target, Object argument) {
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
                EffectRecordDialog.onViewCreated$lambda4(
                        (EffectRecordDialog) target,
                        (EffectRecordDialogBinding) argument,
                        view);
                return;
            case 1:
                // Takes the adapter and the Beat item whose row was clicked.
                DownloadingBeatAdapter.BeatViewHolder.bind$lambda4(
                        (DownloadingBeatAdapter) target,
                        (Beat) argument,
                        view);
                return;
            case 2:
                // The gift item leads and the adapter follows, unlike the two user-list cases
                // below, where the adapter leads.
                LuckyGiftCompactAdapter.LuckyGiftCompactViewHolder.bind$lambda0(
                        (GiftItem) target,
                        (LuckyGiftCompactAdapter) argument,
                        view);
                return;
            case 3:
                ChatRoomUserAdapter.UserViewHolder.bind$lambda3(
                        (ChatRoomUserAdapter) target,
                        (User) argument,
                        view);
                return;
            case 4:
                ChatRoomUserAdapter2.UserViewHolder.bind$lambda2(
                        (ChatRoomUserAdapter2) target,
                        (User) argument,
                        view);
                return;
            case 5:
                // Target is the comment box widget and argument its binding.
                CommentBoxView.new$lambda8$lambda7$lambda6((CommentBoxView) target,
                        (RoomCommentBoxBinding) argument, view);
                return;
            case 6:
                LyricSubmitFragment.new$lambda5((LyricSubmitFragment) target,
                        (SubmitFragmentBinding) argument, view);
                return;
            case 7:
                // Binding first, fragment second, as in GiftClickListener's case 4.
                // ActionClickListener2's case 3 stores these the other way round.
                LyricSyncFragment.onViewCreated$lambda3((FragmentSyncBinding) target,
                        (LyricSyncFragment) argument, view);
                return;
            default:
                // Effect leads and the adapter follows, matching the stored order, so no swap is
                // needed, unlike GiftClickListener's default case.
                EffectAdapter.EffectViewHolder.bind$lambda7$lambda6(
                        (Effect) target,
                        (EffectAdapter) argument,
                        view);
                return;
        }
    }
}
