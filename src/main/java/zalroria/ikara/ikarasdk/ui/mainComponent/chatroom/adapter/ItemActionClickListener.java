/*
 * Click listener tied to one CommentAdapter and one Comment. Each click goes to a static handler
 * on a CommentAdapter view-holder class chosen by kind: kind 0 goes to
 * UserCommentViewHolder.joinLiveClick, kind 1 goes to GiftViewHolder.tagCommentClick, and every
 * other value goes to NotificationViewHolder.tagCommentClick. Each handler receives the adapter,
 * the stored item and the clicked view.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter;

import android.view.View;

import app.model.Comment;

public final class ItemActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentAdapter adapter;
    public final Comment item;

    public ItemActionClickListener(final CommentAdapter adapter, final Comment item, final int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final Comment item = this.item;
        final CommentAdapter adapter = this.adapter;
        // kind selects which view holder handler receives the click
        switch (kind) {
            // Reached for any kind other than 0 and 1, for example 2.
            default: {
                CommentAdapter.NotificationViewHolder.tagCommentClick(adapter, item, view);
                return;
            }
            case 0: {
                CommentAdapter.UserCommentViewHolder.joinLiveClick(adapter, item, view);
                return;
            }
            case 1: {
                CommentAdapter.GiftViewHolder.tagCommentClick(adapter, item, view);
                return;
            }
        }
    }
}
