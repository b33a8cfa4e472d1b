/*
 * Binds the view_room_comment_box layout to six typed child views. inflate places the layout's
 * views directly into the given parent and then binds that parent. The binding's root is therefore
 * the caller's container, not a view created from the layout. bind looks up each child id beneath
 * its argument and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class RoomCommentBoxBinding implements ViewBinding {
  /**
   * Holds the view that bind received; after inflate this is the parent container, so getRoot
   * returns the caller's own view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final RelativeLayout rlInputBox;

  @NonNull
  public final RelativeLayout rlSubmitButton;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final ImageView submitButton;

  private RoomCommentBoxBinding(@NonNull View rootView, @NonNull RelativeLayout contentView,
      @NonNull EditText edtComment, @NonNull RelativeLayout rlInputBox,
      @NonNull RelativeLayout rlSubmitButton, @NonNull RecyclerView rvTag,
      @NonNull ImageView submitButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.edtComment = edtComment;
    this.rlInputBox = rlInputBox;
    this.rlSubmitButton = rlSubmitButton;
    this.rvTag = rvTag;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomCommentBoxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null breaks out, leaving id set to the missing
    // view's id for the message below.
    missingId: {
      id = R.id.contentView;
      RelativeLayout contentView = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edtComment;
      EditText edtComment = (EditText) ViewBindings.findChildViewById(id, rootView);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.rlInputBox;
      RelativeLayout rlInputBox = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlInputBox == null) {
        break missingId;
      }

      id = R.id.rlSubmitButton;
      RelativeLayout rlSubmitButton = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlSubmitButton == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ImageView submitButton = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (submitButton == null) {
        break missingId;
      }

      // Any view can serve as the root, because rootView is stored as a plain View and is never
      // cast.
      return new RoomCommentBoxBinding(rootView, contentView, edtComment, rlInputBox,
          rlSubmitButton, rvTag, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomCommentBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with a message naming
    // the argument instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because bind searches from parent.
    inflater.inflate(R.layout.view_room_comment_box, parent);
    return bind(parent);
  }
}
