/*
 * Binds the view_selvoza_talk_list_chair layout, inflated directly into a caller-supplied
 * container, to nineteen typed child references: two plain views, image views, relative and linear
 * layouts, a horizontal scroll view, a Lottie animation, a progress bar and a RecyclerView.
 * inflate attaches the layout's content to parent and passes parent to bind, so the binding's root
 * is the container rather than a view created here. bind resolves the ids one after another in
 * field order and returns only once all nineteen are found; the first miss ends the search and
 * throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class SelvozaTalkListChairBinding implements ViewBinding {
  /**
   * Set from bind's argument; through inflate it is the caller's own ViewGroup, typed only as View
   * here.
   */
  @NonNull
  private final View rootView;

  /**
   * blurLeft and blurRight are kept as plain View, so the layout may use any view class for them
   * and no cast can fail.
   */
  @NonNull
  public final View blurLeft;

  @NonNull
  public final View blurRight;

  @NonNull
  public final ImageView btnOrderSong;

  @NonNull
  public final RelativeLayout btnSeatMC;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView icRole;

  @NonNull
  public final ImageView imgAvatarUser;

  @NonNull
  public final ImageView imgBtnShowChair;

  @NonNull
  public final ImageView imgHostMc;

  /**
   * Typed and cast as RelativeLayout; a different view class at this id makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout lnBtnOrderSong;

  @NonNull
  public final LinearLayout lnListChair;

  @NonNull
  public final LottieAnimationView lottieRippleMc;

  @NonNull
  public final ProgressBar progressBarPlayer;

  @NonNull
  public final RelativeLayout rlBtnShowChair;

  @NonNull
  public final RelativeLayout rlEmptyView;

  @NonNull
  public final RelativeLayout rlListChairs;

  @NonNull
  public final RelativeLayout rlOrderSong;

  @NonNull
  public final RelativeLayout rlSeatMC;

  @NonNull
  public final RecyclerView rvChair;

  /**
   * Twenty positional parameters with many repeated types, for example seven RelativeLayouts and
   * five ImageViews; the order must match the call at the end of bind, or views go to the wrong
   * fields without a compile error.
   */
  private SelvozaTalkListChairBinding(@NonNull View rootView, @NonNull View blurLeft,
      @NonNull View blurRight, @NonNull ImageView btnOrderSong,
      @NonNull RelativeLayout btnSeatMC, @NonNull HorizontalScrollView horizontalScrollView,
      @NonNull ImageView icRole, @NonNull ImageView imgAvatarUser,
      @NonNull ImageView imgBtnShowChair, @NonNull ImageView imgHostMc,
      @NonNull RelativeLayout lnBtnOrderSong, @NonNull LinearLayout lnListChair,
      @NonNull LottieAnimationView lottieRippleMc, @NonNull ProgressBar progressBarPlayer,
      @NonNull RelativeLayout rlBtnShowChair, @NonNull RelativeLayout rlEmptyView,
      @NonNull RelativeLayout rlListChairs, @NonNull RelativeLayout rlOrderSong,
      @NonNull RelativeLayout rlSeatMC, @NonNull RecyclerView rvChair) {
    this.rootView = rootView;
    this.blurLeft = blurLeft;
    this.blurRight = blurRight;
    this.btnOrderSong = btnOrderSong;
    this.btnSeatMC = btnSeatMC;
    this.horizontalScrollView = horizontalScrollView;
    this.icRole = icRole;
    this.imgAvatarUser = imgAvatarUser;
    this.imgBtnShowChair = imgBtnShowChair;
    this.imgHostMc = imgHostMc;
    this.lnBtnOrderSong = lnBtnOrderSong;
    this.lnListChair = lnListChair;
    this.lottieRippleMc = lottieRippleMc;
    this.progressBarPlayer = progressBarPlayer;
    this.rlBtnShowChair = rlBtnShowChair;
    this.rlEmptyView = rlEmptyView;
    this.rlListChairs = rlListChairs;
    this.rlOrderSong = rlOrderSong;
    this.rlSeatMC = rlSeatMC;
    this.rvChair = rvChair;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelvozaTalkListChairBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names the child that returned
    // null.
    missingId: {
      id = R.id.blurLeft;
      // No cast is needed for the plain View fields, so only a null result can stop the binding
      // here.
      View blurLeft = ViewBindings.findChildViewById(id, rootView);
      if (blurLeft == null) {
        break missingId;
      }

      id = R.id.blurRight;
      View blurRight = ViewBindings.findChildViewById(id, rootView);
      if (blurRight == null) {
        break missingId;
      }

      id = R.id.btnOrderSong;
      ImageView btnOrderSong = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (btnOrderSong == null) {
        break missingId;
      }

      id = R.id.btnSeatMC;
      RelativeLayout btnSeatMC = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnSeatMC == null) {
        break missingId;
      }

      // The cast precedes the null check, so a wrong-type view throws ClassCastException at this
      // step while an absent one still breaks to the missing-id path.
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView =
          (HorizontalScrollView) ViewBindings.findChildViewById(id, rootView);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.icRole;
      ImageView icRole = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (icRole == null) {
        break missingId;
      }

      id = R.id.imgAvatarUser;
      ImageView imgAvatarUser = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgAvatarUser == null) {
        break missingId;
      }

      id = R.id.imgBtnShowChair;
      ImageView imgBtnShowChair = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgBtnShowChair == null) {
        break missingId;
      }

      id = R.id.imgHostMc;
      ImageView imgHostMc = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imgHostMc == null) {
        break missingId;
      }

      id = R.id.lnBtnOrderSong;
      RelativeLayout lnBtnOrderSong = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnBtnOrderSong == null) {
        break missingId;
      }

      id = R.id.lnListChair;
      LinearLayout lnListChair = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnListChair == null) {
        break missingId;
      }

      // Casting null yields null, so a missing Lottie view still reaches the null check below
      // rather than failing the cast.
      id = R.id.lottieRippleMc;
      LottieAnimationView lottieRippleMc =
          (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieRippleMc == null) {
        break missingId;
      }

      id = R.id.progressBarPlayer;
      ProgressBar progressBarPlayer = (ProgressBar) ViewBindings.findChildViewById(id, rootView);
      if (progressBarPlayer == null) {
        break missingId;
      }

      id = R.id.rlBtnShowChair;
      RelativeLayout rlBtnShowChair = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlBtnShowChair == null) {
        break missingId;
      }

      id = R.id.rlEmptyView;
      RelativeLayout rlEmptyView = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlEmptyView == null) {
        break missingId;
      }

      id = R.id.rlListChairs;
      RelativeLayout rlListChairs = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlListChairs == null) {
        break missingId;
      }

      id = R.id.rlOrderSong;
      RelativeLayout rlOrderSong = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlOrderSong == null) {
        break missingId;
      }

      id = R.id.rlSeatMC;
      RelativeLayout rlSeatMC = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlSeatMC == null) {
        break missingId;
      }

      // rvChair is the last lookup; reaching the return means every one of the nineteen ids
      // resolved.
      id = R.id.rvChair;
      RecyclerView rvChair = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvChair == null) {
        break missingId;
      }

      return new SelvozaTalkListChairBinding(rootView, blurLeft, blurRight, btnOrderSong, btnSeatMC,
          horizontalScrollView, icRole, imgAvatarUser, imgBtnShowChair, imgHostMc, lnBtnOrderSong,
          lnListChair, lottieRippleMc, progressBarPlayer, rlBtnShowChair, rlEmptyView, rlListChairs,
          rlOrderSong, rlSeatMC, rvChair);
    }
    // Example: if every id up to rlEmptyView resolves but rlListChairs does not, id holds
    // R.id.rlListChairs and the message ends with its full resource name, the package followed by
    // :id/rlListChairs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelvozaTalkListChairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout's views are attached into parent and bind then
    // searches from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated content to parent; the returned
    // view is not used.
    inflater.inflate(R.layout.view_selvoza_talk_list_chair, parent);
    return bind(parent);
  }
}
