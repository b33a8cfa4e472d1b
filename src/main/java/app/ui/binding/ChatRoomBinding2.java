/*
 * Builds a data-binding object for a chat room layout that has no binding expressions, only direct
 * view references. The public constructor collects the views into a 13-slot array via mapBindings,
 * and the private constructor casts each slot into the typed references passed to the superclass.
 * One dirty-flag long tracks pending work: construction and invalidateAll set it and request a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero. No
 * variables or observed fields are handled, so a rebind writes nothing to any view.
 */
package app.ui.binding;

import android.view.View;

import zalroria.ikara.ikarasdk.R;

public final class ChatRoomBinding2 extends ChatRoomFragmentBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    // Maps each view id to its index in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indices run from 1 to 12, so slot 0 of the 13-slot array has no id here; the private
        // constructor reads slot 0 as a RelativeLayout.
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
        sViewsWithIds.put(R.id.commentBoxView, 12);
    }

    public ChatRoomBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 13 must cover slot 0 plus every index in sViewsWithIds; any index added there
        // needs this count raised.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ChatRoomBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView) bindings[6]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView) bindings[8]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenView) bindings[9]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView) bindings[4]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView) bindings[11]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            );
        // The tags are cleared and the root is tagged before invalidateAll, which sets the dirty
        // flag to 1 and schedules the first rebind.
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id and reports success without keeping the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
