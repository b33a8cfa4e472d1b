/*
 * Immutable value that holds a duration and a position as ints, with their frame counts as longs,
 * set once in the constructor and exposed through getters.
 */
package app.vip;

public final class PlaybackProgress {
   private final int duration;
   private final long durationFrame;
   private final int position;
   private final long positionFrame;

   /**
    * Parameters come in the order duration, position, durationFrame, positionFrame. Swapping
    * either pair of same-typed arguments still compiles, so callers must keep this order.
    */
   public PlaybackProgress(int duration, int position, long durationFrame, long positionFrame) {
      this.duration = duration;
      this.position = position;
      this.durationFrame = durationFrame;
      this.positionFrame = positionFrame;
   }

   public final int getDuration() {
      return this.duration;
   }

   public final long getDurationFrame() {
      return this.durationFrame;
   }

   public final int getPosition() {
      return this.position;
   }

   public final long getPositionFrame() {
      return this.positionFrame;
   }
}
