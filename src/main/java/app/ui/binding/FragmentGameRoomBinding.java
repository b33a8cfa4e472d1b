/*
 * Abstract data-binding holder for the fragment_game_room layout, exposing its fourteen views
 * (header, footer, comment box, comment lists, and the game and content containers) as final
 * fields. Being abstract, it is never built directly; every inflate overload funnels into
 * ViewDataBinding.inflateInternal, and both bind overloads into ViewDataBinding.bind, always with
 * R.layout.fragment_game_room. The non-deprecated overloads touch the shared mapper and then pass
 * a null binding component to the deprecated ones.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CommentBoxView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.FooterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.HeaderView;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.ListCommentView;

public abstract class FragmentGameRoomBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bodyGameView;

  @NonNull
  public final LinearLayout btnMoreMessage;

  @NonNull
  public final RelativeLayout btnZoomOutMessage;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final LinearLayout childGameView;

  @NonNull
  public final CommentBoxView commentBoxView;

  @NonNull
  public final ListCommentView commentViewList;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final FooterView footerView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final LinearLayout listCommentLager;

  @NonNull
  public final RelativeLayout listCommentSmall;

  @NonNull
  public final ListCommentView listCommentView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the remaining
   * arguments are stored as given, with no lookup or null check, so the caller must already have
   * found them under _root.
   */
  public FragmentGameRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bodyGameView, LinearLayout btnMoreMessage, RelativeLayout btnZoomOutMessage,
      FrameLayout childFragmentContainer, LinearLayout childGameView,
      CommentBoxView commentBoxView, ListCommentView commentViewList, FrameLayout contentView,
      FooterView footerView, HeaderView headerView, LinearLayout listCommentLager,
      RelativeLayout listCommentSmall, ListCommentView listCommentView,
      RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyGameView = bodyGameView;
    this.btnMoreMessage = btnMoreMessage;
    this.btnZoomOutMessage = btnZoomOutMessage;
    this.childFragmentContainer = childFragmentContainer;
    this.childGameView = childGameView;
    this.commentBoxView = commentBoxView;
    this.commentViewList = commentViewList;
    this.contentView = contentView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.listCommentLager = listCommentLager;
    this.listCommentSmall = listCommentSmall;
    this.listCommentView = listCommentView;
    this.rlContent = rlContent;
  }

  @NonNull
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the shared mapper makes sure its holder class is initialized.
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Delegates to the two-argument overload with a null component, so the layout is inflated with
    // no parent and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Parent and attach flag pass through unchanged, and inflateInternal does both the inflation
    // and any attaching; only the component is fixed to null.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  @Deprecated
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The explicit type argument fixes what inflateInternal returns, and the layout id fixes which
    // layout it inflates.
    return ViewDataBinding.<FragmentGameRoomBinding>inflateInternal(inflater, R.layout.fragment_game_room, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGameRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and attachToParent false.
    return ViewDataBinding.<FragmentGameRoomBinding>inflateInternal(inflater, R.layout.fragment_game_room, null, false, component);
  }

  public static FragmentGameRoomBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Forwards with a null component, matching the inflate overloads.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentGameRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the layout id must
    // match the one used when inflating.
    return (FragmentGameRoomBinding)bind(component, view, R.layout.fragment_game_room);
  }
}
