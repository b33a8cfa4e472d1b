package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.ResourceIds;

/**
 * This layout binds no expressions. Binding only collects views, and the dirty flag only tracks
 * whether the first rebind has run.
 */
public final class SelvozaTalkRoomBindingImpl extends FragmentSelvozaTalkRoomBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set so a binding is already pending before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view ID to its slot in the bindings array. Slot 0 is the root and is not listed,
    // so slots 1 to 25 plus the root give the 26 passed to mapBindings. A new ID needs the next
    // slot and that count raised.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.scrollView, 1);
    sViewsWithIds.put(ResourceIds.rlContent, 2);
    sViewsWithIds.put(ResourceIds.backgroundRoomKara, 3);
    sViewsWithIds.put(ResourceIds.rlBgStageLiveRoom, 4);
    sViewsWithIds.put(ResourceIds.lnVideoVideo, 5);
    sViewsWithIds.put(ResourceIds.brareLioViewLiveStream, 6);
    sViewsWithIds.put(ResourceIds.layerLiveStreamView, 7);
    sViewsWithIds.put(ResourceIds.rlListCommentView, 8);
    sViewsWithIds.put(ResourceIds.listCommentView, 9);
    sViewsWithIds.put(ResourceIds.rlListChairSelvozaTalkView, 10);
    sViewsWithIds.put(ResourceIds.listChairSelvozaTalkView, 11);
    sViewsWithIds.put(ResourceIds.footerSelvozaView, 12);
    sViewsWithIds.put(ResourceIds.rlLiveStage, 13);
    sViewsWithIds.put(ResourceIds.liveStage, 14);
    sViewsWithIds.put(ResourceIds.liveStageTablet, 15);
    sViewsWithIds.put(ResourceIds.giftFullScreenView, 16);
    sViewsWithIds.put(ResourceIds.lnMainUserLive, 17);
    sViewsWithIds.put(ResourceIds.mainUserLiveView, 18);
    sViewsWithIds.put(ResourceIds.rlHeaderSelvoZaTalkView, 19);
    sViewsWithIds.put(ResourceIds.headerSelvoZaTalkView, 20);
    sViewsWithIds.put(ResourceIds.luckyGiftTalkView, 21);
    sViewsWithIds.put(ResourceIds.clockDailyView, 22);
    sViewsWithIds.put(ResourceIds.changeTypeRoom, 23);
    sViewsWithIds.put(ResourceIds.commentBoxView, 24);
    sViewsWithIds.put(ResourceIds.viewClick, 25);
  }

  public SelvozaTalkRoomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private SelvozaTalkRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange never reacts. Slot 0, the root, is
    // passed as contentView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView) bindings[23]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ClockDailyView) bindings[22]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView) bindings[24]
        , (android.widget.RelativeLayout) bindings[0]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BrareLioLiveStreamView) bindings[6]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.FooterSelvozaView) bindings[12]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew) bindings[16]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.HeaderSelvoZaTalkView) bindings[20]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LayerLiveStreamSelvoZaTalkView) bindings[7]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView) bindings[11]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView) bindings[9]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView) bindings[14]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet) bindings[15]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[5]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LuckyGiftTalkView) bindings[21]
        , (zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.MainSelvoZaUserLiveView) bindings[18]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[13]
        , (android.widget.ScrollView) bindings[1]
        , (android.widget.RelativeLayout) bindings[25]
        );
    // Clears the tag that mapBindings read from the root, so it does not linger on the view.
    this.contentView.setTag(null);
    // Stores this binding on the root so it can be found from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; any nonzero value counts as pending.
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
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored, and every variable ID is reported as set.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // With no expressions to evaluate, this only marks the state clean. The lock pairs with
    // invalidateAll and hasPendingBindings, which use the same flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
