/*
 * Measures single widgets through a listener and resizes a container, reusing one MeasureState for
 * every measure call. measure copies a widget's behaviors and size into the state and turns a
 * ratio-bound dimension with match mode 4 into FIXED. It then hands the state to the listener and
 * writes the measured size and baseline back to the widget. setContainerDimensions sets the
 * container's size with its minimums briefly zeroed, then asks the container to update its layout.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import app.widgets.Widget;
import app.widgets.WidgetContainer;

public final class WidgetMeasurer {
   public final WidgetContainer container;
   public final MeasureState measure;
   public final ArrayList<Widget> widgets = new ArrayList();

   public final boolean measure(MeasureListener mMeasureListener, Widget widget, boolean forceMeasure) {
      // Every call overwrites the same state object, so overlapping calls would overwrite each
      // other's inputs and outputs.
      MeasureState state = this.measure;
      state.horizontalBehavior = widget.dimensionBehaviors[0];
      state.verticalBehavior = widget.dimensionBehaviors[1];
      state.horizontalDimension = widget.getWidth();
      state.verticalDimension = widget.getHeight();
      state.needsRedo = false;
      state.forceMeasure = forceMeasure;
      boolean horizontalMatch = state.horizontalBehavior == Widget.Behavior.MATCH_CONSTRAINT;
      boolean verticalMatch = state.verticalBehavior == Widget.Behavior.MATCH_CONSTRAINT;
      boolean horizontalRatio;
      if(horizontalMatch && widget.dimensionRatio > 0.0F) {
         horizontalRatio = true;
      } else {
         horizontalRatio = false;
      }

      boolean verticalRatio;
      if(verticalMatch && widget.dimensionRatio > 0.0F) {
         verticalRatio = true;
      } else {
         verticalRatio = false;
      }

      int[] modes = widget.matchConstraintModes;
      // A dimension switches to FIXED only if it is MATCH_CONSTRAINT, dimensionRatio is positive
      // and the mode is 4. For example, ratio 1.5 with modes[0] == 4 makes the horizontal behavior
      // FIXED, while ratio 0 leaves it MATCH_CONSTRAINT.
      if(horizontalRatio && modes[0] == 4) {
         state.horizontalBehavior = Widget.Behavior.FIXED;
      }

      if(verticalRatio && modes[1] == 4) {
         state.verticalBehavior = Widget.Behavior.FIXED;
      }

      ((ConstraintLayout.c_2)mMeasureListener).a(widget, state);
      widget.setWidth(state.measuredWidth);
      widget.setHeight(state.measuredHeight);
      widget.hasBaseline = state.hasBaseline;
      widget.baselineDistance = state.baseline;
      // forceMeasure is cleared so that the shared state does not carry it into a later call,
      // while needsRedo stays as set for the return value.
      state.forceMeasure = false;
      return state.needsRedo;
   }

   public final void setContainerDimensions(WidgetContainer target, int width, int height) {
      int minWidth = target.minWidth;
      int minHeight = target.minHeight;
      // The minimums are cleared before the size is set and then restored, with negative values
      // raised to 0; a minWidth of -5 is restored as 0.
      target.minWidth = 0;
      target.minHeight = 0;
      target.setWidth(width);
      target.setHeight(height);
      if(minWidth < 0) {
         minWidth = 0;
      }

      target.minWidth = minWidth;
      if(minHeight < 0) {
         minHeight = 0;
      }

      target.minHeight = minHeight;
      this.container.updateLayout();
   }

   public WidgetMeasurer(WidgetContainer container) {
      this.container = container;
      MeasureState state = new MeasureState();
      this.measure = state;
   }

   public interface MeasureListener {
   }

   /**
    * Holds the inputs that measure sets before the listener call and the measured size, baseline
    * and needsRedo that it reads back afterwards.
    */
   public static final class MeasureState {
      public int baseline;
      public Widget.Behavior horizontalBehavior;
      public int horizontalDimension;
      public int measuredHeight;
      public int measuredWidth;
      public Widget.Behavior verticalBehavior;
      public int verticalDimension;
      public boolean forceMeasure, needsRedo, hasBaseline;
   }
}
