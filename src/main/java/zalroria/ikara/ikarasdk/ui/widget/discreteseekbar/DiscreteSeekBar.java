/*
 * Adapts SeekBar's single OnSeekBarChangeListener to this class's own listener type.
 * setOnProgressChangeListener wraps the given listener in an anonymous platform listener that
 * forwards each of the three callbacks, passing this seek bar in place of the plain SeekBar
 * argument. Values are the platform progress, so their range follows SeekBar's min and max.
 */
package zalroria.ikara.ikarasdk.ui.widget.discreteseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over whole steps 0..max that reports changes, with whether the user made them, and
 * the start and end of a drag to one OnProgressChangeListener.
 */
public class DiscreteSeekBar extends SeekBar {

    /**
     * The value passed on is the raw SeekBar progress, unscaled.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * SeekBar keeps only one change listener, so this replaces any listener set before. A later
     * direct call to setOnSeekBarChangeListener would in turn replace this wrapper.
     */
    public void setOnProgressChangeListener(final OnProgressChangeListener listener) {
        if (listener == null) {
            // Passing null removes the platform listener, so nothing is reported afterwards.
            setOnSeekBarChangeListener(null);
            return;
        }
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes the enclosing instance rather than the seekBar parameter, which is the
                // same object, so the listener receives the DiscreteSeekBar type.
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Fires when a drag begins, before the progress changes that the drag causes.
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires when the drag ends, after its last progress change.
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }
}
