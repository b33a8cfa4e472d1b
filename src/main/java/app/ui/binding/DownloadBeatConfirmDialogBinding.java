/*
 * Wraps the views of the beat-download confirmation dialog layout in typed final fields. inflate
 * builds the view tree, optionally adds it to a parent, and passes the root to bind. bind looks up
 * seven child views by id and either returns a binding holding all of them or throws naming the
 * first one not found. The root must be a FrameLayout, because bind casts it before constructing
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class DownloadBeatConfirmDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout lnContent;

    @NonNull
    public final LinearLayout lnHeader;

    @NonNull
    public final TextView tvDeleteSongTitle;

    @NonNull
    public final TextView tvStopBeatCancel;

    @NonNull
    public final TextView tvStopBeatContent;

    @NonNull
    public final TextView tvStopBeatOk;

    @NonNull
    public final View vShadow;

    /**
     * Private, so instances come only from bind, which has already checked that each argument is
     * non-null.
     */
    private DownloadBeatConfirmDialogBinding(@NonNull FrameLayout rootView,
                                             @NonNull LinearLayout lnContent, @NonNull LinearLayout lnHeader,
                                             @NonNull TextView tvDeleteSongTitle, @NonNull TextView tvStopBeatCancel,
                                             @NonNull TextView tvStopBeatContent, @NonNull TextView tvStopBeatOk,
                                             @NonNull View vShadow) {
        this.rootView = rootView;
        this.lnContent = lnContent;
        this.lnHeader = lnHeader;
        this.tvDeleteSongTitle = tvDeleteSongTitle;
        this.tvStopBeatCancel = tvStopBeatCancel;
        this.tvStopBeatContent = tvStopBeatContent;
        this.tvStopBeatOk = tvStopBeatOk;
        this.vShadow = vShadow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadBeatConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadBeatConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching. Passing parent still lets the inflater build
        // layout params for it, and the explicit addView below does the attaching. If
        // attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.dialog_download_beat_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadBeatConfirmDialogBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, and the only
        // normal exit is the return inside it. id is set before each lookup, so after a break it
        // names the view that was missing.
        missingId: {
            id = R.id.lnContent;
            LinearLayout lnContent = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnContent == null) {
                break missingId;
            }

            id = R.id.lnHeader;
            LinearLayout lnHeader = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnHeader == null) {
                break missingId;
            }

            id = R.id.tvDeleteSongTitle;
            TextView tvDeleteSongTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvDeleteSongTitle == null) {
                break missingId;
            }

            id = R.id.tvStopBeatCancel;
            TextView tvStopBeatCancel = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvStopBeatCancel == null) {
                break missingId;
            }

            id = R.id.tvStopBeatContent;
            TextView tvStopBeatContent = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvStopBeatContent == null) {
                break missingId;
            }

            id = R.id.tvStopBeatOk;
            TextView tvStopBeatOk = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvStopBeatOk == null) {
                break missingId;
            }

            id = R.id.vShadow;
            // Kept as a plain View, so any view type at this id is accepted.
            View vShadow = ViewBindings.findChildViewById(id, rootView);
            if (vShadow == null) {
                break missingId;
            }

            // Casting rootView to FrameLayout throws ClassCastException if the layout root is a
            // different type.
            return new DownloadBeatConfirmDialogBinding((FrameLayout) rootView, lnContent, lnHeader,
                    tvDeleteSongTitle, tvStopBeatCancel, tvStopBeatContent, tvStopBeatOk, vShadow);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // For example, the message ends in id/vShadow when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
