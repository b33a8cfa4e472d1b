/*
 * Supplies the concrete binding for the talk room layout. It collects the layout's views into an
 * array, hands them to the parent constructor as typed fields, and tracks whether a rebind is
 * pending. The layout has no binding expressions here, so the rebind cycle only sets and clears a
 * dirty flag: invalidateAll marks it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it in between.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;

public final class FragmentTalkRoomBindingImpl extends FragmentTalkRoomBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes=null;

  /**
   * Maps each view id to the slot in the bindings array where mapBindings stores that view. The
   * constructor below reads the same slots, so a renumbered entry must change in both places.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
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
    sViewsWithIds.put(R.id.footerView, 11);
    sViewsWithIds.put(R.id.giftFullScreenView, 12);
    sViewsWithIds.put(R.id.lnMainUserLive, 13);
    sViewsWithIds.put(R.id.mainUserLiveView, 14);
    sViewsWithIds.put(R.id.commentBoxView, 15);
  }

  public FragmentTalkRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 is the array size: slot 0 for the root plus the fifteen ids mapped above. sIncludes is
    // null because no included layouts are declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentTalkRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local observable fields. Each cast must match the layout's view type for its slot;
    // for example, slot 0, the root, becomes contentView and slot 1 becomes scrollView.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ButtonView) bindings[10]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView) bindings[15]
        , (RelativeLayout) bindings[0]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView) bindings[11]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenView) bindings[12]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView) bindings[4]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeartTalkRoomView) bindings[6]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListChairView) bindings[7]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView) bindings[9]
        , (LinearLayout) bindings[13]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.LuckyGiftView) bindings[8]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView) bindings[14]
        , (FrameLayout) bindings[5]
        , (RelativeLayout) bindings[2]
        , (ScrollView) bindings[1]
        );
    // Clears the tag on the root before setRootTag links the root back to this binding.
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

  /**
   * Accepts any variable id, stores nothing and reports true for each call.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
