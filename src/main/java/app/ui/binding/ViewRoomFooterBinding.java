/*
 * Binds view_room_footer, whose content is inflated into a parent supplied by the caller rather
 * than under a root of its own. inflate checks the parent, inflates the layout into it and binds
 * the parent, so getRoot returns the caller's view. bind looks up eighteen required children by id
 * in a fixed order and throws NullPointerException naming the first one that is absent; the
 * binding is built only when all of them are found. All fields are final and are set once by the
 * private constructor.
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

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class ViewRoomFooterBinding implements ViewBinding {
  /**
   * Set to the view given to bind; when the binding is built by inflate, this is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnChair;

  @NonNull
  public final LinearLayout btnGift;

  @NonNull
  public final RelativeLayout btnLuckyDice;

  @NonNull
  public final ImageView btnMicroMC;

  @NonNull
  public final RelativeLayout btnMore;

  @NonNull
  public final TextView btnStop;

  @NonNull
  public final ImageView btnTone;

  @NonNull
  public final LinearLayout lnGift;

  @NonNull
  public final RelativeLayout lnInputChat;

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
  public final RelativeLayout rlStop;

  @NonNull
  public final TextView tvComment;

  /**
   * Private, so instances come only from bind after every argument has been found.
   */
  private ViewRoomFooterBinding(@NonNull View rootView, @NonNull ImageView btnChair,
      @NonNull LinearLayout btnGift, @NonNull RelativeLayout btnLuckyDice,
      @NonNull ImageView btnMicroMC, @NonNull RelativeLayout btnMore, @NonNull TextView btnStop,
      @NonNull ImageView btnTone, @NonNull LinearLayout lnGift, @NonNull RelativeLayout lnInputChat,
      @NonNull ProgressBar progressBarPlayer, @NonNull RelativeLayout rlBtnGift,
      @NonNull RelativeLayout rlButton, @NonNull RelativeLayout rlFooter,
      @NonNull RelativeLayout rlMicroMC, @NonNull RelativeLayout rlMicroMCBlink,
      @NonNull RelativeLayout rlMicroRoom, @NonNull RelativeLayout rlStop, @NonNull TextView tvComment) {
    // Stores references only; no view state is changed when the binding is made.
    this.rootView = rootView;
    this.btnChair = btnChair;
    this.btnGift = btnGift;
    this.btnLuckyDice = btnLuckyDice;
    this.btnMicroMC = btnMicroMC;
    this.btnMore = btnMore;
    this.btnStop = btnStop;
    this.btnTone = btnTone;
    this.lnGift = lnGift;
    this.lnInputChat = lnInputChat;
    this.progressBarPlayer = progressBarPlayer;
    this.rlBtnGift = rlBtnGift;
    this.rlButton = rlButton;
    this.rlFooter = rlFooter;
    this.rlMicroMC = rlMicroMC;
    this.rlMicroMCBlink = rlMicroMCBlink;
    this.rlMicroRoom = rlMicroRoom;
    this.rlStop = rlStop;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check makes a null parent fail with the
    // message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the footer content to parent, and
    // bind then searches from parent; calling it again on the same parent adds another copy of the
    // content.
    inflater.inflate(R.layout.view_room_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so the message after this block names the view that
    // caused the break; when several views are absent, the first in this order is reported.
    missingId: {
      id = R.id.btnChair;
      // A view found under this id with a different type throws ClassCastException on the cast,
      // not the missing-view error.
      ImageView btnChair = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnChair == null) {
        break missingId;
      }

      id = R.id.btnGift;
      LinearLayout btnGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnGift == null) {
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

      id = R.id.btnTone;
      ImageView btnTone = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnTone == null) {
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

      id = R.id.rlFooter;
      // rlFooter is looked up like any other child; it is not the binding's root.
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

      id = R.id.rlStop;
      RelativeLayout rlStop = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlStop == null) {
        break missingId;
      }

      // tvComment is the last lookup, so it is reported only when every earlier view is present.
      id = R.id.tvComment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvComment == null) {
        break missingId;
      }

      // rootView is passed without a cast, so here the root can be any View type, unlike the
      // bindings whose root must be a specific layout class.
      return new ViewRoomFooterBinding(rootView, btnChair, btnGift, btnLuckyDice, btnMicroMC,
          btnMore, btnStop, btnTone, lnGift, lnInputChat, progressBarPlayer, rlBtnGift, rlButton,
          rlFooter, rlMicroMC, rlMicroMCBlink, rlMicroRoom, rlStop, tvComment);
    }
    // Reached only via break missingId; getResourceName converts the stored numeric id into the
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
