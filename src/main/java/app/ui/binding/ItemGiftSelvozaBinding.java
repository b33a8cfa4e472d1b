/*
 * Binds the item_gift_selvoza layout by looking up its named children under the given root, one at
 * a time in a fixed order, and keeping them in public fields. Each inflate overload creates the
 * view first and then calls bind, so inflating and binding an existing view go through the same
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

/**
 * Binding for item_gift_selvoza. All nine named children are required, and the root must be a
 * RelativeLayout.
 */
public final class ItemGiftSelvozaBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and typed as RelativeLayout, so callers reach the root only through getRoot.
     */
    private final RelativeLayout rootView;
    public final TextView giftType1;
    public final ImageView imgImageRow1;
    public final LinearLayout lnIcoin1;
    public final RelativeLayout lnItem1;
    public final LinearLayout lnRow1;
    public final TextView noRow1;
    public final ImageView noRow1iCoin;
    public final RelativeLayout rlGiftType1;
    public final TextView titleNoRow1;

    /**
     * The constructor is private, and bind calls it only after every lookup has succeeded. As a
     * result, no field of a constructed instance is null.
     */
    private ItemGiftSelvozaBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, LinearLayout linearLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout2, TextView textView2, ImageView imageView2, RelativeLayout relativeLayout3, TextView textView3) {
        this.rootView = relativeLayout;
        this.giftType1 = textView;
        this.imgImageRow1 = imageView;
        this.lnIcoin1 = linearLayout;
        this.lnItem1 = relativeLayout2;
        this.lnRow1 = linearLayout2;
        this.noRow1 = textView2;
        this.noRow1iCoin = imageView2;
        this.rlGiftType1 = relativeLayout3;
        this.titleNoRow1 = textView3;
    }

    public static ItemGiftSelvozaBinding bind(View view) {
        // id is reassigned before each lookup, so when the chain fails it holds the id of the
        // first missing view. For example, if giftType1 and imgImageRow1 are found but lnIcoin1 is
        // not, the error names lnIcoin1.
        int id = R.id.giftType1;
        TextView textView = (TextView) ViewBindings.findChildViewById(id, view);
        if (textView != null) {
            id = R.id.imgImageRow1;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imageView != null) {
                id = R.id.lnIcoin1;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(id, view);
                if (linearLayout != null) {
                    id = R.id.lnItem1;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(id, view);
                    if (relativeLayout != null) {
                        id = R.id.lnRow1;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(id, view);
                        if (linearLayout2 != null) {
                            id = R.id.noRow1;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(id, view);
                            if (textView2 != null) {
                                id = R.id.noRow1iCoin;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(id, view);
                                if (imageView2 != null) {
                                    id = R.id.rlGiftType1;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(id, view);
                                    if (relativeLayout2 != null) {
                                        id = R.id.titleNoRow1;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(id, view);
                                        if (textView3 != null) {
                                            // The root is cast here, after all children have been
                                            // found, so a root of another type fails with
                                            // ClassCastException instead of the missing-view
                                            // error.
                                            return new ItemGiftSelvozaBinding((RelativeLayout) view, textView, imageView, linearLayout, relativeLayout, linearLayout2, textView2, imageView2, relativeLayout2, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the qualified "package:type/entry" form of the id that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemGiftSelvozaBinding inflate(LayoutInflater layoutInflater) {
        // Without a parent, the root's XML layout_* attributes have no parent to build
        // LayoutParams from, so they are not applied.
        return inflate(layoutInflater, null, false);
    }

    public static ItemGiftSelvozaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated unattached, which keeps the returned view as the item root
        // rather than the parent. It is attached by hand afterwards only if requested.
        View inflate = layoutInflater.inflate(R.layout.item_gift_selvoza, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
