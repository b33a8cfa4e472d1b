/*
 * Wraps an already inflated headphone-recommendation dialog view and exposes its four required
 * children as typed fields. The inflate overloads create the view tree from the
 * dialog_headphone_recommend layout and pass it to bind. bind looks up each child under the root
 * in a fixed order and builds the binding only when every lookup succeeds. Otherwise it throws at
 * the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the headphone recommendation dialog layout.
 */
public final class HeadphoneRecommendBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView imageView1;

  public final TextView tvContent;

  public final TextView tvTitle;

  public final TextView yesButton;

  private HeadphoneRecommendBinding(RelativeLayout rootView, ImageView imageView1,
      TextView tvContent, TextView tvTitle, TextView yesButton) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.yesButton = yesButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HeadphoneRecommendBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached root, so it carries no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  public static HeadphoneRecommendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the inflated root itself is returned, and it is
    // added to the parent by hand afterwards; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_headphone_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeadphoneRecommendBinding bind(View rootView) {
    // Resolves every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so id
    // has to be assigned before every lookup.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.yesButton;
      TextView yesButton = (TextView) ViewBindings.findChildViewById(id, rootView);
      if (yesButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new HeadphoneRecommendBinding((RelativeLayout) rootView, imageView1, tvContent,
          tvTitle, yesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
