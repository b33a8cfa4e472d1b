/*
 * Binds the item_selvoza_talk_chair layout, whose views include an avatar image, a name TextView,
 * a LottieAnimationView and several layout containers. Six children are found by ID, but
 * lnChairChat is not looked up: it is the ConstraintLayout root itself, so it and rootView are
 * always the same object. inflate inflates detached, attaches on request, and passes the root to
 * bind. bind throws at the first ID it cannot resolve, and an instance exists only when every
 * field holds a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class ItemSelvozaTalkChairBinding implements ViewBinding {
  /**
   * Is the same object as lnChairChat; both come from casting bind's argument.
   */
  private final ConstraintLayout rootView;

  public final FrameLayout flChair;

  public final ImageView imgAvatarUser;

  /**
   * Is not a child of the root: bind assigns the root here, so changes to this view affect the
   * whole item.
   */
  public final ConstraintLayout lnChairChat;

  public final LottieAnimationView lottieRipple;

  public final RelativeLayout rlAvatar;

  public final RelativeLayout rlBgChair;

  public final TextView tvNameUserChair;

  private ItemSelvozaTalkChairBinding(ConstraintLayout rootView, FrameLayout flChair,
      ImageView imgAvatarUser, ConstraintLayout lnChairChat, LottieAnimationView lottieRipple,
      RelativeLayout rlAvatar, RelativeLayout rlBgChair, TextView tvNameUserChair) {
    this.rootView = rootView;
    this.flChair = flChair;
    this.imgAvatarUser = imgAvatarUser;
    this.lnChairChat = lnChairChat;
    this.lottieRipple = lottieRipple;
    this.rlAvatar = rlAvatar;
    this.rlBgChair = rlBgChair;
    this.tvNameUserChair = tvNameUserChair;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Order: flChair, imgAvatarUser, then the root cast for lnChairChat, then lottieRipple,
   * rlAvatar, rlBgChair and tvNameUserChair. A missing ID throws a NullPointerException with its
   * resource name. For example, if rlAvatar is absent, the three views before it are already
   * resolved but nothing is returned.
   */
  public static ItemSelvozaTalkChairBinding bind(View rootView) {
    String missingId;
    int id;
    id = R.id.flChair;
    FrameLayout flChair = (FrameLayout) ViewBindings.findChildViewById(id, rootView);
    if (flChair == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.imgAvatarUser;
    ImageView imgAvatarUser = (ImageView) ViewBindings.findChildViewById(id, rootView);
    if (imgAvatarUser == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Has no lookup or null check. If the root is not a ConstraintLayout, this cast throws a
    // ClassCastException before lottieRipple is checked.
    ConstraintLayout lnChairChat = (ConstraintLayout) rootView;
    id = R.id.lottieRipple;
    // A ripple view of another class, even a plain View, fails this cast with a
    // ClassCastException.
    LottieAnimationView lottieRipple = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
    if (lottieRipple == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rlAvatar;
    RelativeLayout rlAvatar = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
    if (rlAvatar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rlBgChair;
    RelativeLayout rlBgChair = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
    if (rlBgChair == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.tvNameUserChair;
    TextView tvNameUserChair = (TextView) ViewBindings.findChildViewById(id, rootView);
    if (tvNameUserChair == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemSelvozaTalkChairBinding((ConstraintLayout) rootView, flChair, imgAvatarUser,
        lnChairChat, lottieRipple, rlAvatar, rlBgChair, tvNameUserChair);
  }

  public static ItemSelvozaTalkChairBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelvozaTalkChairBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params; a true attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_selvoza_talk_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemSelvozaTalkChairBinding.bind(root);
  }
}
