/*
 * Wraps the views of the dialog_invite_friend layout in one object, with a final field for each
 * child view the code uses and the LinearLayout root kept for getRoot. Both inflate overloads
 * inflate the layout without attaching it, add it to the parent only on request, and then pass the
 * root to bind. Callers that already hold an inflated root can call bind directly. bind looks up
 * each child by ID in a fixed order and stops with an exception at the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class DialogInviteFriendBinding implements ViewBinding {
  /**
   * This is the same view that bind received, cast to LinearLayout, so any other root type fails
   * in bind with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final EditText edtInput;

  public final LinearLayout lnContent;

  public final LinearLayout lnHeader;

  public final RelativeLayout lnInputInvite;

  public final RecyclerView lvListFriend;

  private DialogInviteFriendBinding(LinearLayout rootView, EditText edtInput,
      LinearLayout lnContent, LinearLayout lnHeader, RelativeLayout lnInputInvite,
      RecyclerView lvListFriend) {
    this.rootView = rootView;
    this.edtInput = edtInput;
    this.lnContent = lnContent;
    this.lnHeader = lnHeader;
    this.lnInputInvite = lnInputInvite;
    this.lvListFriend = lvListFriend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in the order edtInput, lnContent, lnHeader, lnInputInvite, lvListFriend.
   * When a lookup returns null, it reads that ID's resource name and throws a NullPointerException
   * that names it, so the IDs after it are never checked. For example, a layout without lnHeader
   * fails after edtInput and lnContent were found. A child of the wrong type throws a
   * ClassCastException at its cast.
   */
  public static DialogInviteFriendBinding bind(View rootView) {
    String missingId;
    int id;
    id = R.id.edtInput;
    EditText edtInput = (EditText) ViewBindings.findChildViewById(id, rootView);
    if (edtInput == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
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
    id = R.id.lnInputInvite;
    RelativeLayout lnInputInvite = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
    if (lnInputInvite == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.lvListFriend;
    RecyclerView lvListFriend = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
    if (lvListFriend == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogInviteFriendBinding((LinearLayout) rootView, edtInput, lnContent, lnHeader,
        lnInputInvite, lvListFriend);
  }

  public static DialogInviteFriendBinding inflate(LayoutInflater inflater) {
    // A null parent means the root element's layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  public static DialogInviteFriendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the parent only supplies layout params, and adding the view is left to
    // addView below. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.dialog_invite_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DialogInviteFriendBinding.bind(root);
  }
}
