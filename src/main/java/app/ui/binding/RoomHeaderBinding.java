/*
 * Binds the room header's thirty child views as typed public fields, found under a root view.
 * inflate adds the view_room_header layout straight into a caller-supplied parent and then binds
 * against that parent, so the parent becomes the binding's root. bind looks up every child in a
 * fixed order and stops at the first one missing. In that case it reports the missing view's
 * resource name instead of returning a partial binding. Only bind calls the private constructor,
 * after all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.VolumeBeatMax;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the room header layout.
 */
public final class RoomHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever was passed to bind; after inflate it is the
   * caller's parent, not a view created by inflation.
   */
  private final View rootView;

  /**
   * Resolved from R.id.cl_header, the only id here whose spelling differs from its field
   * name. Renaming either side means updating bind.
   */
  public final LinearLayout clHeader;

  public final ImageView imgSinger;

  public final ImageView imgTotalGift;

  public final ImageView imvIconTalk;

  public final ImageView ivRoomKara;

  public final ImageView ivSpeaker;

  public final LinearLayout lnBackRoom;

  public final LinearLayout lnInfoRoom;

  public final LinearLayout lnInfoRoomName;

  public final LinearLayout lnInfoSinger;

  /**
   * Declared as RelativeLayout; the cast in bind has to match the view class used in the layout,
   * or binding fails with ClassCastException rather than the missing-view error.
   */
  public final RelativeLayout lnNumberUser;

  public final LinearLayout lnRoomInfoIcoin;

  public final RelativeLayout lnRoomInfoUserOnline;

  public final LinearLayout lnTotalGift;

  public final LottieAnimationView lottieMusic;

  public final RecyclerView lvUserOnline;

  public final RelativeLayout rlBottomHeader;

  public final RelativeLayout rlIconTalk;

  /**
   * Uses the androidx LinearLayoutCompat class, not the platform LinearLayout, and its cast in
   * bind must stay in step with that.
   */
  public final LinearLayoutCompat rlInfoSongLive;

  public final LinearLayoutCompat rlVolumeLive;

  public final RelativeLayout rltSwitchRoom;

  public final TextView tvCurrentPosition;

  public final TextView tvIdRoom;

  public final TextView tvNameRoom;

  public final TextView tvNameSinger;

  public final TextView tvNameSong;

  public final TextView tvNumberUser;

  public final TextView tvTotalGift;

  public final VolumeBeatMax volumeMicView;

  public final ImageView wifiStatusIcon;

  /**
   * Many neighbouring parameters share a type, such as the seven trailing TextViews, so an
   * argument swapped in the call from bind still compiles and silently wires the wrong view to a
   * field.
   */
  private RoomHeaderBinding(View rootView, LinearLayout clHeader,
      ImageView imgSinger, ImageView imgTotalGift,
      ImageView imvIconTalk, ImageView ivRoomKara,
      ImageView ivSpeaker, LinearLayout lnBackRoom,
      LinearLayout lnInfoRoom, LinearLayout lnInfoRoomName,
      LinearLayout lnInfoSinger, RelativeLayout lnNumberUser,
      LinearLayout lnRoomInfoIcoin, RelativeLayout lnRoomInfoUserOnline,
      LinearLayout lnTotalGift, LottieAnimationView lottieMusic,
      RecyclerView lvUserOnline, RelativeLayout rlBottomHeader,
      RelativeLayout rlIconTalk, LinearLayoutCompat rlInfoSongLive,
      LinearLayoutCompat rlVolumeLive, RelativeLayout rltSwitchRoom,
      TextView tvCurrentPosition, TextView tvIdRoom,
      TextView tvNameRoom, TextView tvNameSinger, TextView tvNameSong,
      TextView tvNumberUser, TextView tvTotalGift,
      VolumeBeatMax volumeMicView, ImageView wifiStatusIcon) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.imgSinger = imgSinger;
    this.imgTotalGift = imgTotalGift;
    this.imvIconTalk = imvIconTalk;
    this.ivRoomKara = ivRoomKara;
    this.ivSpeaker = ivSpeaker;
    this.lnBackRoom = lnBackRoom;
    this.lnInfoRoom = lnInfoRoom;
    this.lnInfoRoomName = lnInfoRoomName;
    this.lnInfoSinger = lnInfoSinger;
    this.lnNumberUser = lnNumberUser;
    this.lnRoomInfoIcoin = lnRoomInfoIcoin;
    this.lnRoomInfoUserOnline = lnRoomInfoUserOnline;
    this.lnTotalGift = lnTotalGift;
    this.lottieMusic = lottieMusic;
    this.lvUserOnline = lvUserOnline;
    this.rlBottomHeader = rlBottomHeader;
    this.rlIconTalk = rlIconTalk;
    this.rlInfoSongLive = rlInfoSongLive;
    this.rlVolumeLive = rlVolumeLive;
    this.rltSwitchRoom = rltSwitchRoom;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvIdRoom = tvIdRoom;
    this.tvNameRoom = tvNameRoom;
    this.tvNameSinger = tvNameSinger;
    this.tvNameSong = tvNameSong;
    this.tvNumberUser = tvNumberUser;
    this.tvTotalGift = tvTotalGift;
    this.volumeMicView = volumeMicView;
    this.wifiStatusIcon = wifiStatusIcon;
  }

  @Override
  public View getRoot() {
    // After inflate this returns the parent that was passed in, so callers must not add it to
    // another container.
    return rootView;
  }

  /**
   * Unlike the dialog binding, this has no attachToParent flag or parent-less overload, because
   * the content is always inflated into the parent.
   */
  public static RoomHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The null check is needed because the parent is both the inflation target and the root that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent; its
    // return value is not needed, since binding starts from parent.
    inflater.inflate(R.layout.view_room_header, parent);
    // Lookups start from parent, so they search everything under it, not just the views this call
    // added.
    return bind(parent);
  }

  /**
   * Accepts any root View. Each child is cast to the type of its field, and the checks run in
   * field order from clHeader to wifiStatusIcon.
   */
  public static RoomHeaderBinding bind(View rootView) {
    // Resolves every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The resource id here is cl_header, which is why this line differs from the others; id is
      // set before each lookup so that a break leaves it naming the view that failed.
      id = R.id.cl_header;
      LinearLayout clHeader = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.imgSinger;
      ImageView imgSinger = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgSinger == null) {
        break missingId;
      }

      id = R.id.imgTotalGift;
      ImageView imgTotalGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgTotalGift == null) {
        break missingId;
      }

      id = R.id.imvIconTalk;
      ImageView imvIconTalk = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvIconTalk == null) {
        break missingId;
      }

      id = R.id.ivRoomKara;
      ImageView ivRoomKara = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivRoomKara == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      ImageView ivSpeaker = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.lnBackRoom;
      LinearLayout lnBackRoom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnBackRoom == null) {
        break missingId;
      }

      id = R.id.lnInfoRoom;
      LinearLayout lnInfoRoom = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnInfoRoom == null) {
        break missingId;
      }

      id = R.id.lnInfoRoomName;
      LinearLayout lnInfoRoomName = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnInfoRoomName == null) {
        break missingId;
      }

      id = R.id.lnInfoSinger;
      LinearLayout lnInfoSinger = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnInfoSinger == null) {
        break missingId;
      }

      id = R.id.lnNumberUser;
      // Cast to RelativeLayout to match the field's declared type.
      RelativeLayout lnNumberUser = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnNumberUser == null) {
        break missingId;
      }

      id = R.id.lnRoomInfoIcoin;
      LinearLayout lnRoomInfoIcoin = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnRoomInfoIcoin == null) {
        break missingId;
      }

      id = R.id.lnRoomInfoUserOnline;
      // Like lnNumberUser, this is cast to RelativeLayout to match its field's declared type.
      RelativeLayout lnRoomInfoUserOnline = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnRoomInfoUserOnline == null) {
        break missingId;
      }

      id = R.id.lnTotalGift;
      LinearLayout lnTotalGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnTotalGift == null) {
        break missingId;
      }

      id = R.id.lottieMusic;
      // LottieAnimationView comes from the Lottie library, so the layout must declare that exact
      // class for this cast to succeed.
      LottieAnimationView lottieMusic = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieMusic == null) {
        break missingId;
      }

      id = R.id.lvUserOnline;
      // The online-user list is bound only as a RecyclerView; no adapter or layout manager is set
      // here.
      RecyclerView lvUserOnline = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (lvUserOnline == null) {
        break missingId;
      }

      id = R.id.rlBottomHeader;
      RelativeLayout rlBottomHeader = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBottomHeader == null) {
        break missingId;
      }

      id = R.id.rlIconTalk;
      RelativeLayout rlIconTalk = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlIconTalk == null) {
        break missingId;
      }

      id = R.id.rlInfoSongLive;
      // Both this lookup and the next cast to LinearLayoutCompat, matching their fields.
      LinearLayoutCompat rlInfoSongLive = (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (rlInfoSongLive == null) {
        break missingId;
      }

      id = R.id.rlVolumeLive;
      LinearLayoutCompat rlVolumeLive = (LinearLayoutCompat) ViewBindings.findChildViewById(id, rootView);
      if (rlVolumeLive == null) {
        break missingId;
      }

      id = R.id.rltSwitchRoom;
      RelativeLayout rltSwitchRoom = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rltSwitchRoom == null) {
        break missingId;
      }

      id = R.id.tvCurrentPosition;
      TextView tvCurrentPosition = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvIdRoom;
      TextView tvIdRoom = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvIdRoom == null) {
        break missingId;
      }

      id = R.id.tvNameRoom;
      TextView tvNameRoom = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNameRoom == null) {
        break missingId;
      }

      id = R.id.tvNameSinger;
      TextView tvNameSinger = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNameSinger == null) {
        break missingId;
      }

      id = R.id.tvNameSong;
      TextView tvNameSong = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNameSong == null) {
        break missingId;
      }

      id = R.id.tvNumberUser;
      TextView tvNumberUser = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNumberUser == null) {
        break missingId;
      }

      id = R.id.tvTotalGift;
      TextView tvTotalGift = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTotalGift == null) {
        break missingId;
      }

      id = R.id.volumeMicView;
      // VolumeBeatMax is the SDK's own chatroom widget; if the layout uses a different class under
      // this id, the cast throws.
      VolumeBeatMax volumeMicView = (VolumeBeatMax) ViewBindings.findChildViewById(id, rootView);
      if (volumeMicView == null) {
        break missingId;
      }

      id = R.id.wifiStatusIcon;
      // Last required lookup; the binding is built only after it succeeds, so no partially filled
      // binding can exist.
      ImageView wifiStatusIcon = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (wifiStatusIcon == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter order exactly and must be kept in
      // step with it when views are added or removed.
      return new RoomHeaderBinding(rootView, clHeader, imgSinger, imgTotalGift, imvIconTalk,
          ivRoomKara, ivSpeaker, lnBackRoom, lnInfoRoom, lnInfoRoomName, lnInfoSinger,
          lnNumberUser, lnRoomInfoIcoin, lnRoomInfoUserOnline, lnTotalGift, lottieMusic,
          lvUserOnline, rlBottomHeader, rlIconTalk, rlInfoSongLive, rlVolumeLive, rltSwitchRoom,
          tvCurrentPosition, tvIdRoom, tvNameRoom, tvNameSinger, tvNameSong, tvNumberUser,
          tvTotalGift, volumeMicView, wifiStatusIcon);
    }
    // Only the first missing view is reported. For example, if tvIdRoom is absent, the message
    // names tvIdRoom's resource, and the lookups from tvNameRoom onward never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
