/*
 * Connects the views of the view_room_gift_full_screen layout to typed, final fields, so callers
 * can reach them without repeated lookups. inflate adds the layout's views directly into a parent
 * that the caller supplies, then hands that parent to bind. bind looks up each required child by
 * resource id in a fixed order and stops at the first one that is absent. The private constructor
 * runs only when every lookup succeeds, so an instance always holds a complete set of non-null
 * references, and getRoot reports the view that was passed to bind.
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

import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;

/**
 * Implements the ViewBinding contract, whose one method is getRoot. The class is final and its
 * constructor is private, so bind and inflate are the only ways to obtain an instance.
 */
public final class RoomGiftFullScreenBinding implements ViewBinding {

    /**
     * Holds the view that bind searched, not a view this class created. When the instance comes
     * from inflate, this is the caller's parent container rather than a separate layout root.
     */
    private final View rootView;

    /**
     * Every view field is public and final, and the constructor assigns each one exactly once.
     * None can be null after bind returns, because bind throws before construction if any lookup
     * comes back null.
     */
    public final ImageView avatar;
    /**
     * Fields with a 1 or 2 suffix are distinct views with their own resource ids. bind looks each
     * one up separately, in the same order as these declarations.
     */
    public final ImageView avatar1;
    public final ImageView avatar2;
    public final ImageView avatarInToRoom;
    public final ImageView bgIntoRoom;
    /**
     * FooterView and HeaderView come from the chatroom widget package and are found the same way
     * as framework views. The cast in bind requires the layout to declare these classes, or
     * subclasses of them, under these ids.
     */
    public final FooterView footerView;
    public final HeaderView headerView;
    public final ImageView imgGift;
    public final ImageView imgGift1;
    public final ImageView imgGift2;
    public final ImageView imvHappyBirthday;
    public final ImageView imvHappyBirthday1;
    public final ImageView imvHappyBirthday2;
    public final ImageView imvIntoBirthday;
    public final RelativeLayout listCommentView;
    public final LinearLayout lnContent;
    public final LinearLayout lnContent1;
    public final LinearLayout lnContent2;
    public final LinearLayout lnHappyBirthday;
    public final LinearLayout lnHappyBirthday1;
    public final LinearLayout lnHappyBirthday2;
    public final LinearLayout lnMessage;
    public final LinearLayout lnMessage1;
    /**
     * Declared as a RelativeLayout even though it shares the ln prefix with the LinearLayout
     * fields. Go by the type, not the prefix: the layout element with this id must be a
     * RelativeLayout or a subclass.
     */
    public final RelativeLayout lnNameIntoRoom;
    public final TextView message1;
    public final TextView message11;
    public final TextView message12;
    public final TextView nameUser;
    public final TextView nameUser1;
    public final TextView nameUser2;
    public final TextView nameUserIntoRoom;
    public final RelativeLayout otherUserLiveView;
    public final RelativeLayout rlCommentItem;
    public final RelativeLayout rlCommentItem1;
    public final RelativeLayout rlCommentItem2;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlContent1;
    public final RelativeLayout rlContent2;
    public final RelativeLayout rlIntoRoomItem;
    public final RelativeLayout rlIntoRoomView;
    public final RelativeLayout rlItemIntoRoom;
    /**
     * Typed as the svgaplayer library's SVGAImageView. If the element with this id is some other
     * class, the cast in bind throws ClassCastException instead of the missing-view exception.
     */
    public final SVGAImageView svgaImageView;
    public final TextView tvUserIntoRoom;
    public final TextView typeUser;
    public final TextView typeUser1;
    public final TextView typeUser2;
    public final ImageView webpPngView;

