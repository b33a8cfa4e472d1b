/*
 * Wraps the dialog_webview_game layout, giving typed access to its background image, exit
 * container, Lottie loading animation and WebView. Inflation funnels into bind, which checks each
 * required child by id and throws, naming the first one absent. The layout root must be a
 * RelativeLayout, and it doubles as rlMain.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ViewBindings;
import zalroria.ikara.ikarasdk.R;
import androidx.viewbinding.ViewBinding;

public final class DialogWebviewGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final LinearLayout imgExitGame;

  @NonNull
  public final LottieAnimationView loadingWave;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final WebView webView;

  private DialogWebviewGameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull LinearLayout imgExitGame,
      @NonNull LottieAnimationView loadingWave, @NonNull RelativeLayout rlMain,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.imgExitGame = imgExitGame;
    this.loadingWave = loadingWave;
    this.rlMain = rlMain;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching, when asked for, is a separate
    // addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_webview_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewGameBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's id.
    int id;
    // Only four of the five exposed views are looked up. id is not reassigned for rlMain, so a
    // failure can never name it.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = (ImageView) ViewBindings.findChildViewById(id, rootView);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.imgExitGame;
      LinearLayout imgExitGame = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (imgExitGame == null) {
        break missingId;
      }

      id = R.id.loadingWave;
      LottieAnimationView loadingWave = (LottieAnimationView) ViewBindings.findChildViewById(id, rootView);
      if (loadingWave == null) {
        break missingId;
      }

      // rlMain is the root view itself rather than a child, so it and getRoot return the same
      // object. A root that is not a RelativeLayout fails this cast with ClassCastException.
      RelativeLayout rlMain = (RelativeLayout) rootView;

      id = R.id.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(id, rootView);
      if (webView == null) {
        break missingId;
      }

      return new DialogWebviewGameBinding((RelativeLayout) rootView, backgroundImageView,
          imgExitGame, loadingWave, rlMain, webView);
    }
    // The name comes from the last id assigned before the break, which is the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
