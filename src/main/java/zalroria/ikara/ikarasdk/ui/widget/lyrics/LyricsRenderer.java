/*
 * Draws karaoke lyrics into a fixed ring of row views and moves a sung-text highlight forward as
 * playback time advances. setup builds noOfLine rows. Each row has a lower TextView in the
 * singer's color and an upper TextView in the overlay color, whose width is clipped from zero to
 * full to show progress. setLyric or setLyricPreview then loads the lines, sizes the font and
 * fills the rows. render(time) is then called repeatedly: it tracks the current line and word,
 * widens the upper layer, and slides an alignment marker in before a line starts. When a line ends
 * it fades that row out and refills the row freed one line earlier with the next line not yet
 * shown.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import zalroria.ikara.ikarasdk.DrawableIds;
import zalroria.ikara.ikarasdk.R;

import app.model.LyricLine;

public final class LyricsRenderer {

	/**
	 * These color strings are static, so setup, setTextColor and the other setters change them for
	 * every renderer. They are parsed with Color.parseColor each time they are applied, so they
	 * must stay in a form that method accepts, such as "#RRGGBB".
	 */
	public static String duetLyricColorG = "#49B20D";
	public static String femaleLyricColorG = "#DF63C0";
	public static String maleLyricColorG = "#32A5EF";
	public static String overlayColorG = "#F3771D";

	LinearLayout container;
	ArrayList<LyricLine> lyrics;
	/**
	 * Holds one flag per row slot, added in setup. True means the row's line is done and render
	 * may refill it; updateWithCurrentLine sets every flag to false.
	 */
	ArrayList<Boolean> isEmptys = new ArrayList<Boolean>();

	/**
	 * Index into lyrics of the line being sung. Null means it is not yet located, so render
	 * searches for it; -1 means no line remains, so render returns at once.
	 */
	Integer currentLine = null;
	/**
	 * Row slot, from 0 to noOfLine - 1, that shows currentLine; it advances around the ring with
	 * getNext as lines finish.
	 */
	int mainLinePosition = 0;
	/**
	 * Index of the highlighted word within currentLine; passedTextWidth holds the summed widths of
	 * the words before it that have ended.
	 */
	int currentWord = 0;

	int noOfLine = 3;
	/**
	 * Every word's width is measured with this paint. setFontSize keeps its size equal to the
	 * pixel size of the row TextViews, and setup sets its typeface, so stored widths match what
	 * the rows draw.
	 */
	public Paint paint = new Paint();
	String longestLine = "";
	Activity mContext;

	String passedText = "";
	float passedTextWidth = 0;
	/**
	 * Index of the last lyric line written into a row; render writes line showed + 1 into the next
	 * freed row.
	 */
	int showed = 0;
	int fontSize = 60;

	boolean showDuet = false;
	boolean showMale = false;
	boolean showFemale = false;

	/**
	 * align is the marker view slid toward a line before it starts, and viewAlign is the strip
	 * colored by singer. aligning stays true while that slide runs, so render does not restart it
	 * on every call.
	 */
	public View align = null;
	public View viewAlign = null;
	/**
	 * Singer icons recolored by updateSettings; they stay null until it is called.
	 */
	public Bitmap duet = null;
	public Bitmap male = null;
	public Bitmap female = null;
	public boolean aligning = false;

	/**
	 * Stores each word's width measured with paint, then concatenates the words of each line. It
	 * keeps as longestLine the line text whose width at fontSize exceeds longestLine's width at
	 * size 10. Null lists are skipped, and any exception silently ends the scan.
	 */
	private void caculateLongestLine() {
		try {
			if (lyrics != null)
				for (int i = 0; i < lyrics.size(); i++) {
					String tmpLine = "";
					if (lyrics.get(i).line != null)
						for (int j = 0; j < lyrics.get(i).line.size(); j++) {
							lyrics.get(i).line.get(j).textWidth = measureText(
									paint, lyrics.get(i).line.get(j).text);
							tmpLine += lyrics.get(i).line.get(j).text;
						}

					if (getWidth(tmpLine, (float) fontSize) > getWidth(
							longestLine, (float) 10)) {
						longestLine = tmpLine;
					}
				}
		} catch (Exception e) {

		}

	}

	/**
	 * Finds the largest whole-step font size at which longestLine fits the container width, never
	 * above a per-row cap, and gives 50 when longestLine is empty. Example: width 1080 with 40
	 * characters starts at 1080 / 40 * 2 = 54, since integer division comes first. A screen height
	 * of 1920 with 3 rows caps the size at 320. The loop then tries 55, 56 and so on, returning
	 * the last tried size whose measured width stayed under 1080.
	 */
	private int getMaxFontSize() {
		if (longestLine.length() == 0)
			return 50;
		int width = container.getWidth();
		// A container not yet laid out reports width 0, so the screen width is used instead.
		if (width == 0)
			width = (int) getSize().x;
		float acceptTextSize = width / longestLine.length() * 2;

		float maxTextSize = getSize().y / noOfLine / 2.0F;
		acceptTextSize = Math.min(acceptTextSize, maxTextSize);

		float tmpTextSize = acceptTextSize;
		float textWidth = getWidth(longestLine, tmpTextSize);

		while (textWidth < width && tmpTextSize < maxTextSize) {
			acceptTextSize = tmpTextSize;
			tmpTextSize++;
			textWidth = getWidth(longestLine, tmpTextSize);
		}

		return Math.round(acceptTextSize);

	}

	public static float measureText(Paint paint, String text) {
		return paint.measureText(text);
	}

	/*
	 * Returns a new bitmap in which every non-transparent pixel is replaced by
	 * the given color; the source bitmap is recycled.
	 */
	public Bitmap changeColor(Bitmap bitmap, int newColor) {
		int mStartHeight = bitmap.getHeight();
		// Total pixel count, width times height, which sizes the pixel array.
		int mEndWidth = bitmap.getWidth() * mStartHeight;
		int mStartColor = newColor;
		int[] mAreaOld = new int[mEndWidth];
		bitmap.getPixels(mAreaOld, 0, bitmap.getWidth(), 0, 0,
				bitmap.getWidth(), bitmap.getHeight());
		Bitmap mBitmapNew = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// The source is recycled right after its pixels are copied out, so callers must not use
		// the bitmap they passed in.
		bitmap.recycle();
		for (int i = 0; i < mEndWidth; i++) {
			// Only pixels equal to 0, fully transparent black, are left alone; every other pixel,
			// partly transparent ones included, becomes newColor with newColor's own alpha.
			if (mAreaOld[i] != 0) {
				mAreaOld[i] = mStartColor;
			}
		}
		mBitmapNew.setPixels(mAreaOld, 0, mBitmapNew.getWidth(), 0, 0,
				mBitmapNew.getWidth(), mBitmapNew.getHeight());
		return mBitmapNew;
	}

	/**
	 * Returns the first line whose end is after f, so a time in the gap before a line picks that
	 * line. It gives -1 when f is at or past every line's end, and also for an empty list.
	 */
	public Integer findCurrentLine(float f) {
		for (int i = 0; i < lyrics.size(); i++) {
			LyricLine l = lyrics.get(i);
			if (l.end > f)
				return i;
		}
		return -1;
	}

	/**
	 * Applies the same rule to the words of currentLine. A time past the last word's end returns
	 * that word's index rather than -1, but an empty word list returns -1.
	 */
	public Integer findCurrentWord(float f) {
		for (int i = 0; i < lyrics.get(currentLine).line.size(); i++) {
			if (lyrics.get(currentLine).line.get(i).end > f)
				return i;
		}
		return lyrics.get(currentLine).line.size() - 1;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * Joins a line's words with no separator added, so spacing must come from the word texts. An
	 * out-of-range index, a null word list or any other exception yields an empty string, which
	 * blanks rows past the end of the song.
	 */
	public String getFullText(int index) {
		StringBuilder builder = new StringBuilder();
		try {

			if (index < 0 || index >= lyrics.size())
				return builder.toString();
			LyricLine lyricLine = lyrics.get(index);
			for (int j = 0; j < lyricLine.line.size(); j++) {
				builder.append(lyricLine.line.get(j).text);
			}
		} catch (Exception e) {

		}
		return builder.toString();

	}

	/**
	 * Steps through the row slots as a ring: with 3 rows, getNext(2) is 0 and getPrevious(0) is 2.
	 */
	public int getNext(int no) {
		int next = no + 1;
		if (next == noOfLine)
			return 0;
		return next;
	}

	public int getPrevious(int no) {
		if (no == 0)
			return noOfLine - 1;
		return no - 1;
	}

	/**
	 * Returns null for an out-of-range index as well as for a line with no sex; callers color null
	 * and unrecognized values as duet.
	 */
	public String getSex(int index) {
		try {
			if (index < 0 || index >= lyrics.size())
				return null;
			return lyrics.get(index).sex;

		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Reads the display through mContext, so it works only after setup.
	 */
	public Point getSize() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int outWidth = displayMetrics.widthPixels;
		int outHeight = displayMetrics.heightPixels;
		return new Point(outWidth, outHeight);
	}

	/**
	 * Measures with a fresh Paint that has only the text size set, so the typeface set on paint in
	 * setup does not apply to these widths.
	 */
	public float getWidth(String text, Float textSize) {
		Paint tmpPaint = new Paint();
		tmpPaint.setTextSize(textSize);
		return measureText(tmpPaint, text);
	}

	/**
	 * Takes time in seconds, since line and word times are multiplied by 1000 for animation
	 * durations. Time inside the current line's window updates the highlight. Time just past its
	 * end retires the line and refills a row. Any other time, such as after a seek, relocates the
	 * line and refills every row. Exceptions are caught and printed, so a bad lyric entry only
	 * skips that call.
	 */
	public void render(float time) {
		try {
			if (lyrics == null)
				return;

			// currentLine is null after reset or before any lyric is loaded; here the rows are
			// laid out from the line at this time.
			if (currentLine == null) {
				currentLine = findCurrentLine(time);
				if (currentLine == -1)
					return;
				updateWithCurrentLine();
			}
			if (currentLine == -1)
				return;

			// The current line is in play when time has not passed its end and it is either the
			// first line, the previous line has ended, or this line has started.
			if ((currentLine == 0
					|| lyrics.get(currentLine - 1).end <= time
					|| lyrics.get(currentLine).start <= time)
					&& time <= lyrics.get(currentLine).end) {

				if (!aligning) {
					// Starts the marker slide when the line begins in under 4 seconds but over 1,
					// or in any positive time if the singer differs from the previous line's.
					// Example: a start of 12.5 at time 10 leaves 2.5 seconds, so the slide runs
					// 2500 ms and ends as the line starts.
					if (lyrics.get(currentLine).start - time < 4
							&& (lyrics.get(currentLine).start - time > 1 || (lyrics
									.get(currentLine).start - time > 0
									&& currentLine > 0 && !TextUtils.equals(
									lyrics.get(currentLine - 1).sex,
									lyrics.get(currentLine).sex)))) {
						ViewGroup selfRowContainer = (ViewGroup) container
								.getChildAt(mainLinePosition);
						if (getSex(currentLine) == null)
							viewAlign.setBackgroundColor(Color
									.parseColor(duetLyricColorG));
						else if (getSex(currentLine).equals("male"))
							viewAlign.setBackgroundColor(Color
									.parseColor(maleLyricColorG));
						else if (getSex(currentLine).equals("female"))
							viewAlign.setBackgroundColor(Color
									.parseColor(femaleLyricColorG));
						else
							viewAlign.setBackgroundColor(Color
									.parseColor(duetLyricColorG));
						ViewGroup.LayoutParams selfRowLayoutParam = viewAlign
								.getLayoutParams();
						// Matches the colored strip to the height of the row being sung.
						selfRowLayoutParam.height = selfRowContainer
								.getHeight();
						viewAlign.setLayoutParams(selfRowLayoutParam);

						TextView underLayer = (TextView) selfRowContainer
								.findViewById(R.id.lowerLayer);

						float paddingLeftRight = 5;

						// Slides horizontally at the row's y position, from up to 300 px left of
						// the row's text (clamped at 0) to 5 px before the text.
						TranslateAnimation animation = new TranslateAnimation(
								Animation.ABSOLUTE, Math.max(0,
								underLayer.getX() - 300),
								Animation.ABSOLUTE, underLayer.getX()
								- paddingLeftRight, Animation.ABSOLUTE,
								selfRowContainer.getY(), Animation.ABSOLUTE,
								selfRowContainer.getY());
						// Set before starting so later calls during the slide skip this block;
						// only the end listener or reset clears it.
						aligning = true;
						align.setVisibility(View.VISIBLE);
						animation.setDuration(Math
								.round((lyrics.get(currentLine).start - time) * 1000));
						animation
								.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationEnd(
											Animation animation) {
										align.setVisibility(View.GONE);
										aligning = false;
									}

									@Override
									public void onAnimationRepeat(
											Animation animation) {
									}

									@Override
									public void onAnimationStart(
											Animation animation) {
									}
								});

						align.startAnimation(animation);

					}
				}

				ViewGroup selfRowContainer = (ViewGroup) container
						.getChildAt(mainLinePosition);
				TextView mainLineTopLayer = (TextView) selfRowContainer
						.findViewById(R.id.higherLayer);

				// By Java precedence this reads as follows: either currentWord != 0, the previous
				// word has not ended and the current word has not started, or time is past the
				// current word's end. Either case means currentWord no longer matches time.
				if (currentWord != 0
						&& !(lyrics.get(currentLine).line.get(currentWord - 1).end <= time)
						&& !(lyrics.get(currentLine).line.get(currentWord).start <= time)
						|| !(time <= lyrics.get(currentLine).line.get(currentWord).end)) {
					// Common case of moving on to the next word: adds the finished word's width
					// rather than recomputing from the start.
					if (lyrics.get(currentLine).line.get(currentWord).end <= time
							&& currentWord + 1 < lyrics.get(currentLine).line.size()
							&& time <= lyrics.get(currentLine).line
							.get(currentWord + 1).end) {
						/* Nếu đang ở từ trước đó */
						passedText += lyrics.get(currentLine).line.get(currentWord).text
								+ "";
						passedTextWidth += lyrics.get(currentLine).line
								.get(currentWord).textWidth;
						currentWord++;

					} else {
						// Otherwise, such as after a jump, rebuilds from scratch, counting only
						// words up to the found one that have already ended.
						currentWord = findCurrentWord(time);
						passedText = "";
						passedTextWidth = 0;
						for (int i = 0; i <= currentWord; i++) {
							if (lyrics.get(currentLine).line.get(i).end <= time) {
								passedText += lyrics.get(currentLine).line.get(i).text;
								passedTextWidth += lyrics.get(currentLine).line
										.get(i).textWidth;
							}
						}

					}
				}
				// Fraction of the current word sung, left at 0 in a gap before the word starts.
				// Example: a word from 10.0 to 10.5 at time 10.2 gives 0.4, so with 120 px passed
				// and a 50 px word the overlay becomes 140 px wide.
				float percent = 0;
				if (lyrics.get(currentLine).line.get(currentWord).start <= time
						&& time <= lyrics.get(currentLine).line.get(currentWord).end)
					percent = (time - lyrics.get(currentLine).line
							.get(currentWord).start)
							/ (lyrics.get(currentLine).line.get(currentWord).end - lyrics
							.get(currentLine).line.get(currentWord).start);

				float mainLineWidth = passedTextWidth
						+ lyrics.get(currentLine).line.get(currentWord).textWidth
						* percent;
				ViewGroup.LayoutParams mainLineLayoutParam = mainLineTopLayer
						.getLayoutParams();
				// The upper layer's width clips the overlay-colored copy of the text, so exactly
				// mainLineWidth pixels of the line appear sung.
				mainLineLayoutParam.width = Math.round(mainLineWidth);
				mainLineTopLayer.setLayoutParams(mainLineLayoutParam);

			} else if (lyrics.get(currentLine).end <= time
					&& (currentLine == lyrics.size() - 1 || time <= lyrics.get(
					currentLine + 1).end)) {

				// Runs once the current line has ended and time has not passed the next line's
				// end, or the ended line is the last one.
				ViewGroup mainLineContainerLayer = (ViewGroup) container
						.getChildAt(mainLinePosition);

				TextView mainLineTopLayer = (TextView) mainLineContainerLayer
						.findViewById(R.id.higherLayer);
				TextView mainLineUnderLayer = (TextView) mainLineContainerLayer
						.findViewById(R.id.lowerLayer);

				ViewGroup.LayoutParams mainLineTopLayoutParam = mainLineTopLayer
						.getLayoutParams();
				// Shows the whole line highlighted while it fades.
				mainLineTopLayoutParam.width = mainLineUnderLayer.getWidth();
				mainLineTopLayer.setLayoutParams(mainLineTopLayoutParam);

				/* bat dau bieu dien hieu ung */
				long duration = (long) ((lyrics.get(currentLine).end - lyrics
						.get(currentLine).start) * 1000);

				// Both fades last as long as the finished line did; hideAnimation is attached to
				// the finished row and showAnimation to the refilled row.
				Animation hideAnimation = new AlphaAnimation(1, 0);
				hideAnimation.setInterpolator(new AccelerateInterpolator());
				hideAnimation.setStartOffset(0);
				hideAnimation.setDuration(duration);
				hideAnimation.setFillAfter(true);
				Animation showAnimation = new AlphaAnimation(0, 1);
				showAnimation.setInterpolator(new AccelerateInterpolator());
				showAnimation.setStartOffset(0);
				showAnimation.setDuration(duration);
				hideAnimation.setFillAfter(true);

				mainLineContainerLayer.setAnimation(hideAnimation);

				// The slot before the main one is the row retired on the previous line change. On
				// the first change it is still full from updateWithCurrentLine, so refilling
				// starts on the second. Example with 3 rows: slot 0's line ends, slot 0 is marked
				// empty and main becomes 1. When slot 1's line ends, getPrevious(1) is 0, which is
				// empty and gets line showed + 1.
				int nextLinePosition = getPrevious(mainLinePosition);
				if (isEmptys.get(nextLinePosition)) {
					ViewGroup nextLineContainer = (ViewGroup) container
							.getChildAt(nextLinePosition);
					TextView nextLineUnderLayer = (TextView) nextLineContainer
							.findViewById(R.id.lowerLayer);
					TextView nextLineTopLayer = (TextView) nextLineContainer
							.findViewById(R.id.higherLayer);
					// showed + 1 is the first lyric line not yet in a row; past the last line
					// getFullText returns an empty string, so the row stays blank.
					String text = getFullText(showed + 1);
					if (getSex(showed + 1) == null)
						nextLineUnderLayer.setTextColor(Color
								.parseColor(duetLyricColorG));
					else if (getSex(showed + 1).equals("male"))
						nextLineUnderLayer.setTextColor(Color
								.parseColor(maleLyricColorG));
					else if (getSex(showed + 1).equals("female"))
						nextLineUnderLayer.setTextColor(Color
								.parseColor(femaleLyricColorG));
					else
						nextLineUnderLayer.setTextColor(Color
								.parseColor(duetLyricColorG));

					nextLineTopLayer.setTextColor(Color
							.parseColor(overlayColorG));

					nextLineUnderLayer.setText(text);
					nextLineTopLayer.setText(text);
					ViewGroup.LayoutParams nextLayoutParam = nextLineTopLayer
							.getLayoutParams();
					// Clears the highlight so the new line starts unsung.
					nextLayoutParam.width = 0;
					nextLineTopLayer.setLayoutParams(nextLayoutParam);
					nextLineContainer.setAnimation(showAnimation);
					showed++;
				}
				// Marked only after the check above, so this row is refilled on the next line
				// change rather than this one.
				isEmptys.set(mainLinePosition, true);
				// -1 after the last line makes later calls return at once until reset or setLyric.
				if (currentLine < lyrics.size() - 1)
					currentLine++;
				else
					currentLine = -1;
				mainLinePosition = getNext(mainLinePosition);
				currentWord = 0;
				passedText = "";
				passedTextWidth = 0;
			} else {
				// Time lies outside the expected window, such as after a seek, so the line is
				// found again and every row is redrawn from it.
				currentLine = findCurrentLine(time);
				if (currentLine == -1)
					return;

				updateWithCurrentLine();
				currentWord = 0;
				passedText = "";
				passedTextWidth = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns to the state before playback: rows are blanked, fades cancelled and the marker
	 * hidden. currentLine becomes null, so the next render locates the line from its time. It
	 * reads the container rows, so setup must have run.
	 */
	public void reset() {
		currentLine = null;
		mainLinePosition = 0;
		currentWord = 0;
		passedText = "";
		passedTextWidth = 0;
		for (int i = 0; i < noOfLine; i++) {
			View container = this.container.getChildAt(i);
			TextView underLayer = (TextView) container
					.findViewById(R.id.lowerLayer);
			TextView topLayer = (TextView) container
					.findViewById(R.id.higherLayer);
			if (container.getAnimation() != null)
				container.getAnimation().cancel();
			container.clearAnimation();
			container.setAlpha((float) 1);
			underLayer.setText("");
			topLayer.setText("");
			ViewGroup.LayoutParams nextLayoutParam = topLayer
					.getLayoutParams();
			nextLayoutParam.width = 0;
			topLayer.setLayoutParams(nextLayoutParam);
			isEmptys.set(i, true);
			showed = 0;
		}
		if (align != null) {
			if (align.getAnimation() != null)
				align.getAnimation().cancel();
			align.clearAnimation();
			align.setVisibility(View.GONE);
			aligning = false;
		}
	}

	/**
	 * Applies the size in pixels to both layers of every row and remeasures every word with paint,
	 * keeping stored widths in step with the drawn text. Exceptions, such as before setup, are
	 * swallowed after fontSize and paint have been updated.
	 */
	public void setFontSize(int fontSize) {
		try {
			this.fontSize = fontSize;
			paint.setTextSize(fontSize);
			for (int i = 0; i < container.getChildCount(); i++) {
				View rowContainer = container.getChildAt(i);
				TextView underLayer = (TextView) rowContainer
						.findViewById(R.id.lowerLayer);
				TextView topLayer = (TextView) rowContainer
						.findViewById(R.id.higherLayer);
				underLayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						paint.getTextSize());
				topLayer.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						paint.getTextSize());
			}
			if (lyrics != null)
				for (int i = 0; i < lyrics.size(); i++) {
					if (lyrics.get(i).line != null)
						for (int j = 0; j < lyrics.get(i).line.size(); j++) {
							lyrics.get(i).line.get(j).textWidth = measureText(
									paint, lyrics.get(i).line.get(j).text);
						}
				}
		} catch (Exception e) {

		}

	}

	/**
	 * Sizes text from the screen diagonal: for 1080 by 1920 the diagonal is about 2202.9. Dividing
	 * by 21 gives 104.9, truncated to 104, and subtracting 5 gives 99 px. It then measures the
	 * lines, applies the size and fills the rows from the first line.
	 */
	public void setLyric(ArrayList<LyricLine> lyric) {
		lyrics = lyric;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int outWidth = displayMetrics.widthPixels;
		int outHeight = displayMetrics.heightPixels;
		Double r = Math.sqrt(outWidth * outWidth + outHeight * outHeight)
				/ 7.0 / 3.0;
		fontSize = r.intValue() - 5;
		// caculateLongestLine measures with paint's previous size; setFontSize, called after it,
		// remeasures every word at the new size.
		caculateLongestLine();
		setFontSize(fontSize);
		currentLine = 0;
		updateWithCurrentLine();
	}

	/**
	 * Same as setLyric but without the 5 px reduction, so a 1080 by 1920 screen gives 104 px.
	 */
	public void setLyricPreview(ArrayList<LyricLine> lyric) {
		lyrics = lyric;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int outWidth = displayMetrics.widthPixels;
		int outHeight = displayMetrics.heightPixels;

		Double r = Math.sqrt(outWidth * outWidth + outHeight * outHeight)
				/ 7.0 / 3.0;
		fontSize = r.intValue();

		caculateLongestLine();
		setFontSize(fontSize);
		currentLine = 0;
		updateWithCurrentLine();
	}

	/**
	 * Applies one color to all three singer kinds. Because the fields are static this affects
	 * every instance, and rows already colored keep their old color until they are filled again.
	 */
	public void setTextColor(String Color) {
		this.maleLyricColorG = Color;
		this.femaleLyricColorG = Color;
		this.duetLyricColorG = Color;
	}
	
	/**
	 * False restores the same defaults the fields start with.
	 */
	public void setTextColorIkara(boolean isSetColor, String Color) {
		if (isSetColor) {
			this.maleLyricColorG = Color;
			this.femaleLyricColorG = Color;
			this.duetLyricColorG = Color;
		} else {
			this.maleLyricColorG = "#32A5EF";
			this.femaleLyricColorG = "#DF63C0";
			this.duetLyricColorG = "#49B20D";
		}
	}

	/**
	 * Must run before any method that touches views, since it records the activity and row count
	 * and inflates the view into ll. It builds noOfLine rows whose two layers are single-line,
	 * horizontally scrolling, shadowed and use the font loaded from assets. Null color arguments
	 * keep the current values.
	 */
	public void setup(Activity mContext, ViewGroup ll, int noOfLine,
			final String maleLyricColor, final String femaleLyricColor,
			final String duetLyricColor, final String overlayColor,
			final boolean showMale, final boolean showFemale,
			final boolean showDuet) {
		if (maleLyricColor != null)
			this.maleLyricColorG = maleLyricColor;
		if (femaleLyricColor != null)
			this.femaleLyricColorG = femaleLyricColor;
		if (duetLyricColor != null)
			this.duetLyricColorG = duetLyricColor;

		if (overlayColor != null)
			this.overlayColorG = overlayColor;

		this.showDuet = showDuet;
		this.showMale = showMale;
		this.showFemale = showFemale;
		// With a parent given, inflate attaches the layout to ll and returns ll, so the ids below
		// are looked up within ll.
		ViewGroup root = (ViewGroup) mContext.getLayoutInflater().inflate(
				R.layout.karaoke_view_preview, ll);

		container = (LinearLayout) root.findViewById(R.id.container);

		align = root.findViewById(R.id.align);
		viewAlign = root.findViewById(R.id.viewAlign);
		
		this.noOfLine = noOfLine;
		this.mContext = mContext;
		Typeface roboto = Typeface.createFromAsset(mContext.getAssets(),
				"font/Inter-SemiBold.ttf");
		paint.setTypeface(roboto);
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (int i = 0; i < noOfLine; i++) {
			RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(
					R.layout.karaoke_line_preview, null);
			TextView textUnderLayer = ((TextView) relativeLayout
					.findViewById(R.id.lowerLayer));
			textUnderLayer.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Inter-SemiBold.ttf"));
			textUnderLayer.setSingleLine();
			textUnderLayer.setHorizontallyScrolling(true);
			textUnderLayer.setShadowLayer(2, 0, 0, Color.BLACK);
			TextView textTopLayer = ((TextView) relativeLayout
					.findViewById(R.id.higherLayer));
			textTopLayer.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Inter-SemiBold.ttf"));
			textTopLayer.setSingleLine();
			textTopLayer.setHorizontallyScrolling(true);
			textTopLayer.setShadowLayer(2, 0, 0, Color.BLACK);
			// The upper layer starts at width 0, so nothing is highlighted until render widens it.
			textTopLayer.setWidth(0);
			container.addView(relativeLayout);
			// Adds one flag per row, starting as empty.
			isEmptys.add(true);
		}
		align.setVisibility(View.GONE);

	}

	/**
	 * Stores the colors and rebuilds the three singer icons in them. changeColor recycles each
	 * decoded resource bitmap, and the field ends up holding the recolored copy. It needs
	 * mContext, so setup must have run.
	 */
	public void updateSettings(final String maleLyricColor,
			final String femaleLyricColor, final String duetLyricColor,
			final boolean showMale) {
		this.maleLyricColorG = maleLyricColor;
		this.femaleLyricColorG = femaleLyricColor;
		this.duetLyricColorG = duetLyricColor;

		male = changeColor(male = BitmapFactory.decodeResource(
				mContext.getResources(), DrawableIds.male_small),
				Color.parseColor(maleLyricColorG));
		female = changeColor(female = BitmapFactory.decodeResource(
				mContext.getResources(), DrawableIds.female_small),
				Color.parseColor(femaleLyricColorG));
		duet = changeColor(duet = BitmapFactory.decodeResource(
				mContext.getResources(), DrawableIds.duet_small),
				Color.parseColor(duetLyricColorG));

		this.showMale = showMale;
	}

	/**
	 * Fills every row from currentLine down: row i gets line currentLine + i in its singer's
	 * color, with the overlay cleared and any fade cancelled. mainLinePosition returns to 0.
	 * Afterwards showed is currentLine + noOfLine - 1 and no row is marked empty.
	 */
	public void updateWithCurrentLine() {
		mainLinePosition = 0;
		for (int i = 0; i < noOfLine; i++) {
			View container = this.container.getChildAt(i);
			TextView underLayer = (TextView) container
					.findViewById(R.id.lowerLayer);
			TextView topLayer = (TextView) container
					.findViewById(R.id.higherLayer);

			if (container.getAnimation() != null)
				container.getAnimation().cancel();
			container.clearAnimation();
			container.setAlpha((float) 1);

			String text = getFullText(currentLine + i);
			underLayer.setText(text);
			topLayer.setText(text);

			String sex = getSex(currentLine + i);
			// A null or unrecognized sex falls back to the duet color.
			String Color = duetLyricColorG;
			if (sex != null) {
				if (sex.equals("male"))
					Color = maleLyricColorG;
				else if (sex.equals("female"))
					Color = femaleLyricColorG;
				else
					Color = duetLyricColorG;
			}
			underLayer.setTextColor(android.graphics.Color.parseColor(Color));
			topLayer.setTextColor(android.graphics.Color
					.parseColor(overlayColorG));

			ViewGroup.LayoutParams nextLayoutParam = topLayer
					.getLayoutParams();
			nextLayoutParam.width = 0;
			topLayer.setLayoutParams(nextLayoutParam);

			isEmptys.set(i, false);
			showed = currentLine + i;
		}

	}
}
