/*
 * Binds the three child views of item_comment_noti to typed fields. inflate creates the layout and
 * forwards its root to bind, which finds lnNoti, noti and notiAvatar in that order and builds the
 * binding only when all three exist; otherwise it throws, naming the first missing ID.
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

// Binding for layout item_comment_noti.
public final class CommentNotiItemBinding implements ViewBinding {
    @NonNull private final RelativeLayout rootView;

    @NonNull public final LinearLayout lnNoti;
    @NonNull public final TextView noti;
    @NonNull public final ImageView notiAvatar;

    private CommentNotiItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout lnNoti,
            @NonNull TextView noti,
            @NonNull ImageView notiAvatar) {
        this.rootView = rootView;
        this.lnNoti = lnNoti;
        this.noti = noti;
        this.notiAvatar = notiAvatar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentNotiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentNotiItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; attachment happens through addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_comment_noti, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentNotiItemBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched so the error below names the view that stopped the chain;
        // for example, if lnNoti is found but noti is not, the message ends with the resource name
        // of R.id.noti and notiAvatar is never searched.
        int id;
        id = R.id.lnNoti;
        LinearLayout lnNoti = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
        if (lnNoti != null) {
            id = R.id.noti;
            TextView noti = (TextView) ViewBindings.findChildViewById(id, rootView);
            if (noti != null) {
                id = R.id.notiAvatar;
                ImageView notiAvatar = (ImageView) ViewBindings.findChildViewById(id, rootView);
                if (notiAvatar != null) {
                    // The root is cast to RelativeLayout here, so the layout's top view must be
                    // one or this line throws ClassCastException.
                    return new CommentNotiItemBinding((RelativeLayout) rootView, lnNoti, noti, notiAvatar);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
