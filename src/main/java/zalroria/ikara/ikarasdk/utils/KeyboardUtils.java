package zalroria.ikara.ikarasdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * <pre>
 * desc  : utils about keyboard
 * </pre>
 */
public final class KeyboardUtils {
    @NonNull
    public static final Long KEYBOARD_DELAY_TO_SCROLL_CONTENT = 200L;

    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Bar height seen when no keyboard is showing. It is subtracted from later readings so they
     * report only the keyboard. Shared by all windows.
     */
    private static int sDecorViewDelta = 0;

    /**
     * Return whether soft input is visible.
     *
     * @param activity The activity.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSoftInputVisible(@NonNull final Activity activity) {
        return getDecorViewInvisibleHeight(activity.getWindow()) > 0;
    }

    /**
     * Return the invisible height of the window's decor view.
     */
    public static int getInvisibleHeight(@NonNull final Window window) {
        return getDecorViewInvisibleHeight(window);
    }

    /**
     * Register soft input changed listener.
     *
     * @param activity The activity.
     * @param listener The soft input changed listener.
     */
    public static void registerSoftInputChangedListener(@NonNull final Activity activity,
                                                        @NonNull final SoftInputChangedListener listener) {
        registerSoftInputChangedListener(activity.getWindow(), listener);
    }

    /**
     * Register soft input changed listener.
     *
     * @param window   The window.
     * @param listener The soft input changed listener.
     */
    public static void registerSoftInputChangedListener(@NonNull final Window window,
                                                        @NonNull final SoftInputChangedListener listener) {
        // The listener relies on the visible display frame shrinking when the keyboard opens, so
        // this flag is cleared before the first reading.
        final int flags = window.getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        final FrameLayout contentView = window.findViewById(android.R.id.content);
        // One-element array so the anonymous listener can update the last reading it reported.
        final int[] decorViewInvisibleHeightPre = {getDecorViewInvisibleHeight(window)};
        final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getInvisibleHeight(window);
                // Fires only on a change, and gets 0 when the keyboard closes.
                if (decorViewInvisibleHeightPre[0] != height) {
                    listener.onSoftInputChanged(height);
                    decorViewInvisibleHeightPre[0] = height;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }


    public interface SoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    /**
     * Show the soft input.
     *
     * @param view The view.
     */
    public static void showSoftInput(@NonNull final View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hide the soft input.
     *
     * @param activity The activity.
     */
    public static void hideSoftInput(@NonNull final Activity activity) {
        // hideSoftInputFromWindow needs a window token. With nothing focused, a hidden 0x0
        // EditText is added to the decor view. Lookup by tag means it is added only once per
        // window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            view = decorView.findViewWithTag("keyboardTagView");
            if (view == null) {
                EditText editText = new EditText(activity);
                editText.setTag("keyboardTagView");
                ((ViewGroup) decorView).addView(editText, 0, 0);
                view = editText;
            }
            view.requestFocus();
        }
        hideSoftInput(view);
    }

    /**
     * Hide the soft input.
     *
     * @param view The view.
     */
    public static void hideSoftInput(@NonNull final View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Force to show the soft input.
     *
     * @param activity The activity.
     */
    public static void forceShowSoftInput(@NonNull final Activity activity) {
        if (!isSoftInputVisible(activity)) {
            toggleSoftInput(activity);
        }
    }

    /**
     * Force to show the soft input.
     *
     * @param view The view.
     */
    public static void forceShowSoftInput(@NonNull final View view) {
        forceShowSoftInput(view, 0);
    }

    /**
     * Force to show the soft input.
     *
     * @param view  The view.
     * @param flags Provides additional operating flags See {@link InputMethodManager}.
     */
    public static void forceShowSoftInput(@NonNull final View view, int flags) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            //If no soft keyboard service, nothing to do
            return;
        }

        // A view that is not focusable cannot take focus, and showSoftInput is ignored for a view
        // without focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        //ResultReceiver: receive extended status information about what happened in show {@link InputMethodManager#showSoftInput}

        ResultReceiver resultReceiverForShow = new ResultReceiver(
                new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // If the show request leaves the keyboard hidden, fall back to a toggle.
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode
                        == InputMethodManager.RESULT_HIDDEN) {
                    // If soft keyboard is still hidden, toggle it

                    toggleSoftInput(view.getContext());
                }
            }
        };
        imm.showSoftInput(view, flags, resultReceiverForShow);
        // Also forces the keyboard up at once, whatever the result receiver reports later.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Toggle the soft input display or not.
     *
     * @param context A context.
     */
    public static void toggleSoftInput(@NonNull final Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        imm.toggleSoftInput(0, 0);
    }

    ///////////////////////////////////////////////////////////////////////////
    // private method
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Return the activity.
     *
     * @param context The context.
     * @return the activity
     */
    private static Activity getActivityByContext(@NonNull Context context) {
        // Follows the ContextWrapper chain down to an Activity; null when none is found.
        if (context instanceof Activity) return (Activity) context;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Return the activity.
     *
     * @param view The view.
     * @return the activity
     */
    private static Activity getActivityByView(@NonNull View view) {
        return getActivityByContext(view.getContext());
    }

    /**
     * Return contentViewInvisibleHeight.
     *
     * @return contentViewInvisibleHeight
     */
    private static int getContentViewInvisibleHeight(@NonNull final Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) return 0;
        final Rect outRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(outRect);
        int bottom = contentView.getBottom();
        int differ = Math.abs(contentView.getBottom() - outRect.bottom);
        // A difference no larger than the status bar plus navigation bar counts as system bars,
        // not a keyboard.
        if (differ <= getStatusBarHeight(window.getContext()) + getNavBarHeight(window.getContext()))
            return 0;
        return differ;
    }

    /**
     * Return decorViewInvisibleHeight.
     *
     * @return decorViewInvisibleHeight
     */
    private static int getDecorViewInvisibleHeight(@NonNull final Window window) {
        final View decorView = window.getDecorView();
        if (decorView == null) return 0;
        final Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        int bottom = decorView.getBottom();
        int differ = Math.abs(decorView.getBottom() - outRect.bottom);
        // For example, with a 63 px status bar and a 126 px nav bar, a difference up to 189 is
        // taken as bars. 126 is stored as the delta and 0 returned; a later difference of 900
        // returns 774.
        if (differ <= getStatusBarHeight(window.getContext()) + getNavBarHeight(window.getContext())) {
            sDecorViewDelta = differ;
            return 0;
        }
        return differ - sDecorViewDelta;
    }

    public static int getNavBarHeight(final Context context) {
        Resources res = context.getResources();
        int result = 0;
        // 0 when the platform defines no navigation bar dimension.
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId != 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getStatusBarHeight(final Context c) {
        Resources res = c.getResources();
        int result = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen",
                "android"));
        return result;
    }

}
