/*
 * Gives typed access to the views of dialog_sticker_filter. inflate builds the layout, attaches it
 * if asked and passes the new root to bind. bind requires a LinearLayout root and resolves four
 * descendants by id, among them a RecyclerView. It stops at the first id it cannot find and throws
 * an exception naming it, so a returned binding always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class StickerFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView effectName;

  @NonNull
  public final LinearLayout lnMenu;

  @NonNull
  public final RelativeLayout rlHeaderBarPrep;

  @NonNull
  public final RecyclerView stickerFilterList;

  private StickerFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView effectName, @NonNull LinearLayout lnMenu,
      @NonNull RelativeLayout rlHeaderBarPrep, @NonNull RecyclerView stickerFilterList) {
    this.rootView = rootView;
    this.effectName = effectName;
    this.lnMenu = lnMenu;
    this.rlHeaderBarPrep = rlHeaderBarPrep;
    this.stickerFilterList = stickerFilterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment happens in the next step, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sticker_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A break leaves it pointing at the first
    // missing view, checked in the order effectName, lnMenu, rlHeaderBarPrep, stickerFilterList.
    missingId: {
      id = R.id.effectName;
      TextView effectName = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (effectName == null) {
        break missingId;
      }

      id = R.id.lnMenu;
      LinearLayout lnMenu = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnMenu == null) {
        break missingId;
      }

      id = R.id.rlHeaderBarPrep;
      RelativeLayout rlHeaderBarPrep = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (rlHeaderBarPrep == null) {
        break missingId;
      }

      id = R.id.stickerFilterList;
      RecyclerView stickerFilterList = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
      if (stickerFilterList == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed. A root that is not a LinearLayout
      // therefore fails with ClassCastException rather than the missing-view exception.
      return new StickerFilterDialogBinding((LinearLayout) rootView, effectName, lnMenu,
          rlHeaderBarPrep, stickerFilterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
