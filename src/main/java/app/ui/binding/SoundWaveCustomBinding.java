/*
 * Wraps one inflated instance of the sound_wave_custom layout and keeps typed references to 31 of
 * its descendant views: three layouts, thirteen text views and fifteen image views. The two
 * inflate overloads create the view tree and hand it to bind, which can also be called on a tree
 * the caller inflated itself. bind resolves each id in the order the fields are declared. It then
 * either constructs the binding or throws a NullPointerException naming the first id it could not
 * find. Nothing in the class changes after construction, so one binding stays tied to one view
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

/**
 * The private constructor leaves bind as the only way to obtain an instance, which is what
 * guarantees that every field is non-null.
 */
public final class SoundWaveCustomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RelativeLayout rlToneMinus;
    @NonNull
    public final RelativeLayout rlTonePlus;
    @NonNull
    public final LinearLayout seekBarCustom;
    /**
     * textTone0 through textTone6 and textToneMinus1 through textToneMinus6 are separate fields
     * rather than an array, so code that walks them must name each one; there is no
     * textToneMinus0.
     */
    @NonNull
    public final TextView textTone0;
    @NonNull
    public final TextView textTone1;
    @NonNull
    public final TextView textTone2;
    @NonNull
    public final TextView textTone3;
    @NonNull
    public final TextView textTone4;
    @NonNull
    public final TextView textTone5;
    @NonNull
    public final TextView textTone6;
    @NonNull
    public final TextView textToneMinus1;
    @NonNull
    public final TextView textToneMinus2;
    @NonNull
    public final TextView textToneMinus3;
    @NonNull
    public final TextView textToneMinus4;
    @NonNull
    public final TextView textToneMinus5;
    @NonNull
    public final TextView textToneMinus6;
    /**
     * The image fields use the same numbering as the text fields, tone0 to tone6 and toneMinus1 to
     * toneMinus6, plus the unnumbered toneMinus and tonePlus.
     */
    @NonNull
    public final ImageView tone0;
    @NonNull
    public final ImageView tone1;
    @NonNull
    public final ImageView tone2;
    @NonNull
    public final ImageView tone3;
    @NonNull
    public final ImageView tone4;
    @NonNull
    public final ImageView tone5;
    @NonNull
    public final ImageView tone6;
    @NonNull
    public final ImageView toneMinus;
    @NonNull
    public final ImageView toneMinus1;
    @NonNull
    public final ImageView toneMinus2;
    @NonNull
    public final ImageView toneMinus3;
    @NonNull
    public final ImageView toneMinus4;
    @NonNull
    public final ImageView toneMinus5;
    @NonNull
    public final ImageView toneMinus6;
    @NonNull
    public final ImageView tonePlus;

    /**
     * The argument list has 32 entries, the root plus 31 views, and its order must stay in step
     * with the constructor call at the end of bind, since many arguments share a type and a swap
     * would still compile.
     */
    private SoundWaveCustomBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlToneMinus,
                                 @NonNull RelativeLayout rlTonePlus, @NonNull LinearLayout seekBarCustom,
                                 @NonNull TextView textTone0, @NonNull TextView textTone1,
                                 @NonNull TextView textTone2, @NonNull TextView textTone3,
                                 @NonNull TextView textTone4, @NonNull TextView textTone5,
                                 @NonNull TextView textTone6, @NonNull TextView textToneMinus1,
                                 @NonNull TextView textToneMinus2, @NonNull TextView textToneMinus3,
                                 @NonNull TextView textToneMinus4, @NonNull TextView textToneMinus5,
                                 @NonNull TextView textToneMinus6, @NonNull ImageView tone0,
                                 @NonNull ImageView tone1, @NonNull ImageView tone2,
                                 @NonNull ImageView tone3, @NonNull ImageView tone4,
                                 @NonNull ImageView tone5, @NonNull ImageView tone6,
                                 @NonNull ImageView toneMinus, @NonNull ImageView toneMinus1,
                                 @NonNull ImageView toneMinus2, @NonNull ImageView toneMinus3,
                                 @NonNull ImageView toneMinus4, @NonNull ImageView toneMinus5,
                                 @NonNull ImageView toneMinus6, @NonNull ImageView tonePlus) {
        // Stores references only; no listeners, text or images are set, so the views start in
        // whatever state the layout resource gives them.
        this.rootView = rootView;
        this.rlToneMinus = rlToneMinus;
        this.rlTonePlus = rlTonePlus;
        this.seekBarCustom = seekBarCustom;
        this.textTone0 = textTone0;
        this.textTone1 = textTone1;
        this.textTone2 = textTone2;
        this.textTone3 = textTone3;
        this.textTone4 = textTone4;
        this.textTone5 = textTone5;
        this.textTone6 = textTone6;
        this.textToneMinus1 = textToneMinus1;
        this.textToneMinus2 = textToneMinus2;
        this.textToneMinus3 = textToneMinus3;
        this.textToneMinus4 = textToneMinus4;
        this.textToneMinus5 = textToneMinus5;
        this.textToneMinus6 = textToneMinus6;
        this.tone0 = tone0;
        this.tone1 = tone1;
        this.tone2 = tone2;
        this.tone3 = tone3;
        this.tone4 = tone4;
        this.tone5 = tone5;
        this.tone6 = tone6;
        this.toneMinus = toneMinus;
        this.toneMinus1 = toneMinus1;
        this.toneMinus2 = toneMinus2;
        this.toneMinus3 = toneMinus3;
        this.toneMinus4 = toneMinus4;
        this.toneMinus5 = toneMinus5;
        this.toneMinus6 = toneMinus6;
        this.tonePlus = tonePlus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind received, which is the top of this layout and not any
        // parent it was added to.
        return rootView;
    }

    @NonNull
    public static SoundWaveCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is created without layout params from a container
        // and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundWaveCustomBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here: the parent, when present, only supplies layout params
        // to the inflated root, and attachment is done separately below so that the inflated root,
        // not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.sound_wave_custom, parent, false);
        // A true flag with a null parent fails at addView, so callers that attach must pass a
        // container.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the root may have been added, so if a required view is missing the
        // exception is thrown while the root remains in the parent.
        return bind(root);
    }

    @NonNull
    public static SoundWaveCustomBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // All 31 lookups share one labeled block; any null result breaks out to the error code
        // below, and because id is assigned just before each lookup it holds the id that failed.
        missingId: {
            id = R.id.rlToneMinus;
            // The cast to the declared type happens before the null check; a null result casts
            // without error, while a view of the wrong class throws ClassCastException instead of
            // the missing-view error.
            RelativeLayout rlToneMinus = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlToneMinus == null) {
                break missingId;
            }

            id = R.id.rlTonePlus;
            RelativeLayout rlTonePlus = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlTonePlus == null) {
                break missingId;
            }

            id = R.id.seekBarCustom;
            LinearLayout seekBarCustom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (seekBarCustom == null) {
                break missingId;
            }

            id = R.id.textTone0;
            TextView textTone0 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textTone0 == null) {
                break missingId;
            }

            id = R.id.textTone1;
            TextView textTone1 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textTone1 == null) {
                break missingId;
            }

            id = R.id.textTone2;
            TextView textTone2 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textTone2 == null) {
                break missingId;
            }

            id = R.id.textTone3;
            TextView textTone3 = (TextView) ViewBindings.findChildViewById(id, rootView);
            // Lookups stop at the first gap: if textTone3 and tone5 were both absent, the chain
            // would break here at textTone3 and the message would name only that id.
            if (textTone3 == null) {
                break missingId;
            }

            id = R.id.textTone4;
            TextView textTone4 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textTone4 == null) {
                break missingId;
            }

            id = R.id.textTone5;
            TextView textTone5 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textTone5 == null) {
                break missingId;
            }

            id = R.id.textTone6;
            TextView textTone6 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textTone6 == null) {
                break missingId;
            }

            id = R.id.textToneMinus1;
            TextView textToneMinus1 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textToneMinus1 == null) {
                break missingId;
            }

            id = R.id.textToneMinus2;
            TextView textToneMinus2 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textToneMinus2 == null) {
                break missingId;
            }

            id = R.id.textToneMinus3;
            TextView textToneMinus3 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textToneMinus3 == null) {
                break missingId;
            }

            id = R.id.textToneMinus4;
            TextView textToneMinus4 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textToneMinus4 == null) {
                break missingId;
            }

            id = R.id.textToneMinus5;
            TextView textToneMinus5 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textToneMinus5 == null) {
                break missingId;
            }

            id = R.id.textToneMinus6;
            TextView textToneMinus6 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (textToneMinus6 == null) {
                break missingId;
            }

            id = R.id.tone0;
            ImageView tone0 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tone0 == null) {
                break missingId;
            }

            id = R.id.tone1;
            ImageView tone1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tone1 == null) {
                break missingId;
            }

            id = R.id.tone2;
            ImageView tone2 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tone2 == null) {
                break missingId;
            }

            id = R.id.tone3;
            ImageView tone3 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tone3 == null) {
                break missingId;
            }

            id = R.id.tone4;
            ImageView tone4 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tone4 == null) {
                break missingId;
            }

            id = R.id.tone5;
            ImageView tone5 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tone5 == null) {
                break missingId;
            }

            id = R.id.tone6;
            ImageView tone6 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tone6 == null) {
                break missingId;
            }

            // toneMinus is looked up separately from toneMinus1 to toneMinus6, which follow; each
            // is a distinct id and each must be present.
            id = R.id.toneMinus;
            ImageView toneMinus = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (toneMinus == null) {
                break missingId;
            }

            id = R.id.toneMinus1;
            ImageView toneMinus1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (toneMinus1 == null) {
                break missingId;
            }

            id = R.id.toneMinus2;
            ImageView toneMinus2 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (toneMinus2 == null) {
                break missingId;
            }

            id = R.id.toneMinus3;
            ImageView toneMinus3 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (toneMinus3 == null) {
                break missingId;
            }

            id = R.id.toneMinus4;
            ImageView toneMinus4 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (toneMinus4 == null) {
                break missingId;
            }

            id = R.id.toneMinus5;
            ImageView toneMinus5 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (toneMinus5 == null) {
                break missingId;
            }

            id = R.id.toneMinus6;
            ImageView toneMinus6 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (toneMinus6 == null) {
                break missingId;
            }

            id = R.id.tonePlus;
            ImageView tonePlus = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (tonePlus == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root is cast to LinearLayout only
            // now, so a root of another type is detected after its children were found.
            return new SoundWaveCustomBinding((LinearLayout) rootView, rlToneMinus, rlTonePlus,
                    seekBarCustom, textTone0, textTone1, textTone2, textTone3, textTone4, textTone5,
                    textTone6, textToneMinus1, textToneMinus2, textToneMinus3, textToneMinus4,
                    textToneMinus5, textToneMinus6, tone0, tone1, tone2, tone3, tone4, tone5, tone6,
                    toneMinus, toneMinus1, toneMinus2, toneMinus3, toneMinus4, toneMinus5,
                    toneMinus6, tonePlus);
        }
        // getResourceName converts the integer id into a name of the form package:id/entry, so the
        // message shows an entry such as id/tonePlus rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind never returns a partly filled binding; callers that want to
        // tolerate a missing view must catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
