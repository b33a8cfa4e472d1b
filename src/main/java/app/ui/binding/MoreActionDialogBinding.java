/*
 * Binds the five LinearLayout entries of the dialog_more_action layout. The root comes from
 * inflate or from a caller, and bind finds rlGiaToc, rlInfoRoom2, rlShareRoom, rlSoundMCRoom and
 * rlZoOutRoom in that order. The private constructor runs only when all five are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

// Binding for layout dialog_more_action.
public final class MoreActionDialogBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class, and getRoot returns it with
     * that type.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull public final LinearLayout rlGiaToc;
    @NonNull public final LinearLayout rlInfoRoom2;
    @NonNull public final LinearLayout rlShareRoom;
    @NonNull public final LinearLayout rlSoundMCRoom;
    @NonNull public final LinearLayout rlZoOutRoom;

    private MoreActionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rlGiaToc,
            @NonNull LinearLayout rlInfoRoom2,
            @NonNull LinearLayout rlShareRoom,
            @NonNull LinearLayout rlSoundMCRoom,
            @NonNull LinearLayout rlZoOutRoom) {
        this.rootView = rootView;
        this.rlGiaToc = rlGiaToc;
        this.rlInfoRoom2 = rlInfoRoom2;
        this.rlShareRoom = rlShareRoom;
        this.rlSoundMCRoom = rlSoundMCRoom;
        this.rlZoOutRoom = rlZoOutRoom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without container layout params and must be
        // attached by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreActionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params; when attachToParent is true, addView puts the root
        // into parent, which must then be non-null.
        View root = inflater.inflate(R.layout.dialog_more_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreActionDialogBinding bind(@NonNull View rootView) {
        // Overwritten before every lookup so that a failure reports the right view: if the first
        // four are found but rlZoOutRoom is not, the message ends with the resource name of
        // R.id.rlZoOutRoom.
        int id;
        id = R.id.rlGiaToc;
        LinearLayout rlGiaToc = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
        if (rlGiaToc != null) {
            id = R.id.rlInfoRoom2;
            LinearLayout rlInfoRoom2 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlInfoRoom2 != null) {
                id = R.id.rlShareRoom;
                LinearLayout rlShareRoom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                if (rlShareRoom != null) {
                    id = R.id.rlSoundMCRoom;
                    LinearLayout rlSoundMCRoom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                    if (rlSoundMCRoom != null) {
                        id = R.id.rlZoOutRoom;
                        LinearLayout rlZoOutRoom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                        if (rlZoOutRoom != null) {
                            // Reached only after all five lookups succeed; a root that is not a
                            // LinearLayout fails here with ClassCastException.
                            return new MoreActionDialogBinding((LinearLayout) rootView, rlGiaToc, rlInfoRoom2, rlShareRoom, rlSoundMCRoom, rlZoOutRoom);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
