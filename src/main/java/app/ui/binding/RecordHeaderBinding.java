/*
 * Binds the view_record_header_new layout differently from the other bindings. Its single inflate
 * requires a parent, inflates the layout into it, and binds the parent itself, so the binding's
 * root is that parent rather than a view created from the layout. bind looks up eighteen required
 * children by ID, casts each one (including the VolumeBeatMax view), and throws a
 * NullPointerException naming the first absent child. The root is never cast, so bind accepts any
 * View as root.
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

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.VolumeBeatMax;

public final class RecordHeaderBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, because the root is whatever container the caller
   * passed to inflate or bind.
   */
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

  /**
   * Declared ImageView. The field, the constructor parameter and the cast in bind must agree with
   * the layout element, or binding throws ClassCastException.
   */
  @NonNull
  public final ImageView tvDot;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSongName;

  /**
   * A view class from the chatroom widget package, found and cast the same way as the platform
   * widgets.
   */
  @NonNull
  public final VolumeBeatMax volumeMicView;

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
    // Returns, unchanged, the parent given to inflate or whatever view was passed to bind.
    return rootView;
  }

  @NonNull
  public static RecordHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message parent. Without this check the layout would
    // have no container to be inflated into, and bind would receive null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to that parent.
    // Its return value is ignored because bind searches from parent.
    inflater.inflate(R.layout.view_record_header_new, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // id tracks the lookup in progress. A break leaves the labeled block with id unchanged, which
    // is what the throw at the end reports.
    missingId: {
      id = R.id.btnEditLyric;
      ImageView btnEditLyric = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnEditLyric == null) {
        break missingId;
      }

      id = R.id.imgIconBack;
      ImageView imgIconBack = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgIconBack == null) {
        break missingId;
      }

      id = R.id.imgIconOutFullScreen;
      ImageView imgIconOutFullScreen = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgIconOutFullScreen == null) {
        break missingId;
      }

      // The resource ID uses underscores while the field uses camelCase. A renamed ID in the
      // layout must be mirrored in this R.id reference.
      id = R.id.imv_prep_audio;
      ImageView imvPrepAudio = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvPrepAudio == null) {
        break missingId;
      }

      id = R.id.imv_prep_video;
      ImageView imvPrepVideo = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvPrepVideo == null) {
        break missingId;
      }

      id = R.id.lnBack;
      LinearLayout lnBack = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnBack == null) {
        break missingId;
      }

      id = R.id.lnFullScreen;
      RelativeLayout lnFullScreen = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnFullScreen == null) {
        break missingId;
      }

      id = R.id.lnIconFullScreen;
      LinearLayout lnIconFullScreen = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnIconFullScreen == null) {
        break missingId;
      }

      id = R.id.ln_select_prepe_record;
      LinearLayout lnSelectPrepeRecord = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnSelectPrepeRecord == null) {
        break missingId;
      }

      id = R.id.lnTvRecord;
      LinearLayout lnTvRecord = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTvRecord == null) {
        break missingId;
      }

      id = R.id.lnType;
      RelativeLayout lnType = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnType == null) {
        break missingId;
      }

      id = R.id.rlPrepRecordAudio;
      RelativeLayout rlPrepRecordAudio = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlPrepRecordAudio == null) {
        break missingId;
      }

      id = R.id.rlPrepRecordVideo;
      RelativeLayout rlPrepRecordVideo = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlPrepRecordVideo == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvDot;
      ImageView tvDot = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView tvSongName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvSongName == null) {
        break missingId;
      }

      // Last lookup, so volumeMicView can be reported only when all seventeen earlier children
      // were found.
      id = R.id.volumeMicView;
      VolumeBeatMax volumeMicView = (VolumeBeatMax) ViewBindings.findChildViewById(id, rootView);
      if (volumeMicView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View subclass becomes the root, including the
      // parent from inflate.
      return new RecordHeaderBinding(rootView, btnEditLyric, imgIconBack, imgIconOutFullScreen,
          imvPrepAudio, imvPrepVideo, lnBack, lnFullScreen, lnIconFullScreen, lnSelectPrepeRecord,
          lnTvRecord, lnType, rlPrepRecordAudio, rlPrepRecordVideo, rlToolbar, tvDot, tvRecord,
          tvSongName, volumeMicView);
    }
    // For example, with rlToolbar absent the block breaks with id equal to R.id.rlToolbar, and the
    // message ends in id/rlToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
