/*
 * Implements the fish-room binding for a layout with no variables and no observed fields, so a
 * binding pass does nothing but clear a dirty flag. The public constructor has mapBindings collect
 * the tree's views into a five-slot array, using the static ID-to-slot table, and the private
 * constructor hands the slots to the parent's view fields. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags and read or write it only under this object's lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import zalroria.ikara.ikarasdk.R;

public final class FragmentGameFishRoomBindingImpl extends FragmentGameFishRoomBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps four child IDs to slots 1 to 4; slot 0 is not listed and is read below as the root
        // FrameLayout contentView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlContent, 1);
        sViewsWithIds.put(R.id.body_game_view, 2);
        sViewsWithIds.put(R.id.child_game_view, 3);
        sViewsWithIds.put(R.id.child_fragment_container, 4);
    }

    public FragmentGameFishRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array length and must cover slot 0 plus the four listed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentGameFishRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 2 body_game_view, 4 child_fragment_container, 3 child_game_view, 0
        // contentView, 1 rlContent. Changing the static table without this list would cast the
        // wrong view or fail with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.contentView.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, so the first pass runs executeBindings
        // even though there is nothing to evaluate.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is not held while a rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending; 1 is the only value this class sets.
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
        // No fields are observed (0 local fields were passed to super), so no change ever triggers
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flag; no expressions are bound, so views are never changed here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
