/*
 * Binds view_prep_record_filter_sticker, whose contents are inflated straight into a
 * caller-supplied parent. That parent then acts as the root from which four children are looked
 * up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class ViewPrepRecordFilterStickerBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Typed as a plain View because it holds whatever parent was given to inflate, not a view from
     * the layout itself.
     */
    private final View rootView;
    public final ImageView imvIconBeauty;
    public final ImageView imvIconLens;
    public final ImageView imvIconSticker;
    public final LinearLayout rlBeautyStickerVideo;

    private ViewPrepRecordFilterStickerBinding(View view, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout) {
        this.rootView = view;
        this.imvIconBeauty = imageView;
        this.imvIconLens = imageView2;
        this.imvIconSticker = imageView3;
        this.rlBeautyStickerVideo = linearLayout;
    }

    /**
     * The lookups share one id variable, so a failure reports the first of the four ids not found.
     */
    public static ViewPrepRecordFilterStickerBinding bind(View view) {
        int id = R.id.imvIconBeauty;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.imvIconLens;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(id, view);
            if (imageView2 != null) {
                id = R.id.imvIconSticker;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(id, view);
                if (imageView3 != null) {
                    id = R.id.rlBeautyStickerVideo;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(id, view);
                    if (linearLayout != null) {
                        // The view passed in is stored as the root unchanged. After inflate, that
                        // is the parent ViewGroup.
                        return new ViewPrepRecordFilterStickerBinding(view, imageView, imageView2, imageView3, linearLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ViewPrepRecordFilterStickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is required because the two-argument LayoutInflater.inflate attaches the layout
        // to it. The lookups then run from the parent.
        if (viewGroup != null) {
            layoutInflater.inflate(R.layout.view_prep_record_filter_sticker, viewGroup);
            // bind receives the parent, not the value inflate returns, so all four children are
            // searched for under the parent.
            return bind(viewGroup);
        }
        // A null parent is rejected up front with a NullPointerException whose message is
        // "parent".
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
