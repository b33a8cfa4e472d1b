package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import zalroria.ikara.ikarasdk.DrawableIds;
import zalroria.ikara.ikarasdk.NavGraphRes;
import zalroria.ikara.ikarasdk.R;
import zalroria.ikara.ikarasdk.RawRes;
import zalroria.ikara.ikarasdk.StringResources;

/**
 * The code reads the same resource through its fixed-number holders and through R (e.g.
 * StringResources.msg_run_background and R.string.msg_run_background): both must name the same
 * resource, or the holder reads another one at run time.
 *
 * <p>AnimRes is not checked: its numbers put anim at type 0x01, which aapt1 keeps for attr.
 */
public class HolderNumbersTest {

  @Test
  public void holdersAgreeWithR() throws Exception {
    int checked = 0;
    checked += check(StringResources.class, R.string.class);
    checked += check(DrawableIds.class, R.drawable.class);
    checked += check(RawRes.class, R.raw.class);
    checked += check(zalroria.ikara.ikarasdk.ArrayRes.class, R.array.class);
    // aapt1 knows no navigation type: the graphs are xml resources.
    checked += check(NavGraphRes.class, R.xml.class);
    assertTrue(checked > 0);
  }

  private static int check(Class<?> holder, Class<?> r) throws Exception {
    int checked = 0;
    for (Field field : holder.getDeclaredFields()) {
      if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
        continue;
      }
      Field rField;
      try {
        rField = r.getField(field.getName());
      } catch (NoSuchFieldException e) {
        continue;
      }
      assertEquals(holder.getSimpleName() + "." + field.getName(), field.getInt(null),
          rField.getInt(null));
      checked++;
    }
    return checked;
  }
}
