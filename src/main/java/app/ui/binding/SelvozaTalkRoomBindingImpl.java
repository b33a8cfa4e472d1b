/*
 * Fills the view fields of FragmentSelvozaTalkRoomBinding for a layout with no bound variables. A
 * static table maps 25 view ids to slots in the array that mapBindings fills, with slot 0 holding
 * the root. The private constructor casts each slot to the type its field needs. One dirty flag
 * marks a pending rebind: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it, all under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;

public final class SelvozaTalkRoomBindingImpl extends FragmentSelvozaTalkRoomBinding {

  /**
   * No included layouts are declared, so mapBindings receives null here.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding counts as pending until invalidateAll in the
   * constructor narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Each value is the index in the bindings array where mapBindings stores the view with that
    // id; slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.rlContent, 2);
    sViewsWithIds.put(R.id.backgroundRoomKara, 3);
    sViewsWithIds.put(R.id.rlBgStageLiveRoom, 4);
    sViewsWithIds.put(R.id.lnVideoVideo, 5);
    sViewsWithIds.put(R.id.brareLioViewLiveStream, 6);
    sViewsWithIds.put(R.id.layerLiveStreamView, 7);
    sViewsWithIds.put(R.id.rlListCommentView, 8);
    sViewsWithIds.put(R.id.listCommentView, 9);
    sViewsWithIds.put(R.id.rlListChairSelvozaTalkView, 10);
    sViewsWithIds.put(R.id.listChairSelvozaTalkView, 11);
    sViewsWithIds.put(R.id.footerSelvozaView, 12);
    sViewsWithIds.put(R.id.rlLiveStage, 13);
    sViewsWithIds.put(R.id.liveStage, 14);
    sViewsWithIds.put(R.id.liveStageTablet, 15);
    sViewsWithIds.put(R.id.giftFullScreenView, 16);
    sViewsWithIds.put(R.id.lnMainUserLive, 17);
    sViewsWithIds.put(R.id.mainUserLiveView, 18);
    sViewsWithIds.put(R.id.rlHeaderSelvoZaTalkView, 19);
    sViewsWithIds.put(R.id.headerSelvoZaTalkView, 20);
    sViewsWithIds.put(R.id.luckyGiftTalkView, 21);
    sViewsWithIds.put(R.id.clockDailyView, 22);
    sViewsWithIds.put(R.id.changeTypeRoom, 23);
    sViewsWithIds.put(R.id.commentBoxView, 24);
    sViewsWithIds.put(R.id.viewClick, 25);
  }

  public SelvozaTalkRoomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 26 is the array size: slot 0 for the root plus the 25 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private SelvozaTalkRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields are registered, which is why onFieldChange has nothing to
    // handle; each cast throws ClassCastException if the layout holds a view of another type at
    // that slot.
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
    // Clears contentView's tag, and setRootTag links root to this binding so later lookups from
    // the root find it.
    this.contentView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so the first executeBindings call runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment rather than OR, because there is only one flag and any earlier value is
        // simply replaced.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings through the library instead of running it immediately.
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
    // Returns true for any variable id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field change because none were registered (count 0 in the
    // constructor).
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, clearing the flag is the whole job; hasPendingBindings
      // then returns false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
