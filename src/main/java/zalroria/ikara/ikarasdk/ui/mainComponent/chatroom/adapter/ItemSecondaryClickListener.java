/*
 * Click listener tied to one CommentAdapter and one Comment. Kind 0 sends the click to
 * UserCommentViewHolder.tagCommentClick, and every other value sends it to
 * LuckyGiftViewHolder.luckyGiftClick. Either handler receives the adapter, the stored item and the
 * clicked view.
 */
package zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.adapter;

import android.view.View;

import app.model.Comment;

public final class ItemSecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentAdapter adapter;
    public final Comment item;

    public ItemSecondaryClickListener(final CommentAdapter adapter, final Comment item, final int kind) {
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
            // Any kind except 0, for example 1, lands on the lucky-gift handler.
            default: {
                CommentAdapter.LuckyGiftViewHolder.luckyGiftClick(adapter, item, view);
                return;
            }
            case 0: {
                CommentAdapter.UserCommentViewHolder.tagCommentClick(adapter, item, view);
                return;
            }
        }
    }
}
