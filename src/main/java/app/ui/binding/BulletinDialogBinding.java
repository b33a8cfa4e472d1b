/*
 * Holds typed references to the four child views of the dialog_bulletin layout, so callers reach
 * them without repeated lookups. Callers either inflate the layout, which creates a detached
 * RelativeLayout root and optionally adds it to a parent, or pass an existing root to bind. bind
 * looks up each child by id in a fixed order and builds the instance only when all four are found.
 * If any is missing, it throws an exception that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BulletinDialogBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout lnNotiRoom;

    @NonNull
    public final RelativeLayout rlNotiRoom;

    @NonNull
    public final TextView tvNotiRoom;

    @NonNull
    public final TextView tvNotiRoom1;

    private BulletinDialogBinding(@NonNull RelativeLayout rootView,
        @NonNull LinearLayout lnNotiRoom, @NonNull RelativeLayout rlNotiRoom,
        @NonNull TextView tvNotiRoom, @NonNull TextView tvNotiRoom1) {
        this.rootView = rootView;
        this.lnNotiRoom = lnNotiRoom;
        this.rlNotiRoom = rlNotiRoom;
        this.tvNotiRoom = tvNotiRoom;
        this.tvNotiRoom1 = tvNotiRoom1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BulletinDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
        // tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BulletinDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the new layout root rather than
        // the parent, and bind can search that root. Attaching is done by hand below, which means
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(zalroria.ikara.ikarasdk.R.layout.dialog_bulletin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BulletinDialogBinding bind(@NonNull View rootView) {

        int id;
        // id keeps the last id tried, so a break leaves it holding the first missing view's id.
        // For example, if tvNotiRoom is absent, the block breaks after that lookup and the message
        // names tvNotiRoom's resource.
        missingId: {
            id = zalroria.ikara.ikarasdk.R.id.lnNotiRoom;
            LinearLayout lnNotiRoom = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (lnNotiRoom == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.rlNotiRoom;
            RelativeLayout rlNotiRoom = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (rlNotiRoom == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.tvNotiRoom;
            TextView tvNotiRoom = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (tvNotiRoom == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.tvNotiRoom1;
            TextView tvNotiRoom1 = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (tvNotiRoom1 == null) { break missingId; }

            // rootView is cast to RelativeLayout, so a root of another type fails with
            // ClassCastException even when every child is present.
            return new BulletinDialogBinding((RelativeLayout) rootView, lnNotiRoom, rlNotiRoom,
                tvNotiRoom, tvNotiRoom1);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the exception
        // names a readable view id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
