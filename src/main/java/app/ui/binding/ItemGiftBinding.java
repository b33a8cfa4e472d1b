/*
 * Holds typed references to sixteen child views of the gift item layout under its RelativeLayout
 * root, so an item can be filled without repeated lookups. Both inflate paths end in bind, which
 * resolves each child by id in a fixed order. Every child must be present: the first one missing
 * stops the lookups and is named in a NullPointerException, so a partly built holder never
 * escapes. Fields are final and set once in the private constructor.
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
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class ItemGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftType1;

  @NonNull
  public final TextView giftType2;

  @NonNull
  public final ImageView imgImageRow1;

  @NonNull
  public final ImageView imgImageRow2;

  @NonNull
  public final LinearLayout lnIcoin1;

  @NonNull
  public final LinearLayout lnIcoin2;

  /**
   * The view with this id must be a RelativeLayout, because bind casts it to that type, even
   * though the neighbouring ln fields are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout lnItem1;

  @NonNull
  public final LinearLayout lnRow1;

  @NonNull
  public final TextView noRow1;

  @NonNull
  public final ImageView noRow1iCoin;

  @NonNull
  public final TextView noRow2;

  @NonNull
  public final ImageView noRow2iCoin;

  @NonNull
  public final RelativeLayout rlGiftType1;

  @NonNull
  public final RelativeLayout rlGiftType2;

  @NonNull
  public final TextView titleNoRow1;

  @NonNull
  public final TextView titleRow1;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private ItemGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView giftType1,
      @NonNull TextView giftType2, @NonNull ImageView imgImageRow1, @NonNull ImageView imgImageRow2,
      @NonNull LinearLayout lnIcoin1, @NonNull LinearLayout lnIcoin2, @NonNull RelativeLayout lnItem1,
      @NonNull LinearLayout lnRow1, @NonNull TextView noRow1, @NonNull ImageView noRow1iCoin,
      @NonNull TextView noRow2, @NonNull ImageView noRow2iCoin,
      @NonNull RelativeLayout rlGiftType1, @NonNull RelativeLayout rlGiftType2,
      @NonNull TextView titleNoRow1, @NonNull TextView titleRow1) {
    this.rootView = rootView;
    this.giftType1 = giftType1;
    this.giftType2 = giftType2;
    this.imgImageRow1 = imgImageRow1;
    this.imgImageRow2 = imgImageRow2;
    this.lnIcoin1 = lnIcoin1;
    this.lnIcoin2 = lnIcoin2;
    this.lnItem1 = lnItem1;
    this.lnRow1 = lnRow1;
    this.noRow1 = noRow1;
    this.noRow1iCoin = noRow1iCoin;
    this.noRow2 = noRow2;
    this.noRow2iCoin = noRow2iCoin;
    this.rlGiftType1 = rlGiftType1;
    this.rlGiftType2 = rlGiftType2;
    this.titleNoRow1 = titleNoRow1;
    this.titleRow1 = titleRow1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is built standalone and the caller must attach it, for example by
    // returning it from an adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that bind always receives the inflated item root;
    // inflating with attach set to true would return the parent instead. Adding to the parent is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that the exception can name whichever view failed.
    int id;
    // Sixteen lookups, each guarded by a break. Reaching the constructor call requires all of them
    // to succeed.
    missingId: {
      id = R.id.giftType1;
      TextView giftType1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (giftType1 == null) {
        break missingId;
      }

      id = R.id.giftType2;
      TextView giftType2 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (giftType2 == null) {
        break missingId;
      }

      id = R.id.imgImageRow1;
      ImageView imgImageRow1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgImageRow1 == null) {
        break missingId;
      }

      id = R.id.imgImageRow2;
      ImageView imgImageRow2 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgImageRow2 == null) {
        break missingId;
      }

      id = R.id.lnIcoin1;
      LinearLayout lnIcoin1 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnIcoin1 == null) {
        break missingId;
      }

      id = R.id.lnIcoin2;
      LinearLayout lnIcoin2 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnIcoin2 == null) {
        break missingId;
      }

      id = R.id.lnItem1;
      RelativeLayout lnItem1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnItem1 == null) {
        break missingId;
      }

      id = R.id.lnRow1;
      LinearLayout lnRow1 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnRow1 == null) {
        break missingId;
      }

      // Example: with all earlier views present and this one absent, id is R.id.noRow1 when the
      // break runs. The message names noRow1, and the remaining seven lookups never happen.
      id = R.id.noRow1;
      TextView noRow1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (noRow1 == null) {
        break missingId;
      }

      id = R.id.noRow1iCoin;
      ImageView noRow1iCoin = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (noRow1iCoin == null) {
        break missingId;
      }

      id = R.id.noRow2;
      TextView noRow2 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (noRow2 == null) {
        break missingId;
      }

      id = R.id.noRow2iCoin;
      ImageView noRow2iCoin = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (noRow2iCoin == null) {
        break missingId;
      }

      id = R.id.rlGiftType1;
      RelativeLayout rlGiftType1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlGiftType1 == null) {
        break missingId;
      }

      id = R.id.rlGiftType2;
      RelativeLayout rlGiftType2 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlGiftType2 == null) {
        break missingId;
      }

      id = R.id.titleNoRow1;
      TextView titleNoRow1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (titleNoRow1 == null) {
        break missingId;
      }

      id = R.id.titleRow1;
      TextView titleRow1 = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (titleRow1 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Swapping two views of the
      // same type would still compile but would store them in the wrong fields.
      return new ItemGiftBinding((RelativeLayout) rootView, giftType1, giftType2, imgImageRow1,
          imgImageRow2, lnIcoin1, lnIcoin2, lnItem1, lnRow1, noRow1, noRow1iCoin, noRow2,
          noRow2iCoin, rlGiftType1, rlGiftType2, titleNoRow1, titleRow1);
    }
    // Only a break lands here. The numeric id becomes its resource name for the message, and
    // getResourceName throws its own exception if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
