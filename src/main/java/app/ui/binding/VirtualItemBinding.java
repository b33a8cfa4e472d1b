/*
 * Typed holder for a virtual-background list item: the inflate overloads create the item layout,
 * and bind finds its four children by ID inside a LinearLayout root. The lookups run in order, and
 * the first one that returns null ends the search with a NullPointerException naming that ID.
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

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class VirtualItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lnVirtualBackground;

    @NonNull
    public final RelativeLayout selectedBackground;

    @NonNull
    public final ImageView virtualBackground;

    @NonNull
    public final TextView virtualName;

    private VirtualItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnVirtualBackground,
            @NonNull RelativeLayout selectedBackground, @NonNull ImageView virtualBackground,
            @NonNull TextView virtualName) {
        this.rootView = rootView;
        this.lnVirtualBackground = lnVirtualBackground;
        this.selectedBackground = selectedBackground;
        this.virtualBackground = virtualBackground;
        this.virtualName = virtualName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the item detached and without layout params from any parent, so the caller must
     * attach it.
     */
    @NonNull
    public static VirtualItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VirtualItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and attaching below lets a non-null parent supply layout params
        // while still adding the view only on request.
        View root = inflater.inflate(zalroria.ikara.ikarasdk.R.layout.virtual_item, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so that case requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VirtualItemBinding bind(@NonNull View rootView) {
        // Keeps the last attempted ID so that the error path can name the child that was missing.
        int id;
        missingId: {
            id = R.id.lnVirtualBackground;
            LinearLayout lnVirtualBackground = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnVirtualBackground == null) {
                break missingId;
            }

            id = R.id.selectedBackground;
            RelativeLayout selectedBackground = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (selectedBackground == null) {
                break missingId;
            }

            id = R.id.virtualBackground;
            ImageView virtualBackground = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (virtualBackground == null) {
                break missingId;
            }

            id = R.id.virtualName;
            TextView virtualName = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (virtualName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a root of another type throws
            // ClassCastException even after all four children were found.
            return new VirtualItemBinding((LinearLayout) rootView, lnVirtualBackground, selectedBackground,
                    virtualBackground, virtualName);
        }
        // Example: if only virtualName is absent, the three earlier lookups succeed, id still
        // holds R.id.virtualName, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
