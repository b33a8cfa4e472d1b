/*
 * Binds the view_room_main_selvoza_user_live layout, which holds a lyric view, a video player with
 * its loading ProgressBar, the two RelativeLayout containers around them and a plain overlay View.
 * inflate adds the layout straight into the given parent and then binds that parent, so the
 * binding's root is the caller's container rather than a view of its own. bind resolves the six
 * children by id in a fixed order and throws on the first that is missing, naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.LyricView;

public final class ViewRoomMainSelvozaUserLiveBinding implements ViewBinding {
  /**
   * Typed as View because, after inflate, the root is whatever container the caller passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final ProgressBar progressLoadingVideo;

  @NonNull
  public final RelativeLayout rlBeatLyric;

  @NonNull
  public final RelativeLayout rlBeatVideo;

  /**
   * Kept as a plain View; bind applies no cast to it.
   */
  @NonNull
  public final View vLyricTransparent;

  @NonNull
  public final StyledPlayerView youtubePlayer;

  private ViewRoomMainSelvozaUserLiveBinding(@NonNull View rootView, @NonNull LyricView lyricView,
      @NonNull ProgressBar progressLoadingVideo, @NonNull RelativeLayout rlBeatLyric,
      @NonNull RelativeLayout rlBeatVideo, @NonNull View vLyricTransparent,
      @NonNull StyledPlayerView youtubePlayer) {
    this.rootView = rootView;
    this.lyricView = lyricView;
    this.progressLoadingVideo = progressLoadingVideo;
    this.rlBeatLyric = rlBeatLyric;
    this.rlBeatVideo = rlBeatVideo;
    this.vLyricTransparent = vLyricTransparent;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomMainSelvozaUserLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a message
    // naming the argument, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout to parent; its return
    // value is ignored because the next line binds parent itself.
    inflater.inflate(R.layout.view_room_main_selvoza_user_live, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomMainSelvozaUserLiveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lyricView;
      LyricView lyricView = (LyricView) ViewBindings.findChildViewById(id, rootView);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.progressLoadingVideo;
      ProgressBar progressLoadingVideo = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (progressLoadingVideo == null) {
        break missingId;
      }

      id = R.id.rlBeatLyric;
      RelativeLayout rlBeatLyric = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBeatLyric == null) {
        break missingId;
      }

      id = R.id.rlBeatVideo;
      RelativeLayout rlBeatVideo = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBeatVideo == null) {
        break missingId;
      }

      id = R.id.vLyricTransparent;
      View vLyricTransparent = ViewBindings.findChildViewById(id, rootView);
      if (vLyricTransparent == null) {
        break missingId;
      }

      id = R.id.youtubePlayer;
      StyledPlayerView youtubePlayer = (StyledPlayerView) ViewBindings.findChildViewById(id, rootView);
      if (youtubePlayer == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can serve as the root.
      return new ViewRoomMainSelvozaUserLiveBinding(rootView, lyricView, progressLoadingVideo,
          rlBeatLyric, rlBeatVideo, vLyricTransparent, youtubePlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
