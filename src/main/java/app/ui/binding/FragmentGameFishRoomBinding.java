/*
 * Declares the abstract data-binding type for fragment_game_fish_room, with five non-null view
 * fields that are set once in the constructor. Every static inflate and bind overload passes the
 * same layout ID to ViewDataBinding's inflateInternal or bind, which build the concrete subclass,
 * so instances never come from calling new directly. The overloads that take an extra component
 * are deprecated, and the others forward to them with a null component.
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
import androidx.databinding.ViewDataBinding;

import zalroria.ikara.ikarasdk.R;

public abstract class FragmentGameFishRoomBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bodyGameView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final LinearLayout childGameView;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed local fields, and the views
   * are stored exactly as passed.
   */
  public FragmentGameFishRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bodyGameView, FrameLayout childFragmentContainer, LinearLayout childGameView,
      FrameLayout contentView, RelativeLayout rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyGameView = bodyGameView;
    this.childFragmentContainer = childFragmentContainer;
    this.childGameView = childGameView;
    this.contentView = contentView;
    this.rlContent = rlContent;
  }

  @NonNull
  public static FragmentGameFishRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the (inflater, component) overload with a null component, so the layout is
    // inflated with no root and is not attached.
    return inflate(inflater, null);
  }

  @NonNull
  public static FragmentGameFishRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with a null component; root may be null, and in that case attachToRoot has nothing
    // to attach to.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static FragmentGameFishRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameFishRoomBinding>inflateInternal(inflater, R.layout.fragment_game_fish_room, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGameFishRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, so only the component differs from the
    // single-argument form.
    return ViewDataBinding.<FragmentGameFishRoomBinding>inflateInternal(inflater, R.layout.fragment_game_fish_room, null, false, component);
  }

  public static FragmentGameFishRoomBinding bind(@NonNull View view) {
    return bind(view, null);
  }

  @Deprecated
  public static FragmentGameFishRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind producing a binding of this layout's type for a view
    // inflated from fragment_game_fish_room.
    return (FragmentGameFishRoomBinding)bind(component, view, R.layout.fragment_game_fish_room);
  }
}
