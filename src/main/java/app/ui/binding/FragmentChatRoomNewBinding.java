/*
 * Data-binding class for the fragment_chat_room_new layout, keeping one final field for each child
 * view of the screen and leaving the binding machinery to ViewDataBinding. The static inflate and
 * bind methods ask the data-binding library to inflate or bind that layout id and cast the result
 * to this type. The overloads without a component delegate to the deprecated ones, passing null
 * for it. Because the class is abstract, what these methods return is always a concrete subclass,
 * never this class itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBinderMapperImpl;

import zalroria.ikara.ikarasdk.R;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView;

public abstract class FragmentChatRoomNewBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The fields below are set once in the constructor and never reassigned, so a binding always
     * points at the views it was created with.
     */
    public final ImageView backgroundRoomKara;

    public final BottomShowTimeView bottomShowTimeView;

    public final ChangeTypeRoomView changeTypeRoom;

    public final CommentBoxView commentBoxView;

    public final RelativeLayout contentView;

    public final FooterView footerView;

    public final GiftFullScreenViewNew giftFullScreenView;

    public final HeaderView headerView;

    public final ListCommentView listCommentView;

    public final LinearLayout lnMainUserLive;

    public final MainUserLiveView mainUserLiveView;

    public final OtherUserLiveView otherUserLiveView;

    public final RelativeLayout rlContent;

    public final ScrollView scrollView;

    /**
     * Every view argument is stored exactly as given, with no null checks; the first three
     * arguments go unchanged to ViewDataBinding.
     */
    public FragmentChatRoomNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView backgroundRoomKara, BottomShowTimeView bottomShowTimeView,
                                      ChangeTypeRoomView changeTypeRoom, CommentBoxView commentBoxView,
                                      RelativeLayout contentView, FooterView footerView,
                                      GiftFullScreenViewNew giftFullScreenView, HeaderView headerView,
                                      ListCommentView listCommentView, LinearLayout lnMainUserLive,
                                      MainUserLiveView mainUserLiveView, OtherUserLiveView otherUserLiveView,
                                      RelativeLayout rlContent, ScrollView scrollView) {
        // The super call must come first; it records the binding component, the root view and the
        // local field count for the data-binding machinery.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundRoomKara = backgroundRoomKara;
        this.bottomShowTimeView = bottomShowTimeView;
        this.changeTypeRoom = changeTypeRoom;
        this.commentBoxView = commentBoxView;
        this.contentView = contentView;
        this.footerView = footerView;
        this.giftFullScreenView = giftFullScreenView;
        this.headerView = headerView;
        this.listCommentView = listCommentView;
        this.lnMainUserLive = lnMainUserLive;
        this.mainUserLiveView = mainUserLiveView;
        this.otherUserLiveView = otherUserLiveView;
        this.rlContent = rlContent;
        this.scrollView = scrollView;
    }

    /**
     * Inflates into root and attaches only when attachToRoot is true; the component passed on is
     * null.
     */
    public static FragmentChatRoomNewBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // Gives the same result as calling the deprecated four-argument overload directly with a
        // null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentChatRoomNewBinding inflate(LayoutInflater inflater,
                                                     ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates fragment_chat_room_new and returns the binding made for it,
        // which is then cast to this abstract type.
        return (FragmentChatRoomNewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_chat_room_new, root, attachToRoot, component);
    }

    public static FragmentChatRoomNewBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // With no parent, the inflated root gets no layout params from a container and is attached
        // to nothing.
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentChatRoomNewBinding inflate(LayoutInflater inflater,
                                                     Object component) {
        return (FragmentChatRoomNewBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_chat_room_new, null, false, component);
    }

    public static FragmentChatRoomNewBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.DataBindingUtil.sMapper;
        // The view passed in should be the root of a fragment_chat_room_new hierarchy, since the
        // layout id below is fixed.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentChatRoomNewBinding bind(View view, Object component) {
        // The fixed layout id tells the library which binding to build for the view; the component
        // is forwarded as given.
        return (FragmentChatRoomNewBinding) androidx.databinding.ViewDataBinding.bind(component, view,
                R.layout.fragment_chat_room_new);
    }
}
