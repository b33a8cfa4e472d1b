/*
 * Builds ItemChatChairBinding from a view tree. inflate creates R.layout.item_chatchair and passes
 * the root to bind. bind looks up eleven child ids in order, throws through missingId at the first
 * one that is absent, then casts each view and calls the constructor. The root ConstraintLayout
 * plays two roles: getRoot returns it, and the public lnChairChat field holds it too, because bind
 * passes the cast root in that slot instead of a child found by id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for R.layout.item_chatchair. bind throws before construction if any child
 * id is missing, so every field is non-null.
 */
public final class ItemChatChairBinding implements ViewBinding {
    public final FrameLayout flChair;
    public final ImageView frameAvatarPng;
    public final SVGAImageView frameAvatarSvga;
    public final ImageView imgItemChair;
    public final ImageView imgMute;
    public final ImageView imgNetworkError;
    /**
     * Holds the root view itself, not a child: bind passes rootViewContainer here, so this is the
     * same object getRoot returns.
     */
    public final ConstraintLayout lnChairChat;
    public final LottieAnimationView lottieRipple;
    public final LottieAnimationView lottieRippleMusic;
    public final SVGAImageView rippleSVGA1;
    public final RelativeLayout rlAvatar;
    public final TextView tvNameUserChair;
    private final ConstraintLayout rootView;

    private ItemChatChairBinding(ConstraintLayout rootView,
                                 FrameLayout flChair,
                                 ImageView frameAvatarPng,
                                 SVGAImageView frameAvatarSvga,
                                 ImageView imgItemChair,
                                 ImageView imgMute,
                                 ImageView imgNetworkError,
                                 ConstraintLayout lnChairChat,
                                 LottieAnimationView lottieRipple,
                                 LottieAnimationView lottieRippleMusic,
                                 SVGAImageView rippleSVGA1,
                                 RelativeLayout rlAvatar,
                                 TextView tvNameUserChair) {
        this.rootView = rootView;
        this.flChair = flChair;
        this.frameAvatarPng = frameAvatarPng;
        this.frameAvatarSvga = frameAvatarSvga;
        this.imgItemChair = imgItemChair;
        this.imgMute = imgMute;
        this.imgNetworkError = imgNetworkError;
        this.lnChairChat = lnChairChat;
        this.lottieRipple = lottieRipple;
        this.lottieRippleMusic = lottieRippleMusic;
        this.rippleSVGA1 = rippleSVGA1;
        this.rlAvatar = rlAvatar;
        this.tvNameUserChair = tvNameUserChair;
    }

    public static ItemChatChairBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    public static ItemChatChairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the item root; when attachToParent is
        // true, addView attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_chatchair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemChatChairBinding bind(View rootView) {
        int id;

        id = R.id.flChair;
        View flChairView = ViewBindings.findChildViewById(id, rootView);
        // missingId always throws; returning its result only lets the early exit compile, and the
        // first id that fails in this order is the one reported.
        if (flChairView == null) return missingId(rootView, id);

        id = R.id.frameAvatarPng;
        View frameAvatarPngView = ViewBindings.findChildViewById(id, rootView);
        if (frameAvatarPngView == null) return missingId(rootView, id);

        id = R.id.frameAvatarSvga;
        View frameAvatarSvgaView = ViewBindings.findChildViewById(id, rootView);
        if (frameAvatarSvgaView == null) return missingId(rootView, id);

        id = R.id.imgItemChair;
        View imgItemChairView = ViewBindings.findChildViewById(id, rootView);
        if (imgItemChairView == null) return missingId(rootView, id);

        id = R.id.imgMute;
        View imgMuteView = ViewBindings.findChildViewById(id, rootView);
        if (imgMuteView == null) return missingId(rootView, id);

        id = R.id.imgNetworkError;
        View imgNetworkErrorView = ViewBindings.findChildViewById(id, rootView);
        if (imgNetworkErrorView == null) return missingId(rootView, id);

        // The root is cast after six lookups. A root that is not a ConstraintLayout throws
        // ClassCastException here, before lottieRipple and later ids are checked. A missing
        // flChair, say, would already have thrown NullPointerException first.
        ConstraintLayout rootViewContainer = (ConstraintLayout) rootView;

        id = R.id.lottieRipple;
        View lottieRippleView = ViewBindings.findChildViewById(id, rootView);
        if (lottieRippleView == null) return missingId(rootView, id);

        id = R.id.lottieRippleMusic;
        View lottieRippleMusicView = ViewBindings.findChildViewById(id, rootView);
        if (lottieRippleMusicView == null) return missingId(rootView, id);

        id = R.id.rippleSVGA1;
        View rippleSVGA1View = ViewBindings.findChildViewById(id, rootView);
        if (rippleSVGA1View == null) return missingId(rootView, id);

        id = R.id.rlAvatar;
        View rlAvatarView = ViewBindings.findChildViewById(id, rootView);
        if (rlAvatarView == null) return missingId(rootView, id);

        id = R.id.tvNameUserChair;
        View tvNameUserChairView = ViewBindings.findChildViewById(id, rootView);
        if (tvNameUserChairView == null) return missingId(rootView, id);

        // rootViewContainer fills the lnChairChat parameter. A wrongly typed child, e.g. a
        // non-SVGA view under R.id.rippleSVGA1, throws ClassCastException at its cast.
        return new ItemChatChairBinding((ConstraintLayout) rootView,
                (FrameLayout) flChairView,
                (ImageView) frameAvatarPngView,
                (SVGAImageView) frameAvatarSvgaView,
                (ImageView) imgItemChairView,
                (ImageView) imgMuteView,
                (ImageView) imgNetworkErrorView,
                rootViewContainer,
                (LottieAnimationView) lottieRippleView,
                (LottieAnimationView) lottieRippleMusicView,
                (SVGAImageView) rippleSVGA1View,
                (RelativeLayout) rlAvatarView,
                (TextView) tvNameUserChairView);
    }

    private static ItemChatChairBinding missingId(View rootView, int id) {
        // The message uses getResourceName to give the id's package:type/entry name; an id unknown
        // to the resources throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Same object as lnChairChat.
        return rootView;
    }
}
