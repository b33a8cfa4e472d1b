/*
 * Draws one line of text centred horizontally in two colours: the part left of a moving split
 * point uses textColor2 and the rest uses textColor1. Callers set the text, colours and font size,
 * then call increaseCount repeatedly to move the split. Each call redraws the view. Changing the
 * text or either colour puts the split back at the text's left edge.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {
	Context mContext;
	String fullText = "";
    /**
     * Split position in pixels, measured from the left edge of the centred text, not a fraction;
     * the text, colour and line setters reset it to 0.
     */
    float count = 0;
    int textColor1 = 0;
    int textColor2 = 0;
    int fontSize = 18;
    boolean isUpdateColor = false;
	
	public LineView(Context context) {
		super(context);
        mContext = context;
	}

	public LineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        mContext = context;
	}

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
        mContext = context;
	}

	public void setFontSize(int fontSize) {
		this.fontSize=fontSize;
	}

	public void setTextColor1(int textColor) {
		this.textColor1 = textColor;
        isUpdateColor = false;
        count = 0;
	}

	public void setTextColor2(int textColor) {
        this.textColor2 = textColor;
        isUpdateColor = false;
        count = 0;
    }
	
	public void setLine(String text) {
		this.fullText = text;
        isUpdateColor = false;
        count = 0;
	}

    /**
     * getWidth() is an int, so it is halved with integer division before the float half-width is
     * subtracted; width 401 and text 100 give 200 - 50 = 150.
     */
    private float getXCenter(float textWidth){
        return getWidth()/2 - textWidth/2;
    }

    /**
     * The value is stored unchanged and read in onDraw as a pixel width, so callers must pass
     * pixels rather than a 0–1 ratio.
     */
    public void increaseCount(float percent){
        count = percent;

        invalidate();
    }

    public void invalidateView(){
        invalidate();
    }

	@SuppressLint("DrawAllocation")
	@Override
    public void onDraw(Canvas canvas) {

		Paint textPaint = new TextPaint();
		textPaint.setTextSize(fontSize);
		textPaint.setAntiAlias(true);

		Rect textBounds = new Rect();
		textPaint.getTextBounds(fullText, 0, fullText.length(), textBounds);

        float textWidth = textPaint.measureText(fullText);
        float textHeight = textBounds.height();
        final float textVerticalOffest = textHeight - textBounds.bottom; // accounting for the starting origin of the bounds text.

        // Any positive split is pushed 10 px further right; count 50 gives curLeft 60, while 0
        // leaves the whole line in textColor1.
        float curLeft = count > 0 ? count + 10 : count;

        textPaint.setColor(textColor2);
        canvas.save();
        // First pass: only the strip from the text's left edge to the split is drawn, in
        // textColor2; the clip starts at y=1 and ends at the text height.
        canvas.clipRect(getXCenter(textWidth), 1, getXCenter(textWidth) + curLeft, textHeight);
        canvas.drawText(fullText, getXCenter(textWidth), textVerticalOffest, textPaint);
        canvas.restore();

        textPaint.setColor(textColor1);
        canvas.save();
        // Second pass: the same text in textColor1, clipped from the split to the text's right
        // edge, so the two passes meet without overlapping.
        canvas.clipRect(curLeft + getXCenter(textWidth), 1, getXCenter(textWidth) + textWidth, textHeight);
        canvas.drawText(fullText, getXCenter(textWidth), textVerticalOffest, textPaint);
        canvas.restore();
    }
}
