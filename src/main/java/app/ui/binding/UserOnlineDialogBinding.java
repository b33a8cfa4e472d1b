/*
 * Wraps the online-user dialog layout in sixteen typed fields: the root, two container layouts,
 * four numbered LinearLayouts, four numbered RecyclerViews and five TextViews. inflate builds the
 * tree, optionally adds it to a parent, and hands the root to bind. bind looks up all fifteen
 * children in a fixed order and returns a binding only when every one is found. Otherwise it
 * throws naming the first absent id. The root must be a LinearLayout, because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class UserOnlineDialogBinding implements ViewBinding {
    /**
     * Private root; callers reach it through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lnContent;

    @NonNull
    public final LinearLayout lnHeader;

    @NonNull
    public final LinearLayout lnUserOnline1;

    @NonNull
    public final LinearLayout lnUserOnline2;

    @NonNull
    public final LinearLayout lnUserOnline3;

    @NonNull
    public final LinearLayout lnUserOnline4;

    @NonNull
    public final RecyclerView lvUserOnline1;

    @NonNull
    public final RecyclerView lvUserOnline2;

    @NonNull
    public final RecyclerView lvUserOnline3;

    @NonNull
    public final RecyclerView lvUserOnline4;

    @NonNull
    public final TextView tvNoType;

    @NonNull
    public final TextView tvNumberUser;

    @NonNull
    public final TextView tvTypeAdmin;

    @NonNull
    public final TextView tvTypeOwner;

    @NonNull
    public final TextView tvTypeVip;

    /**
     * Private, so every instance passes through bind's null checks. The argument order must match
     * the call at the end of bind, because most parameters share a type and a swap would still
     * compile.
     */
    private UserOnlineDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnContent,
                                    @NonNull LinearLayout lnHeader, @NonNull LinearLayout lnUserOnline1,
                                    @NonNull LinearLayout lnUserOnline2, @NonNull LinearLayout lnUserOnline3,
                                    @NonNull LinearLayout lnUserOnline4, @NonNull RecyclerView lvUserOnline1,
                                    @NonNull RecyclerView lvUserOnline2, @NonNull RecyclerView lvUserOnline3,
                                    @NonNull RecyclerView lvUserOnline4, @NonNull TextView tvNoType,
                                    @NonNull TextView tvNumberUser, @NonNull TextView tvTypeAdmin,
                                    @NonNull TextView tvTypeOwner, @NonNull TextView tvTypeVip) {
        this.rootView = rootView;
        this.lnContent = lnContent;
        this.lnHeader = lnHeader;
        this.lnUserOnline1 = lnUserOnline1;
        this.lnUserOnline2 = lnUserOnline2;
        this.lnUserOnline3 = lnUserOnline3;
        this.lnUserOnline4 = lnUserOnline4;
        this.lvUserOnline1 = lvUserOnline1;
        this.lvUserOnline2 = lvUserOnline2;
        this.lvUserOnline3 = lvUserOnline3;
        this.lvUserOnline4 = lvUserOnline4;
        this.tvNoType = tvNoType;
        this.tvNumberUser = tvNumberUser;
        this.tvTypeAdmin = tvTypeAdmin;
        this.tvTypeOwner = tvTypeOwner;
        this.tvTypeVip = tvTypeVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserOnlineDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root has no parent-generated layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserOnlineDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater only uses parent for layout params. Attaching
        // happens through addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.dialog_user_online, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserOnlineDialogBinding bind(@NonNull View rootView) {
        // Each failed lookup breaks out with the id of the missing view.
        int id;
        // Labeled block: each lookup first stores its id, so a break leaves id naming the missing
        // view. Only a complete set of views reaches the return.
        missingId: {
            id = R.id.lnContent;
            LinearLayout lnContent = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnContent == null) {
                break missingId;
            }

            id = R.id.lnHeader;
            LinearLayout lnHeader = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnHeader == null) {
                break missingId;
            }

            // The four numbered LinearLayouts are required one by one. If lnUserOnline2 is absent,
            // id at the break is R.id.lnUserOnline2 and the later lookups never run.
            id = R.id.lnUserOnline1;
            LinearLayout lnUserOnline1 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnUserOnline1 == null) {
                break missingId;
            }

            id = R.id.lnUserOnline2;
            LinearLayout lnUserOnline2 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnUserOnline2 == null) {
                break missingId;
            }

            id = R.id.lnUserOnline3;
            LinearLayout lnUserOnline3 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnUserOnline3 == null) {
                break missingId;
            }

            id = R.id.lnUserOnline4;
            LinearLayout lnUserOnline4 = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
            if (lnUserOnline4 == null) {
                break missingId;
            }

            // The four RecyclerViews come next. A view at one of these ids that is not a
            // RecyclerView fails the cast with ClassCastException rather than producing the
            // missing-view message.
            id = R.id.lvUserOnline1;
            RecyclerView lvUserOnline1 = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
            if (lvUserOnline1 == null) {
                break missingId;
            }

            id = R.id.lvUserOnline2;
            RecyclerView lvUserOnline2 = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
            if (lvUserOnline2 == null) {
                break missingId;
            }

            id = R.id.lvUserOnline3;
            RecyclerView lvUserOnline3 = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
            if (lvUserOnline3 == null) {
                break missingId;
            }

            id = R.id.lvUserOnline4;
            RecyclerView lvUserOnline4 = (RecyclerView) ViewBindings.findChildViewById(id, rootView);
            if (lvUserOnline4 == null) {
                break missingId;
            }

            // The five TextViews are looked up last, so a layout missing both a section and a text
            // view reports the section.
            id = R.id.tvNoType;
            TextView tvNoType = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvNoType == null) {
                break missingId;
            }

            id = R.id.tvNumberUser;
            TextView tvNumberUser = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvNumberUser == null) {
                break missingId;
            }

            id = R.id.tvTypeAdmin;
            TextView tvTypeAdmin = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvTypeAdmin == null) {
                break missingId;
            }

            id = R.id.tvTypeOwner;
            TextView tvTypeOwner = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvTypeOwner == null) {
                break missingId;
            }

            id = R.id.tvTypeVip;
            TextView tvTypeVip = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (tvTypeVip == null) {
                break missingId;
            }

            // Arguments follow the constructor order. rootView is cast to LinearLayout here, only
            // after all children were found.
            return new UserOnlineDialogBinding((LinearLayout) rootView, lnContent, lnHeader,
                    lnUserOnline1, lnUserOnline2, lnUserOnline3, lnUserOnline4, lvUserOnline1,
                    lvUserOnline2, lvUserOnline3, lvUserOnline4, tvNoType, tvNumberUser, tvTypeAdmin,
                    tvTypeOwner, tvTypeVip);
        }
        // Reached only through a break. getResourceName gives the id's package:type/name string
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
