/*
 * Binds the view_room_main_user_live layout into a given parent and exposes a LyricView, a
 * ProgressBar, two RelativeLayouts and a StyledPlayerView named youtubePlayer. inflate attaches
 * the layout's views directly to the caller's parent and then runs bind on that parent. bind
 * throws at the first ID it cannot resolve, so a returned binding has all five fields set, and
 * getRoot is the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.LyricView;
import androidx.viewbinding.ViewBinding;

public final class ViewRoomMainUserLiveBinding implements ViewBinding {
  /**
   * Holds bind's argument as a plain View; through inflate it is the caller's parent.
   */
  private final View rootView;

  public final LyricView lyricView;

  public final ProgressBar progressLoadingVideo;

  public final RelativeLayout rlBeatLyric;

  public final RelativeLayout rlBeatVideo;

  public final StyledPlayerView youtubePlayer;

  private ViewRoomMainUserLiveBinding(View rootView, LyricView lyricView,
      ProgressBar progressLoadingVideo, RelativeLayout rlBeatLyric, RelativeLayout rlBeatVideo,
      StyledPlayerView youtubePlayer) {
    this.rootView = rootView;
    this.lyricView = lyricView;
    this.progressLoadingVideo = progressLoadingVideo;
    this.rlBeatLyric = rlBeatLyric;
    this.rlBeatVideo = rlBeatVideo;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookup order: lyricView, progressLoadingVideo, rlBeatLyric, rlBeatVideo, youtubePlayer. The
   * first null result throws a NullPointerException with that ID's resource name. For example, a
   * tree without rlBeatVideo fails after three successful lookups and before youtubePlayer is
   * checked. A view of the wrong type throws a ClassCastException.
   */
  public static ViewRoomMainUserLiveBinding bind(View rootView) {
    String missingId;
    int id;
    id = R.id.lyricView;
    LyricView lyricView = (LyricView) ViewBindings.findChildViewById(id, rootView);
    if (lyricView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.progressLoadingVideo;
    ProgressBar progressLoadingVideo = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
    if (progressLoadingVideo == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rlBeatLyric;
    RelativeLayout rlBeatLyric = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
    if (rlBeatLyric == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rlBeatVideo;
    RelativeLayout rlBeatVideo = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
    if (rlBeatVideo == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.youtubePlayer;
    // The cast requires this ID to be a StyledPlayerView, or a subclass of it, in the inflated
    // tree.
    StyledPlayerView youtubePlayer = (StyledPlayerView) ViewBindings.findChildViewById(id, rootView);
    if (youtubePlayer == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewRoomMainUserLiveBinding((View) rootView, lyricView, progressLoadingVideo,
        rlBeatLyric, rlBeatVideo, youtubePlayer);
  }

  public static ViewRoomMainUserLiveBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checks for a null parent before inflating, so nothing is inflated when it is missing.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, and bind then searches parent, so all five children
    // must be reachable from it.
    inflater.inflate(R.layout.view_room_main_user_live, parent);
    return ViewRoomMainUserLiveBinding.bind(parent);
  }
}
