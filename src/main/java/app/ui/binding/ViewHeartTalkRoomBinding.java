/*
 * Binds the view_heart_talk_room layout to typed fields for six ImageViews, six
 * LottieAnimationViews and three RelativeLayouts. Unlike the other bindings, its inflate takes a
 * mandatory parent, inflates the layout straight into it, and binds the parent itself. The root is
 * therefore the given parent rather than a new view. bind looks up all fifteen children by ID
 * under whatever view it receives and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewBindings;

import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;

public final class ViewHeartTalkRoomBinding implements ViewBinding {
    /**
     * Typed as plain View because bind accepts any view as root without casting it; after inflate
     * this is the parent ViewGroup.
     */
    private final View rootView;
    public final ImageView imvHeart1;
    public final ImageView imvHeart2;
    public final ImageView imvHeart3;
    public final ImageView imvHeart4;
    public final ImageView imvHeart5;
    public final ImageView imvHeart6;
    public final RelativeLayout lnHeart1;
    public final RelativeLayout lnHeart2;
    public final LottieAnimationView lottieHeart1;
    public final LottieAnimationView lottieHeart2;
    public final LottieAnimationView lottieHeart3;
    public final LottieAnimationView lottieHeart4;
    public final LottieAnimationView lottieHeart5;
    public final LottieAnimationView lottieHeart6;
    public final RelativeLayout rlHeart;

    /**
     * Parameter order matches bind's lookup order: six images, two RelativeLayouts, six
     * animations, then rlHeart; neighbours of the same type are easy to swap by mistake.
     */
    private ViewHeartTalkRoomBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, LottieAnimationView lottieAnimationView3, LottieAnimationView lottieAnimationView4, LottieAnimationView lottieAnimationView5, LottieAnimationView lottieAnimationView6, RelativeLayout relativeLayout3) {
        this.rootView = view;
        this.imvHeart1 = imageView;
        this.imvHeart2 = imageView2;
        this.imvHeart3 = imageView3;
        this.imvHeart4 = imageView4;
        this.imvHeart5 = imageView5;
        this.imvHeart6 = imageView6;
        this.lnHeart1 = relativeLayout;
        this.lnHeart2 = relativeLayout2;
        this.lottieHeart1 = lottieAnimationView;
        this.lottieHeart2 = lottieAnimationView2;
        this.lottieHeart3 = lottieAnimationView3;
        this.lottieHeart4 = lottieAnimationView4;
        this.lottieHeart5 = lottieAnimationView5;
        this.lottieHeart6 = lottieAnimationView6;
        this.rlHeart = relativeLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Has no parentless overload; the parent is required and the layout is always attached to it.
     */
    public static ViewHeartTalkRoomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A null parent is rejected here because bind runs on the parent, not on the inflated
        // view.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
        // the parent; the returned view is ignored.
        layoutInflater.inflate(R.layout.view_heart_talk_room, viewGroup);
        // Binding the parent makes it the root that getRoot returns.
        return bind(viewGroup);
    }

    /**
     * Accepts any view as root and casts nothing, so bind also works on a parent that already
     * holds this layout's views.
     */
    public static ViewHeartTalkRoomBinding bind(View view) {
        // id is reassigned before every lookup, so it always names the child being searched for
        // when the chain stops.
        int id = R.id.imvHeart1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.imvHeart2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imageView2 != null) {
                id = R.id.imvHeart3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(id, view);
                if (imageView3 != null) {
                    id = R.id.imvHeart4;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(id, view);
                    if (imageView4 != null) {
                        id = R.id.imvHeart5;
                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(id, view);
                        if (imageView5 != null) {
                            id = R.id.imvHeart6;
                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(id, view);
                            if (imageView6 != null) {
                                id = R.id.lnHeart1;
                                // lnHeart1 is bound as a RelativeLayout, so the view with this ID
                                // must be one or the cast throws ClassCastException.
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(id, view);
                                if (relativeLayout != null) {
                                    id = R.id.lnHeart2;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(id, view);
                                    if (relativeLayout2 != null) {
                                        id = R.id.lottieHeart1;
                                        // From here the six LottieAnimationView lookups follow the
                                        // same pattern, numbered 1 to 6 in order.
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(id, view);
                                        if (lottieAnimationView != null) {
                                            id = R.id.lottieHeart2;
                                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(id, view);
                                            if (lottieAnimationView2 != null) {
                                                id = R.id.lottieHeart3;
                                                LottieAnimationView lottieAnimationView3 = (LottieAnimationView) ViewBindings.findChildViewById(id, view);
                                                if (lottieAnimationView3 != null) {
                                                    id = R.id.lottieHeart4;
                                                    LottieAnimationView lottieAnimationView4 = (LottieAnimationView) ViewBindings.findChildViewById(id, view);
                                                    if (lottieAnimationView4 != null) {
                                                        id = R.id.lottieHeart5;
                                                        LottieAnimationView lottieAnimationView5 = (LottieAnimationView) ViewBindings.findChildViewById(id, view);
                                                        if (lottieAnimationView5 != null) {
                                                            id = R.id.lottieHeart6;
                                                            LottieAnimationView lottieAnimationView6 = (LottieAnimationView) ViewBindings.findChildViewById(id, view);
                                                            if (lottieAnimationView6 != null) {
                                                                // rlHeart is looked up last, so it is checked only
                                                                // once all fourteen earlier children were found.
                                                                id = R.id.rlHeart;
                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(id, view);
                                                                if (relativeLayout3 != null) {
                                                                    // All fifteen lookups returned non-null; the view
                                                                    // passed to bind becomes the root unchanged.
                                                                    return new ViewHeartTalkRoomBinding(view, imageView, imageView2, imageView3, imageView4, imageView5, imageView6, relativeLayout, relativeLayout2, lottieAnimationView, lottieAnimationView2, lottieAnimationView3, lottieAnimationView4, lottieAnimationView5, lottieAnimationView6, relativeLayout3);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if lottieHeart3 is missing, lookups stop after lottieHeart2, id holds
        // R.id.lottieHeart3, and the NullPointerException message ends with that resource name;
        // later lookups never run, so other missing views go unreported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
