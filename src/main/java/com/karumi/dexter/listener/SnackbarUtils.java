package com.karumi.dexter.listener;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.BaseTransientBottomBar$c;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.j_2;
import com.google.android.material.snackbar.k;
import com.karumi.dexter.R;

import java.util.ArrayList;

/**
 * Builds a Snackbar from the view tree and queues it through k; show is the only public entry
 * point.
 */
public class SnackbarUtils {

    /**
     * Show a snack bar with the given message, duration on the bottom of the given view and attach an action which
     * calls the specified listener
     *
     * @param view                 the view
     * @param message              the snack bar message
     * @param duration             the snack bar duration
     * @param actionTitle          the action's title
     * @param actionClickListener  the OnClickListener called for the attached click
     * @param actionCallback       the callback added to the snack bar
     */
    public static void show(View view, String message, int duration,
                            String actionTitle, View.OnClickListener actionClickListener,
                            final BaseTransientBottomBar.d_2<Snackbar> actionCallback) {
        Snackbar snackbar = render(view, message, duration);
        // The action view is touched only when both title and listener are non-null; an empty
        // title hides the action and clears its click listener.
        if (actionTitle != null && actionClickListener != null) {
            Button actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionTitle)) {
                snackbar.r = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionTitle);
                actionView.setOnClickListener(new j_2(snackbar, actionClickListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.r = false;
            }
        }
        if (actionCallback != null) {
            // The list is created on the first callback; duplicates are not checked, so adding the
            // same callback twice adds it twice.
            if (snackbar.l == null) {
                snackbar.l = new ArrayList<>();
            }
            snackbar.l.add(actionCallback);
        }

        // Hand the snack bar to the snack bar manager queue
        k manager = k.b();
        int snackbarDuration = snackbar.f();
        BaseTransientBottomBar$c managerCallback = snackbar.n;
        // Every read and write of the current and next records happens under manager.a, so the
        // decision below cannot interleave with another caller.
        synchronized (manager.a) {
            // Already current: only the duration changes. Messages posted for the current record
            // are removed from manager.b before manager.f runs, so none posted with the old
            // duration remain.
            if (manager.c(managerCallback)) {
                k.c_2 current = manager.c;
                current.b = snackbarDuration;
                manager.b.removeCallbacksAndMessages(current);
                manager.f(manager.c);
            } else {
                k.c_2 next = manager.d;
                // A queued record for the same callback is kept and only given the new duration.
                // The match compares by identity on the weak reference target.
                if (next != null && managerCallback != null && next.a.get() == managerCallback) {
                    manager.d.b = snackbarDuration;
                } else {
                    manager.d = new k.c_2(snackbarDuration, managerCallback);
                }
                k.c_2 current = manager.c;
                // With no current record, or when manager.a(current, 4) returns false, the pending
                // record is promoted to current.
                if (current == null || !manager.a(current, 4)) {
                    manager.c = null;
                    k.c_2 pending = manager.d;
                    if (pending != null) {
                        manager.c = pending;
                        manager.d = null;
                        k.b_2 callback = pending.a.get();
                        if (callback != null) {
                            callback.c();
                        } else {
                            // The weak reference was cleared, so the promoted record is dropped
                            // rather than left as current.
                            manager.c = null;
                        }
                    }
                }
            }
        }
    }

    private static Snackbar render(View origin, String text, int duration) {
        // Throws IllegalArgumentException when no parent can be found.
        ViewGroup parent = findSuitableParent(origin);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Both ids default to -1. If either attribute is unresolved, the design layout is used
        // instead of the mtrl one.
        TypedArray a = parent.getContext().obtainStyledAttributes(Snackbar.s);
        int backgroundColorResId = a.getResourceId(0, -1);
        int textColorResId = a.getResourceId(1, -1);

        a.recycle();
        boolean withStyleAttrs = backgroundColorResId != -1 && textColorResId != -1;
        int resId = withStyleAttrs ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include;


        // Inflated without attaching, so the view is not added to parent here.
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(resId, parent, false);
        Snackbar snackbar = new Snackbar(parent, content, content);
        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(text);
        snackbar.e = duration;
        return snackbar;
    }

    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;

        do {
            // Priority order: the first CoordinatorLayout, then the content FrameLayout, then the
            // outermost other FrameLayout passed on the way up.
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            // A null starting view matches no branch, ends the loop and leads to the exception
            // below.
            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                // A parent that is not a View, such as the view root, ends the walk.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        if (fallback != null) {
            return fallback;
        } else {
            throw new IllegalArgumentException("No suitable parent found from the given view. "
                    + "Please provide a valid view.");
        }
    }
}
