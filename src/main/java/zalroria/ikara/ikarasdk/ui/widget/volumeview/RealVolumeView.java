/*
 * Draws a horizontal bar of colored segments and paints a white cover from a progress-based x
 * position to the right edge, so the segment colors show only to the left of that position. init
 * fills the segment list with three fixed segments of 45, 20 and 35 percent. setProgress stores a
 * new progress value and invalidates the view. onDraw reads the list and the progress to lay out
 * both the segments and the cover.
 */
package zalroria.ikara.ikarasdk.ui.widget.volumeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import zalroria.ikara.ikarasdk.R;

public class RealVolumeView extends View {

    /**
     * Segments drawn left to right in list order; each one's percentage is a share of the view
     * width.
     */
    private ArrayList<ProgressItem> mProgressItemsList;
    /**
     * Paint for the cover rectangle; its color is set in init and again in setProgress.
     */
    Paint proressPaint = new Paint();
    /**
     * Progress as onDraw reads it, on a 0 to 150 scale; 0 puts the cover over the whole width.
     */
    int progress = 0;

    int max = 0;

    public RealVolumeView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.white));
        init();
    }

    public RealVolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.white));
        init();
    }

    public RealVolumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(getResources().getColor(R.color.white));
        init();
    }

    private void init() {
        mProgressItemsList = new ArrayList<>();
        proressPaint.setColor(getResources().getColor(R.color.white));
        ProgressItem mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = 45;
        // color holds a color resource id, not a color value; onDraw resolves it through
        // getResources().getColor.
        mProgressItem.color = R.color.real_volume_green;
        mProgressItemsList.add(mProgressItem);

        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = 20;
        mProgressItem.color = R.color.real_volume_yellow;
        mProgressItemsList.add(mProgressItem);

        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = 35;
        mProgressItem.color = R.color.real_volume_red;
        mProgressItemsList.add(mProgressItem);
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        int totalWidth = getWidth();
        int height = getHeight();

        int mRight = 0;
        int mLeft = 0;
        if (mProgressItemsList.size() > 0) {
            for (int i = 0; i < mProgressItemsList.size(); i++) {
                ProgressItem mProgressItem = mProgressItemsList.get(i);
                Paint colorPaint = new Paint();

                colorPaint.setColor(getResources().getColor(mProgressItem.color));

                // Each segment starts where the previous one ended; on a 300 px view the 45
                // percent segment spans 0 to 135 and the 20 percent one spans 135 to 195.
                mRight = (int) (totalWidth * mProgressItem.progressItemPercentage / 100) + mLeft;

                // Stretching the last segment to the edge closes gaps left by int truncation: at
                // width 301 the ends are 135, 195 (60.2 to 60) and 300 (105.35 to 105), and the
                // last is widened to 301.
                if (i == mProgressItemsList.size() - 1 && mRight != totalWidth) {
                    mRight = totalWidth;
                }
                Rect rect = new Rect();
                rect.set(mLeft, 0, mRight, height);
                canvas.drawRect(rect, colorPaint);


                Rect rectProgress = new Rect();
                // The multiplication runs first: width 300 gives 2 px per unit, so progress 75
                // starts the cover at 150, and any width scales to the full bar at 150.
                rectProgress.set(totalWidth * progress / 150, 0, totalWidth, height);
                // Drawn inside the loop after each segment, so the cover is repainted over every
                // segment drawn so far; the last pass gives the final picture.
                canvas.drawRect(rectProgress, proressPaint);
                // The next segment's left edge is this segment's right edge.
                mLeft = mRight;

            }
        } else {
            // With no segments, only the cover is drawn over the view's background.
            Rect rectProgress = new Rect();
            rectProgress.set(totalWidth * progress / 150, 0, totalWidth, height);
            canvas.drawRect(rectProgress, proressPaint);

        }

        super.onDraw(canvas);
    }

    /**
     * Stores the first argument as the progress used by onDraw, then invalidates the view so the
     * cover is redrawn at the new position.
     */
    public void setProgress(int txt, int max) {
        progress = txt;
        this.max = max;
        // Sets the cover color; init already sets the same color before the first draw.
        proressPaint.setColor(getResources().getColor(R.color.white));
        invalidate();
    }

}
