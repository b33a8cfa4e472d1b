// Stand-in for discrete-scrollview's ScaleTransformer (the library is not served here): the
// centred item is drawn at minScale + scaleRange, items one width away at minScale.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer implements DiscreteScrollItemTransformer {
  public float minScale = 0.8f;
  public float scaleRange = 0.2f;

  @Override
  public void transformItem(View item, float position) {
    float scale = minScale + scaleRange * (1f - Math.abs(position));
    item.setScaleX(scale);
    item.setScaleY(scale);
  }
}
