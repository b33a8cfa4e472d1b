package app.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * Inflates the layout of every binding in the build through the binding's own inflate, so a
 * layout that lacks a view its binding looks up (or has it with another type) fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // An activity, so the activity layouts can host their navigation fragments.
    // The room views read the SDK's graph, which the app builds at its start.
    zalroria.ikara.ikarasdk.KaraokeSdk.INSTANCE.initSDK(
        org.robolectric.RuntimeEnvironment.getApplication(), "com.selvoza.v3");
    // Activity layouts in a started activity, so they can host their navigation fragments; the
    // others in the room's activity, as the room views take their context for it (not started), and
    // the record screen's in the record activity, for the same reason.
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    activity.setTheme(com.selvoza.v3.R.style.AppTheme);
    AppCompatActivity room = Robolectric.buildActivity(
        zalroria.ikara.ikarasdk.ui.mainComponent.chatroom.ChatRoomActivity.class).get();
    room.setTheme(com.selvoza.v3.R.style.AppTheme);
    AppCompatActivity record = Robolectric.buildActivity(
        zalroria.ikara.ikarasdk.ui.mainComponent.record.RecordActivity.class).get();
    record.setTheme(com.selvoza.v3.R.style.AppTheme);
    List<String> failures = new ArrayList<>();
    List<Class<?>> bindings = bindingClasses();
    assertFalse("no binding classes found", bindings.isEmpty());
    for (Class<?> type : bindings) {
      try {
        String name = type.getSimpleName();
        LayoutInflater inflater = (name.contains("Activity") ? activity
            : name.contains("Record") ? record : room).getLayoutInflater();
        ViewBinding binding = inflate(type, inflater);
        if (binding == null) {
          continue;
        }
        assertNotNull(type.getSimpleName() + " root", binding.getRoot());
        for (Field field : type.getFields()) {
          if (!Modifier.isStatic(field.getModifiers())) {
            assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
          }
        }
      } catch (InvocationTargetException e) {
        Throwable root = e;
        while (root.getCause() != null) {
          root = root.getCause();
        }
        failures.add(type.getSimpleName() + ": " + e.getCause() + " (" + root + ")");
      } catch (AssertionError e) {
        failures.add(e.getMessage());
      }
    }
    if (!failures.isEmpty()) {
      fail(String.join("\n", failures));
    }
  }

  /** The binding from inflate(inflater, parent, false), or for merge layouts inflate(inflater, parent). */
  private static ViewBinding inflate(Class<?> type, LayoutInflater inflater) throws Exception {
    ViewGroup parent = new FrameLayout(inflater.getContext());
    try {
      Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class,
          boolean.class);
      return notNull(type, inflate.invoke(null, inflater, parent, false));
    } catch (NoSuchMethodException e) {
      try {
        Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
        return notNull(type, inflate.invoke(null, inflater, parent));
      } catch (NoSuchMethodException none) {
        // A data-binding subclass: it is made through its base class's inflate.
        return null;
      }
    }
  }

  /** A data binding's inflate gives null when no mapper makes a binding for its layout. */
  private static ViewBinding notNull(Class<?> type, Object binding) {
    assertNotNull(type.getSimpleName() + " inflate", binding);
    return (ViewBinding) binding;
  }

  private static List<Class<?>> bindingClasses() throws Exception {
    List<Class<?>> types = new ArrayList<>();
    URL dir = BindingLayoutsTest.class.getClassLoader().getResource("app/ui/binding");
    File[] files = new File(dir.toURI()).listFiles();
    for (File file : files) {
      String name = file.getName();
      if (name.endsWith(".class") && !name.contains("$")) {
        Class<?> type = Class.forName("app.ui.binding." + name.replace(".class", ""));
        if (ViewBinding.class.isAssignableFrom(type)) {
          types.add(type);
        }
      }
    }
    return types;
  }
}
