/*
 * Builds typed references to the views of item_invite_friend_share_dialog. inflate creates the
 * layout, optionally adds it to a parent and hands the new root to bind. bind resolves four
 * children by id and reuses the root itself as rlUserInvite. It can also be called directly on an
 * existing view tree, which must have a RelativeLayout root. A missing child stops binding with a
 * NullPointerException naming its id.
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
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class InviteFriendShareItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView iconInvite;

  @NonNull
  public final RelativeLayout rlUserInvite;

  @NonNull
  public final TextView tvUserName;

  private InviteFriendShareItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout content, @NonNull ImageView iconInvite,
      @NonNull RelativeLayout rlUserInvite, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.iconInvite = iconInvite;
    this.rlUserInvite = rlUserInvite;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so parent only supplies layout params and attaching
    // happens separately below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_invite_friend_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendShareItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the code after this block can report whichever lookup
    // failed first, in the order avatar, content, iconInvite, tvUserName.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.iconInvite;
      ImageView iconInvite = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (iconInvite == null) {
        break missingId;
      }

      // rlUserInvite is the root itself, not a child, so no id is recorded or checked here. A root
      // of another type fails with ClassCastException rather than the missing-view error.
      RelativeLayout rlUserInvite = (RelativeLayout) rootView;

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvUserName == null) {
        break missingId;
      }

      return new InviteFriendShareItemBinding((RelativeLayout) rootView, avatar, content, iconInvite,
          rlUserInvite, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
