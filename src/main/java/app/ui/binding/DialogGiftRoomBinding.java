package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import unnamed.ViewFinder;
import zalroria.ikara.ikarasdk.LayoutRes;
import zalroria.ikara.ikarasdk.ResourceIds;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CustomProgressBar;
import y5.a_2;

/**
 * Holds typed references to the views of LayoutRes.dialog_gift_room, looked up once by bind. Every
 * field is non-null once constructed, because bind throws before reaching the constructor if any
 * id is missing.
 */
public final class DialogGiftRoomBinding implements a_2 {
    public final RelativeLayout contentGif;
    public final RelativeLayout emptyView;
    public final RelativeLayout footerGift;
    public final ImageView imgErrorIcon;
    public final ImageView imgVip;
    public final TabLayout indicatorView;
    public final LinearLayout lnHide;
    public final ProgressBar processLoadGift;
    public final CustomProgressBar processSendGift;
    public final RelativeLayout rlBtnGift;
    public final RelativeLayout rlComboBtn;
    public final RelativeLayout rlHeader;
    public final RelativeLayout rlLineHeader;
    public final RelativeLayout rlSendGift;
    public final RelativeLayout rlSendGiftCombo;
    public final RelativeLayout rlTabIcon;
    public final LinearLayout rlXu;
    /**
     * This is the same object as rootView_ and getRoot(). bind passes the root itself here instead
     * of looking up a child.
     */
    public final RelativeLayout rootView;
    public final TextView sendGift;
    public final TextView sendGiftCombo;
    public final TextView tvCombo;
    public final TextView tvErrorText1;
    public final TextView tvErrorText2;
    public final TextView valueXu;
    public final ViewPager2 viewPager;
    /**
     * Returned by getRoot(). bind fills it with the inflated or supplied root view.
     */
    private final RelativeLayout rootView_;

