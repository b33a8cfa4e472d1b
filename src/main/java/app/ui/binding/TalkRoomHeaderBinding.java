package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.VolumeBeatMax;

import y5.a_2;

/**
 * Holds the header's 30 child views. All of them are required, and the private constructor is
 * called only from bind after every one was found, so no field is ever null.
 */
public final class TalkRoomHeaderBinding implements a_2 {
  /**
   * Typed as plain View because inflate passes the caller's parent here, not a view of the
   * layout's own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout clHeader;

  @NonNull
  public final ImageView imgSinger;

  @NonNull
  public final ImageView imgTotalGift;

  @NonNull
  public final ImageView imvIconTalk;

  @NonNull
  public final ImageView ivRoomKara;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final ImageView layerTop;

  @NonNull
  public final LinearLayout lnBackRoom;

  @NonNull
  public final LinearLayout lnInfoRoom;

  @NonNull
  public final LinearLayout lnInfoRoomName;

  @NonNull
  public final LinearLayout lnInfoSinger;

  @NonNull
  public final RelativeLayout lnNumberUser;

  @NonNull
  public final LinearLayout lnRoomInfoIcoin;

  @NonNull
  public final RelativeLayout lnRoomInfoUserOnline;

  @NonNull
  public final LinearLayout lnTotalGift;

  @NonNull
  public final LottieAnimationView lottieMusic;

  @NonNull
  public final RecyclerView lvUserOnline;

  @NonNull
  public final RelativeLayout rlBottomHeader;

  @NonNull
  public final RelativeLayout rlIconTalk;

  @NonNull
  public final LinearLayoutCompat rlInfoSongLive;

  @NonNull
  public final LinearLayoutCompat rlVolumeLive;

  @NonNull
  public final RelativeLayout rltSwitchRoom;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvIdRoom;

  @NonNull
  public final TextView tvNameRoom;

  @NonNull
  public final TextView tvNameSinger;

  @NonNull
  public final TextView tvNameSong;

  @NonNull
  public final TextView tvNumberUser;

  @NonNull
  public final TextView tvTotalGift;

  @NonNull
  public final VolumeBeatMax volumeMicView;

  private TalkRoomHeaderBinding(@NonNull View rootView, @NonNull LinearLayout clHeader,
      @NonNull ImageView imgSinger, @NonNull ImageView imgTotalGift,
      @NonNull ImageView imvIconTalk, @NonNull ImageView ivRoomKara, @NonNull ImageView ivSpeaker,
      @NonNull ImageView layerTop, @NonNull LinearLayout lnBackRoom,
      @NonNull LinearLayout lnInfoRoom, @NonNull LinearLayout lnInfoRoomName,
      @NonNull LinearLayout lnInfoSinger, @NonNull RelativeLayout lnNumberUser,
      @NonNull LinearLayout lnRoomInfoIcoin, @NonNull RelativeLayout lnRoomInfoUserOnline,
      @NonNull LinearLayout lnTotalGift, @NonNull LottieAnimationView lottieMusic,
      @NonNull RecyclerView lvUserOnline, @NonNull RelativeLayout rlBottomHeader,
      @NonNull RelativeLayout rlIconTalk, @NonNull LinearLayoutCompat rlInfoSongLive,
      @NonNull LinearLayoutCompat rlVolumeLive, @NonNull RelativeLayout rltSwitchRoom,
      @NonNull TextView tvCurrentPosition, @NonNull TextView tvIdRoom, @NonNull TextView tvNameRoom,
      @NonNull TextView tvNameSinger, @NonNull TextView tvNameSong,
      @NonNull TextView tvNumberUser, @NonNull TextView tvTotalGift,
      @NonNull VolumeBeatMax volumeMicView) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.imgSinger = imgSinger;
    this.imgTotalGift = imgTotalGift;
    this.imvIconTalk = imvIconTalk;
    this.ivRoomKara = ivRoomKara;
    this.ivSpeaker = ivSpeaker;
    this.layerTop = layerTop;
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag: the layout always goes straight into parent, so parent must be
   * non-null. The explicit check fails with the message "parent" before anything is inflated.
   */
  @NonNull
  public static TalkRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // and returns parent itself, so the result is not needed.
    inflater.inflate(LayoutRes.view_selvoza_talk_room_header, parent);
    // Binding parent makes getRoot() return the caller's container. The header's ids are resolved
    // under that container rather than under a single inflated top view.
    return bind(parent);
  }

  /**
   * Every one of the 30 ids is required. A null for any of them ends binding with a
   * NullPointerException whose message carries that id's full resource name, for example the one
   * for cl_header.
   */
  @NonNull
  public static TalkRoomHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    missingId: {
      // id is assigned before each lookup because after a break it is the only record of which
      // view failed. The order of these checks decides which view is reported when several are
      // absent.
      id = ResourceIds.cl_header;
      LinearLayout clHeader = unnamed.b_2.K(id, rootView);
      if (clHeader == null) {
        break missingId;
      }

      id = ResourceIds.imgSinger;
      ImageView imgSinger = unnamed.b_2.K(id, rootView);
      if (imgSinger == null) {
        break missingId;
      }

      id = ResourceIds.imgTotalGift;
      ImageView imgTotalGift = unnamed.b_2.K(id, rootView);
      if (imgTotalGift == null) {
        break missingId;
      }

      id = ResourceIds.imvIconTalk;
      ImageView imvIconTalk = unnamed.b_2.K(id, rootView);
      if (imvIconTalk == null) {
        break missingId;
      }

      id = ResourceIds.ivRoomKara;
      ImageView ivRoomKara = unnamed.b_2.K(id, rootView);
      if (ivRoomKara == null) {
        break missingId;
      }

      id = ResourceIds.ivSpeaker;
      ImageView ivSpeaker = unnamed.b_2.K(id, rootView);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = ResourceIds.layerTop;
      ImageView layerTop = unnamed.b_2.K(id, rootView);
      if (layerTop == null) {
        break missingId;
      }

      id = ResourceIds.lnBackRoom;
      LinearLayout lnBackRoom = unnamed.b_2.K(id, rootView);
      if (lnBackRoom == null) {
        break missingId;
      }

      id = ResourceIds.lnInfoRoom;
      LinearLayout lnInfoRoom = unnamed.b_2.K(id, rootView);
      if (lnInfoRoom == null) {
        break missingId;
      }

      id = ResourceIds.lnInfoRoomName;
      LinearLayout lnInfoRoomName = unnamed.b_2.K(id, rootView);
      if (lnInfoRoomName == null) {
        break missingId;
      }

      id = ResourceIds.lnInfoSinger;
      LinearLayout lnInfoSinger = unnamed.b_2.K(id, rootView);
      if (lnInfoSinger == null) {
        break missingId;
      }

      id = ResourceIds.lnNumberUser;
      RelativeLayout lnNumberUser = unnamed.b_2.K(id, rootView);
      if (lnNumberUser == null) {
        break missingId;
      }

      id = ResourceIds.lnRoomInfoIcoin;
      LinearLayout lnRoomInfoIcoin = unnamed.b_2.K(id, rootView);
      if (lnRoomInfoIcoin == null) {
        break missingId;
      }

      id = ResourceIds.lnRoomInfoUserOnline;
      RelativeLayout lnRoomInfoUserOnline = unnamed.b_2.K(id, rootView);
      if (lnRoomInfoUserOnline == null) {
        break missingId;
      }

      id = ResourceIds.lnTotalGift;
      LinearLayout lnTotalGift = unnamed.b_2.K(id, rootView);
      if (lnTotalGift == null) {
        break missingId;
      }

      id = ResourceIds.lottieMusic;
      LottieAnimationView lottieMusic = unnamed.b_2.K(id, rootView);
      if (lottieMusic == null) {
        break missingId;
      }

      id = ResourceIds.lvUserOnline;
      RecyclerView lvUserOnline = unnamed.b_2.K(id, rootView);
      if (lvUserOnline == null) {
        break missingId;
      }

      id = ResourceIds.rlBottomHeader;
      RelativeLayout rlBottomHeader = unnamed.b_2.K(id, rootView);
      if (rlBottomHeader == null) {
        break missingId;
      }

      id = ResourceIds.rlIconTalk;
      RelativeLayout rlIconTalk = unnamed.b_2.K(id, rootView);
      if (rlIconTalk == null) {
        break missingId;
      }

      id = ResourceIds.rlInfoSongLive;
      LinearLayoutCompat rlInfoSongLive = unnamed.b_2.K(id, rootView);
      if (rlInfoSongLive == null) {
        break missingId;
      }

      id = ResourceIds.rlVolumeLive;
      LinearLayoutCompat rlVolumeLive = unnamed.b_2.K(id, rootView);
      if (rlVolumeLive == null) {
        break missingId;
      }

      id = ResourceIds.rltSwitchRoom;
      RelativeLayout rltSwitchRoom = unnamed.b_2.K(id, rootView);
      if (rltSwitchRoom == null) {
        break missingId;
      }

      id = ResourceIds.tvCurrentPosition;
      TextView tvCurrentPosition = unnamed.b_2.K(id, rootView);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = ResourceIds.tvIdRoom;
      TextView tvIdRoom = unnamed.b_2.K(id, rootView);
      if (tvIdRoom == null) {
        break missingId;
      }

      id = ResourceIds.tvNameRoom;
      TextView tvNameRoom = unnamed.b_2.K(id, rootView);
      if (tvNameRoom == null) {
        break missingId;
      }

      id = ResourceIds.tvNameSinger;
      TextView tvNameSinger = unnamed.b_2.K(id, rootView);
      if (tvNameSinger == null) {
        break missingId;
      }

      id = ResourceIds.tvNameSong;
      TextView tvNameSong = unnamed.b_2.K(id, rootView);
      if (tvNameSong == null) {
        break missingId;
      }

      id = ResourceIds.tvNumberUser;
      TextView tvNumberUser = unnamed.b_2.K(id, rootView);
      if (tvNumberUser == null) {
        break missingId;
      }

      id = ResourceIds.tvTotalGift;
      TextView tvTotalGift = unnamed.b_2.K(id, rootView);
      if (tvTotalGift == null) {
        break missingId;
      }

      id = ResourceIds.volumeMicView;
      VolumeBeatMax volumeMicView = unnamed.b_2.K(id, rootView);
      if (volumeMicView == null) {
        break missingId;
      }

      // Reached only when all 30 results were non-null, which is what backs the @NonNull fields.
      return new TalkRoomHeaderBinding(rootView, clHeader, imgSinger, imgTotalGift, imvIconTalk,
          ivRoomKara, ivSpeaker, layerTop, lnBackRoom, lnInfoRoom, lnInfoRoomName, lnInfoSinger,
          lnNumberUser, lnRoomInfoIcoin, lnRoomInfoUserOnline, lnTotalGift, lottieMusic,
          lvUserOnline, rlBottomHeader, rlIconTalk, rlInfoSongLive, rlVolumeLive, rltSwitchRoom,
          tvCurrentPosition, tvIdRoom, tvNameRoom, tvNameSinger, tvNameSong, tvNumberUser,
          tvTotalGift, volumeMicView);
    }
    // Runs only after a break, with id still holding the id whose result was null. getResourceName
    // throws Resources.NotFoundException if id is not a known resource, replacing the intended
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
