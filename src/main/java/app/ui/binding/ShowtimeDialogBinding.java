/*
 * Binds the dialog_showtime layout under a RelativeLayout root. bind finds five children in order,
 * throws on the first one missing, and only then builds the binding; inflate creates the view and
 * then goes through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;

public final class ShowtimeDialogBinding implements androidx.viewbinding.ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView imageView1;
    public final TextView noButton;
    public final TextView tvCountDown;
    public final TextView tvRecommendHeadphone;
    public final TextView yesButton;

    /**
     * Arguments map by position: the first TextView becomes noButton and the last becomes
     * yesButton. Swapping two TextViews would compile but wire the wrong control.
     */
    private ShowtimeDialogBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = relativeLayout;
        this.imageView1 = imageView;
        this.noButton = textView;
        this.tvCountDown = textView2;
        this.tvRecommendHeadphone = textView3;
        this.yesButton = textView4;
    }

    public static ShowtimeDialogBinding bind(View view) {
        // id is updated before each lookup. If tvCountDown is absent, for example, the exception
        // reports tvCountDown even though imageView1 and noButton were found.
        int id = R.id.imageView1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(id, view);
        if (imageView != null) {
            id = R.id.noButton;
            TextView textView = (TextView) ViewBindings.findChildViewById(id, view);
            if (textView != null) {
                id = R.id.tvCountDown;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(id, view);
                if (textView2 != null) {
                    id = R.id.tvRecommendHeadphone;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(id, view);
                    if (textView3 != null) {
                        id = R.id.yesButton;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(id, view);
                        if (textView4 != null) {
                            // The root is cast only after every child is found, so a root of
                            // another type raises ClassCastException rather than the missing-view
                            // error.
                            return new ShowtimeDialogBinding((RelativeLayout) view, imageView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // getResourceName yields the qualified "package:type/entry" name of the id that failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ShowtimeDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ShowtimeDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand. This way the returned
        // root is the dialog view itself, not the parent.
        View inflate = layoutInflater.inflate(R.layout.dialog_showtime, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
