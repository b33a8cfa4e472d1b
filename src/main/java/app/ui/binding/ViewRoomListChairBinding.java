/*
 * Binds the view_room_list_chair layout into a given parent and exposes lnListChair and the
 * rvChair RecyclerView. Unlike detached bindings, its only inflate adds the layout's views
 * straight into the parent and then binds against that parent. As a result, getRoot returns the
 * caller's own ViewGroup rather than a new view.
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

public final class ViewRoomListChairBinding implements ViewBinding {
  /**
   * Is typed as View because it is whatever view bind received, which through inflate is the
   * caller's parent.
   */
  private final View rootView;

  public final LinearLayout lnListChair;

  public final RecyclerView rvChair;

  private ViewRoomListChairBinding(View rootView, LinearLayout lnListChair, RecyclerView rvChair
      ) {
    this.rootView = rootView;
    this.lnListChair = lnListChair;
    this.rvChair = rvChair;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Resolves lnListChair and then rvChair inside rootView. A null result throws a
   * NullPointerException naming the resource ID. The root is stored uncast.
   */
  public static ViewRoomListChairBinding bind(View rootView) {
    String missingId;
    int id;
    id = R.id.lnListChair;
    LinearLayout lnListChair = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
    if (lnListChair == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.rvChair;
    RecyclerView rvChair = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
    if (rvChair == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewRoomListChairBinding((View) rootView, lnListChair, rvChair
      );
  }

  public static ViewRoomListChairBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Requires a parent: without one there is nothing to attach to or bind against, so it throws a
    // NullPointerException with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches to parent, and the binding then searches
    // parent itself. Calling this twice on one parent adds the views twice, and the IDs may then
    // resolve to either copy.
    inflater.inflate(R.layout.view_room_list_chair, parent);
    return ViewRoomListChairBinding.bind(parent);
  }
}
