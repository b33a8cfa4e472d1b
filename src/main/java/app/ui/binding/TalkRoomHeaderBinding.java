/*
 * Holds typed references to the views of the view_selvoza_talk_room_header layout, which is
 * inflated directly into a parent the caller supplies. Unlike the other holders, the root it
 * reports is that parent itself, so every lookup in bind starts from the parent and the root is
 * never cast. inflate requires a parent, adds the layout to it and then calls bind; bind can also
 * be called on a parent that already holds the layout. It either returns a holder with all thirty
 * child references set or throws, naming the first id it could not find.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.VolumeBeatMax;

import androidx.viewbinding.ViewBinding;

public final class TalkRoomHeaderBinding implements ViewBinding {
  /**
   * A plain View because it is whatever view bind received; on the inflate path this is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  /**
   * The field name differs from its id, cl_header, and error messages use the id.
   */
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

  /**
   * A Lottie animation view; bind only checks that it is present.
   */
  @NonNull
  public final LottieAnimationView lottieMusic;

  /**
   * This holder sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView lvUserOnline;

  @NonNull
  public final RelativeLayout rlBottomHeader;

  @NonNull
  public final RelativeLayout rlIconTalk;

  /**
   * An AppCompat LinearLayoutCompat, not the framework LinearLayout used for clHeader.
   */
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

  /**
   * A custom view from the app's chatroom widget package; the holder only stores it.
   */
  @NonNull
  public final VolumeBeatMax volumeMicView;

  /**
   * Called only from bind, once all thirty lookups succeed, so no field is ever null.
   */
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
    // Assignment order follows the parameter list. Swapping two arguments of the same type in bind
    // would compile but wire the wrong views.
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
    // Returns the parent that was given to inflate, which may hold other children besides this
    // layout.
    return rootView;
  }

  /**
   * There is no overload without a parent and no attachToParent flag, so this layout is always
   * placed inside an existing ViewGroup.
   */
  @NonNull
  public static TalkRoomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message parent before the inflater
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent, so
    // they are added here rather than by the caller.
    inflater.inflate(R.layout.view_selvoza_talk_room_header, parent);
    // bind receives the parent, not the inflater's return value; when views are attached to a
    // root, that return value is the root anyway.
    return bind(parent);
  }

  /**
   * Accepts a root of any View type because nothing is cast; the only requirement is that all
   * thirty ids can be found from it.
   */
  @NonNull
  public static TalkRoomHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception below.
    int id;
    // The return at the end of this block is the only successful exit, and leaving the block by
    // break always leads to the throw.
    missingId: {
      // If the layout lacks the cl_header id, bind fails here first, and the message ends in
      // :id/cl_header.
      id = R.id.cl_header;
      // A null result is the only case treated as missing; any non-null view is kept.
      LinearLayout clHeader = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (clHeader == null) {
        break missingId;
      }

      // imgSinger through layerTop are all ImageView, so a mix-up among them compiles and only the
      // ids keep them apart.
      id = R.id.imgSinger;
      ImageView imgSinger = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imgSinger == null) {
        break missingId;
      }

      id = R.id.imgTotalGift;
      ImageView imgTotalGift = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imgTotalGift == null) {
        break missingId;
      }

      id = R.id.imvIconTalk;
      ImageView imvIconTalk = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imvIconTalk == null) {
        break missingId;
      }

      id = R.id.ivRoomKara;
      ImageView ivRoomKara = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (ivRoomKara == null) {
        break missingId;
      }

      id = R.id.ivSpeaker;
      ImageView ivSpeaker = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.layerTop;
      ImageView layerTop = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (layerTop == null) {
        break missingId;
      }

      id = R.id.lnBackRoom;
      LinearLayout lnBackRoom = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnBackRoom == null) {
        break missingId;
      }

      id = R.id.lnInfoRoom;
      LinearLayout lnInfoRoom = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnInfoRoom == null) {
        break missingId;
      }

      id = R.id.lnInfoRoomName;
      LinearLayout lnInfoRoomName = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnInfoRoomName == null) {
        break missingId;
      }

      id = R.id.lnInfoSinger;
      LinearLayout lnInfoSinger = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnInfoSinger == null) {
        break missingId;
      }

      id = R.id.lnNumberUser;
      RelativeLayout lnNumberUser = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnNumberUser == null) {
        break missingId;
      }

      id = R.id.lnRoomInfoIcoin;
      LinearLayout lnRoomInfoIcoin = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnRoomInfoIcoin == null) {
        break missingId;
      }

      id = R.id.lnRoomInfoUserOnline;
      RelativeLayout lnRoomInfoUserOnline = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnRoomInfoUserOnline == null) {
        break missingId;
      }

      id = R.id.lnTotalGift;
      LinearLayout lnTotalGift = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lnTotalGift == null) {
        break missingId;
      }

      // Lookups run in field order, so lottieMusic is searched only once all fifteen views above
      // it exist.
      id = R.id.lottieMusic;
      LottieAnimationView lottieMusic = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lottieMusic == null) {
        break missingId;
      }

      id = R.id.lvUserOnline;
      RecyclerView lvUserOnline = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lvUserOnline == null) {
        break missingId;
      }

      id = R.id.rlBottomHeader;
      RelativeLayout rlBottomHeader = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rlBottomHeader == null) {
        break missingId;
      }

      id = R.id.rlIconTalk;
      RelativeLayout rlIconTalk = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rlIconTalk == null) {
        break missingId;
      }

      id = R.id.rlInfoSongLive;
      LinearLayoutCompat rlInfoSongLive = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rlInfoSongLive == null) {
        break missingId;
      }

      id = R.id.rlVolumeLive;
      LinearLayoutCompat rlVolumeLive = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rlVolumeLive == null) {
        break missingId;
      }

      id = R.id.rltSwitchRoom;
      RelativeLayout rltSwitchRoom = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rltSwitchRoom == null) {
        break missingId;
      }

      id = R.id.tvCurrentPosition;
      TextView tvCurrentPosition = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvIdRoom;
      TextView tvIdRoom = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvIdRoom == null) {
        break missingId;
      }

      id = R.id.tvNameRoom;
      TextView tvNameRoom = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvNameRoom == null) {
        break missingId;
      }

      id = R.id.tvNameSinger;
      TextView tvNameSinger = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvNameSinger == null) {
        break missingId;
      }

      id = R.id.tvNameSong;
      TextView tvNameSong = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvNameSong == null) {
        break missingId;
      }

      id = R.id.tvNumberUser;
      TextView tvNumberUser = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvNumberUser == null) {
        break missingId;
      }

      id = R.id.tvTotalGift;
      TextView tvTotalGift = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvTotalGift == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all thirty ids were found.
      id = R.id.volumeMicView;
      VolumeBeatMax volumeMicView = unnamed.ViewBindings.findChildViewById(id, rootView);
      if (volumeMicView == null) {
        break missingId;
      }

      // rootView is passed in uncast, so the holder's root keeps whatever type the caller passed.
      // The arguments are positional and many share a type, so their order must match the
      // constructor's parameter list exactly.
      return new TalkRoomHeaderBinding(rootView, clHeader, imgSinger, imgTotalGift, imvIconTalk,
          ivRoomKara, ivSpeaker, layerTop, lnBackRoom, lnInfoRoom, lnInfoRoomName, lnInfoSinger,
          lnNumberUser, lnRoomInfoIcoin, lnRoomInfoUserOnline, lnTotalGift, lottieMusic,
          lvUserOnline, rlBottomHeader, rlIconTalk, rlInfoSongLive, rlVolumeLive, rltSwitchRoom,
          tvCurrentPosition, tvIdRoom, tvNameRoom, tvNameSinger, tvNameSong, tvNumberUser,
          tvTotalGift, volumeMicView);
    }
    // Turns the integer id into its resource name before building the message; for example, if
    // tvNameSong was the first absent view, the name ends in :id/tvNameSong.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException rather than an inflation error, and the caller never receives
    // a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
