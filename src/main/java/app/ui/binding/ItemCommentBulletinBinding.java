/*
 * Binds the item_comment_bulletin layout, exposing its bulletinContent TextView and lnBulletin
 * LinearLayout and keeping a RelativeLayout root. The inflate overloads inflate without attaching,
 * attach on request, and always finish in bind, which resolves both children or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class ItemCommentBulletinBinding implements ViewBinding {
  /**
   * Is the view bind received; bind casts it, so a root that is not a RelativeLayout fails there.
   */
  private final RelativeLayout rootView;

  public final TextView bulletinContent;

  public final LinearLayout lnBulletin;

  private ItemCommentBulletinBinding(RelativeLayout rootView, TextView bulletinContent,
      LinearLayout lnBulletin) {
    this.rootView = rootView;
    this.bulletinContent = bulletinContent;
    this.lnBulletin = lnBulletin;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up bulletinContent first and lnBulletin second. A null result throws a
   * NullPointerException naming the resource ID. A view of the wrong type throws a
   * ClassCastException.
   */
  public static ItemCommentBulletinBinding bind(View rootView) {
    String missingId;
    int id;
    id = R.id.bulletinContent;
    TextView bulletinContent = (TextView) ViewBindings.findChildViewById(id, rootView);
    if (bulletinContent == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = R.id.lnBulletin;
    LinearLayout lnBulletin = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
    if (lnBulletin == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemCommentBulletinBinding((RelativeLayout) rootView, bulletinContent, lnBulletin);
  }

  public static ItemCommentBulletinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCommentBulletinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given; the optional addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_comment_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemCommentBulletinBinding.bind(root);
  }
}
