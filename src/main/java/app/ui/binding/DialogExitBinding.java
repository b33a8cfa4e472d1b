/*
 * Wraps the dialog_exit layout: a RelativeLayout root with two ImageViews and one RelativeLayout
 * child. Both inflate overloads build the view tree and pass it to bind, which looks up each child
 * by id and builds the binding only if all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import zalroria.ikara.ikarasdk.R;

public final class DialogExitBinding implements androidx.viewbinding.ViewBinding {
    public final ImageView imgExit;

    public final ImageView imgSmall;

    public final RelativeLayout layoutExit;

    private final RelativeLayout rootView;

    private DialogExitBinding(RelativeLayout rootView,
                              ImageView imgExit, ImageView imgSmall,
                              RelativeLayout layoutExit) {
        this.rootView = rootView;
        this.imgExit = imgExit;
        this.imgSmall = imgSmall;
        this.layoutExit = layoutExit;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogExitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate returning the layout's own root, not the parent; a non-null parent
        // still supplies layout params before the manual addView.
        View root = inflater.inflate(R.layout.dialog_exit, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogExitBinding bind(View rootView) {
        // id holds the last looked-up view, reported if that view is missing
        int id;
        id = R.id.imgExit;
        ImageView imgExit = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
        if (imgExit != null) {
            id = R.id.imgSmall;
            ImageView imgSmall = (ImageView) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (imgSmall != null) {
                id = R.id.layoutExit;
                RelativeLayout layoutExit = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
                if (layoutExit != null) {
                    // The root must itself be a RelativeLayout, or this cast fails.
                    return new DialogExitBinding((RelativeLayout) rootView, imgExit, imgSmall,
                            layoutExit);
                }
            }
        }
        // Only reached after a lookup returns null, so id names that view; for example, if imgExit
        // is found but imgSmall is not, the message names imgSmall.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
