package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.ResourceIds;

public final class ChatRoomBinding4 extends ChatRoomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array from mapBindings. Slots run 1 to 13 and slot 0 is
     * the root, so a new view needs an unused slot and a larger count below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(ResourceIds.rlContent, 1);
        sViewsWithIds.put(ResourceIds.headerView, 2);
        sViewsWithIds.put(ResourceIds.body_game_view, 3);
        sViewsWithIds.put(ResourceIds.child_game_view, 4);
        sViewsWithIds.put(ResourceIds.child_fragment_container, 5);
        sViewsWithIds.put(ResourceIds.listCommentSmall, 6);
        sViewsWithIds.put(ResourceIds.listCommentView, 7);
        sViewsWithIds.put(ResourceIds.btn_more_message, 8);
        sViewsWithIds.put(ResourceIds.listCommentLager, 9);
        sViewsWithIds.put(ResourceIds.commentViewList, 10);
        sViewsWithIds.put(ResourceIds.btn_zoom_out_message, 11);
        sViewsWithIds.put(ResourceIds.footerView, 12);
        sViewsWithIds.put(ResourceIds.commentBoxView, 13);
    }


    public ChatRoomBinding4(DataBindingComponent bindingComponent, View root) {
        // 14 is the number of slots, one more than the highest index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChatRoomBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the number of observed local fields. There are none, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView) bindings[13]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView) bindings[12]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.contentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because this binding has no variables, so the only dirty state
                // is "not yet bound".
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so clearing the flags only ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
