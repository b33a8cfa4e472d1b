/*
 * Binds a list item layout whose root RelativeLayout also serves as the rlSoundMc field and which
 * holds one TextView. inflate builds the item and optionally adds it to a parent. bind then finds
 * the text view or throws naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class SoundMcItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlSoundMc;

    @NonNull
    public final TextView tvSound;

    private SoundMcItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSoundMc,
                               @NonNull TextView tvSound) {
        this.rootView = rootView;
        this.rlSoundMc = rlSoundMc;
        this.tvSound = tvSound;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoundMcItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SoundMcItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the addView below controls attaching. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sound_mc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoundMcItemBinding bind(@NonNull View rootView) {
        // The root is the rlSoundMc view itself, so no lookup is done and it cannot be reported
        // missing. The cast fails if the root is not a RelativeLayout.
        RelativeLayout rlSoundMc = (RelativeLayout) rootView;

        int id = R.id.tvSound;
        TextView tvSound = (TextView) ViewBindings.findChildViewById(id, rootView);
        if (tvSound == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and rlSoundMc end up as the same object.
        return new SoundMcItemBinding((RelativeLayout) rootView, rlSoundMc, tvSound);
    }
}
