package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.ViewLookup;
import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;
import y5.RootViewBinding;

/**
 * Holds typed references to the room footer's 25 child views, all resolved once in bind. Every one
 * is required: construction fails rather than leaving a field null.
 */
public final class RoomFooterBinding implements RootViewBinding {
  /**
   * Typed as a plain View because the root is the caller's container that the footer was inflated
   * into, not a view of this layout's own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBackground;

  @NonNull
  public final ImageView btnEffect;

  @NonNull
  public final LinearLayout btnGift;

  @NonNull
  public final LinearLayout btnListSongs;

  @NonNull
  public final RelativeLayout btnLuckyDice;

  @NonNull
  public final ImageView btnMicroMC;

  @NonNull
  public final RelativeLayout btnMore;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final ImageView imvPartner;

  @NonNull
  public final LinearLayout lnGift;

  @NonNull
  public final RelativeLayout lnInputChat;

  @NonNull
  public final LinearLayout lnPartnerInfo;

  @NonNull
  public final ProgressBar progressBarPlayer;

  @NonNull
  public final RelativeLayout rlBtnGift;

  @NonNull
  public final RelativeLayout rlButton;

  @NonNull
  public final RelativeLayout rlFooter;

  @NonNull
  public final RelativeLayout rlMicroMC;

  @NonNull
  public final RelativeLayout rlMicroMCBlink;

  @NonNull
  public final RelativeLayout rlMicroRoom;

  @NonNull
  public final RelativeLayout rlPartnerInfo;

  @NonNull
  public final RelativeLayout rlStop;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvNumOfSongs;

  @NonNull
  public final TextView tvNumPartner;

  @NonNull
  public final RelativeLayout viewEmpty;

  private RoomFooterBinding(@NonNull View rootView, @NonNull ImageView btnBackground,
      @NonNull ImageView btnEffect, @NonNull LinearLayout btnGift,
      @NonNull LinearLayout btnListSongs, @NonNull RelativeLayout btnLuckyDice,
      @NonNull ImageView btnMicroMC, @NonNull RelativeLayout btnMore, @NonNull TextView btnStop,
      @NonNull ImageView imvPartner, @NonNull LinearLayout lnGift,
      @NonNull RelativeLayout lnInputChat, @NonNull LinearLayout lnPartnerInfo,
      @NonNull ProgressBar progressBarPlayer, @NonNull RelativeLayout rlBtnGift,
      @NonNull RelativeLayout rlButton, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlMicroMC, @NonNull RelativeLayout rlMicroMCBlink,
      @NonNull RelativeLayout rlMicroRoom, @NonNull RelativeLayout rlPartnerInfo,
      @NonNull RelativeLayout rlStop, @NonNull TextView tvComment, @NonNull TextView tvNumOfSongs,
      @NonNull TextView tvNumPartner, @NonNull RelativeLayout viewEmpty) {
    this.rootView = rootView;
    this.btnBackground = btnBackground;
    this.btnEffect = btnEffect;
    this.btnGift = btnGift;
    this.btnListSongs = btnListSongs;
    this.btnLuckyDice = btnLuckyDice;
    this.btnMicroMC = btnMicroMC;
    this.btnMore = btnMore;
    this.btnStop = btnStop;
    this.imvPartner = imvPartner;
    this.lnGift = lnGift;
    this.lnInputChat = lnInputChat;
    this.lnPartnerInfo = lnPartnerInfo;
    this.progressBarPlayer = progressBarPlayer;
    this.rlBtnGift = rlBtnGift;
    this.rlButton = rlButton;
    this.rlFooter = rlFooter;
    this.rlMicroMC = rlMicroMC;
    this.rlMicroMCBlink = rlMicroMCBlink;
    this.rlMicroRoom = rlMicroRoom;
    this.rlPartnerInfo = rlPartnerInfo;
    this.rlStop = rlStop;
    this.tvComment = tvComment;
    this.tvNumOfSongs = tvNumOfSongs;
    this.tvNumPartner = tvNumPartner;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the footer directly into parent and then binds parent itself, so getRoot returns the
   * caller's container. No detached variant exists, so a parent is always required.
   */
  @NonNull
  public static RoomFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with an exception naming "parent", before the inflater is
    // ever called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutRes.view_selvoza_room_footer, parent);
    // With a non-null root, the two-argument inflate attaches the new views to parent and returns
    // parent, so the views must be looked up beneath parent.
    return bind(parent);
  }

  /**
   * Resolves every footer view under rootView in a fixed order. The first missing view stops the
   * search and its name goes into the exception. A view of the wrong class fails its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static RoomFooterBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds the ID that was not found.
    int id;
    // Every null lookup leaves this block by break. Running off the end of the block only happens
    // via the return, once all views are present.
    missingId: {
      id = ResourceIds.btnBackground;
      ImageView btnBackground = (ImageView) ViewLookup.findChildView(id, rootView);
      if (btnBackground == null) {
        break missingId;
      }

      id = ResourceIds.btnEffect;
      ImageView btnEffect = (ImageView) ViewLookup.findChildView(id, rootView);
      if (btnEffect == null) {
        break missingId;
      }

      id = ResourceIds.btnGift;
      LinearLayout btnGift = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (btnGift == null) {
        break missingId;
      }

      id = ResourceIds.btnListSongs;
      LinearLayout btnListSongs = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (btnListSongs == null) {
        break missingId;
      }

      id = ResourceIds.btnLuckyDice;
      RelativeLayout btnLuckyDice = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (btnLuckyDice == null) {
        break missingId;
      }

      id = ResourceIds.btnMicroMC;
      ImageView btnMicroMC = (ImageView) ViewLookup.findChildView(id, rootView);
      if (btnMicroMC == null) {
        break missingId;
      }

      id = ResourceIds.btnMore;
      RelativeLayout btnMore = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (btnMore == null) {
        break missingId;
      }

      id = ResourceIds.btnStop;
      TextView btnStop = (TextView) ViewLookup.findChildView(id, rootView);
      if (btnStop == null) {
        break missingId;
      }

      id = ResourceIds.imvPartner;
      ImageView imvPartner = (ImageView) ViewLookup.findChildView(id, rootView);
      if (imvPartner == null) {
        break missingId;
      }

      id = ResourceIds.lnGift;
      LinearLayout lnGift = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (lnGift == null) {
        break missingId;
      }

      id = ResourceIds.lnInputChat;
      RelativeLayout lnInputChat = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (lnInputChat == null) {
        break missingId;
      }

      id = ResourceIds.lnPartnerInfo;
      LinearLayout lnPartnerInfo = (LinearLayout) ViewLookup.findChildView(id, rootView);
      if (lnPartnerInfo == null) {
        break missingId;
      }

      id = ResourceIds.progressBarPlayer;
      ProgressBar progressBarPlayer = (ProgressBar) ViewLookup.findChildView(id, rootView);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = ResourceIds.rlBtnGift;
      RelativeLayout rlBtnGift = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlBtnGift == null) {
        break missingId;
      }

      id = ResourceIds.rlButton;
      RelativeLayout rlButton = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlButton == null) {
        break missingId;
      }

      id = ResourceIds.rlFooter;
      RelativeLayout rlFooter = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlFooter == null) {
        break missingId;
      }

      id = ResourceIds.rlMicroMC;
      RelativeLayout rlMicroMC = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlMicroMC == null) {
        break missingId;
      }

      id = ResourceIds.rlMicroMCBlink;
      RelativeLayout rlMicroMCBlink = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlMicroMCBlink == null) {
        break missingId;
      }

      id = ResourceIds.rlMicroRoom;
      RelativeLayout rlMicroRoom = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlMicroRoom == null) {
        break missingId;
      }

      id = ResourceIds.rlPartnerInfo;
      RelativeLayout rlPartnerInfo = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlPartnerInfo == null) {
        break missingId;
      }

      id = ResourceIds.rlStop;
      RelativeLayout rlStop = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (rlStop == null) {
        break missingId;
      }

      id = ResourceIds.tvComment;
      TextView tvComment = (TextView) ViewLookup.findChildView(id, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = ResourceIds.tvNumOfSongs;
      TextView tvNumOfSongs = (TextView) ViewLookup.findChildView(id, rootView);
      if (tvNumOfSongs == null) {
        break missingId;
      }

      id = ResourceIds.tvNumPartner;
      TextView tvNumPartner = (TextView) ViewLookup.findChildView(id, rootView);
      if (tvNumPartner == null) {
        break missingId;
      }

      id = ResourceIds.viewEmpty;
      RelativeLayout viewEmpty = (RelativeLayout) ViewLookup.findChildView(id, rootView);
      if (viewEmpty == null) {
        break missingId;
      }

      // All 25 lookups succeeded at this point. rootView is kept uncast because this binding's
      // root may be any View.
      return new RoomFooterBinding(rootView, btnBackground, btnEffect, btnGift, btnListSongs,
          btnLuckyDice, btnMicroMC, btnMore, btnStop, imvPartner, lnGift, lnInputChat,
          lnPartnerInfo, progressBarPlayer, rlBtnGift, rlButton, rlFooter, rlMicroMC,
          rlMicroMCBlink, rlMicroRoom, rlPartnerInfo, rlStop, tvComment, tvNumOfSongs, tvNumPartner,
          viewEmpty);
    }
    // Reached only through a break, so id names the missing view. For example, a layout without
    // tvComment yields a message ending in the full package:type/entry name of tvComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
