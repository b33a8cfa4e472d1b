/*
 * Binds the view_lucky_gift layout by inflating it straight into a caller-supplied container and
 * then resolving five required children from that container. Unlike an inflate that returns the
 * layout's own root, inflate here produces a binding whose root is the container itself, so
 * getRoot hands back the caller's ViewGroup. bind checks ids in field order and throws on the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class LuckyGiftViewBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; through inflate this is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatarUserBoomb;

  @NonNull
  public final ImageView ivLuckyGift;

  @NonNull
  public final LottieAnimationView lottieRipple;

  @NonNull
  public final RelativeLayout rlLuckyGiftView;

  @NonNull
  public final RelativeLayout rlUserBoomb;

  private LuckyGiftViewBinding(@NonNull View rootView, @NonNull ImageView ivAvatarUserBoomb,
      @NonNull ImageView ivLuckyGift, @NonNull LottieAnimationView lottieRipple,
      @NonNull RelativeLayout rlLuckyGiftView, @NonNull RelativeLayout rlUserBoomb) {
    this.rootView = rootView;
    this.ivAvatarUserBoomb = ivAvatarUserBoomb;
    this.ivLuckyGift = ivLuckyGift;
    this.lottieRipple = lottieRipple;
    this.rlLuckyGiftView = rlLuckyGiftView;
    this.rlUserBoomb = rlUserBoomb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGiftViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id set to that view, so the reported name is the first absent
    // child; if both rlLuckyGiftView and rlUserBoomb are missing, only rlLuckyGiftView is
    // reported.
    missingId: {
      id = R.id.ivAvatarUserBoomb;
      ImageView ivAvatarUserBoomb = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivAvatarUserBoomb == null) {
        break missingId;
      }

      id = R.id.ivLuckyGift;
      ImageView ivLuckyGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (ivLuckyGift == null) {
        break missingId;
      }

      id = R.id.lottieRipple;
      LottieAnimationView lottieRipple = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (lottieRipple == null) {
        break missingId;
      }

      id = R.id.rlLuckyGiftView;
      RelativeLayout rlLuckyGiftView = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlLuckyGiftView == null) {
        break missingId;
      }

      id = R.id.rlUserBoomb;
      RelativeLayout rlUserBoomb = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlUserBoomb == null) {
        break missingId;
      }

      return new LuckyGiftViewBinding(rootView, ivAvatarUserBoomb, ivLuckyGift, lottieRipple,
          rlLuckyGiftView, rlUserBoomb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LuckyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views are attached into parent and then found from it, so a null parent is
    // rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, which
    // is why bind receives parent rather than the returned view.
    inflater.inflate(R.layout.view_lucky_gift, parent);
    return bind(parent);
  }
}
