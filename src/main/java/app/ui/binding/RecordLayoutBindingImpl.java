/*
 * Concrete data binding for a record screen layout, extending RecordLyricFragmentBinding.
 * mapBindings collects the nine views with ids into slots 1 to 9; each is cast to its widget type
 * (player, camera, header, lyric, button and others) and handed to the superclass constructor.
 * Slot 0 holds the root RelativeLayout. With no variables or observable fields, the binding
 * lifecycle reduces to setting a dirty flag in invalidateAll and clearing it in executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.CameraFlutterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderIkaraView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.LyricView;

public final class RecordLayoutBindingImpl extends RecordLyricFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay below the count passed to mapBindings, which is 10 here, because
        // slot 0 belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.imgBgPlayer, 1);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.cameraView, 2);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.headerView, 3);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.lyricView, 4);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.cvVideoDuet, 5);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.videoDuet, 6);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.buttonView, 7);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.rlCountDown, 8);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.imgCountDown, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public RecordLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecordLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are ordered for the superclass constructor, not by slot. buttonView, in slot
        // 7, comes first, and videoDuet, in slot 6, is cast to StyledPlayerView and comes last. A
        // slot whose view has a different type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (ButtonView) bindings[7]
            , (CameraFlutterView) bindings[2]
            , (CardView) bindings[5]
            , (HeaderIkaraView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[9]
            , (LyricView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (StyledPlayerView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is removed so that setRootTag can attach this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending rebind; the field initializer's all-ones value is replaced by
        // 0x1 at this point.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use, so it
            // sees a concurrent set or reset consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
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