    /**
     * Private, and called only from bind after all lookups have passed. The parameter order must
     * match the argument list at bind's return exactly. Many parameters share a type, so swapping
     * two of them would still compile but would wire the wrong view to a field.
     */
    private RoomGiftFullScreenBinding(
            View rootView,
            ImageView avatar,
            ImageView avatar1,
            ImageView avatar2,
            ImageView avatarInToRoom,
            ImageView bgIntoRoom,
            FooterView footerView,
            HeaderView headerView,
            ImageView imgGift,
            ImageView imgGift1,
            ImageView imgGift2,
            ImageView imvHappyBirthday,
            ImageView imvHappyBirthday1,
            ImageView imvHappyBirthday2,
            ImageView imvIntoBirthday,
            RelativeLayout listCommentView,
            LinearLayout lnContent,
            LinearLayout lnContent1,
            LinearLayout lnContent2,
            LinearLayout lnHappyBirthday,
            LinearLayout lnHappyBirthday1,
            LinearLayout lnHappyBirthday2,
            LinearLayout lnMessage,
            LinearLayout lnMessage1,
            RelativeLayout lnNameIntoRoom,
            TextView message1,
            TextView message11,
            TextView message12,
            TextView nameUser,
            TextView nameUser1,
            TextView nameUser2,
            TextView nameUserIntoRoom,
            RelativeLayout otherUserLiveView,
            RelativeLayout rlCommentItem,
            RelativeLayout rlCommentItem1,
            RelativeLayout rlCommentItem2,
            RelativeLayout rlContent,
            RelativeLayout rlContent1,
            RelativeLayout rlContent2,
            RelativeLayout rlIntoRoomItem,
            RelativeLayout rlIntoRoomView,
            RelativeLayout rlItemIntoRoom,
            SVGAImageView svgaImageView,
            TextView tvUserIntoRoom,
            TextView typeUser,
            TextView typeUser1,
            TextView typeUser2,
            ImageView webpPngView
    ) {
        // Stored only so that getRoot can return it; no other member reads this field.
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.avatarInToRoom = avatarInToRoom;
        this.bgIntoRoom = bgIntoRoom;
        this.footerView = footerView;
        this.headerView = headerView;
        this.imgGift = imgGift;
        this.imgGift1 = imgGift1;
        this.imgGift2 = imgGift2;
        this.imvHappyBirthday = imvHappyBirthday;
        this.imvHappyBirthday1 = imvHappyBirthday1;
        this.imvHappyBirthday2 = imvHappyBirthday2;
        this.imvIntoBirthday = imvIntoBirthday;
        this.listCommentView = listCommentView;
        this.lnContent = lnContent;
        this.lnContent1 = lnContent1;
        this.lnContent2 = lnContent2;
        this.lnHappyBirthday = lnHappyBirthday;
        this.lnHappyBirthday1 = lnHappyBirthday1;
        this.lnHappyBirthday2 = lnHappyBirthday2;
        this.lnMessage = lnMessage;
        this.lnMessage1 = lnMessage1;
        this.lnNameIntoRoom = lnNameIntoRoom;
        this.message1 = message1;
        this.message11 = message11;
        this.message12 = message12;
        this.nameUser = nameUser;
        this.nameUser1 = nameUser1;
        this.nameUser2 = nameUser2;
        this.nameUserIntoRoom = nameUserIntoRoom;
        this.otherUserLiveView = otherUserLiveView;
        this.rlCommentItem = rlCommentItem;
        this.rlCommentItem1 = rlCommentItem1;
        this.rlCommentItem2 = rlCommentItem2;
        this.rlContent = rlContent;
        this.rlContent1 = rlContent1;
        this.rlContent2 = rlContent2;
        this.rlIntoRoomItem = rlIntoRoomItem;
        this.rlIntoRoomView = rlIntoRoomView;
        this.rlItemIntoRoom = rlItemIntoRoom;
        this.svgaImageView = svgaImageView;
        this.tvUserIntoRoom = tvUserIntoRoom;
        this.typeUser = typeUser;
        this.typeUser1 = typeUser1;
        this.typeUser2 = typeUser2;
        this.webpPngView = webpPngView;
    }

    /**
     * Looks up each child view by its R.id in field order and casts each result to the declared
     * type. The local id is overwritten before every lookup. When a lookup returns null and
     * control breaks out of the labelled block, id still names the view that failed, so the error
     * message reports that view. A view that exists but has the wrong class fails in its cast with
     * ClassCastException instead.
     */
    @NonNull
    public static RoomGiftFullScreenBinding bind(@NonNull View view) {
        // Starts id at the first lookup's value, so the throw path names a valid resource even if
        // the very first lookup fails.
        int id = R.id.avatar;
        // The labelled block gives every failure a single exit. Any break jumps to the throw after
        // the block and skips the constructor call, while success leaves through the return inside
        // the block.
        missingId: {
            ImageView avatar = (ImageView) ViewBindings.findChildViewById(id, view);
            // Each null check sits right after its lookup, so the search stops at the first absent
            // view. Later ids are never queried, and only one missing view is reported per call
            // even when several are absent.
            if (avatar == null) break missingId;

            id = R.id.avatar1;
            ImageView avatar1 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (avatar1 == null) break missingId;

            // For example, if avatar and avatar1 are found but avatar2 is not, id holds
            // R.id.avatar2 when the break fires. The exception message then names the avatar2
            // resource, not avatar or avatar1.
            id = R.id.avatar2;
            ImageView avatar2 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (avatar2 == null) break missingId;

            id = R.id.avatarInToRoom;
            ImageView avatarInToRoom = (ImageView) ViewBindings.findChildViewById(id, view);
            if (avatarInToRoom == null) break missingId;

            id = R.id.bgIntoRoom;
            ImageView bgIntoRoom = (ImageView) ViewBindings.findChildViewById(id, view);
            if (bgIntoRoom == null) break missingId;

            id = R.id.footerView;
            FooterView footerView = (FooterView) ViewBindings.findChildViewById(id, view);
            if (footerView == null) break missingId;

            id = R.id.headerView;
            HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(id, view);
            if (headerView == null) break missingId;

            id = R.id.imgGift;
            ImageView imgGift = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imgGift == null) break missingId;

            id = R.id.imgGift1;
            ImageView imgGift1 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imgGift1 == null) break missingId;

