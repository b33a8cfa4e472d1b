/*
 * Binds the view_room_comment layout, a RecyclerView and a TextView, to a caller-supplied
 * container. inflate attaches the layout into the parent and binds the parent, and bind requires
 * both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zalroria.ikara.ikarasdk.R;

public final class ViewRoomCommentBinding implements androidx.viewbinding.ViewBinding {

  private final View rootView;

  public final RecyclerView lvComment;

  public final TextView tvNewComment;

  private ViewRoomCommentBinding(View rootView, RecyclerView lvComment, TextView tvNewComment) {
    this.rootView = rootView;
    this.lvComment = lvComment;
    this.tvNewComment = tvNewComment;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent throws NullPointerException with the message parent before any inflation;
   * otherwise, the returned binding's getRoot is the parent itself.
   */
  public static ViewRoomCommentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_room_comment, parent);
    return bind(parent);
  }

  public static ViewRoomCommentBinding bind(View rootView) {

    int id;
    // If lvComment is missing, the block exits with id on lvComment and tvNewComment is never
    // looked up; the exception names whichever view failed first.
    missingId: {
      id = R.id.lvComment;
      RecyclerView lvComment = (RecyclerView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (lvComment == null) {
        break missingId;
      }

      id = R.id.tvNewComment;
      TextView tvNewComment = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
      if (tvNewComment == null) {
        break missingId;
      }

      return new ViewRoomCommentBinding(rootView, lvComment, tvNewComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
