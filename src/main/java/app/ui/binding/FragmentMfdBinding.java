/*
 * Binds the fragment layout whose RelativeLayout root also serves as its content view, plus a
 * RecyclerView list and a TextView. bind casts the root, looks up the two children in order, and
 * throws a NullPointerException naming the first missing id. The inflate methods build the view
 * tree and then defer to bind, which is the only caller of the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class FragmentMfdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RecyclerView listView1;

  @NonNull
  public final TextView resetButton;

  private FragmentMfdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentView, @NonNull RecyclerView listView1,
      @NonNull TextView resetButton) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.listView1 = listView1;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMfdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. When attachToParent is true the root is added
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mfd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfdBinding bind(@NonNull View rootView) {
    // Only the two child lookups update id. A root that is not a RelativeLayout fails the cast at
    // the start of the block with ClassCastException rather than breaking out.
    int id;
    missingId: {
      // The root layout doubles as the content view.
      RelativeLayout contentView = (RelativeLayout) rootView;

      // If this lookup fails, id stays R.id.listView1 and the second view is never searched for.
      id = R.id.listView1;
      RecyclerView listView1 = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (listView1 == null) {
        break missingId;
      }

      id = R.id.resetButton;
      TextView resetButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (resetButton == null) {
        break missingId;
      }

      // contentView and rootView are the same object, so both fields refer to one RelativeLayout.
      return new FragmentMfdBinding((RelativeLayout) rootView, contentView, listView1, resetButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
