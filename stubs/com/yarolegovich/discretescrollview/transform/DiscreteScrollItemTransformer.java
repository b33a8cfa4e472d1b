// Stand-in for discrete-scrollview's DiscreteScrollItemTransformer (the library is not served
// here): changes an item view by its offset from the centre (-1..1).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
  void transformItem(View item, float position);
}
