/*
 * Binds a chat-room layout that has no variables and no observable fields, so it only resolves
 * typed view references and keeps a dirty flag. mapBindings fills a 14-slot array using the static
 * id table. The private constructor casts each slot to its widget type, passes them to the
 * superclass, resets the root tag and calls invalidateAll. After that the flag moves between 1,
 * set by invalidateAll, and 0, cleared by executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView;

public final class ChatRoomBinding3 extends FragmentChatRoomNewBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to the array slot mapBindings stores it in; the slots must match the
     * indices cast in the private constructor, e.g. R.id.headerView goes to slot 4 and is read
     * back as (HeaderView) bindings[4].
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.rlContent, 2);
        sViewsWithIds.put(R.id.backgroundRoomKara, 3);
        sViewsWithIds.put(R.id.headerView, 4);
        sViewsWithIds.put(R.id.otherUserLiveView, 5);
        sViewsWithIds.put(R.id.bottomShowTimeView, 6);
        sViewsWithIds.put(R.id.listCommentView, 7);
        sViewsWithIds.put(R.id.footerView, 8);
        sViewsWithIds.put(R.id.giftFullScreenView, 9);
        sViewsWithIds.put(R.id.lnMainUserLive, 10);
        sViewsWithIds.put(R.id.mainUserLiveView, 11);
        sViewsWithIds.put(R.id.changeTypeRoom, 12);
        sViewsWithIds.put(R.id.commentBoxView, 13);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 1, the only dirty
     * value used here.
     */
    private long mDirtyFlags = -1L;

    public ChatRoomBinding3(DataBindingComponent bindingComponent, View root) {
        // 14 is the array size: the thirteen mapped ids plus slot 0, which the constructor casts
        // as the root RelativeLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ChatRoomBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, consistent with onFieldChange always
        // returning false; the cast order must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (BottomShowTimeView) bindings[6]
                , (ChangeTypeRoomView) bindings[12]
                , (CommentBoxView) bindings[13]
                , (RelativeLayout) bindings[0]
                , (FooterView) bindings[8]
                , (GiftFullScreenViewNew) bindings[9]
                , (HeaderView) bindings[4]
                , (ListCommentView) bindings[7]
                , (LinearLayout) bindings[10]
                , (MainUserLiveView) bindings[11]
                , (OtherUserLiveView) bindings[5]
                , (RelativeLayout) bindings[2]
                , (ScrollView) bindings[1]
        );
        this.contentView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to write to views, so a pass only clears the
            // flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as accepted, though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
