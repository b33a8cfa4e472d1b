/*
 * Declares the data binding class for the fragment_selvoza_talk_room layout. It is a
 * ViewDataBinding whose public final fields hold the room's header, stage, chair list, comment
 * list, footer, gift, clock, stream views and their layout containers. The class is abstract, so
 * it is never constructed directly. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, and the data binding library builds the concrete binding for that id. The
 * inflate overloads narrow to two inflateInternal calls, and the variants taking a component are
 * deprecated.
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
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.BrareLioLiveStreamView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.GiftFullScreenViewNew;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ChangeTypeRoomView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ClockDailyView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.FooterSelvozaView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.HeaderSelvoZaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LayerLiveStreamSelvoZaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListChairSelvozaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ListCommentSelvozaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvoZaTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LiveStageSelvozaTalkViewTablet;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.LuckyGiftTalkView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.MainSelvoZaUserLiveView;

public abstract class FragmentSelvozaTalkRoomBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundRoomKara;

  @NonNull
  public final ChangeTypeRoomView changeTypeRoom;

  @NonNull
  public final ClockDailyView clockDailyView;

  @NonNull
  public final CommentBoxView commentBoxView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final BrareLioLiveStreamView brareLioViewLiveStream;

  @NonNull
  public final FooterSelvozaView footerSelvozaView;

  @NonNull
  public final GiftFullScreenViewNew giftFullScreenView;

  @NonNull
  public final HeaderSelvoZaTalkView headerSelvoZaTalkView;

  @NonNull
  public final LayerLiveStreamSelvoZaTalkView layerLiveStreamView;

  @NonNull
  public final ListChairSelvozaTalkView listChairSelvozaTalkView;

  @NonNull
  public final ListCommentSelvozaTalkView listCommentView;

  @NonNull
  public final LiveStageSelvoZaTalkView liveStage;

  @NonNull
  public final LiveStageSelvozaTalkViewTablet liveStageTablet;

  @NonNull
  public final LinearLayout lnMainUserLive;

  @NonNull
  public final LinearLayout lnVideoVideo;

  @NonNull
  public final LuckyGiftTalkView luckyGiftTalkView;

  @NonNull
  public final MainSelvoZaUserLiveView mainUserLiveView;

  @NonNull
  public final RelativeLayout rlBgStageLiveRoom;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlHeaderSelvoZaTalkView;

  @NonNull
  public final RelativeLayout rlListChairSelvozaTalkView;

  @NonNull
  public final RelativeLayout rlListCommentView;

  @NonNull
  public final RelativeLayout rlLiveStage;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout viewClick;

  /**
   * Public so the concrete subclass can call it. The first three arguments go straight to
   * ViewDataBinding, where _localFieldCount is how many observable local fields the binding
   * tracks. The remaining views are stored as given, without null checks.
   */
  public FragmentSelvozaTalkRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundRoomKara, ChangeTypeRoomView changeTypeRoom,
      ClockDailyView clockDailyView, CommentBoxView commentBoxView, RelativeLayout contentView,
      BrareLioLiveStreamView brareLioViewLiveStream, FooterSelvozaView footerSelvozaView,
      GiftFullScreenViewNew giftFullScreenView, HeaderSelvoZaTalkView headerSelvoZaTalkView,
      LayerLiveStreamSelvoZaTalkView layerLiveStreamView,
      ListChairSelvozaTalkView listChairSelvozaTalkView,
      ListCommentSelvozaTalkView listCommentView, LiveStageSelvoZaTalkView liveStage,
      LiveStageSelvozaTalkViewTablet liveStageTablet, LinearLayout lnMainUserLive,
      LinearLayout lnVideoVideo, LuckyGiftTalkView luckyGiftTalkView,
      MainSelvoZaUserLiveView mainUserLiveView, RelativeLayout rlBgStageLiveRoom,
      RelativeLayout rlContent, RelativeLayout rlHeaderSelvoZaTalkView,
      RelativeLayout rlListChairSelvozaTalkView, RelativeLayout rlListCommentView,
      RelativeLayout rlLiveStage, ScrollView scrollView, RelativeLayout viewClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundRoomKara = backgroundRoomKara;
    this.changeTypeRoom = changeTypeRoom;
    this.clockDailyView = clockDailyView;
    this.commentBoxView = commentBoxView;
    this.contentView = contentView;
    this.brareLioViewLiveStream = brareLioViewLiveStream;
    this.footerSelvozaView = footerSelvozaView;
    this.giftFullScreenView = giftFullScreenView;
    this.headerSelvoZaTalkView = headerSelvoZaTalkView;
    this.layerLiveStreamView = layerLiveStreamView;
    this.listChairSelvozaTalkView = listChairSelvozaTalkView;
    this.listCommentView = listCommentView;
    this.liveStage = liveStage;
    this.liveStageTablet = liveStageTablet;
    this.lnMainUserLive = lnMainUserLive;
    this.lnVideoVideo = lnVideoVideo;
    this.luckyGiftTalkView = luckyGiftTalkView;
    this.mainUserLiveView = mainUserLiveView;
    this.rlBgStageLiveRoom = rlBgStageLiveRoom;
    this.rlContent = rlContent;
    this.rlHeaderSelvoZaTalkView = rlHeaderSelvoZaTalkView;
    this.rlListChairSelvozaTalkView = rlListChairSelvozaTalkView;
    this.rlListCommentView = rlListCommentView;
    this.rlLiveStage = rlLiveStage;
    this.scrollView = scrollView;
    this.viewClick = viewClick;
  }

  @NonNull
  public static FragmentSelvozaTalkRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // The two-argument call resolves to the (LayoutInflater, Object) overload. So this inflates
    // with no parent, no attaching and a null component, which means the default binding
    // component.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentSelvozaTalkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument form with a null component, so the default binding
    // component is used.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSelvozaTalkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding library and returns it typed as
    // this class. Unlike the ViewBinding classes, a true attachToRoot here lets the inflater
    // itself add the view to root.
    return ViewDataBinding.<FragmentSelvozaTalkRoomBinding>inflateInternal(inflater, R.layout.fragment_selvoza_talk_room, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSelvozaTalkRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false. It remains for
    // callers that supply a component.
    return ViewDataBinding.<FragmentSelvozaTalkRoomBinding>inflateInternal(inflater, R.layout.fragment_selvoza_talk_room, null, false, component);
  }

  public static FragmentSelvozaTalkRoomBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSelvozaTalkRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to ViewDataBinding's static bind, so the library picks the binding
    // built for fragment_selvoza_talk_room. The cast narrows the general result to this class.
    return (FragmentSelvozaTalkRoomBinding)bind(component, view, R.layout.fragment_selvoza_talk_room);
  }
}
