/*
 * Applies one track choice when its row is tapped. It overrides the player's selection for the
 * given group with option.b's indices, re-enables the track type read from option.a.b.c, updates
 * the holder through c(option.c) and closes the popup.
 */
package app.ui.listeners;

import android.view.View;

import com.google.common.collect.n0_2;
import com.google.common.collect.v_2;

import od.Player;

import pe.TrackGroupSet;

public final class TrackSelectionClickListener implements View.OnClickListener {

   public final Player player;
   public final com.google.android.exoplayer2.ui.d_2.k holder;
   public final TrackGroupSet trackGroups;
   public final com.google.android.exoplayer2.ui.d_2.j_2 option;

   public TrackSelectionClickListener(com.google.android.exoplayer2.ui.d_2.k holder, Player player, TrackGroupSet trackGroups, com.google.android.exoplayer2.ui.d_2.j_2 option) {
      this.holder = holder;
      this.player = player;
      this.trackGroups = trackGroups;
      this.option = option;
   }

   @Override
   public final void onClick(View view) {
      final com.google.android.exoplayer2.ui.d_2.k trackHolder = this.holder;
      // getClass() throws NullPointerException if the holder is null.
      trackHolder.getClass();
      final Player currentPlayer = this.player;
      // Without command 29 the click does nothing and the popup stays open.
      if (currentPlayer.isCommandAvailable(29)) {
         bf.TrackSelectionParameters.Builder builder = currentPlayer.getTrackSelectionParameters().buildUpon();
         n0_2 trackIndices = v_2.u(this.option.b);
         bf.TrackSelectionParameters parameters = builder.setOverrideForType(new bf.TrackSelectionOverride(this.trackGroups, trackIndices)).setTrackTypeDisabled(this.option.a.b.c, false).build();
         currentPlayer.setTrackSelectionParameters(parameters);
         trackHolder.c(this.option.c);
         trackHolder.this$0.k.dismiss();
      }
   }
}
