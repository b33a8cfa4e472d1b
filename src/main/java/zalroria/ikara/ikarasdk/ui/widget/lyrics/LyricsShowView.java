/*
 * Shows a two-line lyric synchronisation view. The current line carries markers, and the following
 * line is drawn below it. A cursor (currentLine, currentWord) walks the LyricDocument's words:
 * syncCurrentWord stores a playback position as a word's start time and advances, while
 * skipCurrentWord advances only past words that already have one. goToWord, nextLine, previousLine
 * and seekTo move the cursor and return a playback time, usually a start time minus distanceShift
 * and floored at 0. Touching a word shows its start time for 5 s, and holding for 1 s jumps to it.
 * setLyrics must come first, and string line i must match document line i.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.model.LyricDocument;
import app.model.LyricPart;
import app.model.Subtitle;
import zalroria.ikara.ikarasdk.DrawableIds;
import zalroria.ikara.ikarasdk.StringResources;
import zalroria.ikara.ikarasdk.ui.mainComponent.lyric.LyricEditorActivity;

public class LyricsShowView extends View {
	
	private final Context context;
	
	private LyricDocument lyricsInObject = null;
	
	private String[] lyricsInString=null;

    private boolean showCurrentPosition = false;
	
	/**
	 * Baseline y of the current line; the touch band 25–85 in onTouchEvent roughly covers it.
	 */
	private final int line1PositionY = 75;
	
	/**
	 * Baseline y of the following line, matched by the touch band 100–160.
	 */
	private final int line2PositionY = 150;
	
	/**
	 * Static, so it is decoded once, on the first onDraw of any instance, and then shared by all
	 * of them.
	 */
	private static Bitmap downArrowBitmap = null;
	
	private Integer currentLine=null;
	
	/**
	 * May equal the current line's word count, meaning the cursor is past the last word of the
	 * final line.
	 */
	private Integer currentWord = null;
	
	/**
	 * Set by a touch and cleared by currentPositionHidenRunnable 5 s later; drives the time label
	 * and the long-press jump.
	 */
	private Integer selectedLine = null;
	
	private Integer selectedWord = null;
	
	private static final int initTextSize = 35;
	
	/**
	 * Shared by every instance; drawLyricsLine and onTouchEvent change its text size, so it holds
	 * whatever size was set last.
	 */
	static Paint paint = new Paint();

	/**
	 * Define how much to shift lyrics <br/>
	 * This index is used to shift as much as distanceShift seconds  
	 */
	private final Float distanceShift = 5F;
	
	
	/**
	 * Cached in onDraw for touch hit-testing, so it stays 0 until the view has drawn once.
	 */
	private int canvasWidth = 0;
	
	
	Handler handler = new Handler();
	
	// Long press jumps to the selected word
	Runnable  mLongPressed = () -> {
		if(selectedLine!=null && selectedWord!=null)
			goToWord(selectedLine,selectedWord);
	};
	
	private final Handler currentPositionHidenHandle = new Handler();
	
	// Hides the selected word's time label again
	private final Runnable currentPositionHidenRunnable = () -> {
		selectedLine = null;
		selectedWord = null;
		
		invalidate();
	};
	
	public LyricsShowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public LyricsShowView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}
	
	public LyricsShowView(Context context) {
		super(context);
		this.context = context;
	}
    
	static
	{
		Typeface font = Typeface.create("Arial", Typeface.BOLD);
		paint.setTypeface(font);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
		paint.setTextSize(initTextSize);
		paint.setTextAlign(Paint.Align.LEFT);
	}
	
	/**
	 * Formats seconds as minutes:seconds.milliseconds without zero padding; 75.5 gives tp1 75 and
	 * tp2 500, so "1:15.500", and hours are dropped by the %3600.
	 */
	private String convertTimeToString(Float f)
	{
		int tp1 = (int) Math.floor(f);
		int tp2 = (int) Math.floor((f-Math.floor(f))*1000);
		return (tp1%3600)/60 + ":"+(tp1%60)+"."+tp2;
	}
	
	/**
	 * Returns without drawing when there is no document or the line index is beyond the split
	 * text. Otherwise it fits the text size to the width, centres the line using the string form,
	 * and lays the document's words end to end from that start. Centring is only exact when the
	 * words concatenate to that string line.
	 */
	private void drawLyricsLine(Canvas canvas,int numberLine,int wordPosition,int linePositionY) {
		
		if(this.lyricsInObject==null || this.lyricsInObject.lines==null || numberLine>lyricsInString.length-1)
		{
			return;
		}
		
		//Declare word position
		WordPosition word = new WordPosition(numberLine, wordPosition);
		
		ArrayList<Subtitle> words = null;
		String line;
		
		//get line to draw
		line=lyricsInString[numberLine];
		
		
		//Measure size and decrease text size if line is longer than screen width
		paint.setTextSize(initTextSize);
		float lengthLine;
		float lengthCurrentWord;
		// The loop always lowers the size at least once, so the largest size used is 34.
		do{
			paint.setTextSize(paint.getTextSize()-1);
			lengthLine = paint.measureText(line);
		}while(lengthLine>canvas.getWidth());
		
		//Calculate start Point to align line at center of screen
		float start = (canvas.getWidth()-lengthLine)/2;
		float end = start;
		
		LyricPart linePart = this.lyricsInObject.lines.get(numberLine);
		
		//Get word list
		words=linePart.words;
		int i = 0;
		
		for (i = 0; i < words.size(); i++) {
			//Calculate size of word
			lengthCurrentWord = paint.measureText(words.get(i).getText());
			end = start+lengthCurrentWord;
			
			//Draw Yellow Rectangle if current word is word has just sung before. 
			WordPosition prevWord = word.getPreviousPosition(this.lyricsInObject);
			// Highlights the word whose position equals the one getPreviousPosition returns for
			// (numberLine, wordPosition), compared by equals on a fresh WordPosition.
			if(prevWord!=null && prevWord.equals(new WordPosition(numberLine,i)))
			{
				//Draw Rectangle
				paint.setARGB(255, 238, 119, 0);
				canvas.drawRect(start,linePositionY-50,end,linePositionY+10,paint);
				
			}
			
			if(linePart.words.get(i).getStartTime()!=null)
			{
				//Draw circle indicate has synchronized  
				paint.setARGB(255,00,52,52);
				canvas.drawCircle(start + ((end-start)/2), linePositionY-40, 3, paint);
			}
			
			//Draw arrow indicate for current word 
			if((wordPosition==0 && i==0) || 
					(showCurrentPosition && (numberLine==this.currentLine && i==this.currentWord ) ) )
			{
				canvas.drawBitmap(downArrowBitmap, (start + ((end-start)/2))-10, linePositionY-50, paint);
			}
			
			//Change color .
			if(i%2==0){
				paint.setARGB(255,136,255,136);
			}
			else{
				paint.setARGB(255,255,255,255);
			}
			
			//Draw text
			canvas.drawText(linePart.words.get(i).getText(), start, linePositionY, paint);
			
			// The label is shown only for a selected word that has a start time; the size drops to
			// 10 for it and is restored so later words keep the fitted size.
			if(selectedLine!=null && 
				selectedWord!=null && 
				numberLine==selectedLine && 
				i==selectedWord && 
				linePart.words.get(i).getStartTime()!=null){
				
				float textSize = paint.getTextSize();
				paint.setTextSize(10);
				paint.setARGB(255, 255, 255, 255);
				
				String timeInString = convertTimeToString(linePart.words.get(i).getStartTime());
				canvas.drawText(timeInString, (start + ((end-start)/2))-(paint.measureText(timeInString)/2), linePositionY - 50, paint);
				
				paint.setTextSize(textSize);
			}
			
			//Reset start and end point
			start+=lengthCurrentWord;
			end=start;
		}
	}

	

    /**
     * Sets the cursor and shows the arrow, then returns the start time of the word before the
     * cursor minus distanceShift (12.0 gives 7.0, 3.0 gives 0). For word 0 that is the previous
     * line's last word. It returns null when that word has no start time.
     */
    public Float goToWord(int line, int word) {
        this.showCurrentPosition = true;
		Float ret=0F;

		if(line==0 && word==0)
		{
			currentLine = line;
			setCurrentWord(word);
			return ret;
		}
		
		currentLine = line;
		setCurrentWord(word);
		
		
		if(this.currentWord>0){
			if(lyricsInObject.lines.get(currentLine).words.get(this.currentWord-1).getStartTime()==null) return null;
			if((this.lyricsInObject.lines.get(currentLine).words.get(this.currentWord-1).getStartTime()-this.distanceShift)>0)
			{
				ret=this.lyricsInObject.lines.get(currentLine).words.get(this.currentWord-1).getStartTime()-this.distanceShift;
			}
		}
		else
		{
			if(lyricsInObject.lines.get(currentLine-1).words.get(lyricsInObject.lines.get(currentLine-1).words.size()-1).getStartTime()==null) return null;
			if( (this.lyricsInObject.lines.get(currentLine-1).words.get(lyricsInObject.lines.get(currentLine-1).words.size()-1).getStartTime()-this.distanceShift)>0)
			{
				ret=this.lyricsInObject.lines.get(currentLine-1).words.get(lyricsInObject.lines.get(currentLine-1).words.size()-1).getStartTime()-this.distanceShift;
			}
		}

		return ret;
	}
	
    /**
     * Every word from the cursor to the end of the line must have a start time; otherwise it shows
     * a toast naming the word and returns null. The context must be a LyricEditorActivity or the
     * cast throws. After the loop, ret holds the line's last start time. On the final line the
     * cursor moves past the end and the result is null; otherwise the cursor goes to the next
     * line's first word and the result is ret - distanceShift, floored at 0.
     */
    public Float nextLine() {
		int i = currentWord;
		Float ret=0F;
		
		for(;i<lyricsInObject.lines.get(currentLine).words.size();i++)
		{
			if(lyricsInObject.lines.get(currentLine).words.get(i).getStartTime()==null)
			{
				String message = String.format(
						((LyricEditorActivity)context).getString(StringResources.msg_error_word_is_not_synchronized),
						lyricsInObject.lines.get(currentLine).words.get(i).getText().trim());
				Toast.makeText(context, message, 1).show();
				return null;
			}
			else{
				ret=lyricsInObject.lines.get(currentLine).words.get(i).getStartTime();
			}
		}
		
		
		boolean reSync=false;
		
		if(currentLine==(lyricsInObject.lines.size()-1))
		{
			setCurrentWord(lyricsInObject.lines.get(currentLine).words.size());
		}
		else
		{
			currentWord = 0;
			setCurrentLine(currentLine+1);
			reSync=true;
		}
		
		
		if (reSync) {
			if ((ret-this.distanceShift) > 0) {
				return ret - this.distanceShift;
			} else {
				return 0F;
			}
		}
		return null;
	}
	
	public void setLyrics(String lyrics,LyricDocument lyricObject)
	{
		// Only the text is replaced; the cursor keeps its old indices.
		lyricsInString=lyrics.split("\n");
		this.lyricsInObject = lyricObject;
		invalidate();
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if(downArrowBitmap==null)
		{
			downArrowBitmap = BitmapFactory.decodeResource(
					context.getResources(), 
					DrawableIds.downarrow);
		}
		
		canvasWidth = getWidth();
		
		// Nothing is drawn until a cursor line exists, and the following line is drawn only when
		// one remains.
		if(currentLine!=null){
			
			//Draw line 1
			drawLyricsLine(canvas,currentLine,currentWord,line1PositionY);
			
			//Draw rest line
			if(currentLine<lyricsInObject.lines.size()-1)
			{
				drawLyricsLine(canvas,currentLine+1,-1,line2PositionY);
			}
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		
		
		
		// Every touch event, moves included, re-tests which word lies under the finger.
		if (currentLine!=null)
		{
			if(25<y && y<85)
			{
				LyricPart linePart = this.lyricsInObject.lines.get(currentLine);
			
				//Find touched word on line 1
				int i = 0;
				float textSize = paint.getTextSize();
				// Repeats drawLyricsLine's fitting loop so hit areas match the drawn words, then
				// restores the previous size.
				paint.setTextSize(initTextSize);
				do{
					paint.setTextSize(paint.getTextSize()-1);
				}while(paint.measureText(lyricsInString[currentLine])>canvasWidth);
				float start = (canvasWidth - paint.measureText(lyricsInString[currentLine]))/2;
				
				float end = start;
				for (i = 0; i < linePart.words.size(); i++) {
					end = start + paint.measureText(linePart.words.get(i).getText());
					if(start<x && x<end)
					{
						selectedLine = currentLine;
						selectedWord = i;
						
						this.currentPositionHidenHandle.removeCallbacks(this.currentPositionHidenRunnable);
						this.currentPositionHidenHandle.postDelayed(this.currentPositionHidenRunnable, 5000);
						
						invalidate();
					}
					start=end;
				}
				paint.setTextSize(textSize);
			}
			
			if(currentLine<lyricsInObject.lines.size()-1 && 100<y && y < 160)
			{
				LyricPart linePart = this.lyricsInObject.lines.get(currentLine+1);
			
				//Find touched word on line 2
				int i = 0;
				// Measures with the paint's current size, which after onDraw is the fitted size of
				// the following line because that line is drawn last.
				float start = (canvasWidth - paint.measureText(lyricsInString[currentLine+1]))/2;
				
				float end = start;
				for (i = 0; i < linePart.words.size(); i++) {
					end = start + paint.measureText(linePart.words.get(i).getText());
					if(start<x && x<end)
					{
						selectedLine = currentLine+1;
						selectedWord = i;
						
						this.currentPositionHidenHandle.removeCallbacks(this.currentPositionHidenRunnable);
						this.currentPositionHidenHandle.postDelayed(this.currentPositionHidenRunnable, 5000);
						invalidate();
					}
					start=end;
				}
			}
		}
		
		
		
		// A press held 1 s runs mLongPressed, which jumps to the word selected by this touch;
		// lifting earlier cancels it.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
	        handler.postDelayed(mLongPressed, 1000);
	    }
		
		if(event.getAction() == MotionEvent.ACTION_UP) {
	        handler.removeCallbacks(mLongPressed);
	    }
		
		// Returning true keeps the later events of the gesture coming to this view.
		return true;
	}

    public float previousLine(float position) {
		if (this.currentLine==0) {
			setCurrentWord(0);
			return 0;
		}
		
		float prevTime=0;
		boolean reSync=false;
		
		//check this position is far previous word on current line in 1s or not.
		try{prevTime=this.lyricsInObject.lines.get(currentLine-1).words.get(lyricsInObject.lines.get(currentLine-1).words.size()-1).getStartTime();}catch(NullPointerException e){}
		
		
		if((position-(prevTime-this.distanceShift))>1)
		{	
			//if this position is far previous word on current line in 1s. => goto start of current line!
			setCurrentWord(0);
			
			
			if((prevTime-this.distanceShift)>0){
				return prevTime-this.distanceShift;
			}
			else{
				return 0;
			}
		}
		else
		{
			//if this position is NOT far previous word on current line in 1s. => goto start of previous line!
			currentWord = 0;
			setCurrentLine(currentLine-1);
			reSync=true;
		}
		
		if(reSync){
			
			if(currentLine<=0){
				return 0;
			}
			else
			{
				Float st = lyricsInObject.lines.get(currentLine-1).words.get(lyricsInObject.lines.get(currentLine-1).words.size()-1).getStartTime();
				if(st!=null)
				{
					if((st-this.distanceShift)>0){
						return st-this.distanceShift;
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * Scans words in order and stops at the first one that has no start time or starts after
	 * position. For positions above distanceShift that means starting more than 5 s after. The
	 * cursor goes to that word, and the start time of the word before it is returned, or 0. With
	 * starts 3, 8, 14 and position 6, the scan stops at 14 (9 > 6) and returns 8. If no word stops
	 * it, the cursor goes past the end and position is returned; any exception gives null.
	 */
	public Float seekTo(float position)
	{
		Float temp = 0F;
		
		try{
            this.showCurrentPosition = true;

            for(int i=0;i<this.lyricsInObject.lines.size();i++)
            {
                for(int j=0;j<this.lyricsInObject.lines.get(i).words.size();j++)
                {
                    if((this.lyricsInObject.lines.get(i).words.get(j).getStartTime()==null) ||
                            (position>this.distanceShift && (this.lyricsInObject.lines.get(i).words.get(j).getStartTime()-this.distanceShift)>position) ||
                            (position<=this.distanceShift && this.lyricsInObject.lines.get(i).words.get(j).getStartTime()>position))
                    {
                        this.currentWord = j;
                        setCurrentLine(i);
                        return temp;
                    }
                    else
                    {
                        temp = this.lyricsInObject.lines.get(i).words.get(j).getStartTime();
                    }
                }
            }

			this.currentWord = this.lyricsInObject.lines.get(this.lyricsInObject.lines.size()-1).words.size();
			setCurrentLine(this.lyricsInObject.lines.size()-1);

			return position;
		}
		catch(Exception e)
		{
			return null;
		}
	 }

	public void setCurrentLine(int line){
		currentLine=line;
		invalidate();
	}
	
	public void setCurrentWord(int word){
		currentWord=word;
		invalidate();
	}
	
	/**
	 * Advances like syncCurrentWord but stores nothing, and only if the current word already has a
	 * start time; otherwise it shows a toast. With the cursor past the end, the lookup throws and
	 * the exception is only printed.
	 */
	public void skipCurrentWord()
	{
		try{
            this.showCurrentPosition = false;

			if (lyricsInObject.lines.get(currentLine).words.get(currentWord)
					.getStartTime() != null) {
				if (currentWord < lyricsInObject.lines.get(currentLine).words.size() - 1) {
					setCurrentWord(currentWord+ 1);
				} else if (currentLine < lyricsInObject.lines.size() - 1) {
					currentWord = 0;
					setCurrentLine(currentLine+ 1);
				} else {
					setCurrentWord(lyricsInObject.lines.get(currentLine).words.size());
				}
				
			} else {
				String message = String.format(
						context.getString(StringResources.msg_error_word_is_not_synchronized),
						lyricsInObject.lines.get(currentLine).words.get(currentWord).getText().trim());
				Toast.makeText(context, message, 1).show();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores position as the current word's start time and advances to the next word or line.
	 * After the final word the cursor rests past the end, so a further call throws on the lookup,
	 * is printed, and changes nothing.
	 */
	public void syncCurrentWord(float position){
		try {
            this.showCurrentPosition = false;

			this.lyricsInObject.lines.get(currentLine).words.get(currentWord)
					.setStartTime(position);
			if (currentWord < lyricsInObject.lines.get(currentLine).words.size() - 1) {
				setCurrentWord(currentWord + 1);
			} else if (currentLine < lyricsInObject.lines.size() - 1) {
				// currentWord is set before setCurrentLine so both fields are updated when that
				// call requests the redraw.
				currentWord = 0;
				setCurrentLine(currentLine+1);
			} else {
				setCurrentWord(lyricsInObject.lines.get(currentLine).words.size());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
