/*
 * Declares the data-binding view holder for the fragment_talk_room_new layout, exposing sixteen
 * views of a room screen as public final fields, from a scroll view and header to gift, comment
 * and chair widgets. The class is abstract, and its casts expect ViewDataBinding to return a
 * subclass such as FragmentTalkRoomBindingImpl, which fills these fields. Every static inflate and
 * bind overload funnels into one of two calls: inflateInternal for new views or
 * ViewDataBinding.bind for existing ones. Both calls pass the same layout id and an optional
 * binding component, which is null on the non-deprecated paths.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeartTalkRoomView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListChairView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.LuckyGiftView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView;

public abstract class FragmentTalkRoomBinding extends ViewDataBinding {

  public final ImageView backgroundRoomKara;

  public final ButtonView buttonView;

  public final CommentBoxView commentBoxView;

  /**
   * FragmentTalkRoomBindingImpl fills this with slot 0 of its mapped bindings, the layout's root,
   * so it is the same view that getRoot returns.
   */
  public final RelativeLayout contentView;

  public final FooterView footerView;

  public final GiftFullScreenView giftFullScreenView;

  public final HeaderView headerView;

  public final HeartTalkRoomView heartTalkRoomView;

  public final ListChairView listChairView;

  public final ListCommentView listCommentView;

  public final LinearLayout lnMainUserLive;

  public final LuckyGiftView luckyGiftView;

  public final MainUserLiveView mainUserLiveView;

  public final FrameLayout mainUserLiveViewBehind;

  public final RelativeLayout rlContent;

  public final ScrollView scrollView;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observable-field tracking. The view
   * arguments are stored as given, and their order must match the casts in
   * FragmentTalkRoomBindingImpl.
   */
  public FragmentTalkRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundRoomKara, ButtonView buttonView, CommentBoxView commentBoxView,
      RelativeLayout contentView, FooterView footerView, GiftFullScreenView giftFullScreenView,
      HeaderView headerView, HeartTalkRoomView heartTalkRoomView, ListChairView listChairView,
      ListCommentView listCommentView, LinearLayout lnMainUserLive, LuckyGiftView luckyGiftView,
      MainUserLiveView mainUserLiveView, FrameLayout mainUserLiveViewBehind,
      RelativeLayout rlContent, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundRoomKara = backgroundRoomKara;
    this.buttonView = buttonView;
    this.commentBoxView = commentBoxView;
    this.contentView = contentView;
    this.footerView = footerView;
    this.giftFullScreenView = giftFullScreenView;
    this.headerView = headerView;
    this.heartTalkRoomView = heartTalkRoomView;
    this.listChairView = listChairView;
    this.listCommentView = listCommentView;
    this.lnMainUserLive = lnMainUserLive;
    this.luckyGiftView = luckyGiftView;
    this.mainUserLiveView = mainUserLiveView;
    this.mainUserLiveViewBehind = mainUserLiveViewBehind;
    this.rlContent = rlContent;
    this.scrollView = scrollView;
  }

  public static FragmentTalkRoomBinding inflate(LayoutInflater inflater) {
    // A null second argument resolves to the (LayoutInflater, Object) overload, so this inflates
    // with no parent, no attachment and no binding component.
    return inflate(inflater, null);
  }

  /**
   * Same as the deprecated four-argument form with a null component; when attachToRoot is true,
   * the inflated layout is added to root.
   */
  public static FragmentTalkRoomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The component argument lets a caller supply a DataBindingComponent. inflateInternal returns a
   * plain ViewDataBinding, hence the cast.
   */
  @Deprecated
  public static FragmentTalkRoomBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentTalkRoomBinding) inflateInternal(inflater, R.layout.fragment_talk_room_new,
        root, attachToRoot, component);
  }

  @Deprecated
  public static FragmentTalkRoomBinding inflate(LayoutInflater inflater, Object component) {
    return (FragmentTalkRoomBinding) inflateInternal(inflater, R.layout.fragment_talk_room_new,
        null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of creating a new one, and supplies no
   * binding component.
   */
  public static FragmentTalkRoomBinding bind(View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentTalkRoomBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding.bind which binding class to build for the given view.
    return (FragmentTalkRoomBinding) bind(component, view, R.layout.fragment_talk_room_new);
  }
}
