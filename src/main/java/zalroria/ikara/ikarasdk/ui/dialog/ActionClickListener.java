/*
 * Click listener that routes a click to one of three static handlers, chosen by an integer type
 * fixed at construction. It passes its three stored objects and the clicked view to that handler.
 */
package zalroria.ikara.ikarasdk.ui.dialog;

import android.view.View;

import app.ui.binding.InviteFriendShareItemBinding;

import app.model.FriendShare;
import app.model.User;

import mt.Function1;
import mt.a_2;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter.ShareFriendAdapter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects ChairDialog.onChairClick and 1 selects ConfirmDialog.confirmAndDismissIfChecked.
     * Any other value, negatives included, selects the ShareFriendViewHolder invite handler.
     */
    public final int type;
    /**
     * first, second and third are untyped, and each case casts them to what its handler expects. A
     * mismatch with type therefore throws ClassCastException only when the view is clicked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                ChairDialog.onChairClick((Function1) first, (User) second, (ChairDialog) third, view);
                break;
            case 1:
                ConfirmDialog.confirmAndDismissIfChecked((a_2) first, (Boolean) second, (ConfirmDialog) third, view);
                break;
            default:
                ShareFriendAdapter.ShareFriendViewHolder.onInviteClick((FriendShare) first, (InviteFriendShareItemBinding) second, (ShareFriendAdapter) third, view);
                break;
        }
    }
}
