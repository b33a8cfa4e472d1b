/*
 * Wraps one inflated instance of the item_comment_live_duet layout and holds direct references to
 * 21 of its descendant views, so callers need no repeated lookups. Callers either inflate the
 * layout through one of the two inflate overloads, which both end in bind, or call bind on a view
 * tree they already have. bind looks up every required view by id in a fixed order. It then either
 * builds the binding or throws a NullPointerException naming the first id that could not be found.
 * No reference changes once construction finishes.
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
import androidx.viewbinding.ViewBinding;
import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

/**
 * The constructor is private, so instances are created only through bind; every field is therefore
 * non-null and points into the same view tree as the root.
 */
public final class ItemCommentLiveDuetBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final RelativeLayout btnJoinSong;
    @NonNull
    public final ImageView icRole;
    @NonNull
    public final ImageView icVip;
    @NonNull
    public final ImageView iconComment;
    @NonNull
    public final ImageView imgLevelUser1;
    @NonNull
    public final LinearLayout lnAvatar;
    @NonNull
    public final LinearLayout lnInfoSong;
    @NonNull
    public final LinearLayout lnTypeUser;
    @NonNull
    public final TextView nameSinger;
    @NonNull
    public final TextView nameSong;
    @NonNull
    public final TextView nameUser;
    @NonNull
    public final LinearLayout rlComment;
    @NonNull
    public final LinearLayout rlIcRole;
    @NonNull
    public final LinearLayout rlIcVip;
    @NonNull
    public final RelativeLayout rlLevelUser1;
    @NonNull
    public final ImageView thumbnailSong;
    @NonNull
    public final TextView tvJoinSong;
    @NonNull
    public final TextView tvLevelUser;
    @NonNull
    public final TextView tvLevelUser1;
    @NonNull
    public final TextView tvTypeUser;

    /**
     * Only stores its arguments. All checking for missing views has already happened in bind, so a
     * null never reaches this constructor.
     */
    private ItemCommentLiveDuetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
                                     @NonNull RelativeLayout btnJoinSong, @NonNull ImageView icRole,
                                     @NonNull ImageView icVip, @NonNull ImageView iconComment,
                                     @NonNull ImageView imgLevelUser1, @NonNull LinearLayout lnAvatar,
                                     @NonNull LinearLayout lnInfoSong, @NonNull LinearLayout lnTypeUser,
                                     @NonNull TextView nameSinger, @NonNull TextView nameSong,
                                     @NonNull TextView nameUser, @NonNull LinearLayout rlComment,
                                     @NonNull LinearLayout rlIcRole, @NonNull LinearLayout rlIcVip,
                                     @NonNull RelativeLayout rlLevelUser1, @NonNull ImageView thumbnailSong,
                                     @NonNull TextView tvJoinSong, @NonNull TextView tvLevelUser,
                                     @NonNull TextView tvLevelUser1, @NonNull TextView tvTypeUser) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.btnJoinSong = btnJoinSong;
        this.icRole = icRole;
        this.icVip = icVip;
        this.iconComment = iconComment;
        this.imgLevelUser1 = imgLevelUser1;
        this.lnAvatar = lnAvatar;
        this.lnInfoSong = lnInfoSong;
        this.lnTypeUser = lnTypeUser;
        this.nameSinger = nameSinger;
        this.nameSong = nameSong;
        this.nameUser = nameUser;
        this.rlComment = rlComment;
        this.rlIcRole = rlIcRole;
        this.rlIcVip = rlIcVip;
        this.rlLevelUser1 = rlLevelUser1;
        this.thumbnailSong = thumbnailSong;
        this.tvJoinSong = tvJoinSong;
        this.tvLevelUser = tvLevelUser;
        this.tvLevelUser1 = tvLevelUser1;
        this.tvTypeUser = tvTypeUser;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind cast from the view it was given, which is the
        // top of the inflated layout and not a parent it was attached to.
        return rootView;
    }

    @NonNull
    public static ItemCommentLiveDuetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere, so the caller must add it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentLiveDuetBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot set to false lets LayoutInflater build layout
        // params for the root from the parent without adding it, so the caller's flag alone
        // decides attachment below.
        View root = inflater.inflate(R.layout.item_comment_live_duet, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view fails the call even though the root
        // may already sit in the parent.
        return bind(root);
    }

    @NonNull
    public static ItemCommentLiveDuetBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        // The labeled block is a single exit for every failed lookup: a break skips the
        // constructor call and falls through to the error code, with id still holding the id that
        // failed.
        missingId: {
            id = R.id.avatar;
            // Each result is cast to the type the field declares; a view found under the id but of
            // another class fails here with a ClassCastException rather than being reported as
            // missing.
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.btnJoinSong;
            RelativeLayout btnJoinSong = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (btnJoinSong == null) {
                // If avatar is found but btnJoinSong is not, id already holds R.id.btnJoinSong
                // when this break runs, so the exception names btnJoinSong and the later ids are
                // never looked up.
                break missingId;
            }

            id = R.id.icRole;
            ImageView icRole = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (icRole == null) {
                break missingId;
            }

            id = R.id.icVip;
            ImageView icVip = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (icVip == null) {
                break missingId;
            }

            id = R.id.iconComment;
            ImageView iconComment = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (iconComment == null) {
                break missingId;
            }

            id = R.id.imgLevelUser1;
            ImageView imgLevelUser1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (imgLevelUser1 == null) {
                break missingId;
            }

            id = R.id.lnAvatar;
            LinearLayout lnAvatar = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnAvatar == null) {
                break missingId;
            }

            id = R.id.lnInfoSong;
            LinearLayout lnInfoSong = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnInfoSong == null) {
                break missingId;
            }

            id = R.id.lnTypeUser;
            LinearLayout lnTypeUser = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnTypeUser == null) {
                break missingId;
            }

            id = R.id.nameSinger;
            TextView nameSinger = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (nameSinger == null) {
                break missingId;
            }

            id = R.id.nameSong;
            TextView nameSong = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (nameSong == null) {
                break missingId;
            }

            id = R.id.nameUser;
            TextView nameUser = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (nameUser == null) {
                break missingId;
            }

            id = R.id.rlComment;
            LinearLayout rlComment = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlComment == null) {
                break missingId;
            }

            id = R.id.rlIcRole;
            LinearLayout rlIcRole = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlIcRole == null) {
                break missingId;
            }

            id = R.id.rlIcVip;
            LinearLayout rlIcVip = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlIcVip == null) {
                break missingId;
            }

            id = R.id.rlLevelUser1;
            RelativeLayout rlLevelUser1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
            if (rlLevelUser1 == null) {
                break missingId;
            }

            id = R.id.thumbnailSong;
            ImageView thumbnailSong = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (thumbnailSong == null) {
                break missingId;
            }

            id = R.id.tvJoinSong;
            TextView tvJoinSong = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvJoinSong == null) {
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

            id = R.id.tvTypeUser;
            TextView tvTypeUser = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvTypeUser == null) {
                break missingId;
            }

            // Reached only when all 21 lookups returned non-null; the root itself is cast to
            // RelativeLayout only here, so a root of another type fails after its children have
            // been found.
            return new ItemCommentLiveDuetBinding((RelativeLayout) rootView, avatar, btnJoinSong,
                    icRole, icVip, iconComment, imgLevelUser1, lnAvatar, lnInfoSong, lnTypeUser,
                    nameSinger, nameSong, nameUser, rlComment, rlIcRole, rlIcVip, rlLevelUser1,
                    thumbnailSong, tvJoinSong, tvLevelUser, tvLevelUser1, tvTypeUser);
        }
        // getResourceName turns the numeric id into its full resource name, a package prefix
        // followed by an entry such as id/tvTypeUser, so the message is readable without looking
        // up the number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means every binding a caller receives has all fields
        // set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
