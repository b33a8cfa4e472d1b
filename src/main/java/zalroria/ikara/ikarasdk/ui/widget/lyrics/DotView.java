/*
 * Draws one line of text centred horizontally and splits it at a pixel offset into two colours:
 * textColor2 left of the offset and textColor1 to the right, so raising the offset fills the text
 * from left to right. Callers set the text, colours and size, then pass the offset through
 * increaseCount, which redraws.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

public class DotView extends View {
	String dotText = "";
	/**
	 * Width in pixels of the left, textColor2 part, measured from the text's left edge. Values
	 * past the text width leave the whole text in textColor2.
	 */
	float count = 0;
	int textColor1 = 0;
	int textColor2 =0;
	int fontSize = 30;
	Context mContext;

	private float getXCenter(float textWidth) {
		return (getWidth() / 2) - (textWidth / 2.0f);
	}

	public DotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public DotView(Context context) {
		super(context);
		mContext = context;
	}

	public void increaseCount(float count) {
		this.count = count;
		invalidate();
	}

	public void invalidateView() {
		invalidate();
	}
	@Override
	public void onDraw(Canvas canvas) {
		TextPaint textPaint = null;
		float textWidth = 0;
		Paint mPaint = new TextPaint();
		mPaint.setTextSize(fontSize);
		mPaint.setAntiAlias(true);

		if (dotText != null) {
			Rect bounds = new Rect();
			mPaint.getTextBounds(dotText, 0, dotText.length(), bounds);
			textWidth = mPaint.measureText(dotText);
			// bounds.top is negative, so height minus bottom equals -top, which puts the top of
			// the glyphs at y = 0.
			float textHeight = bounds.height() ;
			float bounding = textHeight - bounds.bottom;
			textPaint = new TextPaint(mPaint);
			textPaint.setTextSize(fontSize);
			textPaint.setAntiAlias(true);
			textPaint.setColor(textColor2);

			canvas.save();
			// Both passes draw the same string at the same place, and the two clips meet at x +
			// count, so only the clip decides which colour shows.
			canvas.clipRect(getXCenter(textWidth), 0, getXCenter(textWidth)+ count,textHeight);
			canvas.drawText(dotText, getXCenter(textWidth), bounding, textPaint);
			canvas.restore();

			textPaint.setColor(textColor1);
			canvas.save();
			canvas.clipRect(getXCenter(textWidth) + count, 0, getXCenter(textWidth)+ textWidth,textHeight);
			canvas.drawText(dotText, getXCenter(textWidth), bounding, textPaint);
			canvas.restore();
		}
	}

	public void setDotText(String text) {
		dotText = text;
		count = 0;
	}

	public void setTextColor1(int color) {
		textColor1 = color;
		count = 0;
	}

	public void setTextColor2(int color) {
		textColor2 = color;
		count = 0;
	}
	public void setFontSize(int size) {
		fontSize = size;
	}

}
