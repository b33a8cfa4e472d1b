/*
 * Declares the abstract data-binding class for fragment_record_lyric, with nine typed view fields
 * set once by its constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id. Both bind overloads end in ViewDataBinding's bind for the same layout, so
 * creation is left to the data binding library rather than done by id lookups here. The
 * non-deprecated overloads pass a null binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.CameraFlutterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderIkaraView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.LyricView;

public abstract class RecordLyricFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final CameraFlutterView cameraView;

  @NonNull
  public final CardView cvVideoDuet;

  @NonNull
  public final HeaderIkaraView headerView;

  @NonNull
  public final ImageView imgBgPlayer;

  @NonNull
  public final ImageView imgCountDown;

  @NonNull
  public final LyricView lyricView;

  @NonNull
  public final RelativeLayout rlCountDown;

  @NonNull
  public final StyledPlayerView videoDuet;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding before storing
   * the views. The fields are final, so they stay fixed for the life of the binding.
   */
  public RecordLyricFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonView buttonView, CameraFlutterView cameraView, CardView cvVideoDuet,
      HeaderIkaraView headerView, ImageView imgBgPlayer, ImageView imgCountDown,
      LyricView lyricView, RelativeLayout rlCountDown, StyledPlayerView videoDuet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonView = buttonView;
    this.cameraView = cameraView;
    this.cvVideoDuet = cvVideoDuet;
    this.headerView = headerView;
    this.imgBgPlayer = imgBgPlayer;
    this.imgCountDown = imgCountDown;
    this.lyricView = lyricView;
    this.rlCountDown = rlCountDown;
    this.videoDuet = videoDuet;
  }

  @NonNull
  public static RecordLyricFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Forwards with a null component to the deprecated four-argument overload below.
    return inflate(inflater, parent, attachToParent, null);
  }

  @Deprecated
  @NonNull
  public static RecordLyricFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through unchanged, so the library's inflation, not this class,
    // decides whether the root joins parent.
    return ViewDataBinding.<RecordLyricFragmentBinding>inflateInternal(inflater, R.layout.fragment_record_lyric, parent, attachToParent, component);
  }

  @NonNull
  public static RecordLyricFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static RecordLyricFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToParent false, the root is created detached and without parent
    // layout params.
    return ViewDataBinding.<RecordLyricFragmentBinding>inflateInternal(inflater, R.layout.fragment_record_lyric, null, false, component);
  }

  public static RecordLyricFragmentBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Same as the deprecated overload called with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static RecordLyricFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind resolves to ViewDataBinding's static bind, which builds the binding
    // for the given layout id. Its result is then cast to this type.
    return (RecordLyricFragmentBinding)bind(component, view, R.layout.fragment_record_lyric);
  }
}
