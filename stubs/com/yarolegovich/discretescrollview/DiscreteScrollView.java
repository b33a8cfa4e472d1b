// Stand-in for discrete-scrollview's DiscreteScrollView (the library is not served here): a
// RecyclerView picker. Only the view itself is here so far; the members its callers use are added
// with them.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollView extends RecyclerView {
  public DiscreteScrollView(Context context) {
    super(context);
  }

  public DiscreteScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
