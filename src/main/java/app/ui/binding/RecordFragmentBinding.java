/*
 * Data-binding class for a record-screen layout that declares no variables or expressions, so all
 * it does is collect views. The static table maps nineteen view IDs to slots 1 to 19. mapBindings
 * fills a 20-slot array, and the private constructor casts each slot to its widget type and passes
 * it to the superclass in that class's parameter order. The dirty-flag cycle (invalidateAll,
 * hasPendingBindings, executeBindings) runs but updates no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;

public final class RecordFragmentBinding extends FragmentPrepRecordBrarelioFlutterBinding {

    /**
     * Null because this layout has no included bound layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view IDs and values are slots in the array mapBindings returns; for example,
     * R.id.cameraView maps to 9, which the constructor casts to CameraFlutterView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mp4View, 1);
        sViewsWithIds.put(R.id.liveStagePrepRecordAudio, 2);
        sViewsWithIds.put(R.id.rlContentBelowMp4, 3);
        sViewsWithIds.put(R.id.rlBgContent, 4);
        sViewsWithIds.put(R.id.imgBgPlayer, 5);
        sViewsWithIds.put(R.id.tipView, 6);
        sViewsWithIds.put(R.id.viewCamareFather, 7);
        sViewsWithIds.put(R.id.lnViewVideoUser, 8);
        sViewsWithIds.put(R.id.cameraView, 9);
        sViewsWithIds.put(R.id.videoDuet, 10);
        sViewsWithIds.put(R.id.imgViewUser2, 11);
        sViewsWithIds.put(R.id.buttonView, 12);
        sViewsWithIds.put(R.id.rlBtnPrepRecord, 13);
        sViewsWithIds.put(R.id.buttonPrepRecord, 14);
        sViewsWithIds.put(R.id.buttonFilterSticker, 15);
        sViewsWithIds.put(R.id.rlStatusBar, 16);
        sViewsWithIds.put(R.id.headerView, 17);
        sViewsWithIds.put(R.id.rlCountDown, 18);
        sViewsWithIds.put(R.id.imgCountDown, 19);
    }

    /**
     * Starts with all bits set, so the binding reports pending work even before the constructor's
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public RecordFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array size: slots 1 to 19 come from the table, and slot 0 is not in it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RecordFragmentBinding(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // The 0 is the number of observable fields watched. Each cast below must match the slot
        // that the table gives its view, so changing an index there means changing the matching
        // cast here.
        super(bindingComponent,
                root,
                0
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonFilterStickerView) bindings[15]
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonPrepRecordView) bindings[14]
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView) bindings[12]
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.CameraFlutterView) bindings[9]
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderNewView) bindings[17]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[11]
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.LiveStagePreRecordAudio) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[8]
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.Mp4View) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[16]
                , (zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.TipView) bindings[6]
                , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[10]
                , (android.widget.RelativeLayout) bindings[7]
        );

        // Clears this view's tag after mapping, leaving it free for other uses.
        this.lnBgRecord.setTag(null);

        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Taken on this binding's monitor, the same lock hasPendingBindings and executeBindings
        // use, so a flag set here is seen consistently by them.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Accepts any variable ID and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the 0 passed to the superclass), so no change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; there are no expressions, so no view is updated.
            mDirtyFlags = 0;
        }
    }
}
