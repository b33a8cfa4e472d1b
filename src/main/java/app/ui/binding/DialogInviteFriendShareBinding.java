/*
 * Binds the views of the dialog_invite_friend_share layout: two LinearLayouts and two
 * RecyclerViews as final fields, plus a LinearLayout root. inflate produces the view tree and bind
 * resolves the children, and every inflate path ends in bind. bind checks the children one at a
 * time and throws at the first one not found, so a returned binding has every field set to a
 * non-null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class DialogInviteFriendShareBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  public final LinearLayout lnContent;

  public final LinearLayout lnHeader;

  public final RecyclerView lvListFriend;

  public final RecyclerView lvListShareSocail;

  private DialogInviteFriendShareBinding(LinearLayout rootView, LinearLayout lnContent,
      LinearLayout lnHeader, RecyclerView lvListFriend, RecyclerView lvListShareSocail) {
    this.rootView = rootView;
    this.lnContent = lnContent;
    this.lnHeader = lnHeader;
    this.lvListFriend = lvListFriend;
    this.lvListShareSocail = lvListShareSocail;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves lnContent, lnHeader, lvListFriend and then lvListShareSocail. A null lookup stops the
   * method with a NullPointerException carrying that ID's resource name; for example, a missing
   * lvListFriend is reported even if lvListShareSocail is also absent. A view of another type
   * throws a ClassCastException at its cast.
   */
  public static DialogInviteFriendShareBinding bind(View rootView) {
    String missingId;
    int id;
    id = R.id.lnContent;
    LinearLayout lnContent = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
    if (lnContent == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.lnHeader;
    LinearLayout lnHeader = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
    if (lnHeader == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.lvListFriend;
    RecyclerView lvListFriend = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
    if (lvListFriend == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.lvListShareSocail;
    RecyclerView lvListShareSocail = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
    if (lvListShareSocail == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogInviteFriendShareBinding((LinearLayout) rootView, lnContent, lnHeader,
        lvListFriend, lvListShareSocail);
  }

  public static DialogInviteFriendShareBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the result stands on its own until the caller
    // adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  public static DialogInviteFriendShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and attaches afterwards through addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invite_friend_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogInviteFriendShareBinding.bind(root);
  }
}
