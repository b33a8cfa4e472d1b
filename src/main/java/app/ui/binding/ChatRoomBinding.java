/*
 * Connects a data-binding layout's views to the fields of TalkRoomFragmentBinding without binding
 * any variables. The public constructor maps the view tree once into a 17-slot array using the
 * id-to-slot table. The private constructor then casts each slot to its widget type and passes
 * them to the superclass. The only state is one dirty-flag word: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BrareLioLiveStreamView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeartTalkRoomView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListChairView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.LuckyGiftView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView;

public final class ChatRoomBinding extends TalkRoomFragmentBinding {

    /**
     * Null because there are no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 16 come from this table,
        // which together with slot 0 gives the size of 17 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.rlContent, 2);
        sViewsWithIds.put(R.id.backgroundRoomKara, 3);
        sViewsWithIds.put(R.id.headerView, 4);
        sViewsWithIds.put(R.id.mainUserLiveViewBehind, 5);
        sViewsWithIds.put(R.id.heartTalkRoomView, 6);
        sViewsWithIds.put(R.id.listChairView, 7);
        sViewsWithIds.put(R.id.luckyGiftView, 8);
        sViewsWithIds.put(R.id.listCommentView, 9);
        sViewsWithIds.put(R.id.buttonView, 10);
        sViewsWithIds.put(R.id.brareLioViewLiveStream, 11);
        sViewsWithIds.put(R.id.footerView, 12);
        sViewsWithIds.put(R.id.giftFullScreenView, 13);
        sViewsWithIds.put(R.id.lnMainUserLive, 14);
        sViewsWithIds.put(R.id.mainUserLiveView, 15);
        sViewsWithIds.put(R.id.commentBoxView, 16);
    }

    public ChatRoomBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // The size 17 is slot 0 plus the sixteen table entries.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }
    private ChatRoomBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the only index absent from sViewsWithIds, and it is cast to RelativeLayout.
        // Each other cast must match the widget at the id mapped to that slot, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ButtonView) bindings[10]
                , (CommentBoxView) bindings[16]
                , (RelativeLayout) bindings[0]
                , (BrareLioLiveStreamView) bindings[11]
                , (FooterView) bindings[12]
                , (GiftFullScreenViewNew) bindings[13]
                , (HeaderView) bindings[4]
                , (HeartTalkRoomView) bindings[6]
                , (ListChairView) bindings[7]
                , (ListCommentView) bindings[9]
                , (LinearLayout) bindings[14]
                , (LuckyGiftView) bindings[8]
                , (MainUserLiveView) bindings[15]
                , (FrameLayout) bindings[5]
                , (RelativeLayout) bindings[2]
                , (ScrollView) bindings[1]
        );
        this.contentView.setTag(null);
        // setRootTag stores this binding on root so it can be found from the view later.
        // invalidateAll then marks the binding dirty so a first pass is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1 is the single bit this class sets.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. The rebind it requests ends in executeBindings, which resets
        // the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same monitor that invalidateAll and executeBindings write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variable id; the value is not stored and no flag is set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the dirty flag and writes to no view, so a rebind has no visible effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
