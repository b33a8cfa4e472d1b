/*
 * Gives typed access to the views of the item_top_user_gift_live layout: three ImageViews and a
 * RelativeLayout under a LinearLayout root. Creation and binding follow one path: inflate builds
 * the layout without a parent and adds it by hand if asked. bind then looks up the four children
 * in order and constructs the binding only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import zalroria.ikara.ikarasdk.R;

public final class ItemTopUserGiftLiveBinding implements androidx.viewbinding.ViewBinding {

  private final LinearLayout rootView;

  public final ImageView crownUser;

  public final ImageView imgUser;

  public final ImageView lineUser;

  public final RelativeLayout rlUserGift;

  private ItemTopUserGiftLiveBinding(LinearLayout rootView, ImageView crownUser, ImageView imgUser,
      ImageView lineUser, RelativeLayout rlUserGift) {
    this.rootView = rootView;
    this.crownUser = crownUser;
    this.imgUser = imgUser;
    this.lineUser = lineUser;
    this.rlUserGift = rlUserGift;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent yet.
   */
  public static ItemTopUserGiftLiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTopUserGiftLiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_top_user_gift_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTopUserGiftLiveBinding bind(View rootView) {

    int id;
    // id always holds the id of the lookup last tried, so a break leaves it pointing at the
    // missing view; with crownUser and imgUser found but lineUser absent, the exception message
    // names lineUser.
    missingId: {
      id = R.id.crownUser;
      ImageView crownUser = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (crownUser == null) {
        break missingId;
      }

      id = R.id.imgUser;
      ImageView imgUser = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lineUser;
      ImageView lineUser = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lineUser == null) {
        break missingId;
      }

      id = R.id.rlUserGift;
      RelativeLayout rlUserGift = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (rlUserGift == null) {
        break missingId;
      }

      // This line is reached only when all four views were found; the root is cast to LinearLayout
      // here.
      return new ItemTopUserGiftLiveBinding((LinearLayout) rootView, crownUser, imgUser, lineUser,
          rlUserGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
