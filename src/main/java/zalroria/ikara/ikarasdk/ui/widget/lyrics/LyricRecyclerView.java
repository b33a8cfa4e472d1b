/*
 * A RecyclerView that adds nothing of its own: each constructor passes its arguments straight to
 * the matching RecyclerView constructor.
 */
package zalroria.ikara.ikarasdk.ui.widget.lyrics;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The scrolling list of lyric lines inside KaraokeDisplay's karaoke_view layout (id container).
 */
public class LyricRecyclerView extends RecyclerView {
    public LyricRecyclerView(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this form when the view is declared in an XML layout.
     */
    public LyricRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LyricRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
