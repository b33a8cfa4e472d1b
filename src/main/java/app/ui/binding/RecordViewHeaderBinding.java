/*
 * Collects the twelve child views of the view_record_header layout into one object, including back
 * and full-screen controls, the record label, the song name and a VolumeBeat microphone indicator.
 * inflate adds the layout's views into the given parent and binds against it, so the parent
 * becomes the root returned by getRoot. bind looks up each child by id in the order the fields are
 * declared and constructs the binding only if all twelve exist. The first missing view ends the
 * search and is reported by name.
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

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.VolumeBeat;

public final class RecordViewHeaderBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView btnEditLyric;

    @NonNull
    public final ImageView imgIconBack;

    @NonNull
    public final ImageView imgIconOutFullScreen;

    @NonNull
    public final LinearLayout lnBack;

    /**
     * Typed as RelativeLayout, matching the cast bind applies to the view found under this id.
     */
    @NonNull
    public final RelativeLayout lnFullScreen;

    @NonNull
    public final LinearLayout lnTvRecord;

    @NonNull
    public final RelativeLayout lnType;

    @NonNull
    public final RelativeLayout rlToolbar;

    /**
     * An ImageView, not a TextView; bind casts the view found under this id accordingly.
     */
    @NonNull
    public final ImageView tvDot;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvSongName;

    /**
     * Custom VolumeBeat view; bind casts the found view to that type, so a plain view under this
     * id would throw ClassCastException.
     */
    @NonNull
    public final VolumeBeat volumeMicView;

    private RecordViewHeaderBinding(@NonNull View rootView, @NonNull ImageView btnEditLyric,
        @NonNull ImageView imgIconBack, @NonNull ImageView imgIconOutFullScreen,
        @NonNull LinearLayout lnBack, @NonNull RelativeLayout lnFullScreen,
        @NonNull LinearLayout lnTvRecord, @NonNull RelativeLayout lnType,
        @NonNull RelativeLayout rlToolbar, @NonNull ImageView tvDot, @NonNull TextView tvRecord,
        @NonNull TextView tvSongName, @NonNull VolumeBeat volumeMicView) {
        this.rootView = rootView;
        this.btnEditLyric = btnEditLyric;
        this.imgIconBack = imgIconBack;
        this.imgIconOutFullScreen = imgIconOutFullScreen;
        this.lnBack = lnBack;
        this.lnFullScreen = lnFullScreen;
        this.lnTvRecord = lnTvRecord;
        this.lnType = lnType;
        this.rlToolbar = rlToolbar;
        this.tvDot = tvDot;
        this.tvRecord = tvRecord;
        this.tvSongName = tvSongName;
        this.volumeMicView = volumeMicView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // Enforced at runtime because the views are attached into parent and bind searches parent
        // for them.
        if (parent == null) { throw new NullPointerException("parent"); }

        // Attaches the inflated views to parent and discards the return value; bind(parent) then
        // finds the children under parent.
        inflater.inflate(zalroria.ikara.ikarasdk.R.layout.view_record_header, parent);
        return bind(parent);
    }

    @NonNull
    public static RecordViewHeaderBinding bind(@NonNull View rootView) {

        int id;
        // Twelve lookups run in field order, and each stores its id before the search so that a
        // break reports the right view. For example, if btnEditLyric and volumeMicView are both
        // absent, only btnEditLyric is named, because the first break skips every later lookup.
        missingId: {
            id = zalroria.ikara.ikarasdk.R.id.btnEditLyric;
            ImageView btnEditLyric = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (btnEditLyric == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.imgIconBack;
            ImageView imgIconBack = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (imgIconBack == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.imgIconOutFullScreen;
            ImageView imgIconOutFullScreen = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (imgIconOutFullScreen == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.lnBack;
            LinearLayout lnBack = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (lnBack == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.lnFullScreen;
            RelativeLayout lnFullScreen = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (lnFullScreen == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.lnTvRecord;
            LinearLayout lnTvRecord = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (lnTvRecord == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.lnType;
            RelativeLayout lnType = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (lnType == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.rlToolbar;
            RelativeLayout rlToolbar = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (rlToolbar == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.tvDot;
            ImageView tvDot = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (tvDot == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.tvRecord;
            TextView tvRecord = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (tvRecord == null) { break missingId; }

            // The resource id is tv_song_name, which is spelled differently from the field
            // tvSongName. Renaming either one means keeping this lookup in step.
            id = zalroria.ikara.ikarasdk.R.id.tv_song_name;
            TextView tvSongName = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (tvSongName == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.volumeMicView;
            VolumeBeat volumeMicView = (VolumeBeat) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (volumeMicView == null) { break missingId; }

            // The root is passed as a plain View with no cast, so any view type that contains all
            // twelve ids can serve as the root.
            return new RecordViewHeaderBinding(rootView, btnEditLyric, imgIconBack,
                imgIconOutFullScreen, lnBack, lnFullScreen, lnTvRecord, lnType, rlToolbar, tvDot,
                tvRecord, tvSongName, volumeMicView);
        }
        // Converts the id of the first missing view into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
