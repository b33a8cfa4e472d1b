/*
 * Holds typed references to the views of the item_user_tag layout. inflate builds the layout and
 * passes its root to bind. bind finds the avatar, name and rlAvatar children by id in that order
 * and throws a NullPointerException naming the first one missing. The root itself fills
 * rlUserOnline, so that field and getRoot return the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class UserTagItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView avatar;

  public final TextView name;

  public final RelativeLayout rlAvatar;

  /**
   * Never looked up by id, so it can never be the missing view reported by bind.
   */
  public final RelativeLayout rlUserOnline;

  private UserTagItemBinding(RelativeLayout rootView, ImageView avatar,
      TextView name, RelativeLayout rlAvatar,
      RelativeLayout rlUserOnline) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.rlAvatar = rlAvatar;
    this.rlUserOnline = rlUserOnline;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static UserTagItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserTagItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.item_user_tag, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserTagItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (name == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlAvatar == null) {
        break missingId;
      }

      // The root view itself is the rlUserOnline layout.
      RelativeLayout rlUserOnline = (RelativeLayout) rootView;

      return new UserTagItemBinding((RelativeLayout) rootView, avatar, name, rlAvatar, rlUserOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
