/*
 * Concrete binding for the lucky gift item. It maps each view that has an id to a slot in an
 * array, passes the slots to the abstract parent's fields, and tags the root with this binding.
 * The layout has no variables or observable fields, so the rebind cycle only toggles a dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class LuckyGiftItemBindingImpl extends LuckyGiftItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root RelativeLayout, so the ids take slots 1 to 7 and
        // mapBindings needs 8 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.bgLuckyGift, 1);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.name, 2);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.title, 3);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.lnIcoin, 4);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.sumIcoin, 5);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.rvGifts, 6);
        sViewsWithIds.put(zalroria.ikara.ikarasdk.R.id.description, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LuckyGiftItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LuckyGiftItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order. For example,
        // description sits in slot 7 but goes second, while title, in slot 3, goes last. The local
        // field count of 0 matches onFieldChange never reacting to anything.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the view can later
        // be traced back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty once at construction, replacing the all-ones initial flag value
        // with 0x1.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist, so the id and value are ignored and true is returned for any
            // input.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only clears the flag
            // under the lock. After that, hasPendingBindings returns false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
