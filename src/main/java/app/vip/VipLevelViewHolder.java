/*
 * Bundles a User with six view references passed to the constructor and stored in public fields
 * that callers may reassign. It holds no logic of its own.
 */
package app.vip;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.model.User;

public final class VipLevelViewHolder implements Serializable {
   public TextView lessLevel;
   public TextView moreLevel;
   public RelativeLayout rlLevelUser;
   public LinearLayout rlIcVip;
   public User user;
   public ImageView icVip;
   public ImageView imgLevelUser;

   /**
    * Each reference is stored as given, with no copy or null check. rlIcVip is the third argument
    * and rlLevelUser the sixth, among mixed view types.
    */
   public VipLevelViewHolder(User user, ImageView icVip, LinearLayout rlIcVip, TextView lessLevel, TextView moreLevel, RelativeLayout rlLevelUser, ImageView imgLevelUser) {
      this.user = user;
      this.icVip = icVip;
      this.rlIcVip = rlIcVip;
      this.lessLevel = lessLevel;
      this.moreLevel = moreLevel;
      this.rlLevelUser = rlLevelUser;
      this.imgLevelUser = imgLevelUser;
   }
}
