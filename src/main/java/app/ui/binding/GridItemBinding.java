/*
 * Data binding for a grid item layout that has no variables or expressions; it passes a
 * RecyclerView found by ID and a RelativeLayout to its GiftItemBinding superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import zalroria.ikara.ikarasdk.R;

public final class GridItemBinding extends GiftItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Puts the gridViewItem view in slot 1 of the array that mapBindings builds; the constructor
    // casts slot 1 to RecyclerView and slot 0 to RelativeLayout.
    sViewsWithIds.put(R.id.gridViewItem, 1);
  }

  public GridItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 2 sizes the bindings array for the two slots that the private constructor reads.
    this(bindingComponent, root, ViewDataBinding
    .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private GridItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    this.rootView.setTag(null);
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * This all-ones initializer runs after the superclass constructor but before the constructor
   * body, where invalidateAll lowers it to 1; executeBindings then clears it to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
