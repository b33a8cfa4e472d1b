/*
 * Wraps the invite-friend item layout so that callers get its child views as typed fields instead
 * of repeated lookups. The inflate overloads build the layout and pass the new root to bind. bind
 * looks up each required child by ID in a fixed order and constructs the binding only when every
 * lookup succeeds. The first lookup that returns null ends the search and becomes a
 * NullPointerException naming that resource, so a layout edit that drops or renames an ID fails at
 * bind time. The root must be a RelativeLayout, and that same root also fills the rlUserOnline
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class InviteFriendDialogBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy, returned by getRoot; it is the same object as rlUserOnline,
     * not a separate view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ImageView icVip;

    @NonNull
    public final ImageView imgLevelUser1;

    @NonNull
    public final LinearLayout rlIcVip;

    @NonNull
    public final LinearLayout rlInvite;

    @NonNull
    public final RelativeLayout rlLevelUser1;

    @NonNull
    public final RelativeLayout rlUserOnline;

    @NonNull
    public final TextView tvInvite;

    @NonNull
    public final TextView tvLevelUser;

    @NonNull
    public final TextView tvLevelUser1;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private, so instances come only from bind, which passes a view it has actually found for
     * every argument.
     */
    private InviteFriendDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
            @NonNull RelativeLayout content, @NonNull ImageView icVip, @NonNull ImageView imgLevelUser1,
            @NonNull LinearLayout rlIcVip, @NonNull LinearLayout rlInvite,
            @NonNull RelativeLayout rlLevelUser1, @NonNull RelativeLayout rlUserOnline,
            @NonNull TextView tvInvite, @NonNull TextView tvLevelUser, @NonNull TextView tvLevelUser1,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.icVip = icVip;
        this.imgLevelUser1 = imgLevelUser1;
        this.rlIcVip = rlIcVip;
        this.rlInvite = rlInvite;
        this.rlLevelUser1 = rlLevelUser1;
        this.rlUserOnline = rlUserOnline;
        this.tvInvite = tvInvite;
        this.tvLevelUser = tvLevelUser;
        this.tvLevelUser1 = tvLevelUser1;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching below lets a non-null parent supply layout params
        // during inflation, while the view is added only when attachToParent asks for it.
        View root = inflater.inflate(zalroria.ikara.ikarasdk.R.layout.item_invite_friend_dialog, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that call requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFriendDialogBinding bind(@NonNull View rootView) {
        // Holds the ID of the child being looked up, so after a break it still names the one that
        // was missing.
        int id;
        // Labeled block: every failed lookup breaks out to the throw below, and only the path
        // where every lookup succeeds reaches the return inside.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (content == null) {
                break missingId;
            }

            id = R.id.icVip;
            ImageView icVip = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (icVip == null) {
                break missingId;
            }

            id = R.id.imgLevelUser1;
            ImageView imgLevelUser1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imgLevelUser1 == null) {
                break missingId;
            }

            id = R.id.rlIcVip;
            LinearLayout rlIcVip = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlIcVip == null) {
                break missingId;
            }

            id = R.id.rlInvite;
            LinearLayout rlInvite = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlInvite == null) {
                break missingId;
            }

            id = R.id.rlLevelUser1;
            RelativeLayout rlLevelUser1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlLevelUser1 == null) {
                break missingId;
            }

            // rlUserOnline is not searched for; the root itself fills it, and id is left unchanged
            // because this step cannot come up missing, only fail the cast if the root is not a
            // RelativeLayout.
            RelativeLayout rlUserOnline = (RelativeLayout) rootView;

            id = R.id.tvInvite;
            TextView tvInvite = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tvLevelUser;
            TextView tvLevelUser = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvLevelUser == null) {
                break missingId;
            }

            id = R.id.tvLevelUser1;
            TextView tvLevelUser1 = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvLevelUser1 == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvUserName == null) {
                break missingId;
            }

            // All eleven searched children were found; the root is cast so that getRoot can return
            // it as a RelativeLayout.
            return new InviteFriendDialogBinding((RelativeLayout) rootView, avatar, content, icVip,
                    imgLevelUser1, rlIcVip, rlInvite, rlLevelUser1, rlUserOnline, tvInvite, tvLevelUser,
                    tvLevelUser1, tvUserName);
        }
        // getResourceName turns the numeric ID into its full resource name; for example, if
        // tvInvite is absent, id still holds R.id.tvInvite and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
