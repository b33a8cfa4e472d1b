/*
 * Holds typed references to the views of the item_comment_lucky layout so callers can reach them
 * without repeated lookups. A root view comes either from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or straight from a caller into bind. bind looks up
 * twenty-one child views by resource ID in a fixed order and, only when every one is found, hands
 * them with the root to the private constructor. A single absent view makes bind throw instead of
 * returning a partly filled binding, so every public field is non-null once an instance exists.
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

// Binding for layout item_comment_lucky.
public final class CommentLuckyItemBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed only through getRoot; bind casts the given view to
     * RelativeLayout, so the root of the inflated layout must be one.
     */
    @NonNull private final RelativeLayout rootView;

    /**
     * Public final fields are set once in the constructor, and each holds the child whose resource
     * ID shares its name. The ImageView, LinearLayout, RelativeLayout and TextView types must
     * match the views the layout declares, or the casts in bind fail.
     */
    @NonNull public final ImageView avatar;
    @NonNull public final ImageView icRole;
    @NonNull public final ImageView icVip;
    @NonNull public final ImageView imgLevelUser1;
    @NonNull public final ImageView imgLuckyGift;
    @NonNull public final ImageView imgLuckyGift1;
    @NonNull public final LinearLayout lnAvatar;
    @NonNull public final LinearLayout lnTypeUser;
    @NonNull public final TextView nameUser;
    @NonNull public final LinearLayout rlComment;
    @NonNull public final RelativeLayout rlCommentLucky;
    @NonNull public final LinearLayout rlIcRole;
    @NonNull public final LinearLayout rlIcVip;
    @NonNull public final RelativeLayout rlImgLuckyGift;
    @NonNull public final RelativeLayout rlImgLuckyGift1;
    @NonNull public final RelativeLayout rlInfoUser;
    @NonNull public final RelativeLayout rlLevelUser1;
    @NonNull public final RelativeLayout rlLucky;
    @NonNull public final TextView tvLevelUser;
    @NonNull public final TextView tvLevelUser1;
    @NonNull public final TextView tvTypeUser;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the parameter order matches the argument order of the constructor call in bind.
     */
    private CommentLuckyItemBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView avatar,
            @NonNull ImageView icRole,
            @NonNull ImageView icVip,
            @NonNull ImageView imgLevelUser1,
            @NonNull ImageView imgLuckyGift,
            @NonNull ImageView imgLuckyGift1,
            @NonNull LinearLayout lnAvatar,
            @NonNull LinearLayout lnTypeUser,
            @NonNull TextView nameUser,
            @NonNull LinearLayout rlComment,
            @NonNull RelativeLayout rlCommentLucky,
            @NonNull LinearLayout rlIcRole,
            @NonNull LinearLayout rlIcVip,
            @NonNull RelativeLayout rlImgLuckyGift,
            @NonNull RelativeLayout rlImgLuckyGift1,
            @NonNull RelativeLayout rlInfoUser,
            @NonNull RelativeLayout rlLevelUser1,
            @NonNull RelativeLayout rlLucky,
            @NonNull TextView tvLevelUser,
            @NonNull TextView tvLevelUser1,
            @NonNull TextView tvTypeUser) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.icRole = icRole;
        this.icVip = icVip;
        this.imgLevelUser1 = imgLevelUser1;
        this.imgLuckyGift = imgLuckyGift;
        this.imgLuckyGift1 = imgLuckyGift1;
        this.lnAvatar = lnAvatar;
        this.lnTypeUser = lnTypeUser;
        this.nameUser = nameUser;
        this.rlComment = rlComment;
        this.rlCommentLucky = rlCommentLucky;
        this.rlIcRole = rlIcRole;
        this.rlIcVip = rlIcVip;
        this.rlImgLuckyGift = rlImgLuckyGift;
        this.rlImgLuckyGift1 = rlImgLuckyGift1;
        this.rlInfoUser = rlInfoUser;
        this.rlLevelUser1 = rlLevelUser1;
        this.rlLucky = rlLucky;
        this.tvLevelUser = tvLevelUser;
        this.tvLevelUser1 = tvLevelUser1;
        this.tvTypeUser = tvTypeUser;
    }

    /**
     * Returns the stored root without looking anything up again; for a binding made by inflate
     * this is the freshly inflated view, for one made by bind it is whatever view the caller
     * passed in.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a container
     * and the caller must add getRoot() to a parent itself.
     */
    @NonNull
    public static CommentLuckyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater but always with attach set to false, so the parent only
     * supplies layout params for the root while attaching is done separately by addView. When
     * attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static CommentLuckyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_comment_lucky, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches within root itself, so attaching to parent first does not change which
        // views are found.
        return bind(root);
    }

    @NonNull
    public static CommentLuckyItemBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; because each step overwrites it before
        // searching, after the chain ends early it names exactly the first view that was not
        // found.
        int id;
        // Lookups run in a fixed order, each nested inside the success of the previous one, so the
        // chain stops at the first null and later IDs are never searched. The casts assume the
        // layout declares each ID on a view of the stated class; a mismatch raises
        // ClassCastException rather than the missing-view error below.
        id = R.id.avatar;
        ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
        if (avatar != null) {
            id = R.id.icRole;
            ImageView icRole = (ImageView) ViewBindings.findChildViewById(id, rootView);
            if (icRole != null) {
                id = R.id.icVip;
                ImageView icVip = (ImageView) ViewBindings.findChildViewById(id, rootView);
                if (icVip != null) {
                    id = R.id.imgLevelUser1;
                    ImageView imgLevelUser1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
                    if (imgLevelUser1 != null) {
                        id = R.id.imgLuckyGift;
                        ImageView imgLuckyGift = (ImageView) ViewBindings.findChildViewById(id, rootView);
                        if (imgLuckyGift != null) {
                            id = R.id.imgLuckyGift1;
                            ImageView imgLuckyGift1 = (ImageView) ViewBindings.findChildViewById(id, rootView);
                            if (imgLuckyGift1 != null) {
                                id = R.id.lnAvatar;
                                LinearLayout lnAvatar = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                                if (lnAvatar != null) {
                                    id = R.id.lnTypeUser;
                                    LinearLayout lnTypeUser = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                                    if (lnTypeUser != null) {
                                        id = R.id.nameUser;
                                        TextView nameUser = (TextView) ViewBindings.findChildViewById(id, rootView);
                                        if (nameUser != null) {
                                            id = R.id.rlComment;
                                            LinearLayout rlComment = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                                            if (rlComment != null) {
                                                id = R.id.rlCommentLucky;
                                                RelativeLayout rlCommentLucky = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
                                                if (rlCommentLucky != null) {
                                                    id = R.id.rlIcRole;
                                                    LinearLayout rlIcRole = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                                                    if (rlIcRole != null) {
                                                        id = R.id.rlIcVip;
                                                        LinearLayout rlIcVip = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
                                                        if (rlIcVip != null) {
                                                            id = R.id.rlImgLuckyGift;
                                                            RelativeLayout rlImgLuckyGift = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
                                                            if (rlImgLuckyGift != null) {
                                                                id = R.id.rlImgLuckyGift1;
                                                                RelativeLayout rlImgLuckyGift1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
                                                                if (rlImgLuckyGift1 != null) {
                                                                    id = R.id.rlInfoUser;
                                                                    RelativeLayout rlInfoUser = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
                                                                    if (rlInfoUser != null) {
                                                                        id = R.id.rlLevelUser1;
                                                                        RelativeLayout rlLevelUser1 = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
                                                                        if (rlLevelUser1 != null) {
                                                                            id = R.id.rlLucky;
                                                                            RelativeLayout rlLucky = (RelativeLayout) ViewBindings.findChildViewById(id, rootView);
                                                                            if (rlLucky != null) {
                                                                                id = R.id.tvLevelUser;
                                                                                TextView tvLevelUser = (TextView) ViewBindings.findChildViewById(id, rootView);
                                                                                if (tvLevelUser != null) {
                                                                                    id = R.id.tvLevelUser1;
                                                                                    TextView tvLevelUser1 = (TextView) ViewBindings.findChildViewById(id, rootView);
                                                                                    if (tvLevelUser1 != null) {
                                                                                        id = R.id.tvTypeUser;
                                                                                        TextView tvTypeUser = (TextView) ViewBindings.findChildViewById(id, rootView);
                                                                                        if (tvTypeUser != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null views; rootView is cast to RelativeLayout
                                                                                            // here, so a root of another class fails at this
                                                                                            // point even though every child was found.
                                                                                            return new CommentLuckyItemBinding((RelativeLayout) rootView, avatar, icRole, icVip, imgLevelUser1, imgLuckyGift, imgLuckyGift1, lnAvatar, lnTypeUser, nameUser, rlComment, rlCommentLucky, rlIcRole, rlIcVip, rlImgLuckyGift, rlImgLuckyGift1, rlInfoUser, rlLevelUser1, rlLucky, tvLevelUser, tvLevelUser1, tvTypeUser);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Worked trace: if avatar and icRole are
        // found but icVip is not, id still holds R.id.icVip, getResourceName turns it into the
        // full package:type/entry name, and the message is "Missing required view with ID: "
        // followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with a missing
        // view; nothing is caught here, so the exception reaches whoever called bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
