/*
 * Binds the dialog_lobby_game layout to typed fields. inflate turns the layout into a view tree,
 * then bind looks up the three LinearLayout children by id and passes them, with the root cast to
 * LinearLayout, to the private constructor. Callers get all views or none: bind throws as soon as
 * one id cannot be found, so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ViewBindings;
import androidx.viewbinding.ViewBinding;

import zalroria.ikara.ikarasdk.R;

public final class DialogLobbyGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lnFishHunter;

  @NonNull
  public final LinearLayout lnLuckyDice;

  @NonNull
  public final LinearLayout lnZodiacGame;

  private DialogLobbyGameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lnFishHunter,
      @NonNull LinearLayout lnLuckyDice, @NonNull LinearLayout lnZodiacGame) {
    this.rootView = rootView;
    this.lnFishHunter = lnFishHunter;
    this.lnLuckyDice = lnLuckyDice;
    this.lnZodiacGame = lnZodiacGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLobbyGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLobbyGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is wanted, because inflate would then
    // return the parent, while bind must receive the layout's own root; the addView below does the
    // attaching instead.
    View root = inflater.inflate(R.layout.dialog_lobby_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLobbyGameBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit path: id always holds the last id tried, so any break
    // leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.lnFishHunter;
      LinearLayout lnFishHunter = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnFishHunter == null) {
        break missingId;
      }

      id = R.id.lnLuckyDice;
      LinearLayout lnLuckyDice = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnLuckyDice == null) {
        break missingId;
      }

      id = R.id.lnZodiacGame;
      LinearLayout lnZodiacGame = (LinearLayout) ViewBindings.findChildViewById(id, rootView);
      if (lnZodiacGame == null) {
        break missingId;
      }

      return new DialogLobbyGameBinding((LinearLayout) rootView, lnFishHunter, lnLuckyDice,
          lnZodiacGame);
    }
    // getResourceName turns the numeric id into its name, so a missing lnLuckyDice yields a
    // message naming that id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
