/*
 * Drives a scrolling karaoke lyric list from a playback time. setup inflates the layout,
 * configures the dot countdown and two ripple animations, and builds the adapter; setLyric or
 * setLyricPreview then loads the lines and measures each word's pixel width with paint. render is
 * called repeatedly with the current time and keeps currentLine, currentWord and passedTextWidth
 * in step, moving one word or line at a time or searching again after a jump. Each frame scrolls
 * the list and hands the highlighted pixel width to the line's LineView through updateStatus,
 * which also switches the ripples by the line's sex.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;

import app.model.LyricLine;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.utils.SdkPreferences;

public final class KaraokeDisplay {
    /**
     * Measures word widths at fontSize. render and setLyricSize rely on its text size matching the
     * displayed lyrics.
     */
    public Paint paint = new Paint();
    ArrayList<LyricLine> lyrics;
    LyricRecyclerView container;
    Activity mContext;
    DotView dotView;
    SmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager;
    /**
     * Index of the line being sung. null means not located yet, so render searches on its next
     * call; -1 means time has reached or passed every line's end.
     */
    Integer currentLine = null;
    int currentWord = 0;
    String longestLine = "";
    /**
     * Text and summed pixel width of the words already finished on the current line. Both are
     * cleared whenever the line changes or the time jumps.
     */
    String passedText = "";
    float passedTextWidth = 0;
    int fontSize = 60;
    public String maleLyricColorG = "#de6052";
    public String femaleLyricColorG = "#22aead";
    public String duetLyricColorG = "#f9a400" ;
    public String overlayColorG = "#ffffff";
    int mainLinePosition = 0 ;
    int noOfLine = 3 ;
    SdkPreferences spUtil;
    LottieAnimationView lottieRippleOwner, lottieRippleAskDuet;
    ImageView ownerUser, askDuetUser;
    RelativeLayout duetAvatar;
    LyricsAdapter lyricAdapter;
    String typePerformance, ownerProfileImage, askDuetProfileImage, lyricGender;

    /**
     * Lead time before the next line, captured on the first countdown frame so the dot fill can be
     * scaled against it. 0 means not captured.
     */
    float showDot = 0 ;

    /**
     * Intercepting every event routes it to the empty onTouchEvent, so the user cannot scroll or
     * tap the list and it moves only under code control.
     */
    public static final class TouchBlocker implements RecyclerView.OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(final RecyclerView rv, final MotionEvent e) {
            return true;
        }

        @Override
        public void onTouchEvent(final RecyclerView rv, final MotionEvent e) {
        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(final boolean disallow) {
        }
    }
    /**
     * Returns the first line whose end is later than time, or -1 when time reaches or passes every
     * end. With ends 5, 9 and 14, time 9 gives 2, because a line ending exactly at time counts as
     * finished.
     */
    public Integer findCurrentLine(final float time) {
        for (int i = 0; i < lyrics.size(); i++) {
            if (lyrics.get(i).end > time) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Applies the same rule to currentLine's words, but returns the last word instead of -1.
     * currentLine must be a valid index.
     */
    public Integer findCurrentWord(final float time) {
        for (int i = 0; i < lyrics.get(currentLine).line.size(); i++) {
            if (lyrics.get(currentLine).line.get(i).end > time) {
                return i;
            }
        }
        return lyrics.get(currentLine).line.size() - 1;
    }

    public void render(final float time) {
        try {
            if (lyrics == null || lyrics.isEmpty()) {
                return;
            }
            // After reset, the line is found by search rather than assumed.
            if (currentLine == null) {
                currentLine = findCurrentLine(time);
                if (currentLine == -1) return;
            }

            if (currentLine == -1) return;

            // The current line is live when time has not passed its end and either it is the first
            // line, the previous line has ended, or it has started. So the gap before a line, once
            // the previous one has ended, also runs through this branch.
            if ((currentLine == 0 || lyrics.get(currentLine - 1).end <= time || lyrics.get(currentLine).start <= time) && (time <= lyrics.get(currentLine).end)) {

                // Countdown window: the line starts more than 1 and less than 4 ahead, or anywhere
                // between 0 and 4 ahead when the previous line's sex differs.
                if ((((lyrics.get(currentLine).start - time < 4 && (lyrics.get(currentLine).start - time) > 1) ||
                        (lyrics.get(currentLine).start - time < 4 && (lyrics.get(currentLine).start - time) > 0 && (currentLine > 0 && !TextUtils.equals(lyrics.get(currentLine - 1).sex, lyrics.get(currentLine).sex)))
                    ))) {
                        if (showDot == 0) {
                            showDot = (lyrics.get(currentLine).start - time);
                        }
                        // Dots show only when the captured lead exceeds 3. The fill grows toward
                        // twice textWidth as the remaining lead falls from showDot. With showDot 4
                        // and 3 left, the fraction is 0.25 and counting is half the dot width; at
                        // 2 left it covers all the dots.
                        if (showDot > 3 && typePerformance.equals("SOLO")) {
                            paint.setTextSize(fontSize);
                            float textWidth = measureText(paint, "● ● ● ●");
                            dotView.setVisibility(View.VISIBLE);
                            float nextTime = lyrics.get(currentLine).start - time;
                            float percentNextTime = nextTime / showDot;
                            float counting = (100 - percentNextTime * 100) / 100 * textWidth * 2;
                            dotView.increaseCount(counting);
                            // At 1.05 ahead or less, the dots are filled, hidden, and showDot is
                            // cleared so the next gap captures a new lead.
                            if (lyrics.get(currentLine).start - time <= 1.05) {
                                dotView.increaseCount(textWidth);
                                dotView.setVisibility(View.INVISIBLE);
                                showDot = 0;
                            }
                        }
                        // Jumps without animation to bring the current line into view whenever it
                        // is not the first visible item, and tells the adapter which line is
                        // current.
                        if (smoothScrollLinearLayoutManager.findFirstVisibleItemPosition() != currentLine) {
                            lyricAdapter.setCurrentPosition(currentLine);
                            smoothScrollLinearLayoutManager.scrollToPosition(currentLine);
                        }
                }
                // The word is still current when it is the first word, the previous word has
                // ended, or this one has started, and time is not past its end; nothing needs
                // updating.
                if ((currentWord == 0 || (lyrics.get(currentLine).line.get(currentWord - 1).end <= time || lyrics.get(currentLine).line.get(currentWord).start <= time)) && (time <= lyrics.get(currentLine).line.get(currentWord).end)) {
                    // Still within the current word
                } else {
                    // Normal step: the current word has ended and time falls within the next
                    // word's end. The finished word is added to the passed text and width, the
                    // index moves by one, and any countdown dots still showing are hidden.
                    if ((lyrics.get(currentLine).line.get(currentWord).end <= time) && currentWord + 1 < lyrics.get(currentLine).line.size() && (time <= lyrics.get(currentLine).line.get(currentWord + 1).end)) {
                        passedText += lyrics.get(currentLine).line.get(currentWord).text;
                        passedTextWidth += lyrics.get(currentLine).line.get(currentWord).textWidth;
                        currentWord++;
                        if (dotView.getVisibility() == View.VISIBLE) {
                            dotView.setVisibility(View.INVISIBLE);
                        }
                    } else { // Karaoke jumped
                        // Time skipped more than one word, so the word is found again and the
                        // passed text is rebuilt from every word up to it that has ended. With
                        // word ends 2, 4 and 6 and time 4.5, currentWord becomes 2 and the passed
                        // width sums words 0 and 1.
                        currentWord = findCurrentWord(time);
                        passedText = "";
                        passedTextWidth = 0;
                        for (int i = 0; i <= currentWord; i++) {
                            if (lyrics.get(currentLine).line.get(i).end <= time) {
                                passedText += lyrics.get(currentLine).line.get(i).text;
                                passedTextWidth += lyrics.get(currentLine).line.get(i).textWidth;
                            }
                        }
                    }
                }
                // Repeated here so the list follows the line outside the countdown window too.
                if (smoothScrollLinearLayoutManager.findFirstVisibleItemPosition() != currentLine) {
                    lyricAdapter.setCurrentPosition(currentLine);
                    smoothScrollLinearLayoutManager.scrollToPosition(currentLine);
                }

                float factor = 0;
                // Fraction of the current word elapsed, 0 before its start or after its end. A
                // word from 10 to 12 at time 10.5 gives 0.25.
                if ((lyrics.get(currentLine).line.get(currentWord).start <= time) && (time <= lyrics.get(currentLine).line.get(currentWord).end)) {
                    factor =
                            (time - lyrics.get(currentLine).line.get(currentWord).start) /
                                    (lyrics.get(currentLine).line.get(currentWord).end - lyrics.get(currentLine).line.get(currentWord).start);
                }

                // Width of the highlighted part of the current line
                float cuvachu = passedTextWidth + factor * lyrics.get(currentLine).line.get(currentWord).textWidth;
                // Passes a pixel width, not a fraction: with 120 px passed, factor 0.25 and an 80
                // px word, the line is highlighted to 140 px.
                updateStatus(currentLine, cuvachu);
            } else if (lyrics.get(currentLine).end <= time && (currentLine == lyrics.size() - 1 || time <= lyrics.get(currentLine + 1).end)) {

                // Reached when the current line has ended and time has not passed the next line's
                // end, or when this was the last line. The list scrolls smoothly to the next line
                // through SmoothScrollLinearLayoutManager, and the per-line state is cleared.
                if (currentLine + 1 < lyrics.size()) {
                    lyricAdapter.setCurrentPosition(currentLine+1);
                    // The adapter is given the next line, and the scroll targets that line too.
                    container.smoothScrollToPosition(currentLine + 1);
                }
                if (currentLine < lyrics.size() - 1) {
                    currentLine += 1;
                } else {
                    // Past the last line, -1 makes later frames return at once until reset, seekTo
                    // or a new load.
                    currentLine = -1;
                }
                showDot = 0;
                currentWord = 0;
                passedText = "";
                passedTextWidth = 0;
            } else {
                // Time is outside the expected range, as after a backward jump or a skip past the
                // next line, so the line is searched again and its word state restarts.
                currentLine = findCurrentLine(time);
                if (currentLine == -1) return;
                currentWord = 0;
                passedText = "";
                passedTextWidth = 0;
            }
        } catch (Exception e) {
            // Any exception in a frame is printed and dropped. The fields keep whatever values
            // they had reached, and the next call carries on from them.
            e.printStackTrace();
        }
    }

    /**
     * Needs setup first for container, lyricAdapter and mContext. The font size comes from
     * preferences when nonzero, otherwise from the screen diagonal over 35: 1080 by 1920 pixels
     * gives about 2202.9, so 62.
     */
    public void setLyric(ArrayList<LyricLine> info) {
        lyrics = info;
        spUtil = new SdkPreferences(mContext);
        smoothScrollLinearLayoutManager = new SmoothScrollLinearLayoutManager(mContext);
        container.setLayoutManager(smoothScrollLinearLayoutManager);
        TouchBlocker touchBlocker = new TouchBlocker();
        container.addOnItemTouchListener(touchBlocker);
        container.setAdapter(lyricAdapter);
        lyricAdapter.setData(info);
        container.setFadingEdgeLength((int) mContext.getResources().getDimension(R.dimen.dp_120));
        container.setVerticalFadingEdgeEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        double diagonalLen = Math.sqrt(width*width + height*height);
        if (spUtil.getFontSize() != 0) {
            fontSize = spUtil.getFontSize();
        } else {
            fontSize = (int) (diagonalLen/7/5) ;
        }

        setLyricSize(fontSize);
        caculateLongestLine();
        currentLine = 0;

    }

    /**
     * Loads lines without setting up the list or layout manager, using a larger size of diagonal
     * over 21, which is 104 for 1080 by 1920. caculateLongestLine runs before setLyricSize, so its
     * word widths use the previous paint size and are measured again afterwards.
     */
    public void setLyricPreview(ArrayList<LyricLine> info) {
        lyrics = info;
        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        double diagonalLen = Math.sqrt(width*width + height*height);

        fontSize = (int) (diagonalLen/7/3) ;
        caculateLongestLine();
        setLyricSize(fontSize);
        currentLine = 0;
    }

    public int getFontSize(){
        return fontSize;
    }

    /**
     * Remeasures every word's textWidth at the new size, which render sums for the highlight. The
     * size is saved to preferences only if no SdkPreferences exists yet; after setLyric has
     * created one, calls here change the size without saving it. lyricAdapter must already exist.
     */
    public void setLyricSize(int fontSize) {
        this.fontSize = fontSize;
        if (spUtil == null) {
            spUtil = new SdkPreferences(mContext);
            spUtil.setFontSize(fontSize);
        }
        paint.setTextSize(fontSize);

        if (lyrics != null) {
            for (int i = 0; i < lyrics.size(); i++) {
                if (lyrics.get(i).line != null) {
                    for (int j = 0; j< lyrics.get(i).line.size(); j++) {
                        lyrics.get(i).line.get(j).textWidth = measureText(paint, lyrics.get(i).line.get(j).text);
                    }
                }
            }
        }
        lyricAdapter.setFontSize(fontSize);
    }

    public float measureText(Paint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Measures every word with paint and keeps the concatenated line that is widest at fontSize.
     * longestLine is not cleared first, so it holds the widest line across all loads.
     */
    private void caculateLongestLine() {
        if (lyrics != null) {
            for (int i = 0; i < lyrics.size(); i++) {
                StringBuilder sb = new StringBuilder();
                if (lyrics.get(i).line != null) {
                    for (int j = 0; j< lyrics.get(i).line.size(); j++) {
                        lyrics.get(i).line.get(j).textWidth = measureText(paint, lyrics.get(i).line.get(j).text);
                        sb.append(lyrics.get(i).line.get(j).text);
                    }
                }
                if (getWidth(sb.toString(), (float)fontSize)> getWidth(longestLine, (float)fontSize)) {
                    longestLine = sb.toString();
                }
            }
        }
    }

    /**
     * A new Paint with only the text size set, so the width uses default typeface settings rather
     * than those of paint.
     */
    public float getWidth(String text, Float font) {
        Paint paint = new Paint();
        paint.setTextSize(font);
        return measureText(paint, text);
    }
    /**
     * An empty list makes render return at once; currentLine is left as it was.
     */
    public void clearLyric() {
        lyrics = new ArrayList<>();
        if (lyricAdapter != null) {
            lyricAdapter.setData(lyrics);
        }
    }

    /**
     * A null currentLine makes the next render search for the line from the time it is given.
     */
    public void reset() {
        currentLine=null;
        currentWord= 0;
        passedText = "";
        passedTextWidth = 0;
    }

    /**
     * Jumps the list to the line for time and draws it unhighlighted, with the word state cleared
     * so render rebuilds it. Past the last line the list is left alone.
     */
    public void seekTo(int time) {
        currentLine = findCurrentLine(time);
        currentWord = 0;
        passedText = "";
        passedTextWidth = 0;
        if (currentLine == -1) return;
        lyricAdapter.setCurrentPosition(currentLine);
        smoothScrollLinearLayoutManager.scrollToPosition(currentLine);
        updateStatus(currentLine, 0);
    }
    /**
     * factor is a pixel width from render and 0 from seekTo. RecyclerView children are only the
     * attached rows in layout order, so position minus the first visible position gives the child
     * index: position 5 with row 3 first is child 2. If that row is not attached, only the ripples
     * change.
     */
    public void updateStatus(int position, float factor) {
        int firstItemPosition = ((LinearLayoutManager)container.getLayoutManager()).findFirstVisibleItemPosition();
        View child = container.getChildAt(position - firstItemPosition);
        if (child != null) {
            LineView lineView = child.findViewById(R.id.lineView);
            lineView.increaseCount(factor);
        }
        // In ASK4DUET a male line plays the owner ripple and a female line plays the ask-duet
        // ripple, each hiding and pausing the other.
        if (typePerformance.equals("ASK4DUET")) {
            if (getSex(position).equals("male")) {
                lottieRippleOwner.setVisibility(View.VISIBLE);
                if (!lottieRippleOwner.isAnimating()) {
                    lottieRippleOwner.playAnimation();
                }
                lottieRippleAskDuet.setVisibility(View.GONE);
                if (lottieRippleAskDuet.isAnimating()) {
                    lottieRippleAskDuet.pauseAnimation();
                }
            }

            if (getSex(position).equals("female")) {
                lottieRippleOwner.setVisibility(View.GONE);
                if (lottieRippleOwner.isAnimating()) {
                    lottieRippleOwner.pauseAnimation();
                }
                lottieRippleAskDuet.setVisibility(View.VISIBLE);
                if (!lottieRippleAskDuet.isAnimating()) {
                    lottieRippleAskDuet.playAnimation();
                }
            }

        } else {
            // The same mapping applies when lyricGender is f; otherwise it is swapped, with male
            // lines playing the ask-duet ripple and female lines the owner ripple.
            if (lyricGender != null && lyricGender.equals("f")) {
                if (getSex(position).equals("male")) {
                    lottieRippleOwner.setVisibility(View.VISIBLE);
                    if (!lottieRippleOwner.isAnimating()) {
                        lottieRippleOwner.playAnimation();
                    }
                    lottieRippleAskDuet.setVisibility(View.GONE);
                    if (lottieRippleAskDuet.isAnimating()) {
                        lottieRippleAskDuet.pauseAnimation();
                    }
                }
                if (getSex(position).equals("female")) {
                    lottieRippleOwner.setVisibility(View.GONE);
                    if (lottieRippleOwner.isAnimating()) {
                        lottieRippleOwner.pauseAnimation();
                    }
                    lottieRippleAskDuet.setVisibility(View.VISIBLE);
                    if (!lottieRippleAskDuet.isAnimating()) {
                        lottieRippleAskDuet.playAnimation();
                    }
                }
            } else {
                // Default Male
                if (getSex(position).equals("male")) {
                    lottieRippleOwner.setVisibility(View.GONE);
                    if (lottieRippleOwner.isAnimating()) {
                        lottieRippleOwner.pauseAnimation();
                    }
                    lottieRippleAskDuet.setVisibility(View.VISIBLE);
                    if (!lottieRippleAskDuet.isAnimating()) {
                        lottieRippleAskDuet.playAnimation();
                    }
                }
                if (getSex(position).equals("female")) {
                    lottieRippleOwner.setVisibility(View.VISIBLE);
                    if (!lottieRippleOwner.isAnimating()) {
                        lottieRippleOwner.playAnimation();
                    }
                    lottieRippleAskDuet.setVisibility(View.GONE);
                    if (lottieRippleAskDuet.isAnimating()) {
                        lottieRippleAskDuet.pauseAnimation();
                    }
                }
            }
        }
        // both shows and plays the two ripples. Any other sex value leaves them as the previous
        // frame set them.
        if (getSex(position).equals("both")) {
            lottieRippleOwner.setVisibility(View.VISIBLE);
            if (!lottieRippleOwner.isAnimating()) {
                lottieRippleOwner.playAnimation();
            }
            lottieRippleAskDuet.setVisibility(View.VISIBLE);
            if (!lottieRippleAskDuet.isAnimating()) {
                lottieRippleAskDuet.playAnimation();
            }
        }

    }

    /**
     * Returns null for an index outside the list, such as -1.
     */
    public String getSex(int position) {
        if (position < 0 || position >= lyrics.size()) return null;
        return lyrics.get(position).sex;
    }

    /**
     * Must run before setLyric. Null colours keep the defaults. typePerformance is read here
     * before being stored at the end. In SOLO mode the dots start empty, with the unfilled part in
     * the duet colour and the filled part in the overlay colour, sized by fontSize as it stands at
     * this call.
     */
    public void setup(
            final Activity activity,
            final ViewGroup holder,
            String maleColor,
            String femaleColor,
            String duetColor,
            String overrideColor,
            String typePerformance,
            String ownerProfileImage,
            String askDuetProfileImage,
            String lyricGender
    ) {
        if (maleColor != null) {
            maleLyricColorG = maleColor;
        }
        if (femaleColor != null) {
            femaleLyricColorG = femaleColor;
        }
        if (duetColor != null) {
            duetLyricColorG = duetColor;
        }
        if (overrideColor != null) {
            overlayColorG = overrideColor;
        }
        this.lyricGender = lyricGender;

        ViewGroup vg = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.karaoke_view, holder);
        container = vg.findViewById(R.id.container);
        dotView = vg.findViewById(R.id.dotView);
        duetAvatar = vg.findViewById(R.id.duetAvatar);
        ownerUser = vg.findViewById(R.id.ownerUser);
        askDuetUser = vg.findViewById(R.id.askDuetUser);

        mContext = activity;
        if (typePerformance.equals("SOLO")) {
            dotView.setVisibility(View.VISIBLE);
            duetAvatar.setVisibility(View.GONE);
            dotView.setFontSize(fontSize);
            dotView.setDotText("● ● ● ●");
            dotView.increaseCount(0);
            dotView.setTextColor1(Color.parseColor(duetLyricColorG));
            dotView.setTextColor2(Color.parseColor(overlayColorG));
            dotView.invalidateView();
        } else {
            duetAvatar.setVisibility(View.INVISIBLE);
            dotView.setVisibility(View.GONE);
        }

        lottieRippleOwner = vg.findViewById(R.id.lottieRippleOwner);
        lottieRippleOwner.setAnimation("red_circle.json");
        // -1 makes each ripple loop until updateStatus pauses it.
        lottieRippleOwner.setRepeatCount(-1);
        lottieRippleOwner.setOutlineMasksAndMattes(true);
        lottieRippleAskDuet = vg.findViewById(R.id.lottieRippleAskDuet);
        lottieRippleAskDuet.setAnimation("blue_circle.json");
        lottieRippleAskDuet.setRepeatCount(-1);
        lottieRippleAskDuet.setOutlineMasksAndMattes(true);
        // The adapter receives the colour strings as they are now; later changes to these fields
        // do not reach it.
        lyricAdapter = new LyricsAdapter(
                activity,
                typePerformance,
                maleLyricColorG,
                femaleLyricColorG,
                duetLyricColorG,
                overlayColorG,
                ownerProfileImage,
                askDuetProfileImage,
                lyricGender
        );
        this.typePerformance = typePerformance;
        this.ownerProfileImage = ownerProfileImage;
        this.askDuetProfileImage = askDuetProfileImage;
    }

    /**
     * Sets the three lyric colours but not the overlay, and changes only these fields, not the
     * adapter or dots already set up.
     */
    public void setTextColor(String color) {
        maleLyricColorG = color;
        femaleLyricColorG = color;
        duetLyricColorG = color;
    }

    public static class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
        private static final float MILLISECONDS_PER_INCH = 110f;

        public SmoothScrollLinearLayoutManager(final Context context) {
            super(context);
        }

        /**
         * 110 ms per inch divided by densityDpi gives milliseconds per pixel, 0.25 at 440 dpi.
         */
        @Override
        public void smoothScrollToPosition(final RecyclerView recyclerView,
                                           final RecyclerView.State state, final int position) {
            final RecyclerView.SmoothScroller smoothScroller =
                    new SnapToStartScroller(recyclerView.getContext()) {
                        @Override
                        public float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                        }

                        @Override
                        public PointF computeScrollVectorForPosition(final int targetPosition) {
                            // The vector always points downward, toward later lines, wherever the
                            // target lies.
                            return new PointF(0, 1);
                        }
                    };
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         * Aligns the target row's top with the list's top when the scroll ends.
         */
        public class SnapToStartScroller extends LinearSmoothScroller {

            public SnapToStartScroller(Context context) {
                super(context);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return SmoothScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        }
    }

}
