/*
 * Gives typed access to the countdown progress bar and the clock container of the clock_daily_view
 * layout. The layout is inflated straight into a caller-supplied parent, and that parent becomes
 * the binding's root, so bind searches the parent for both children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.widget.selvozaTalk.ClockDailyProgressBar;

public final class ClockDailyBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ClockDailyProgressBar circularCountdownProgressBar;

    @NonNull
    public final RelativeLayout rlClock;

    private ClockDailyBinding(@NonNull View rootView,
        @NonNull ClockDailyProgressBar circularCountdownProgressBar,
        @NonNull RelativeLayout rlClock) {
        this.rootView = rootView;
        this.circularCountdownProgressBar = circularCountdownProgressBar;
        this.rlClock = rlClock;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ClockDailyBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // Checked at runtime despite the annotation, because the views are added directly into
        // parent and bind then searches it.
        if (parent == null) { throw new NullPointerException("parent"); }

        // The two-argument inflate with a non-null root attaches the inflated views to parent.
        // bind then looks them up under parent, so getRoot returns parent and not a separate
        // layout root.
        inflater.inflate(zalroria.ikara.ikarasdk.R.layout.clock_daily_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ClockDailyBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in order, the progress bar first and then rlClock. The first null breaks out
        // with id still holding that view's id, which the exception reports by name.
        missingId: {
            id = zalroria.ikara.ikarasdk.R.id.circularCountdownProgressBar;
            ClockDailyProgressBar circularCountdownProgressBar = (ClockDailyProgressBar) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (circularCountdownProgressBar == null) { break missingId; }

            id = zalroria.ikara.ikarasdk.R.id.rlClock;
            RelativeLayout rlClock = (RelativeLayout) unnamed.ViewBindings.findChildViewById(id, rootView);
            if (rlClock == null) { break missingId; }

            return new ClockDailyBinding(rootView, circularCountdownProgressBar, rlClock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
