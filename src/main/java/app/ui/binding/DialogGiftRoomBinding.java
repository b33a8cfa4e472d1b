/*
 * Builds DialogGiftRoomBinding from a view tree. The inflate overloads inflate
 * R.layout.dialog_gift_room and hand the root to bind. bind looks up each child id in a fixed
 * order and stops at the first missing one by throwing through missingId. Only after every lookup
 * succeeds does it cast the views and call the private constructor, which just stores them. The
 * root is kept twice: as the private rootView_ that getRoot returns and as the public rootView
 * field.
 */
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

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.CustomProgressBar;
import androidx.viewbinding.ViewBinding;

/**
 * Holds typed references to the views of R.layout.dialog_gift_room, looked up once by bind. Every
 * field is non-null once constructed, because bind throws before reaching the constructor if any
 * id is missing.
 */
public final class DialogGiftRoomBinding implements ViewBinding {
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
     * Same object as rootView_ and getRoot(); bind passes the root itself here rather than a child
     * found by id.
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
     * Backs getRoot; bind passes the same RelativeLayout here and to rootView.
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
        // Only assigns; bind has already done every lookup, null check and cast.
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

    public static DialogGiftRoomBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, LayoutInflater builds no parent layout params for the root
        // and leaves it unattached.
        return inflate(inflater, null, false);
    }

    public static DialogGiftRoomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the returned view is the layout root and not
        // parent; the parent still supplies layout params, and attaching happens below by addView.
        View root = inflater.inflate(R.layout.dialog_gift_room, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGiftRoomBinding bind(View rootView) {
        // Reused for every lookup, so the id passed to missingId is always the one that just
        // failed.
        int id;

        // Lookups run in this order and the first missing id ends the method; e.g. if emptyView
        // and viewPager are both absent, only emptyView is named in the exception.
        id = R.id.contentGif;
        View contentGifView = ViewBindings.findChildViewById(id, rootView);
        // missingId always throws, so this return never completes; the declared return type only
        // lets the early exit compile.
        if (contentGifView == null) return missingId(rootView, id);

        id = R.id.emptyView;
        View emptyViewView = ViewBindings.findChildViewById(id, rootView);
        if (emptyViewView == null) return missingId(rootView, id);

        id = R.id.footerGift;
        View footerGiftView = ViewBindings.findChildViewById(id, rootView);
        if (footerGiftView == null) return missingId(rootView, id);

        id = R.id.imgErrorIcon;
        View imgErrorIconView = ViewBindings.findChildViewById(id, rootView);
        if (imgErrorIconView == null) return missingId(rootView, id);

        id = R.id.imgVip;
        View imgVipView = ViewBindings.findChildViewById(id, rootView);
        if (imgVipView == null) return missingId(rootView, id);

        id = R.id.indicatorView;
        View indicatorViewView = ViewBindings.findChildViewById(id, rootView);
        if (indicatorViewView == null) return missingId(rootView, id);

        id = R.id.lnHide;
        View lnHideView = ViewBindings.findChildViewById(id, rootView);
        if (lnHideView == null) return missingId(rootView, id);

        id = R.id.processLoadGift;
        View processLoadGiftView = ViewBindings.findChildViewById(id, rootView);
        if (processLoadGiftView == null) return missingId(rootView, id);

        id = R.id.processSendGift;
        View processSendGiftView = ViewBindings.findChildViewById(id, rootView);
        if (processSendGiftView == null) return missingId(rootView, id);

        id = R.id.rlBtnGift;
        View rlBtnGiftView = ViewBindings.findChildViewById(id, rootView);
        if (rlBtnGiftView == null) return missingId(rootView, id);

        id = R.id.rlComboBtn;
        View rlComboBtnView = ViewBindings.findChildViewById(id, rootView);
        if (rlComboBtnView == null) return missingId(rootView, id);

        id = R.id.rlHeader;
        View rlHeaderView = ViewBindings.findChildViewById(id, rootView);
        if (rlHeaderView == null) return missingId(rootView, id);

        id = R.id.rlLineHeader;
        View rlLineHeaderView = ViewBindings.findChildViewById(id, rootView);
        if (rlLineHeaderView == null) return missingId(rootView, id);

        id = R.id.rlSendGift;
        View rlSendGiftView = ViewBindings.findChildViewById(id, rootView);
        if (rlSendGiftView == null) return missingId(rootView, id);

        id = R.id.rlSendGiftCombo;
        View rlSendGiftComboView = ViewBindings.findChildViewById(id, rootView);
        if (rlSendGiftComboView == null) return missingId(rootView, id);

        id = R.id.rlTabIcon;
        View rlTabIconView = ViewBindings.findChildViewById(id, rootView);
        if (rlTabIconView == null) return missingId(rootView, id);

        id = R.id.rlXu;
        View rlXuView = ViewBindings.findChildViewById(id, rootView);
        if (rlXuView == null) return missingId(rootView, id);

        // The root cast sits between lookups. A root that is not a RelativeLayout throws
        // ClassCastException here even if sendGift or a later id is missing. A missing id from
        // earlier in the order is still reported first, as NullPointerException.
        RelativeLayout rootViewContainer = (RelativeLayout) rootView;

        id = R.id.sendGift;
        View sendGiftView = ViewBindings.findChildViewById(id, rootView);
        if (sendGiftView == null) return missingId(rootView, id);

        id = R.id.sendGiftCombo;
        View sendGiftComboView = ViewBindings.findChildViewById(id, rootView);
        if (sendGiftComboView == null) return missingId(rootView, id);

        id = R.id.tvCombo;
        View tvComboView = ViewBindings.findChildViewById(id, rootView);
        if (tvComboView == null) return missingId(rootView, id);

        id = R.id.tvErrorText1;
        View tvErrorText1View = ViewBindings.findChildViewById(id, rootView);
        if (tvErrorText1View == null) return missingId(rootView, id);

        id = R.id.tvErrorText2;
        View tvErrorText2View = ViewBindings.findChildViewById(id, rootView);
        if (tvErrorText2View == null) return missingId(rootView, id);

        id = R.id.valueXu;
        View valueXuView = ViewBindings.findChildViewById(id, rootView);
        if (valueXuView == null) return missingId(rootView, id);

        id = R.id.viewPager;
        View viewPagerView = ViewBindings.findChildViewById(id, rootView);
        if (viewPagerView == null) return missingId(rootView, id);

        // Each cast throws ClassCastException if a view with the expected id has a different type,
        // e.g. a plain View under R.id.viewPager. The root is passed twice: cast inline for
        // rootView_ and as rootViewContainer for rootView.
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
     * The message takes the id's package:type/entry name from getResourceName, which throws
     * Resources.NotFoundException instead for an id the resources do not contain.
     */
    private static DialogGiftRoomBinding missingId(View rootView, int id) {
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        // Returns the view given to bind, or the one inflate created, which is also the public
        // rootView.
        return rootView_;
    }
}
