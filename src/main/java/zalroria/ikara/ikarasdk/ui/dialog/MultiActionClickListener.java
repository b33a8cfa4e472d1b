/*
 * Routes a click to one of nine static handlers for lucky-gift, password, top-gift, gift-room,
 * comment-list, lyric-preview and record screens. The action code fixed at construction decides
 * which handler runs. Two untyped objects captured with the code are cast on click to the types
 * that case requires and forwarded with the view. The fields are final, so the chosen route never
 * changes after the listener is built.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.DialogGiftRoomBinding;
import app.ui.binding.DialogLuckyGiftBinding;
import app.ui.binding.PassWordFragmentBinding;
import app.ui.binding.PreviewFragmentBinding;
import app.ui.binding.ViewRoomCommentBinding;
import app.ui.binding.SelvozaTalkCommentsBinding;

import app.model.User;

import mt.Function1;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.PassWordFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.TopGiftAdapter;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.gift.ChatRoomGiftDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.luckygift.LuckyGiftSendDialog;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricPreviewFragment;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordFragment2;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 7 select their own case. Any other value, including 8 and negatives, runs the
     * record font-size handler.
     */
    public final int action;
    /**
     * Usually the owning dialog, fragment, widget or adapter. In the password case it is the
     * binding, and in the default case it is a text view.
     */
    public final Object target;
    /**
     * The companion value, such as a listener, a binding, a user or a Function1, whose expected
     * type is set by the case.
     */
    public final Object argument;

    public MultiActionClickListener(int action, Object target, Object argument) {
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
                // Sibling of ActionClickListener2's case 0. It takes the same dialog and listener
                // types but calls onViewCreated$lambda14 instead of lambda15.
                LuckyGiftDialog.onViewCreated$lambda14(
                        (LuckyGiftDialog) target,
                        (LuckyGiftDialog.LuckyGiftListener) argument,
                        view);
                return;
            case 1:
                PassWordFragment.onViewCreated$lambda1((PassWordFragmentBinding) target,
                        (PassWordFragment) argument, view);
                return;
            case 2:
                TopGiftAdapter.TopGiftViewHolder.bind$lambda1((TopGiftAdapter) target,
                        (User) argument, view);
                return;
            case 3:
                ChatRoomGiftDialog.onViewCreated$lambda10(
                        (ChatRoomGiftDialog) target,
                        (DialogGiftRoomBinding) argument,
                        view);
                return;
            case 4:
                // Takes the send dialog and its binding.
                LuckyGiftSendDialog.handleSend$lambda42(
                        (LuckyGiftSendDialog) target,
                        (DialogLuckyGiftBinding) argument,
                        view);
                return;
            case 5:
                ListCommentView.new$lambda2((ListCommentView) target,
                        (ViewRoomCommentBinding) argument, view);
                return;
            case 6:
                ListCommentSelvozaTalkView.new$lambda2(
                        (ListCommentSelvozaTalkView) target,
                        (SelvozaTalkCommentsBinding) argument,
                        view);
                return;
            case 7:
                LyricPreviewFragment.onViewCreated$lambda0(
                        (LyricPreviewFragment) target,
                        (PreviewFragmentBinding) argument,
                        view);
                return;
            default:
                // Steps the text size down. It mirrors GiftClickListener's case 5, which steps it
                // up with the same text view and Function1 pairing.
                RecordFragment2.decreaseFontSizeForward$lambda49$lambda48(
                        (TextView) target,
                        (Function1) argument,
                        view);
                return;
        }
    }
}
