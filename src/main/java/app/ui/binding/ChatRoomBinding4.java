/*
 * Binds a chat-room layout of fourteen views onto the view fields of FragmentGameRoomBinding, and
 * tracks only whether a rebind is pending. The constructor collects the views by id into a
 * fourteen-slot array, passes them to the superclass in a fixed order, tags the root and marks the
 * binding dirty. invalidateAll, hasPendingBindings and executeBindings then share mDirtyFlags
 * under the object's lock. executeBindings writes no data to the views; it only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;

public final class ChatRoomBinding4 extends FragmentGameRoomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so these
     * ids fill slots 1 to 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts non-zero, so a new instance already reports pending bindings. Zero means there is
     * nothing to rebind.
     */
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.rlContent, 1);
        sViewsWithIds.put(R.id.headerView, 2);
        sViewsWithIds.put(R.id.body_game_view, 3);
        sViewsWithIds.put(R.id.child_game_view, 4);
        sViewsWithIds.put(R.id.child_fragment_container, 5);
        sViewsWithIds.put(R.id.listCommentSmall, 6);
        sViewsWithIds.put(R.id.listCommentView, 7);
        sViewsWithIds.put(R.id.btn_more_message, 8);
        sViewsWithIds.put(R.id.listCommentLager, 9);
        sViewsWithIds.put(R.id.commentViewList, 10);
        sViewsWithIds.put(R.id.btn_zoom_out_message, 11);
        sViewsWithIds.put(R.id.footerView, 12);
        sViewsWithIds.put(R.id.commentBoxView, 13);
    }


    public ChatRoomBinding4(DataBindingComponent bindingComponent, View root) {
        // The 14 here must stay one more than the highest slot in sViewsWithIds, or the array has
        // no room for slot 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChatRoomBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real type in the layout and the superclass parameter
        // order. bindings[0] is the root and is passed as a FrameLayout.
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
        // Reports success for every id but stores nothing, because executeBindings reads no
        // variables.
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
            // Clearing the flag makes hasPendingBindings return false until invalidateAll runs
            // again. Nothing is written to the views.
            mDirtyFlags = 0;
        }
    }
}
