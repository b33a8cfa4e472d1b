package unnamed;

import android.view.View;

/**
 * The one view lookup of the generated bindings: the view with the given id in root's tree, or
 * null when there is none.
 */
public final class ViewBindings {
  private ViewBindings() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(int id, View root) {
    return (T) root.findViewById(id);
  }
}
