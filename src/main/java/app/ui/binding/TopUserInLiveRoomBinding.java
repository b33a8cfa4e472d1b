/*
 * Binds the dialog_top_user_in_liveroom layout: a LinearLayout root holding a list, two containers
 * and a header view that gets its own HeaderTopUserInLiveroomBinding. Inflation creates the root
 * detached and adds it to the parent by hand only when asked. bind then finds each child by id,
 * builds the header's binding from its view, and on failure throws with the first missing id's
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class TopUserInLiveRoomBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view; the header's own child views are reached through it.
     */
    @NonNull
    public final HeaderTopUserInLiveroomBinding header;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final LinearLayout lnContent;

    @NonNull
    public final LinearLayout lnHeader;

    private TopUserInLiveRoomBinding(@NonNull LinearLayout rootView,
        @NonNull HeaderTopUserInLiveroomBinding header, @NonNull RecyclerView listView,
        @NonNull LinearLayout lnContent, @NonNull LinearLayout lnHeader) {
        this.rootView = rootView;
        this.header = header;
        this.listView = listView;
        this.lnContent = lnContent;
        this.lnHeader = lnHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopUserInLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the root with no parent, leaving the caller to attach getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopUserInLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root that bind expects.
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(zalroria.ikara.ikarasdk.R.layout.dialog_top_user_in_liveroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopUserInLiveRoomBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = zalroria.ikara.ikarasdk.R.id.header;
            // Found as a plain View with no cast, since only the nested binding works with it.
            View header = unnamed.ViewBindings.findChildViewById(id, rootView);
            if (header == null) { break missingId; }
            // The header's sub-binding is built right after its view is found, before the list and
            // containers are looked up, so its own lookups run first.
            HeaderTopUserInLiveroomBinding binding_header = HeaderTopUserInLiveroomBinding.bind(header);

            id = zalroria.ikara.ikarasdk.R.id.listView;
            RecyclerView listView = (RecyclerView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (listView == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.lnContent;
            LinearLayout lnContent = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (lnContent == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.lnHeader;
            LinearLayout lnHeader = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (lnHeader == null) { break missingId; }

            // The root is cast to LinearLayout, so any other root type throws ClassCastException
            // even when all children exist.
            return new TopUserInLiveRoomBinding((LinearLayout) rootView, binding_header, listView,
                lnContent, lnHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
