/*
 * Binds the item_filter layout, a RelativeLayout root with ten required descendants, to typed
 * public fields. Inflate builds the view without attaching it and passes it to bind. bind fetches
 * each child by ID in a fixed order and stops at the first missing one, throwing an exception that
 * names it. A returned binding therefore has no null field, and callers reach the root through
 * getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import unnamed.ViewBindings;

import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;

public final class ItemFilterBinding implements ViewBinding {
    /**
     * The inflated root, kept apart from the ten looked-up children.
     */
    private final RelativeLayout rootView;
    public final CardView cvSubBeauty;
    public final ImageView imgContent;
    /**
     * Bound as a RelativeLayout, so the view with this ID must be one or bind throws
     * ClassCastException.
     */
    public final RelativeLayout imgFilter;
    public final ImageView imgNone;
    public final ImageView imvBorder;
    public final ImageView imvSelect;
    public final ImageView imvSelectSubBeauty;
    public final ImageView imvVipPrepRecord;
    public final LinearLayout lnFilter;
    public final TextView tvFilter;

    /**
     * Arguments follow bind's lookup order; the six ImageView parameters share a type and are easy
     * to swap unnoticed, so keep them aligned with the field names.
     */
    private ItemFilterBinding(RelativeLayout relativeLayout, CardView cardView, ImageView imageView, RelativeLayout relativeLayout2, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, LinearLayout linearLayout, TextView textView) {
        this.rootView = relativeLayout;
        this.cvSubBeauty = cardView;
        this.imgContent = imageView;
        this.imgFilter = relativeLayout2;
        this.imgNone = imageView2;
        this.imvBorder = imageView3;
        this.imvSelect = imageView4;
        this.imvSelectSubBeauty = imageView5;
        this.imvVipPrepRecord = imageView6;
        this.lnFilter = linearLayout;
        this.tvFilter = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static ItemFilterBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemFilterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Any parent is passed with attach false so bind receives the inflated view rather than
        // the parent; attachToParent true then adds it, and needs a non-null parent.
        View view = layoutInflater.inflate(R.layout.item_filter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ItemFilterBinding bind(View view) {
        // Each step overwrites id before its lookup, so when a lookup returns null the chain falls
        // through with id naming that child.
        int id = R.id.cvSubBeauty;
        CardView cardView = (CardView) ViewBindings.findChildViewById(id, view);
        if (cardView != null) {
            id = R.id.imgContent;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imageView != null) {
                id = R.id.imgFilter;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(id, view);
                if (relativeLayout != null) {
                    id = R.id.imgNone;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(id, view);
                    if (imageView2 != null) {
                        id = R.id.imvBorder;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(id, view);
                        if (imageView3 != null) {
                            id = R.id.imvSelect;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(id, view);
                            if (imageView4 != null) {
                                id = R.id.imvSelectSubBeauty;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(id, view);
                                if (imageView5 != null) {
                                    id = R.id.imvVipPrepRecord;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(id, view);
                                    if (imageView6 != null) {
                                        id = R.id.lnFilter;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(id, view);
                                        if (linearLayout != null) {
                                            id = R.id.tvFilter;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(id, view);
                                            if (textView != null) {
                                                // Only reached once all ten lookups succeed; the
                                                // root cast requires a RelativeLayout root.
                                                return new ItemFilterBinding((RelativeLayout) view, cardView, imageView, relativeLayout, imageView2, imageView3, imageView4, imageView5, imageView6, linearLayout, textView);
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
        // For example, if imvBorder is absent the chain stops right after imgNone succeeds, id
        // still holds R.id.imvBorder, and the NullPointerException message ends with its resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
