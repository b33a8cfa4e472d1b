/*
 * Binds the item_gift_of_lucky_gift layout, whose root must be a RelativeLayout, to typed
 * references for one image view and two text views. The inflate overloads create the view tree and
 * hand its root to bind, which looks up each required id in a fixed order and either returns a
 * fully populated binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class GiftOfLuckyGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameGift;

  @NonNull
  public final TextView noGift;

  private GiftOfLuckyGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView nameGift, @NonNull TextView noGift) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameGift = nameGift;
    this.noGift = noGift;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftOfLuckyGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftOfLuckyGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view stays detached unless attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gift_of_lucky_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftOfLuckyGiftItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the view that failed; the
    // block's only normal exit is the return at its end.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nameGift;
      TextView nameGift = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (nameGift == null) {
        break missingId;
      }

      id = R.id.noGift;
      TextView noGift = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (noGift == null) {
        break missingId;
      }

      return new GiftOfLuckyGiftItemBinding((RelativeLayout) rootView, avatar, nameGift, noGift);
    }
    // Example: if avatar and nameGift resolve but noGift does not, id is R.id.noGift and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
