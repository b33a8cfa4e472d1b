/*
 * Wraps a dialog layout with a RelativeLayout root and four required children: a TextView, a
 * TabLayout, an inner RelativeLayout and a ViewPager2. Inflation always inflates detached and then
 * attaches by hand. bind then looks up the children one by one and either returns a binding
 * holding them or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class DialogLuckyGiftBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;
   @NonNull
   public final TextView btnSendLuckyGift;
   @NonNull
   public final TabLayout indicatorView;
   @NonNull
   public final RelativeLayout rlMain;
   @NonNull
   public final ViewPager2 viewPager;

   private DialogLuckyGiftBinding(@NonNull RelativeLayout rootView,
         @NonNull TextView btnSendLuckyGift, @NonNull TabLayout indicatorView,
         @NonNull RelativeLayout rlMain, @NonNull ViewPager2 viewPager) {
      this.rootView = rootView;
      this.btnSendLuckyGift = btnSendLuckyGift;
      this.indicatorView = indicatorView;
      this.rlMain = rlMain;
      this.viewPager = viewPager;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogLuckyGiftBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates with no parent and leaves the new view unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogLuckyGiftBinding inflate(@NonNull LayoutInflater inflater,
         @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing false and adding the view afterwards lets parent supply layout params without
      // attaching during inflate. If attachToParent is true, parent must not be null, or addView
      // throws a NullPointerException.
      View root = inflater.inflate(R.layout.dialog_lucky_gift, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DialogLuckyGiftBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out while id still holds the id just tried, so the error below
      // names the first missing view in this order.
      missingId: {
         id = R.id.btnSendLuckyGift;
         TextView btnSendLuckyGift = (TextView) ViewBindings.findChildViewById(id, rootView);
         if (btnSendLuckyGift == null) {
            break missingId;
         }

         id = R.id.indicatorView;
         TabLayout indicatorView = (TabLayout) ViewBindings.findChildViewById(id, rootView);
         if (indicatorView == null) {
            break missingId;
         }

         id = R.id.rlMain;
         RelativeLayout rlMain = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
         if (rlMain == null) {
            break missingId;
         }

         id = R.id.viewPager;
         ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(id, rootView);
         if (viewPager == null) {
            break missingId;
         }

         // Casting rootView assumes the layout root is a RelativeLayout; any other root makes this
         // throw ClassCastException.
         return new DialogLuckyGiftBinding((RelativeLayout) rootView, btnSendLuckyGift,
             indicatorView, rlMain, viewPager);
      }
      // Reached only through a break. getResourceName turns the numeric id into its resource name
      // for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
