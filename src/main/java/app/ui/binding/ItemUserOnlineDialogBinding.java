/*
 * Wraps the item_user_online_dialog layout: a RelativeLayout root holding four ImageViews, four
 * TextViews and four container layouts, all exposed as public final fields. inflate builds the
 * view tree and calls bind, which looks up twelve children by id, each lookup nested inside the
 * success of the one before. The root itself is reused as rlUserOnline rather than looked up. A
 * binding is built only when all twelve lookups succeed; otherwise a NullPointerException names
 * the id that failed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zalroria.ikara.ikarasdk.R;

public final class ItemUserOnlineDialogBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView avatar;

    public final ImageView icVip;

    public final ImageView imgLevelUser1;

    public final ImageView isAdmin;

    public final RelativeLayout rlAvatar;

    /**
     * Typed as LinearLayout, and bind casts the looked-up view to that type, so the layout must
     * declare this view as a LinearLayout; the same holds for rlMinutesOnline.
     */
    public final LinearLayout rlIcVip;

    public final RelativeLayout rlLevelUser1;

    public final LinearLayout rlMinutesOnline;

    /**
     * Always the same object as rootView, because bind passes the root for both.
     */
    public final RelativeLayout rlUserOnline;

    /**
     * Returned by getRoot; also reachable through rlUserOnline.
     */
    private final RelativeLayout rootView;

    public final TextView tvLevelUser;

    public final TextView tvLevelUser1;

    public final TextView tvMinutesOnline;

    public final TextView tvName;

    private ItemUserOnlineDialogBinding(RelativeLayout rootView,
                                        ImageView avatar, ImageView icVip,
                                        ImageView imgLevelUser1, ImageView isAdmin,
                                        RelativeLayout rlAvatar, LinearLayout rlIcVip,
                                        RelativeLayout rlLevelUser1, LinearLayout rlMinutesOnline,
                                        RelativeLayout rlUserOnline, TextView tvLevelUser,
                                        TextView tvLevelUser1, TextView tvMinutesOnline,
                                        TextView tvName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icVip = icVip;
        this.imgLevelUser1 = imgLevelUser1;
        this.isAdmin = isAdmin;
        this.rlAvatar = rlAvatar;
        this.rlIcVip = rlIcVip;
        this.rlLevelUser1 = rlLevelUser1;
        this.rlMinutesOnline = rlMinutesOnline;
        this.rlUserOnline = rlUserOnline;
        this.tvLevelUser = tvLevelUser;
        this.tvLevelUser1 = tvLevelUser1;
        this.tvMinutesOnline = tvMinutesOnline;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemUserOnlineDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemUserOnlineDialogBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the row's own root, so bind receives it rather than the
        // parent; parent, when non-null, still provides layout params.
        View root = inflater.inflate(R.layout.item_user_online_dialog, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserOnlineDialogBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id;
        // The order of lookups decides which id gets reported when more than one view is missing.
        id = R.id.avatar;
        ImageView avatar = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
        if (avatar != null) {
            id = R.id.icVip;
            ImageView icVip = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (icVip != null) {
                id = R.id.imgLevelUser1;
                ImageView imgLevelUser1 = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
                if (imgLevelUser1 != null) {
                    id = R.id.isAdmin;
                    ImageView isAdmin = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
                    if (isAdmin != null) {
                        id = R.id.rlAvatar;
                        RelativeLayout rlAvatar = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
                        if (rlAvatar != null) {
                            id = R.id.rlIcVip;
                            LinearLayout rlIcVip = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
                            if (rlIcVip != null) {
                                id = R.id.rlLevelUser1;
                                RelativeLayout rlLevelUser1 = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
                                if (rlLevelUser1 != null) {
                                    id = R.id.rlMinutesOnline;
                                    LinearLayout rlMinutesOnline = (LinearLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
                                    if (rlMinutesOnline != null) {
                                        // No lookup happens here, so this step cannot fail; the
                                        // root must be a RelativeLayout for the cast, and id keeps
                                        // R.id.rlMinutesOnline until the next lookup.
                                        RelativeLayout rlUserOnline = (RelativeLayout) rootView;
                                        id = R.id.tvLevelUser;
                                        TextView tvLevelUser = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
                                        if (tvLevelUser != null) {
                                            id = R.id.tvLevelUser1;
                                            TextView tvLevelUser1 = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
                                            if (tvLevelUser1 != null) {
                                                id = R.id.tvMinutesOnline;
                                                TextView tvMinutesOnline = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
                                                if (tvMinutesOnline != null) {
                                                    id = R.id.tvName;
                                                    TextView tvName = (TextView) unnamed.ViewBindings.findChildViewById(id, rootView);
                                                    if (tvName != null) {
                                                        // The root is passed twice, as rootView and as
                                                        // rlUserOnline, so getRoot and the rlUserOnline
                                                        // field hold the same view.
                                                        return new ItemUserOnlineDialogBinding((RelativeLayout) rootView, avatar, icVip, imgLevelUser1,
                                                                isAdmin, rlAvatar, rlIcVip, rlLevelUser1, rlMinutesOnline, rlUserOnline,
                                                                tvLevelUser, tvLevelUser1, tvMinutesOnline, tvName);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if avatar through rlAvatar are found but rlIcVip is not, id is
        // R.id.rlIcVip, and the message is the fixed prefix followed by that id's full resource
        // name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
