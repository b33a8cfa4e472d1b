/*
 * Binds the dialog_user_give_lucky_gift layout, whose FrameLayout root holds eighteen required
 * children. The inflate overloads create the tree and pass it to bind. bind can also be used on an
 * existing tree; it finds each child by ID in the order the fields are declared, casts it, and
 * feeds all of them to the private constructor. Callers then read the public final fields
 * directly. Nothing here sets listeners, adapters or content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;
import zalroria.ikara.ikarasdk.R;

public final class LuckyGiftDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnFollow;

  /**
   * Typed TextView rather than a button class. The field, the constructor parameter and the cast
   * in bind must all match the element in the layout, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnSendLuckyGift;

  @NonNull
  public final RelativeLayout groupAvatar;

  @NonNull
  public final TextView historyMessage;

  @NonNull
  public final ImageView imgGiftGive;

  @NonNull
  public final LinearLayout lnClose;

  @NonNull
  public final LinearLayout lnReceiveGift;

  @NonNull
  public final LinearLayout lnYourLuckyGift;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlMain;

  /**
   * Stored exactly as found. This class attaches no adapter or layout manager, so the caller has
   * to supply them before any items can show.
   */
  @NonNull
  public final RecyclerView rvLuckys;

  @NonNull
  public final TextView sorryGiftEnd;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleDetail;

  @NonNull
  public final TextView tvYourLuckyGift1;

  @NonNull
  public final TextView tvYourLuckyGift2;

  /**
   * Private, so instances come only from bind, whose null checks ensure that none of the nineteen
   * stored references is null.
   */
  private LuckyGiftDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView btnClose, @NonNull ImageView btnFollow, @NonNull TextView btnSendLuckyGift,
      @NonNull RelativeLayout groupAvatar, @NonNull TextView historyMessage,
      @NonNull ImageView imgGiftGive, @NonNull LinearLayout lnClose,
      @NonNull LinearLayout lnReceiveGift, @NonNull LinearLayout lnYourLuckyGift,
      @NonNull RelativeLayout rlDetail, @NonNull RelativeLayout rlMain,
      @NonNull RecyclerView rvLuckys, @NonNull TextView sorryGiftEnd, @NonNull TextView title,
      @NonNull TextView titleDetail, @NonNull TextView tvYourLuckyGift1,
      @NonNull TextView tvYourLuckyGift2) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnClose = btnClose;
    this.btnFollow = btnFollow;
    this.btnSendLuckyGift = btnSendLuckyGift;
    this.groupAvatar = groupAvatar;
    this.historyMessage = historyMessage;
    this.imgGiftGive = imgGiftGive;
    this.lnClose = lnClose;
    this.lnReceiveGift = lnReceiveGift;
    this.lnYourLuckyGift = lnYourLuckyGift;
    this.rlDetail = rlDetail;
    this.rlMain = rlMain;
    this.rvLuckys = rvLuckys;
    this.sorryGiftEnd = sorryGiftEnd;
    this.title = title;
    this.titleDetail = titleDetail;
    this.tvYourLuckyGift1 = tvYourLuckyGift1;
    this.tvYourLuckyGift2 = tvYourLuckyGift2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object bind received, narrowed to FrameLayout. This root, not any child
    // field, is what a caller adds to a container or dialog.
    return rootView;
  }

  @NonNull
  public static LuckyGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root is detached and the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, using parent only for layout params. The
    // addView below then attaches, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_give_lucky_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGiftDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // id always holds the ID of the latest lookup, so after any break it identifies exactly the
    // child that was missing.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      ImageView btnFollow = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnSendLuckyGift;
      TextView btnSendLuckyGift = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (btnSendLuckyGift == null) {
        break missingId;
      }

      id = R.id.groupAvatar;
      RelativeLayout groupAvatar = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.historyMessage;
      TextView historyMessage = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (historyMessage == null) {
        break missingId;
      }

      id = R.id.imgGiftGive;
      ImageView imgGiftGive = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgGiftGive == null) {
        break missingId;
      }

      id = R.id.lnClose;
      LinearLayout lnClose = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnClose == null) {
        break missingId;
      }

      id = R.id.lnReceiveGift;
      LinearLayout lnReceiveGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnReceiveGift == null) {
        break missingId;
      }

      id = R.id.lnYourLuckyGift;
      LinearLayout lnYourLuckyGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnYourLuckyGift == null) {
        break missingId;
      }

      id = R.id.rlDetail;
      RelativeLayout rlDetail = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlMain == null) {
        break missingId;
      }

      // Lookups run in this fixed order. If both rvLuckys and title are absent, only rvLuckys is
      // reported, because its break comes first.
      id = R.id.rvLuckys;
      RecyclerView rvLuckys = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvLuckys == null) {
        break missingId;
      }

      id = R.id.sorryGiftEnd;
      TextView sorryGiftEnd = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (sorryGiftEnd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDetail;
      TextView titleDetail = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (titleDetail == null) {
        break missingId;
      }

      id = R.id.tvYourLuckyGift1;
      TextView tvYourLuckyGift1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvYourLuckyGift1 == null) {
        break missingId;
      }

      id = R.id.tvYourLuckyGift2;
      TextView tvYourLuckyGift2 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvYourLuckyGift2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. rootView must also be a FrameLayout, or
      // this cast throws ClassCastException.
      return new LuckyGiftDialogBinding((FrameLayout) rootView, avatar, btnClose, btnFollow,
          btnSendLuckyGift, groupAvatar, historyMessage, imgGiftGive, lnClose, lnReceiveGift,
          lnYourLuckyGift, rlDetail, rlMain, rvLuckys, sorryGiftEnd, title, titleDetail,
          tvYourLuckyGift1, tvYourLuckyGift2);
    }
    // getResourceName turns the int ID into its package:type/entry name. For example, an absent
    // sorryGiftEnd yields a message ending in id/sorryGiftEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
