package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ViewFinder;
import views.RootBinding;
import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.VolumeBeatMax;

/**
 * The layout is inflated straight into a supplied parent, and that parent serves as the root. This
 * is why rootView is a plain View and getRoot returns the parent.
 */
public final class RecordHeaderBinding implements RootBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnEditLyric;

  @NonNull
  public final ImageView imgIconBack;

  @NonNull
  public final ImageView imgIconOutFullScreen;

  @NonNull
  public final ImageView imvPrepAudio;

  @NonNull
  public final ImageView imvPrepVideo;

  @NonNull
  public final LinearLayout lnBack;

  @NonNull
  public final RelativeLayout lnFullScreen;

  @NonNull
  public final LinearLayout lnIconFullScreen;

  @NonNull
  public final LinearLayout lnSelectPrepeRecord;

  @NonNull
  public final LinearLayout lnTvRecord;

  @NonNull
  public final RelativeLayout lnType;

  @NonNull
  public final RelativeLayout rlPrepRecordAudio;

  @NonNull
  public final RelativeLayout rlPrepRecordVideo;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final ImageView tvDot;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final VolumeBeatMax volumeMicView;

  /**
   * The argument order must match the call in bind. Many neighbours share a type, so a swap would
   * compile unnoticed.
   */
  private RecordHeaderBinding(@NonNull View rootView, @NonNull ImageView btnEditLyric,
      @NonNull ImageView imgIconBack, @NonNull ImageView imgIconOutFullScreen,
      @NonNull ImageView imvPrepAudio, @NonNull ImageView imvPrepVideo,
      @NonNull LinearLayout lnBack, @NonNull RelativeLayout lnFullScreen,
      @NonNull LinearLayout lnIconFullScreen, @NonNull LinearLayout lnSelectPrepeRecord,
      @NonNull LinearLayout lnTvRecord, @NonNull RelativeLayout lnType,
      @NonNull RelativeLayout rlPrepRecordAudio, @NonNull RelativeLayout rlPrepRecordVideo,
      @NonNull RelativeLayout rlToolbar, @NonNull ImageView tvDot, @NonNull TextView tvRecord,
      @NonNull TextView tvSongName, @NonNull VolumeBeatMax volumeMicView) {
    this.rootView = rootView;
    this.btnEditLyric = btnEditLyric;
    this.imgIconBack = imgIconBack;
    this.imgIconOutFullScreen = imgIconOutFullScreen;
    this.imvPrepAudio = imvPrepAudio;
    this.imvPrepVideo = imvPrepVideo;
    this.lnBack = lnBack;
    this.lnFullScreen = lnFullScreen;
    this.lnIconFullScreen = lnIconFullScreen;
    this.lnSelectPrepeRecord = lnSelectPrepeRecord;
    this.lnTvRecord = lnTvRecord;
    this.lnType = lnType;
    this.rlPrepRecordAudio = rlPrepRecordAudio;
    this.rlPrepRecordVideo = rlPrepRecordVideo;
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

  /**
   * There is no parentless overload; the inflated views are only held by a parent, so one is
   * always required.
   */
  @NonNull
  public static RecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime. This check makes a null parent fail with a
    // NullPointerException naming "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it. The returned
    // view is not kept.
    inflater.inflate(LayoutRes.view_record_header_new, parent);
    // bind receives the parent, so the children are looked up under it.
    return bind(parent);
  }

  @NonNull
  public static RecordHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // Each break leaves id on the child that was not found, for the message below.
    missingId: {
      id = ResourceIds.btnEditLyric;
      ImageView btnEditLyric = (ImageView) ViewFinder.findView(id, rootView);
      if (btnEditLyric == null) {
        break missingId;
      }

      id = ResourceIds.imgIconBack;
      ImageView imgIconBack = (ImageView) ViewFinder.findView(id, rootView);
      if (imgIconBack == null) {
        break missingId;
      }

      id = ResourceIds.imgIconOutFullScreen;
      ImageView imgIconOutFullScreen = (ImageView) ViewFinder.findView(id, rootView);
      if (imgIconOutFullScreen == null) {
        break missingId;
      }

      // This id and the ln_select_prepe_record and tv_song_name ids use underscore names while
      // their fields do not; renaming one in the layout means editing the matching constant here.
      id = ResourceIds.imv_prep_audio;
      ImageView imvPrepAudio = (ImageView) ViewFinder.findView(id, rootView);
      if (imvPrepAudio == null) {
        break missingId;
      }

      id = ResourceIds.imv_prep_video;
      ImageView imvPrepVideo = (ImageView) ViewFinder.findView(id, rootView);
      if (imvPrepVideo == null) {
        break missingId;
      }

      id = ResourceIds.lnBack;
      LinearLayout lnBack = (LinearLayout) ViewFinder.findView(id, rootView);
      if (lnBack == null) {
        break missingId;
      }

      id = ResourceIds.lnFullScreen;
      RelativeLayout lnFullScreen = (RelativeLayout) ViewFinder.findView(id, rootView);
      if (lnFullScreen == null) {
        break missingId;
      }

      id = ResourceIds.lnIconFullScreen;
      LinearLayout lnIconFullScreen = (LinearLayout) ViewFinder.findView(id, rootView);
      if (lnIconFullScreen == null) {
        break missingId;
      }

      id = ResourceIds.ln_select_prepe_record;
      LinearLayout lnSelectPrepeRecord = (LinearLayout) ViewFinder.findView(id, rootView);
      if (lnSelectPrepeRecord == null) {
        break missingId;
      }

      id = ResourceIds.lnTvRecord;
      LinearLayout lnTvRecord = (LinearLayout) ViewFinder.findView(id, rootView);
      if (lnTvRecord == null) {
        break missingId;
      }

      id = ResourceIds.lnType;
      RelativeLayout lnType = (RelativeLayout) ViewFinder.findView(id, rootView);
      if (lnType == null) {
        break missingId;
      }

      id = ResourceIds.rlPrepRecordAudio;
      RelativeLayout rlPrepRecordAudio = (RelativeLayout) ViewFinder.findView(id, rootView);
      if (rlPrepRecordAudio == null) {
        break missingId;
      }

      id = ResourceIds.rlPrepRecordVideo;
      RelativeLayout rlPrepRecordVideo = (RelativeLayout) ViewFinder.findView(id, rootView);
      if (rlPrepRecordVideo == null) {
        break missingId;
      }

      id = ResourceIds.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) ViewFinder.findView(id, rootView);
      if (rlToolbar == null) {
        break missingId;
      }

      id = ResourceIds.tvDot;
      // tvDot is expected as an ImageView; a different view class under this id throws
      // ClassCastException rather than the missing-view error.
      ImageView tvDot = (ImageView) ViewFinder.findView(id, rootView);
      if (tvDot == null) {
        break missingId;
      }

      id = ResourceIds.tvRecord;
      TextView tvRecord = (TextView) ViewFinder.findView(id, rootView);
      if (tvRecord == null) {
        break missingId;
      }

      id = ResourceIds.tv_song_name;
      TextView tvSongName = (TextView) ViewFinder.findView(id, rootView);
      if (tvSongName == null) {
        break missingId;
      }

      id = ResourceIds.volumeMicView;
      // The view must be a VolumeBeatMax; a plain view with this id fails the cast.
      VolumeBeatMax volumeMicView = (VolumeBeatMax) ViewFinder.findView(id, rootView);
      if (volumeMicView == null) {
        break missingId;
      }

      // rootView is not cast, so any View is accepted as the root.
      return new RecordHeaderBinding(rootView, btnEditLyric, imgIconBack, imgIconOutFullScreen,
          imvPrepAudio, imvPrepVideo, lnBack, lnFullScreen, lnIconFullScreen, lnSelectPrepeRecord,
          lnTvRecord, lnType, rlPrepRecordAudio, rlPrepRecordVideo, rlToolbar, tvDot, tvRecord,
          tvSongName, volumeMicView);
    }
    // A missing child surfaces as NullPointerException carrying its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
