/*
 * Holds typed references to the views of dialog_suggest_send_lucky_gift, a RelativeLayout root
 * with one LinearLayout and two ImageViews. inflate creates the tree, attaches it only on request
 * and delegates to bind. bind finds each child by id and, at the first one absent, throws an
 * exception naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class SuggestLuckyGiftDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnSendSuggestLuckyGift;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final ImageView imvGift;

  private SuggestLuckyGiftDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnSendSuggestLuckyGift, @NonNull ImageView imvClose,
      @NonNull ImageView imvGift) {
    this.rootView = rootView;
    this.btnSendSuggestLuckyGift = btnSendSuggestLuckyGift;
    this.imvClose = imvClose;
    this.imvGift = imvGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestLuckyGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestLuckyGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true, the following addView does it
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_suggest_send_lucky_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestLuckyGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSendSuggestLuckyGift;
      LinearLayout btnSendSuggestLuckyGift = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (btnSendSuggestLuckyGift == null) {
        break missingId;
      }

      // The layout ids use underscores, imv_close and imv_gift, while the fields use camel case.
      // Renaming an id in the layout means changing these references too.
      id = R.id.imv_close;
      ImageView imvClose = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imv_gift;
      ImageView imvGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (imvGift == null) {
        break missingId;
      }

      return new SuggestLuckyGiftDialogBinding((RelativeLayout) rootView,
          btnSendSuggestLuckyGift, imvClose, imvGift);
    }
    // If, for example, imv_close is missing, id still holds R.id.imv_close from the line that set
    // it, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
