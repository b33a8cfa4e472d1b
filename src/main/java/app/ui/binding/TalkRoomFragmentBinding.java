/*
 * Declares the data-binding class for the fragment_talk_room_convert layout, holding typed fields
 * for the room's header, footer, chair list, comment list, gift and live-stream views. Unlike the
 * other bindings here it extends ViewDataBinding and is abstract; every inflate and bind overload
 * delegates to the data-binding runtime, which creates the concrete instance for the layout id.
 * The overloads without a component argument pass DataBindingUtil's default component.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BrareLioLiveStreamView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeartTalkRoomView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListChairView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.LuckyGiftView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.MainUserLiveView;

/**
 * Abstract: callers obtain instances through inflate or bind rather than new.
 */
public abstract class TalkRoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundRoomKara;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final CommentBoxView commentBoxView;

  @NonNull
  public final RelativeLayout contentView;

  /**
   * All view fields are final and set once in the constructor, so an instance keeps referring to
   * the views it was created with.
   */
  @NonNull
  public final BrareLioLiveStreamView brareLioViewLiveStream;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final GiftFullScreenViewNew giftFullScreenView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final HeartTalkRoomView heartTalkRoomView;

  @NonNull
  public final ListChairView listChairView;

  @NonNull
  public final ListCommentView listCommentView;

  @NonNull
  public final LinearLayout lnMainUserLive;

  @NonNull
  public final LuckyGiftView luckyGiftView;

  @NonNull
  public final MainUserLiveView mainUserLiveView;

  @NonNull
  public final FrameLayout mainUserLiveViewBehind;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Takes every view already resolved; the first three arguments are passed unchanged to
   * ViewDataBinding before the fields are assigned.
   */
  public TalkRoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundRoomKara, ButtonView buttonView, CommentBoxView commentBoxView,
      RelativeLayout contentView, BrareLioLiveStreamView brareLioViewLiveStream, FooterView footerView,
      GiftFullScreenViewNew giftFullScreenView, HeaderView headerView,
      HeartTalkRoomView heartTalkRoomView, ListChairView listChairView,
      ListCommentView listCommentView, LinearLayout lnMainUserLive, LuckyGiftView luckyGiftView,
      MainUserLiveView mainUserLiveView, FrameLayout mainUserLiveViewBehind,
      RelativeLayout rlContent, ScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundRoomKara = backgroundRoomKara;
    this.buttonView = buttonView;
    this.commentBoxView = commentBoxView;
    this.contentView = contentView;
    this.brareLioViewLiveStream = brareLioViewLiveStream;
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

  @NonNull
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated component overload with a null parent and no attachment, so the
    // root gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component; when attachToParent is true, adding the root is left
    // to inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic result to this class, so no cast
    // is needed, unlike bind below.
    return ViewDataBinding.<TalkRoomFragmentBinding>inflateInternal(inflater, R.layout.fragment_talk_room_convert, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static TalkRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument form with parent null and attach false; the component may be
    // null.
    return ViewDataBinding.<TalkRoomFragmentBinding>inflateInternal(inflater, R.layout.fragment_talk_room_convert, null, false, component);
  }

  public static TalkRoomFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TalkRoomFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a general ViewDataBinding, hence the cast; the layout id
    // tells the runtime which binding to produce for view.
    return (TalkRoomFragmentBinding)bind(component, view, R.layout.fragment_talk_room_convert);
  }
}
