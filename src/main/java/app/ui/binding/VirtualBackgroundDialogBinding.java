/*
 * Binds the virtual-background dialog layout, whose LinearLayout root holds one RecyclerView.
 * inflate builds the tree and optionally adds it to a parent. bind then returns the binding or
 * throws naming the list's id if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class VirtualBackgroundDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView virtualBackgroundList;

    private VirtualBackgroundDialogBinding(@NonNull LinearLayout rootView,
                                           @NonNull RecyclerView virtualBackgroundList) {
        this.rootView = rootView;
        this.virtualBackgroundList = virtualBackgroundList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VirtualBackgroundDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VirtualBackgroundDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; addView below does it, and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_virtual_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VirtualBackgroundDialogBinding bind(@NonNull View rootView) {
        int id = R.id.virtualBackgroundList;
        RecyclerView virtualBackgroundList = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
        // With only one required view, a plain null check replaces the labeled block used for
        // layouts with several views.
        if (virtualBackgroundList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a LinearLayout, or a ClassCastException is
        // thrown.
        return new VirtualBackgroundDialogBinding((LinearLayout) rootView, virtualBackgroundList);
    }
}