            id = R.id.imgGift2;
            ImageView imgGift2 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imgGift2 == null) break missingId;

            id = R.id.imvHappyBirthday;
            ImageView imvHappyBirthday = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imvHappyBirthday == null) break missingId;

            id = R.id.imvHappyBirthday1;
            ImageView imvHappyBirthday1 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imvHappyBirthday1 == null) break missingId;

            id = R.id.imvHappyBirthday2;
            ImageView imvHappyBirthday2 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imvHappyBirthday2 == null) break missingId;

            id = R.id.imvIntoBirthday;
            ImageView imvIntoBirthday = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imvIntoBirthday == null) break missingId;

            id = R.id.listCommentView;
            RelativeLayout listCommentView = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (listCommentView == null) break missingId;

            id = R.id.lnContent;
            LinearLayout lnContent = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnContent == null) break missingId;

            id = R.id.lnContent1;
            LinearLayout lnContent1 = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnContent1 == null) break missingId;

            id = R.id.lnContent2;
            LinearLayout lnContent2 = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnContent2 == null) break missingId;

            id = R.id.lnHappyBirthday;
            LinearLayout lnHappyBirthday = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnHappyBirthday == null) break missingId;

            id = R.id.lnHappyBirthday1;
            LinearLayout lnHappyBirthday1 = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnHappyBirthday1 == null) break missingId;

            id = R.id.lnHappyBirthday2;
            LinearLayout lnHappyBirthday2 = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnHappyBirthday2 == null) break missingId;

            id = R.id.lnMessage;
            LinearLayout lnMessage = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnMessage == null) break missingId;

            id = R.id.lnMessage1;
            LinearLayout lnMessage1 = (LinearLayout) ViewBindings.findChildViewById(id, view);
            if (lnMessage1 == null) break missingId;

            // Cast to RelativeLayout, matching the field type rather than the ln naming used by
            // the LinearLayout lookups around it. If the element's class changes in the layout,
            // this cast and the field change with it.
            id = R.id.lnNameIntoRoom;
            RelativeLayout lnNameIntoRoom = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (lnNameIntoRoom == null) break missingId;

            id = R.id.message1;
            TextView message1 = (TextView) ViewBindings.findChildViewById(id, view);
            if (message1 == null) break missingId;

            id = R.id.message11;
            TextView message11 = (TextView) ViewBindings.findChildViewById(id, view);
            if (message11 == null) break missingId;

            id = R.id.message12;
            TextView message12 = (TextView) ViewBindings.findChildViewById(id, view);
            if (message12 == null) break missingId;

            id = R.id.nameUser;
            TextView nameUser = (TextView) ViewBindings.findChildViewById(id, view);
            if (nameUser == null) break missingId;

            id = R.id.nameUser1;
            TextView nameUser1 = (TextView) ViewBindings.findChildViewById(id, view);
            if (nameUser1 == null) break missingId;

            id = R.id.nameUser2;
            TextView nameUser2 = (TextView) ViewBindings.findChildViewById(id, view);
            if (nameUser2 == null) break missingId;

            id = R.id.nameUserIntoRoom;
            TextView nameUserIntoRoom = (TextView) ViewBindings.findChildViewById(id, view);
            if (nameUserIntoRoom == null) break missingId;

            id = R.id.otherUserLiveView;
            RelativeLayout otherUserLiveView = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (otherUserLiveView == null) break missingId;

            id = R.id.rlCommentItem;
            RelativeLayout rlCommentItem = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlCommentItem == null) break missingId;

            id = R.id.rlCommentItem1;
            RelativeLayout rlCommentItem1 = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlCommentItem1 == null) break missingId;

            id = R.id.rlCommentItem2;
            RelativeLayout rlCommentItem2 = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlCommentItem2 == null) break missingId;

            id = R.id.rlContent;
            RelativeLayout rlContent = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlContent == null) break missingId;

            id = R.id.rlContent1;
            RelativeLayout rlContent1 = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlContent1 == null) break missingId;

            id = R.id.rlContent2;
            RelativeLayout rlContent2 = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlContent2 == null) break missingId;

            id = R.id.rlIntoRoomItem;
            RelativeLayout rlIntoRoomItem = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlIntoRoomItem == null) break missingId;

            id = R.id.rlIntoRoomView;
            RelativeLayout rlIntoRoomView = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlIntoRoomView == null) break missingId;

            id = R.id.rlItemIntoRoom;
            RelativeLayout rlItemIntoRoom = (RelativeLayout) ViewBindings.findChildViewById(id, view);
            if (rlItemIntoRoom == null) break missingId;

            id = R.id.svgaImageView;
            SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(id, view);
            if (svgaImageView == null) break missingId;

            id = R.id.tvUserIntoRoom;
            TextView tvUserIntoRoom = (TextView) ViewBindings.findChildViewById(id, view);
            if (tvUserIntoRoom == null) break missingId;

            id = R.id.typeUser;
            TextView typeUser = (TextView) ViewBindings.findChildViewById(id, view);
            if (typeUser == null) break missingId;

            id = R.id.typeUser1;
            TextView typeUser1 = (TextView) ViewBindings.findChildViewById(id, view);
            if (typeUser1 == null) break missingId;

            id = R.id.typeUser2;
            TextView typeUser2 = (TextView) ViewBindings.findChildViewById(id, view);
            if (typeUser2 == null) break missingId;

            // The last lookup: reaching the return below means all forty-seven ids resolved to
            // non-null views of the expected types.
            id = R.id.webpPngView;
            ImageView webpPngView = (ImageView) ViewBindings.findChildViewById(id, view);
            if (webpPngView == null) break missingId;

            // The arguments follow the constructor's parameter order, with the searched view first
            // as the root. When adding or removing a view, change the field, the parameter, the
            // assignment, the lookup and this argument together, keeping the same position in
            // each.
            return new RoomGiftFullScreenBinding(
                    view,
                    avatar,
                    avatar1,
                    avatar2,
                    avatarInToRoom,
                    bgIntoRoom,
                    footerView,
                    headerView,
                    imgGift,
                    imgGift1,
                    imgGift2,
                    imvHappyBirthday,
                    imvHappyBirthday1,
                    imvHappyBirthday2,
                    imvIntoBirthday,
                    listCommentView,
                    lnContent,
                    lnContent1,
                    lnContent2,
                    lnHappyBirthday,
                    lnHappyBirthday1,
                    lnHappyBirthday2,
                    lnMessage,
                    lnMessage1,
                    lnNameIntoRoom,
                    message1,
                    message11,
                    message12,
                    nameUser,
                    nameUser1,
                    nameUser2,
                    nameUserIntoRoom,
                    otherUserLiveView,
                    rlCommentItem,
                    rlCommentItem1,
                    rlCommentItem2,
                    rlContent,
                    rlContent1,
                    rlContent2,
                    rlIntoRoomItem,
                    rlIntoRoomView,
                    rlItemIntoRoom,
                    svgaImageView,
                    tvUserIntoRoom,
                    typeUser,
                    typeUser1,
                    typeUser2,
                    webpPngView
            );
        }
        // Reached only through a break, with id set to the failing lookup.
        // Resources.getResourceName converts the numeric id into its package:type/name form for
        // the message. It resolves the name through the searched view's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Unlike a binding that creates its own root, this requires a parent. The layout's views are
     * attached to parent, and bind then runs on parent, so the resulting binding's root is the
     * caller's container.
     */
    @NonNull
    public static RoomGiftFullScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent
    ) {
        // A null parent is rejected at once with a NullPointerException whose message is parent.
        // Without a parent there is nowhere to attach the inflated views and nothing to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument LayoutInflater.inflate attaches the layout's
        // top-level views to parent and returns parent, so the return value is not needed here.
        // Calling inflate twice on the same parent adds a second set of views that carry the same
        // ids.
        inflater.inflate(R.layout.view_room_gift_full_screen, parent);
        // Binding parent rather than a separately inflated view is why getRoot returns the
        // caller's container. bind's lookups run against the whole parent.
        return bind(parent);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
