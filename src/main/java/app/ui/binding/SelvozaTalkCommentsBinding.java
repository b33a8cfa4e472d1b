/*
 * Inflates the view_selvoza_talk_comments layout into a caller's container and exposes a
 * RecyclerView and a TextView found under it. inflate attaches the content to parent and binds
 * parent, so getRoot returns the container the caller supplied rather than a new view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class SelvozaTalkCommentsBinding implements ViewBinding {
  /**
   * Whatever bind received; via inflate, this is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView lvComment;

  @NonNull
  public final TextView tvNewComment;

  private SelvozaTalkCommentsBinding(@NonNull View rootView, @NonNull RecyclerView lvComment,
      @NonNull TextView tvNewComment) {
    this.rootView = rootView;
    this.lvComment = lvComment;
    this.tvNewComment = tvNewComment;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelvozaTalkCommentsBinding bind(@NonNull View rootView) {
    int id;
    // lvComment is checked before tvNewComment; a null from either jumps past the return with id
    // naming that view.
    missingId: {
      id = R.id.lvComment;
      RecyclerView lvComment = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (lvComment == null) {
        break missingId;
      }

      id = R.id.tvNewComment;
      TextView tvNewComment = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvNewComment == null) {
        break missingId;
      }

      return new SelvozaTalkCommentsBinding(rootView, lvComment, tvNewComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelvozaTalkCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent when parent is non-null, which the check above
    // ensures.
    inflater.inflate(R.layout.view_selvoza_talk_comments, parent);
    return bind(parent);
  }
}
