/*
 * Handles a tap on one option row of a d_3 list. Unless the tapped index equals the holder's c, it
 * passes entry b[index] to d_2.b, then in either case dismisses popup k.
 */
package app.ui.listeners;

import android.view.View;

public final class TrackOptionClickListener implements View.OnClickListener {
   public final com.google.android.exoplayer2.ui.d_2.d_3 holder;
   public final int index;

   public TrackOptionClickListener(com.google.android.exoplayer2.ui.d_2.d_3 holder, int index) {
      this.holder = holder;
      this.index = index;
   }

   @Override
   public final void onClick(View view) {
      com.google.android.exoplayer2.ui.d_2 controlView = this.holder.this$0;
      if (this.index != this.holder.c) {
         com.google.android.exoplayer2.ui.d_2.b(controlView, this.holder.b[this.index]);
      }

      controlView.k.dismiss();
   }
}
