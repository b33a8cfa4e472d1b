/*
 * Builds ItemUserReceiveLuckyGiftBinding from a view tree. inflate creates
 * R.layout.item_user_receive_lucky_gift and passes the root to bind. bind looks up six child ids
 * in order and throws via missingId at the first one that is absent. Only then does it cast the
 * views and construct the binding.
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
 * Typed view references for R.layout.item_user_receive_lucky_gift. Every field is non-null once
 * constructed.
 */
public final class ItemUserReceiveLuckyGiftBinding implements ViewBinding {
    public final ImageView avatar;
    public final ImageView imgGiftGive;
    public final TextView nameUser;
    public final TextView noGift;
    public final TextView receiveTime;
    public final RelativeLayout rlAvatar;
    /**
     * Returned by getRoot; this is the view bind receives, not one looked up by id.
     */
    private final RelativeLayout rootView;

    private ItemUserReceiveLuckyGiftBinding(RelativeLayout rootView,
                                           ImageView avatar,
                                           ImageView imgGiftGive,
                                           TextView nameUser,
                                           TextView noGift,
                                           TextView receiveTime,
                                           RelativeLayout rlAvatar) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.imgGiftGive = imgGiftGive;
        this.nameUser = nameUser;
        this.noGift = noGift;
        this.receiveTime = receiveTime;
        this.rlAvatar = rlAvatar;
    }

    public static ItemUserReceiveLuckyGiftBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is left unattached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    public static ItemUserReceiveLuckyGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the item root rather than parent is returned; attaching
        // by addView needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user_receive_lucky_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemUserReceiveLuckyGiftBinding bind(View rootView) {
        int id;

        // The first id in this order that is missing is the one reported; missingId always throws,
        // so the return only lets the exit compile.
        id = R.id.avatar;
        View avatarView = ViewBindings.findChildViewById(id, rootView);
        if (avatarView == null) return missingId(rootView, id);

        id = R.id.imgGiftGive;
        View imgGiftGiveView = ViewBindings.findChildViewById(id, rootView);
        if (imgGiftGiveView == null) return missingId(rootView, id);

        id = R.id.nameUser;
        View nameUserView = ViewBindings.findChildViewById(id, rootView);
        if (nameUserView == null) return missingId(rootView, id);

        id = R.id.noGift;
        View noGiftView = ViewBindings.findChildViewById(id, rootView);
        if (noGiftView == null) return missingId(rootView, id);

        id = R.id.receiveTime;
        View receiveTimeView = ViewBindings.findChildViewById(id, rootView);
        if (receiveTimeView == null) return missingId(rootView, id);

        id = R.id.rlAvatar;
        View rlAvatarView = ViewBindings.findChildViewById(id, rootView);
        if (rlAvatarView == null) return missingId(rootView, id);

        // The root is cast only here, after all six lookups, so a missing id is reported before a
        // root that is not a RelativeLayout raises ClassCastException.
        return new ItemUserReceiveLuckyGiftBinding((RelativeLayout) rootView,
                (ImageView) avatarView,
                (ImageView) imgGiftGiveView,
                (TextView) nameUserView,
                (TextView) noGiftView,
                (TextView) receiveTimeView,
                (RelativeLayout) rlAvatarView);
    }

    private static ItemUserReceiveLuckyGiftBinding missingId(View rootView, int id) {
        // getResourceName supplies the package:type/entry name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
