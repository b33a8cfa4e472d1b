/*
 * Binds the header_top_user_in_liveroom layout: three radio buttons and one RelativeLayout are
 * looked up by id under a LinearLayout root and kept as final fields. inflate passes the inflated
 * root to bind, which throws NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class HeaderTopUserInLiveroomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton btnDay;

  @NonNull
  public final RadioButton btnMonth;

  @NonNull
  public final RadioButton btnWeek;

  @NonNull
  public final RelativeLayout tvTopUser;

  private HeaderTopUserInLiveroomBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton btnDay, @NonNull RadioButton btnMonth, @NonNull RadioButton btnWeek,
      @NonNull RelativeLayout tvTopUser) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnMonth = btnMonth;
    this.btnWeek = btnWeek;
    this.tvTopUser = tvTopUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTopUserInLiveroomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTopUserInLiveroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root; the attach below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.header_top_user_in_liveroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTopUserInLiveroomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the error after the block names the view that broke out;
    // the lookups run btnDay, btnMonth, btnWeek, then tvTopUser.
    missingId: {
      id = R.id.btnDay;
      RadioButton btnDay = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btnMonth;
      RadioButton btnMonth = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      RadioButton btnWeek = (RadioButton) ViewBindings.findChildViewById(id, rootView);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.tvTopUser;
      RelativeLayout tvTopUser = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
      if (tvTopUser == null) {
        break missingId;
      }

      // Casting rootView requires the layout's top view to be a LinearLayout, otherwise a
      // ClassCastException is thrown.
      return new HeaderTopUserInLiveroomBinding((LinearLayout) rootView, btnDay, btnMonth, btnWeek,
          tvTopUser);
    }
    // Only reachable via break missingId, with id still holding the absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
