// Stand-in for discrete-scrollview's DiscreteScrollView (the library is not served here): a
// horizontal RecyclerView picker that settles on one item. It tracks the current item (the child
// nearest the centre once scrolling stops), tells item-changed and scroll listeners, and hands each
// child's offset from the centre (-1..1) to the item transformer. Only the members its callers use.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;
import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
  public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
    void onCurrentItemChanged(T viewHolder, int adapterPosition);
  }

  public interface ScrollListener<T extends RecyclerView.ViewHolder> {
    void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
  }

  private final List<OnItemChangedListener<RecyclerView.ViewHolder>> itemChangedListeners = new ArrayList<>();
  private final List<ScrollListener<RecyclerView.ViewHolder>> scrollListeners = new ArrayList<>();
  private DiscreteScrollItemTransformer itemTransformer;
  private int transitionTimeMillis = 150;
  private int currentItem = 0;
  private int pendingItem = NO_POSITION;

  public DiscreteScrollView(Context context) {
    this(context, null);
  }

  public DiscreteScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A plain LinearLayoutManager, so scrolling can stop between items, unlike the library, whose
    // own layout manager settles one item in the centre.
    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
  }

  public void setItemTransitionTimeMillis(int millis) {
    // The time is only stored and no scroll here uses it, while the library settles items over
    // this time.
    transitionTimeMillis = millis;
  }

  public int getItemTransitionTimeMillis() {
    return transitionTimeMillis;
  }

  public int getCurrentItem() {
    return currentItem;
  }

  public RecyclerView.ViewHolder getViewHolder(int position) {
    return findViewHolderForAdapterPosition(position);
  }

  public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
    itemTransformer = transformer;
    applyTransformer();
  }

  public void addOnItemChangedListener(OnItemChangedListener<RecyclerView.ViewHolder> listener) {
    itemChangedListeners.add(listener);
  }

  public void addScrollListener(ScrollListener<RecyclerView.ViewHolder> listener) {
    scrollListeners.add(listener);
  }

  /** As the library does, the new item is told once the jump has been laid out (its holder exists then). */
  @Override
  public void scrollToPosition(int position) {
    super.scrollToPosition(position);
    pendingItem = position;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    int position = pendingItem;
    pendingItem = NO_POSITION;
    if (position != NO_POSITION) changeCurrent(position);
  }

  @Override
  public void smoothScrollToPosition(int position) {
    super.smoothScrollToPosition(position);
    changeCurrent(position);
  }

  @Override
  public void onScrolled(int dx, int dy) {
    super.onScrolled(dx, dy);
    applyTransformer();
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state != SCROLL_STATE_IDLE) return;
    View centre = null;
    float best = Float.MAX_VALUE;
    for (int i = 0; i < getChildCount(); i++) {
      float offset = Math.abs(centreOffset(getChildAt(i)));
      if (offset < best) {
        best = offset;
        centre = getChildAt(i);
      }
    }
    if (centre != null) changeCurrent(getChildAdapterPosition(centre));
  }

  private void changeCurrent(int position) {
    if (position == NO_POSITION) return;
    int old = currentItem;
    currentItem = position;
    if (old != position) {
      for (ScrollListener<RecyclerView.ViewHolder> l : new ArrayList<>(scrollListeners)) {
        // Fires once, with 1, when the current item changes, whereas the library reports the
        // scroll progress again and again while items move.
        l.onScroll(1f, old, position, getViewHolder(old), getViewHolder(position));
      }
    }
    for (OnItemChangedListener<RecyclerView.ViewHolder> l : new ArrayList<>(itemChangedListeners)) {
      l.onCurrentItemChanged(getViewHolder(position), position);
    }
  }

  /** The child's distance from the centre in child widths, clamped to -1..1. */
  private float centreOffset(View child) {
    float width = Math.max(1, child.getWidth());
    float offset = (child.getLeft() + child.getWidth() / 2f - getWidth() / 2f) / width;
    return Math.max(-1f, Math.min(1f, offset));
  }

  private void applyTransformer() {
    if (itemTransformer == null) return;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      itemTransformer.transformItem(child, centreOffset(child));
    }
  }
}