    private DialogGiftRoomBinding(RelativeLayout rootView_,
                                  RelativeLayout contentGif,
                                  RelativeLayout emptyView,
                                  RelativeLayout footerGift,
                                  ImageView imgErrorIcon,
                                  ImageView imgVip,
                                  TabLayout indicatorView,
                                  LinearLayout lnHide,
                                  ProgressBar processLoadGift,
                                  CustomProgressBar processSendGift,
                                  RelativeLayout rlBtnGift,
                                  RelativeLayout rlComboBtn,
                                  RelativeLayout rlHeader,
                                  RelativeLayout rlLineHeader,
                                  RelativeLayout rlSendGift,
                                  RelativeLayout rlSendGiftCombo,
                                  RelativeLayout rlTabIcon,
                                  LinearLayout rlXu,
                                  RelativeLayout rootView,
                                  TextView sendGift,
                                  TextView sendGiftCombo,
                                  TextView tvCombo,
                                  TextView tvErrorText1,
                                  TextView tvErrorText2,
                                  TextView valueXu,
                                  ViewPager2 viewPager) {
        this.rootView_ = rootView_;
        this.contentGif = contentGif;
        this.emptyView = emptyView;
        this.footerGift = footerGift;
        this.imgErrorIcon = imgErrorIcon;
        this.imgVip = imgVip;
        this.indicatorView = indicatorView;
        this.lnHide = lnHide;
        this.processLoadGift = processLoadGift;
        this.processSendGift = processSendGift;
        this.rlBtnGift = rlBtnGift;
        this.rlComboBtn = rlComboBtn;
        this.rlHeader = rlHeader;
        this.rlLineHeader = rlLineHeader;
        this.rlSendGift = rlSendGift;
        this.rlSendGiftCombo = rlSendGiftCombo;
        this.rlTabIcon = rlTabIcon;
        this.rlXu = rlXu;
        this.rootView = rootView;
        this.sendGift = sendGift;
        this.sendGiftCombo = sendGiftCombo;
        this.tvCombo = tvCombo;
        this.tvErrorText1 = tvErrorText1;
        this.tvErrorText2 = tvErrorText2;
        this.valueXu = valueXu;
        this.viewPager = viewPager;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static DialogGiftRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and then adds the view by hand, so parent is still used to
     * build layout params. When attachToParent is true, parent must be non-null or the addView
     * call fails with a NullPointerException.
     */
    public static DialogGiftRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.dialog_gift_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in declaration order and stops at the first missing id,
     * throwing from missingId. The root must be a RelativeLayout, and each child must be of the
     * type it is cast to, or a ClassCastException is thrown.
     */
    public static DialogGiftRoomBinding bind(View rootView) {
        int id;

        id = ResourceIds.contentGif;
        View contentGifView = ViewFinder.findChildViewById(id, rootView);
        if (contentGifView == null) return missingId(rootView, id);

        id = ResourceIds.emptyView;
        View emptyViewView = ViewFinder.findChildViewById(id, rootView);
        if (emptyViewView == null) return missingId(rootView, id);

        id = ResourceIds.footerGift;
        View footerGiftView = ViewFinder.findChildViewById(id, rootView);
        if (footerGiftView == null) return missingId(rootView, id);

        id = ResourceIds.imgErrorIcon;
        View imgErrorIconView = ViewFinder.findChildViewById(id, rootView);
        if (imgErrorIconView == null) return missingId(rootView, id);

        id = ResourceIds.imgVip;
        View imgVipView = ViewFinder.findChildViewById(id, rootView);
        if (imgVipView == null) return missingId(rootView, id);

        id = ResourceIds.indicatorView;
        View indicatorViewView = ViewFinder.findChildViewById(id, rootView);
        if (indicatorViewView == null) return missingId(rootView, id);

        id = ResourceIds.lnHide;
        View lnHideView = ViewFinder.findChildViewById(id, rootView);
        if (lnHideView == null) return missingId(rootView, id);

        id = ResourceIds.processLoadGift;
        View processLoadGiftView = ViewFinder.findChildViewById(id, rootView);
        if (processLoadGiftView == null) return missingId(rootView, id);

        id = ResourceIds.processSendGift;
        View processSendGiftView = ViewFinder.findChildViewById(id, rootView);
        if (processSendGiftView == null) return missingId(rootView, id);

        id = ResourceIds.rlBtnGift;
        View rlBtnGiftView = ViewFinder.findChildViewById(id, rootView);
        if (rlBtnGiftView == null) return missingId(rootView, id);

        id = ResourceIds.rlComboBtn;
        View rlComboBtnView = ViewFinder.findChildViewById(id, rootView);
        if (rlComboBtnView == null) return missingId(rootView, id);

        id = ResourceIds.rlHeader;
        View rlHeaderView = ViewFinder.findChildViewById(id, rootView);
        if (rlHeaderView == null) return missingId(rootView, id);

        id = ResourceIds.rlLineHeader;
        View rlLineHeaderView = ViewFinder.findChildViewById(id, rootView);
        if (rlLineHeaderView == null) return missingId(rootView, id);

        id = ResourceIds.rlSendGift;
        View rlSendGiftView = ViewFinder.findChildViewById(id, rootView);
        if (rlSendGiftView == null) return missingId(rootView, id);

        id = ResourceIds.rlSendGiftCombo;
        View rlSendGiftComboView = ViewFinder.findChildViewById(id, rootView);
        if (rlSendGiftComboView == null) return missingId(rootView, id);

        id = ResourceIds.rlTabIcon;
        View rlTabIconView = ViewFinder.findChildViewById(id, rootView);
        if (rlTabIconView == null) return missingId(rootView, id);

        id = ResourceIds.rlXu;
        View rlXuView = ViewFinder.findChildViewById(id, rootView);
        if (rlXuView == null) return missingId(rootView, id);

        // The public rootView field takes the root directly rather than searching for a child, so
        // there is no null check for it. This cast fails if the layout's root is any other view
        // type.
        RelativeLayout rootViewContainer = (RelativeLayout) rootView;

        id = ResourceIds.sendGift;
        View sendGiftView = ViewFinder.findChildViewById(id, rootView);
        if (sendGiftView == null) return missingId(rootView, id);

        id = ResourceIds.sendGiftCombo;
        View sendGiftComboView = ViewFinder.findChildViewById(id, rootView);
        if (sendGiftComboView == null) return missingId(rootView, id);

        id = ResourceIds.tvCombo;
        View tvComboView = ViewFinder.findChildViewById(id, rootView);
        if (tvComboView == null) return missingId(rootView, id);

        id = ResourceIds.tvErrorText1;
        View tvErrorText1View = ViewFinder.findChildViewById(id, rootView);
        if (tvErrorText1View == null) return missingId(rootView, id);

        id = ResourceIds.tvErrorText2;
        View tvErrorText2View = ViewFinder.findChildViewById(id, rootView);
        if (tvErrorText2View == null) return missingId(rootView, id);

        id = ResourceIds.valueXu;
        View valueXuView = ViewFinder.findChildViewById(id, rootView);
        if (valueXuView == null) return missingId(rootView, id);

        id = ResourceIds.viewPager;
        View viewPagerView = ViewFinder.findChildViewById(id, rootView);
        if (viewPagerView == null) return missingId(rootView, id);

        // Argument order must match the constructor's parameter list. Many adjacent parameters
        // share a type, such as the run of RelativeLayouts, so a swap would still compile and bind
        // the wrong view.
        return new DialogGiftRoomBinding((RelativeLayout) rootView,
                (RelativeLayout) contentGifView,
                (RelativeLayout) emptyViewView,
                (RelativeLayout) footerGiftView,
                (ImageView) imgErrorIconView,
                (ImageView) imgVipView,
                (TabLayout) indicatorViewView,
                (LinearLayout) lnHideView,
                (ProgressBar) processLoadGiftView,
                (CustomProgressBar) processSendGiftView,
                (RelativeLayout) rlBtnGiftView,
                (RelativeLayout) rlComboBtnView,
                (RelativeLayout) rlHeaderView,
                (RelativeLayout) rlLineHeaderView,
                (RelativeLayout) rlSendGiftView,
                (RelativeLayout) rlSendGiftComboView,
                (RelativeLayout) rlTabIconView,
                (LinearLayout) rlXuView,
                rootViewContainer,
                (TextView) sendGiftView,
                (TextView) sendGiftComboView,
                (TextView) tvComboView,
                (TextView) tvErrorText1View,
                (TextView) tvErrorText2View,
                (TextView) valueXuView,
                (ViewPager2) viewPagerView);
    }

    /**
     * Never returns; the return type only lets bind write return missingId(...). The message
     * carries the resource name in the form package:id/contentGif, so the missing id is readable
     * in a crash log.
     */
    private static DialogGiftRoomBinding missingId(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    /**
     * The covariant return type lets callers get a RelativeLayout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView_;
    }
}
