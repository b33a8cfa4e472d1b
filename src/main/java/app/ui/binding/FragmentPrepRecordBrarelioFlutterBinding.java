/*
 * Declares typed references to twenty views of the fragment_prep_record_brarelio_flutter layout,
 * for use with the data-binding library. The class is abstract, and the library's generated
 * subclass fills these fields through the constructor when a layout is bound or inflated. Each
 * non-deprecated factory forwards to a deprecated overload and passes null as the extra
 * binding-component argument. Those overloads hand the layout id to ViewDataBinding, which looks
 * the binding up and creates it. The static factories are the intended entry points; the
 * constructor is called by the generated subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.ButtonView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.CameraFlutterView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.HeaderNewView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.Mp4View;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.TipView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonFilterStickerView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.ButtonPrepRecordView;
import zalroria.ikara.ikarasdk.ui.mainComponent.record.widget.prepRecord.LiveStagePreRecordAudio;

/**
 * Data-binding variant. The concrete instance comes from ViewDataBinding for
 * fragment_prep_record_brarelio_flutter, so no id lookups or missing-view checks happen in this
 * class.
 */
public abstract class FragmentPrepRecordBrarelioFlutterBinding extends ViewDataBinding {
    public final ButtonFilterStickerView buttonFilterSticker;
    public final ButtonPrepRecordView buttonPrepRecord;
    public final ButtonView buttonView;
    public final CameraFlutterView cameraView;
    public final HeaderNewView headerView;
    public final ImageView imgBgPlayer;
    public final ImageView imgCountDown;
    public final ImageView imgViewUser2;
    public final LiveStagePreRecordAudio liveStagePrepRecordAudio;
    public final RelativeLayout lnBgRecord;
    public final LinearLayout lnViewVideoUser;
    public final Mp4View mp4View;
    public final RelativeLayout rlBgContent;
    public final RelativeLayout rlBtnPrepRecord;
    public final RelativeLayout rlContentBelowMp4;
    public final RelativeLayout rlCountDown;
    public final RelativeLayout rlStatusBar;
    public final TipView tipView;
    public final StyledPlayerView videoDuet;
    public final RelativeLayout viewCamareFather;

    /**
     * The generated subclass must pass views in exactly this parameter order, because each one is
     * assigned by position: for example, the three ImageViews become imgBgPlayer, imgCountDown and
     * imgViewUser2 in turn, and the first RelativeLayout becomes lnBgRecord. Swapping two
     * arguments of the same type would compile but wire the wrong view. localFieldCount goes
     * unchanged to the superclass, which uses it to size its tracking of observable variables.
     */
    public FragmentPrepRecordBrarelioFlutterBinding(Object obj, View view, int localFieldCount, ButtonFilterStickerView buttonFilterStickerView, ButtonPrepRecordView buttonPrepRecordView, ButtonView buttonView, CameraFlutterView cameraFlutterView, HeaderNewView headerNewView, ImageView imageView, ImageView imageView2, ImageView imageView3, LiveStagePreRecordAudio liveStagePreRecordAudio, RelativeLayout relativeLayout, LinearLayout linearLayout, Mp4View mp4View, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, TipView tipView, StyledPlayerView styledPlayerView, RelativeLayout relativeLayout7) {
        // The superclass call has to come first in Java; it stores the root view and the
        // binding-component object before any field here is set.
        super(obj, view, localFieldCount);
        this.buttonFilterSticker = buttonFilterStickerView;
        this.buttonPrepRecord = buttonPrepRecordView;
        this.buttonView = buttonView;
        this.cameraView = cameraFlutterView;
        this.headerView = headerNewView;
        this.imgBgPlayer = imageView;
        this.imgCountDown = imageView2;
        this.imgViewUser2 = imageView3;
        this.liveStagePrepRecordAudio = liveStagePreRecordAudio;
        this.lnBgRecord = relativeLayout;
        this.lnViewVideoUser = linearLayout;
        this.mp4View = mp4View;
        this.rlBgContent = relativeLayout2;
        this.rlBtnPrepRecord = relativeLayout3;
        this.rlContentBelowMp4 = relativeLayout4;
        this.rlCountDown = relativeLayout5;
        this.rlStatusBar = relativeLayout6;
        this.tipView = tipView;
        this.videoDuet = styledPlayerView;
        this.viewCamareFather = relativeLayout7;
    }

    /**
     * Passing null as the component means the library's default binding component applies.
     */
    public static FragmentPrepRecordBrarelioFlutterBinding bind(View view) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    public static FragmentPrepRecordBrarelioFlutterBinding bind(View view, Object obj) {
        // The result is cast to this type, so the mapper must return this class's subclass for
        // this layout id. The obj argument is passed through as the binding component.
        return (FragmentPrepRecordBrarelioFlutterBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_prep_record_brarelio_flutter);
    }

    public static FragmentPrepRecordBrarelioFlutterBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        return inflate(layoutInflater, null);
    }

    /**
     * When attachToParent is true, viewGroup must be the parent that receives the inflated root.
     * When it is false, viewGroup only supplies layout parameters for that root.
     */
    public static FragmentPrepRecordBrarelioFlutterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    @Deprecated
    public static FragmentPrepRecordBrarelioFlutterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        // inflateInternal inflates the layout and binds it in a single step, returning the created
        // binding.
        return (FragmentPrepRecordBrarelioFlutterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_prep_record_brarelio_flutter, viewGroup, attachToParent, obj);
    }

    @Deprecated
    public static FragmentPrepRecordBrarelioFlutterBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the root's XML layout_* attributes have no parent to build LayoutParams
        // from, so they are not applied. The root is also left unattached.
        return (FragmentPrepRecordBrarelioFlutterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_prep_record_brarelio_flutter, null, false, obj);
    }
}
