/*
 * Binds the views of a layout that is inflated straight into a caller's parent, exposing an avatar
 * image, two progress bars, a container and a StyledPlayerView. inflate adds the layout's views to
 * the parent and then binds against the parent itself, so the binding's root is that parent rather
 * than a new view. bind checks five ids in order and throws naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class RecordMp4Binding implements ViewBinding {
    /**
     * Holds whatever view bind was given. After inflate this is the caller's parent, which is why
     * it is typed View rather than a layout class.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView avatarSong;

    @NonNull
    public final ProgressBar progressBarRecord;

    @NonNull
    public final ProgressBar progressLoadingVideo;

    @NonNull
    public final RelativeLayout rlMp4View;

    @NonNull
    public final StyledPlayerView youtubePlayer;

    private RecordMp4Binding(@NonNull View rootView, @NonNull ImageView avatarSong,
                             @NonNull ProgressBar progressBarRecord, @NonNull ProgressBar progressLoadingVideo,
                             @NonNull RelativeLayout rlMp4View, @NonNull StyledPlayerView youtubePlayer) {
        this.rootView = rootView;
        this.avatarSong = avatarSong;
        this.progressBarRecord = progressBarRecord;
        this.progressLoadingVideo = progressLoadingVideo;
        this.rlMp4View = rlMp4View;
        this.youtubePlayer = youtubePlayer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordMp4Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because @NonNull is not enforced at run time, and the calls below
        // both use parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null. The returned
        // view is ignored and parent is searched instead.
        inflater.inflate(R.layout.view_record_mp4, parent);
        return bind(parent);
    }

    @NonNull
    public static RecordMp4Binding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        // Same labeled-break pattern as the other bindings: when control reaches the error lines,
        // id holds the id of the lookup that failed.
        missingId: {
            id = R.id.avatarSong;
            ImageView avatarSong = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (avatarSong == null) {
                break missingId;
            }

            id = R.id.progressBarRecord;
            ProgressBar progressBarRecord = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
            if (progressBarRecord == null) {
                break missingId;
            }

            id = R.id.progressLoadingVideo;
            ProgressBar progressLoadingVideo = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
            if (progressLoadingVideo == null) {
                break missingId;
            }

            id = R.id.rlMp4View;
            RelativeLayout rlMp4View = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlMp4View == null) {
                break missingId;
            }

            id = R.id.youtubePlayer;
            StyledPlayerView youtubePlayer = (StyledPlayerView) ViewBindings.findChildViewById(id, rootView);
            if (youtubePlayer == null) {
                break missingId;
            }

            // rootView is stored as given with no cast, so any view holding these five children is
            // accepted.
            return new RecordMp4Binding(rootView, avatarSong, progressBarRecord, progressLoadingVideo,
                    rlMp4View, youtubePlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
