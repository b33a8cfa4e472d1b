/*
 * Binds the room footer views, whose layout is inflated straight into an existing parent instead
 * of producing a root of its own. That parent becomes the binding root, and bind looks up
 * twenty-five child views beneath it in a fixed order. The first missing id is named in a
 * NullPointerException. Callers must supply a parent: the only inflate method takes one and
 * rejects null explicitly before inflating. Once built, the holder exposes every found view
 * through a final field, and nothing in it changes afterwards.
 */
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

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class RoomFooterBinding implements ViewBinding {
  /**
   * The root is typed as a plain View because it is whichever view was handed to bind, usually the
   * parent the footer was inflated into; no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnBackground;

  @NonNull
  public final ImageView btnEffect;

  /**
   * Several btn fields are layouts or text views rather than Button widgets. The casts in bind fix
   * these types, so the layout must declare matching classes for each id or binding throws
   * ClassCastException.
   */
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

  /**
   * The constructor is private: bind is its only caller, after confirming that each of the
   * twenty-five views is non-null.
   */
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
    // This returns the parent given to inflate, or the view given to bind, so it can hold children
    // besides the footer's views.
    return rootView;
  }

  @NonNull
  public static RoomFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the NonNull annotation, a caller can still pass null. This check turns that into a
    // NullPointerException with the message parent before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the footer's views to parent. Its return value is not
    // needed, because the ids are then searched from the parent.
    inflater.inflate(R.layout.view_selvoza_room_footer, parent);
    // Binding the parent makes getRoot return that parent, not a view created for the footer.
    return bind(parent);
  }

  @NonNull
  public static RoomFooterBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it identifies the missing view.
    int id;
    // Twenty-five guarded lookups. The order decides which view is reported when more than one is
    // absent, and the constructor call is reached only if all succeed.
    missingId: {
      id = R.id.btnBackground;
      ImageView btnBackground = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnBackground == null) {
        break missingId;
      }

      id = R.id.btnEffect;
      ImageView btnEffect = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnEffect == null) {
        break missingId;
      }

      // Example: if btnGift and btnLuckyDice are both missing, the break here fires first with id
      // set to R.id.btnGift. The btnLuckyDice lookup never runs, and only btnGift is named.
      id = R.id.btnGift;
      LinearLayout btnGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnListSongs;
      LinearLayout btnListSongs = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnListSongs == null) {
        break missingId;
      }

      id = R.id.btnLuckyDice;
      RelativeLayout btnLuckyDice = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnLuckyDice == null) {
        break missingId;
      }

      id = R.id.btnMicroMC;
      ImageView btnMicroMC = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnMicroMC == null) {
        break missingId;
      }

      id = R.id.btnMore;
      RelativeLayout btnMore = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btnStop;
      TextView btnStop = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.imvPartner;
      ImageView imvPartner = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvPartner == null) {
        break missingId;
      }

      id = R.id.lnGift;
      LinearLayout lnGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnGift == null) {
        break missingId;
      }

      id = R.id.lnInputChat;
      RelativeLayout lnInputChat = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnInputChat == null) {
        break missingId;
      }

      id = R.id.lnPartnerInfo;
      LinearLayout lnPartnerInfo = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnPartnerInfo == null) {
        break missingId;
      }

      id = R.id.progressBarPlayer;
      ProgressBar progressBarPlayer = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = R.id.rlBtnGift;
      RelativeLayout rlBtnGift = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBtnGift == null) {
        break missingId;
      }

      id = R.id.rlButton;
      RelativeLayout rlButton = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlButton == null) {
        break missingId;
      }

      // rlFooter is looked up by id like every other child; getRoot still returns the view passed
      // to bind, not this layout.
      id = R.id.rlFooter;
      RelativeLayout rlFooter = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlFooter == null) {
        break missingId;
      }

      id = R.id.rlMicroMC;
      RelativeLayout rlMicroMC = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlMicroMC == null) {
        break missingId;
      }

      id = R.id.rlMicroMCBlink;
      RelativeLayout rlMicroMCBlink = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlMicroMCBlink == null) {
        break missingId;
      }

      id = R.id.rlMicroRoom;
      RelativeLayout rlMicroRoom = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlMicroRoom == null) {
        break missingId;
      }

      id = R.id.rlPartnerInfo;
      RelativeLayout rlPartnerInfo = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlPartnerInfo == null) {
        break missingId;
      }

      id = R.id.rlStop;
      RelativeLayout rlStop = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlStop == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvNumOfSongs;
      TextView tvNumOfSongs = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNumOfSongs == null) {
        break missingId;
      }

      id = R.id.tvNumPartner;
      TextView tvNumPartner = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNumPartner == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      RelativeLayout viewEmpty = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (viewEmpty == null) {
        break missingId;
      }

      // rootView passes through uncast, so any View type is accepted as the root, as long as the
      // twenty-five ids resolve beneath it.
      return new RoomFooterBinding(rootView, btnBackground, btnEffect, btnGift, btnListSongs,
          btnLuckyDice, btnMicroMC, btnMore, btnStop, imvPartner, lnGift, lnInputChat,
          lnPartnerInfo, progressBarPlayer, rlBtnGift, rlButton, rlFooter, rlMicroMC,
          rlMicroMCBlink, rlMicroRoom, rlPartnerInfo, rlStop, tvComment, tvNumOfSongs, tvNumPartner,
          viewEmpty);
    }
    // This is reached only after a break. getResourceName gives the package:id/name form of the id
    // for the message, and throws its own exception if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
