/*
 * Binds lyric lines to RecyclerView rows. Each row's LineView gets the line's joined text and two
 * colors, picked from the performance type, the line's `sex`, `lyricGender`, and whether the row
 * comes after `currentPosition`. Owner and duet avatars are placed at a left margin worked out
 * from the screen width and the text width measured with the shared `paint`. `setData` must supply
 * a list before any row exists, and `setFontSize` keeps the measuring paint and the LineView at
 * the same size. `lastSex` is shared across binds, so an avatar only appears when the singer
 * changes from the previously bound row.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Objects;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.DrawableIds;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity;

import app.model.LyricLine;

import com.bumptech.glide.request.RequestOptions;

public final class LyricsAdapter extends RecyclerView.Adapter<LyricsAdapter.LyricViewHolder> {
    /**
     * Used only to measure the row text for avatar placement. Its size is set only by
     * `setFontSize`; before that it measures at the default Paint size.
     */
    public Paint paint = new Paint();
    /**
     * These color strings are parsed with `Color.parseColor` on every bind, so each must be in a
     * format that method accepts, or binding throws `IllegalArgumentException`.
     */
    public String maleLyricColorG;
    public String femaleLyricColorG;
    public String overlayColorG;
    public String duetLyricColorG;
    /**
     * "m" swaps the male/female mapping and "f" or null keep it. Any other non-null value shows
     * both avatars and the duet color for every line that has a `sex`.
     */
    public String lyricGender;
    private ArrayList<LyricLine> lyrics;
    /**
     * Rows at or before this index take the overlay color as their first color; -1 means no row
     * has been reached yet.
     */
    int currentPosition = -1;
    private final Context mContext;
    String typePerformance;

    String ownerProfileImage;
    String askDuetProfileImage;

    /**
     * Holds the `sex` of the last row colored. The avatar step of a bind reads the previous bind's
     * value before the color step overwrites it, so it follows the order rows are bound in, not
     * line index.
     */
    String lastSex;

    /**
     * Stays 0 when the context is neither activity, because a new `DisplayMetrics` starts with
     * zero width.
     */
    int widthScreen;

    public LyricsAdapter(Context context, String typePerformance, String maleLyricColorG, String femaleLyricColorG, String duetLyricColorG, String overlayColorG, String ownerProfileImage, String askDuetProfileImage, String lyricGender) {
        this.mContext = context;
        this.typePerformance = typePerformance;
        this.maleLyricColorG = maleLyricColorG;
        this.femaleLyricColorG = femaleLyricColorG;
        this.overlayColorG = overlayColorG;
        this.duetLyricColorG = duetLyricColorG;
        this.lyricGender = lyricGender;

        this.ownerProfileImage = ownerProfileImage;
        this.askDuetProfileImage = askDuetProfileImage;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (context instanceof RecordActivity) {
            RecordActivity act = (RecordActivity) this.mContext;
            act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        if (context instanceof ChatRoomActivity) {
            ChatRoomActivity act = (ChatRoomActivity) this.mContext;
            act.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        Point size = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
        widthScreen = size.x;

        lastSex = "";
    }

    /**
     * Concatenates the `text` of every piece in the line. An out-of-range position, such as a
     * padding row, yields "".
     */
    public String getFullText(int position) {
        StringBuilder lyrics = new StringBuilder();
        if (position >= 0 && position < this.lyrics.size()) {
            LyricLine line = this.lyrics.get(position);
            for (int i = 0; i < line.line.size(); i++) {
                lyrics.append(line.line.get(i).text);
            }
        }
        return lyrics.toString();
    }

    @Override
    public int getItemCount() {

        // 30 extra rows past the last line; they bind to an empty line
        if(this.lyrics != null){
            return this.lyrics.size() + 30;
        }
        return 0;
    }

    /**
     * Out-of-range positions get a new `LyricLine` instead of throwing, which is what the padding
     * rows bind to.
     */
    public LyricLine getLine(int position) {
        LyricLine line = new LyricLine();
        if (position >= 0 && position < this.lyrics.size()) {
            line = this.lyrics.get(position);
        }
        return line;
    }

    /**
     * Does not notify, so colors change only when rows are next rebound.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * Sets the same size on `paint` and, through bind, on each LineView, so the measured width
     * matches the drawn text; the full rebind applies it to visible rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setFontSize(int size) {
        fontSize = size;
        paint.setTextSize(size);
        notifyDataSetChanged();
    }

    int fontSize;

    /**
     * Records the inflated layout's owner border color and `ivNext` visibility, so `loadAvatar1`
     * can restore them on a recycled row that `loadAvatar2` changed.
     */
    public static final class LyricViewHolder extends RecyclerView.ViewHolder {
        LineView lineView;
        CircleImageView imgOwner;
        CircleImageView imgAskDuet;

        LinearLayout rlOwner;
        LinearLayout rlAskDuet;

        ImageView ivNext;

        final int ownerBorderColor;
        final int nextVisibility;

        public LyricViewHolder(View view) {
            super(view);
            this.lineView = view.findViewById(R.id.lineView);
            this.imgOwner = view.findViewById(R.id.iv_owner);
            this.imgAskDuet = view.findViewById(R.id.iv_user2);
            this.rlOwner = view.findViewById(R.id.lnOwner);
            this.rlAskDuet = view.findViewById(R.id.lnUser2);
            this.ivNext = view.findViewById(R.id.iv_next);
            this.ownerBorderColor = this.imgOwner.getBorderColor();
            this.nextVisibility = this.ivNext.getVisibility();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<LyricLine> lyrics) {
        lastSex = "";
        currentPosition = -1;
        this.lyrics = lyrics;
        this.notifyDataSetChanged();
    }

    public void hideAllAvatar(LyricViewHolder holder) {
        holder.rlOwner.setVisibility(View.GONE);
        holder.rlAskDuet.setVisibility(View.GONE);
    }


    /**
     * Left margin is x minus `R.dimen.dp_26` when the duet avatar will sit beside it, or minus
     * `R.dimen.dp_9` when the owner is shown alone.
     */
    public void loadAvatar1(LyricViewHolder holder, int x, boolean showAskDuetAvatart) {
        int paddingLeft = x - (int)(showAskDuetAvatart ? mContext.getResources().getDimension(R.dimen.dp_26): mContext.getResources().getDimension(R.dimen.dp_9));
        Glide.with(mContext).load(ownerProfileImage).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.imgOwner);
        FrameLayout.LayoutParams newLayoutParams = (FrameLayout.LayoutParams) holder.rlOwner.getLayoutParams();
        newLayoutParams.leftMargin = paddingLeft;
        holder.rlOwner.setLayoutParams(newLayoutParams);
        // Only the owner-alone case restores defaults; in the duet case `loadAvatar2` overrides
        // them right after.
        if (!showAskDuetAvatart) {
            holder.ivNext.setVisibility(holder.nextVisibility);
            holder.imgOwner.setBorderColor(holder.ownerBorderColor);
        }

        holder.rlOwner.setVisibility(View.VISIBLE);
    }

    /**
     * Places the duet avatar, hides `ivNext` and gives the owner avatar the `color_avatar2`
     * border. "ASK4DUET" loads a circle-cropped default drawable instead of `askDuetProfileImage`.
     */
    public void loadAvatar2(LyricViewHolder holder, int x) {
        FrameLayout.LayoutParams newLayoutParams = (FrameLayout.LayoutParams) holder.rlAskDuet.getLayoutParams();
        newLayoutParams.leftMargin = x - (int) (int)mContext.getResources().getDimension(R.dimen.dp_11);
        holder.rlAskDuet.setLayoutParams(newLayoutParams);
        holder.rlAskDuet.setVisibility(View.VISIBLE);

        holder.ivNext.setVisibility(View.GONE);
        int avatarBg = mContext.getResources().getColor(R.color.color_avatar2);
        holder.imgOwner.setBorderColor(avatarBg);
        RequestBuilder<Drawable> glide;
        RequestOptions options;
        if(typePerformance.equals("ASK4DUET")) {
            glide = Glide.with(mContext).load(DrawableIds.avatar_default_lyric_other);
            options = new RequestOptions().circleCrop();
        } else {
            glide = Glide.with(mContext).load(askDuetProfileImage);
            options = new RequestOptions();
        }
        glide.apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.imgAskDuet);
    }

    @Override
    public void onBindViewHolder(LyricViewHolder holder, int position) {
        holder.lineView.setFontSize(fontSize);
        LyricLine line = getLine(position);
        String text = getFullText(position);
        holder.lineView.setLine(text);

        // With `widthScreen` 1080 and a text 400 px wide: 540 - 200 - 90 = 250, which
        // `loadAvatar1` then reduces by its dimension.
        int mWidth = (int) paint.measureText(text);
        int thirdEqualTwoLastChild = widthScreen / 2 - mWidth / 2 - 90;

        // "SOLO" rows and rows whose line has no `sex`, including padding rows when their `sex` is
        // null, show no avatar.
        if(typePerformance.equals("SOLO") || line.sex == null){
            hideAllAvatar(holder);
        } else {
            // "ASK4DUET", "f" and null `lyricGender` use the male-first rules, and "m" uses the
            // female-first rules. Other values show both avatars on every row, without checking
            // `lastSex`.
            if(typePerformance.equals("ASK4DUET")) {
                setAvatarUser1IsMale(holder, line, thirdEqualTwoLastChild);
            } else if(lyricGender != null){
                if(lyricGender.equals("m")){
                    setAvatarUser1IsFemale(holder, line, thirdEqualTwoLastChild);
                } else if (lyricGender.equals("f")) {
                    setAvatarUser1IsMale(holder, line, thirdEqualTwoLastChild);
                } else {
                    loadAvatar1(holder, thirdEqualTwoLastChild, true);
                    loadAvatar2(holder, thirdEqualTwoLastChild);
                }
            } else {
                setAvatarUser1IsMale(holder, line, thirdEqualTwoLastChild);
            }
        }


        // Only rows after `currentPosition` get a singer color; the current and earlier rows use
        // the overlay color.
        if (position > currentPosition) {
            if (this.typePerformance.equals("SOLO")) {
                holder.lineView.setTextColor1(Color.parseColor(duetLyricColorG));
            } else {
                if(line.sex != null){
                    if(typePerformance.equals("ASK4DUET")) {
                        setLyricsUser1IsMale(holder, line);
                    } else if(lyricGender != null){
                        if(lyricGender.equals("m")){
                            setLyricsUser1IsFemale(holder, line);
                        } else if (lyricGender.equals("f")) {
                            setLyricsUser1IsMale(holder, line);
                        } else {
                            // Unknown `lyricGender` values color every line with the duet color
                            // and record it as "both".
                            holder.lineView.setTextColor1(Color.parseColor(duetLyricColorG));
                            lastSex = "both";
                        }
                    } else {
                        setLyricsUser1IsMale(holder, line);
                    }
                } else {
                    // Clearing `lastSex` lets the next line with a `sex` show its avatar again.
                    holder.lineView.setTextColor1(Color.parseColor(duetLyricColorG));
                    lastSex = "";
                }
            }
        } else {
            holder.lineView.setTextColor1(Color.parseColor(LyricsAdapter.this.overlayColorG));
        }

        // The second color is the overlay color for every row.
        holder.lineView.setTextColor2(Color.parseColor(LyricsAdapter.this.overlayColorG));

        // Forces the LineView to redraw with the font, text and colors set above.
        holder.lineView.invalidateView();
    }

    /**
     * Male lines get `maleLyricColorG` and female lines `femaleLyricColorG`; any other `sex` gets
     * the duet color and records "both".
     */
    public void setLyricsUser1IsMale(LyricViewHolder holder, LyricLine line) {
        if(line.sex.equals("male")){
            holder.lineView.setTextColor1(Color.parseColor(maleLyricColorG));
            lastSex = "male";
        } else if(line.sex.equals("female")){
            holder.lineView.setTextColor1(Color.parseColor(femaleLyricColorG));
            lastSex = "female";
        } else {
            holder.lineView.setTextColor1(Color.parseColor(duetLyricColorG));
            lastSex = "both";
        }
    }

    /**
     * Swaps the color mapping: a female line gets `maleLyricColorG` and a male line
     * `femaleLyricColorG`. `lastSex` still records the line's own `sex`, which is what
     * `setAvatarUser1IsFemale` compares.
     */
    public void setLyricsUser1IsFemale(LyricViewHolder holder, LyricLine line) {
        if(line.sex.equals("female")){
            holder.lineView.setTextColor1(Color.parseColor(maleLyricColorG));
            lastSex = "female";
        } else if(line.sex.equals("male")){
            holder.lineView.setTextColor1(Color.parseColor(femaleLyricColorG));
            lastSex = "male";
        } else {
            holder.lineView.setTextColor1(Color.parseColor(duetLyricColorG));
            lastSex = "both";
        }
    }

    /**
     * Shows the owner avatar on a "male" line, or both avatars on a "both" line, only when the
     * previous bound row had a different `lastSex`. Female and repeated lines hide the owner. For
     * example, male, male, both bound in order give the owner, then none, then both.
     */
    public void setAvatarUser1IsMale(LyricViewHolder holder, LyricLine line, int thirdEqualTwoLastChild) {
        if (line.sex.equals("male") && !Objects.equals(lastSex, "male")) {
            loadAvatar1(holder, thirdEqualTwoLastChild, false);
        } else if (line.sex.equals("both") && !Objects.equals(lastSex, "both")) {
            loadAvatar1(holder, thirdEqualTwoLastChild, true);
            loadAvatar2(holder, thirdEqualTwoLastChild);
            // Returns early so the shared hide step below does not hide the duet avatar just
            // shown.
            return;
        } else {
            holder.rlOwner.setVisibility(View.GONE);
        }
        holder.rlAskDuet.setVisibility(View.GONE);
    }

    /**
     * Mirror of `setAvatarUser1IsMale` with "female" as the owner's lines: male lines and repeats
     * hide the owner.
     */
    public void setAvatarUser1IsFemale(LyricViewHolder holder, LyricLine line, int thirdEqualTwoLastChild) {
        if (line.sex.equals("female") && !Objects.equals(lastSex, "female")) {
            loadAvatar1(holder, thirdEqualTwoLastChild, false);
        } else if (line.sex.equals("both") && !Objects.equals(lastSex, "both")) {
            loadAvatar1(holder, thirdEqualTwoLastChild, true);
            loadAvatar2(holder, thirdEqualTwoLastChild);
            return;
        } else {
            holder.rlOwner.setVisibility(View.GONE);
        }
        holder.rlAskDuet.setVisibility(View.GONE);
    }

    @Override
    public LyricsAdapter.LyricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.karaoke_line, parent, false);
        return new LyricsAdapter.LyricViewHolder(view);
    }
}
