/*
 * Defines the abstract data-binding class for the fragment_chat_room layout. It holds final
 * references to thirteen views of that layout, which the constructor fills once. Its static
 * inflate and bind methods all lead to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the fragment_chat_room layout id. The library then builds the concrete subclass that calls
 * the constructor. Callers therefore obtain instances only through these static methods.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BottomShowTimeView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.OtherUserLiveView;

/**
 * Abstract so that the data-binding library can supply the concrete class; callers see only the
 * typed view fields and the static factories.
 */
public abstract class ChatRoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundRoomKara;

  @NonNull
  public final BottomShowTimeView bottomShowTimeView;

  @NonNull
  public final CommentBoxView commentBoxView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final GiftFullScreenView giftFullScreenView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ListCommentView listCommentView;

  @NonNull
  public final LinearLayout lnMainUserLive;

  @NonNull
  public final MainUserLiveView mainUserLiveView;

  @NonNull
  public final OtherUserLiveView otherUserLiveView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  public ChatRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundRoomKara, BottomShowTimeView bottomShowTimeView,
      CommentBoxView commentBoxView, RelativeLayout contentView, FooterView footerView,
      GiftFullScreenView giftFullScreenView, HeaderView headerView, ListCommentView listCommentView,
      LinearLayout lnMainUserLive, MainUserLiveView mainUserLiveView,
      OtherUserLiveView otherUserLiveView, RelativeLayout rlContent, ScrollView scrollView) {
    // The super call must come first in Java, and it hands the binding component, the root and the
    // count of observable local fields to ViewDataBinding, which tracks them for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is assigned exactly once here and is final, so the references stay fixed for the
    // life of the binding even if the views are later detached.
    this.backgroundRoomKara = backgroundRoomKara;
    this.bottomShowTimeView = bottomShowTimeView;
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

  @NonNull
  public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the shared mapper; the value itself is unused
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // With two arguments this resolves to the (LayoutInflater, Object) overload, so the layout is
    // inflated with no parent, not attached, and with a null component.
    return inflate(inflater, null);
  }

  @NonNull
  public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Passes a null component to the four-argument overload, which performs the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, so root must then be a real
    // container; with a null root the XML root's layout params have no parent to resolve against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_room, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChatRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with no parent and attachToRoot false; the caller
    // must add getRoot() to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_chat_room, null, false, component);
  }

  @NonNull
  public static ChatRoomFragmentBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Resolves to the two-argument bind with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static ChatRoomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for fragment_chat_room for
    // this view.
    return (ChatRoomFragmentBinding)ViewDataBinding.bind(component, view, R.layout.fragment_chat_room);
  }
}
