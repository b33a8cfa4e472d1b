/*
 * Collects Item values in the inherited a through addAll, taking them from the constructor
 * arguments in order. clone builds an empty ItemList and adds to it a snapshot of the current
 * contents.
 */
package app.collections;

import androidx.camera.core.impl.d1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ItemList extends d1_2<Item> {

   public ItemList(Item... items) {
      List list = Arrays.asList(items);
      this.a.addAll(list);
   }

   @Override
   public final ItemList clone() {
      ItemList copy = new ItemList();
      // The new ArrayList captures the elements as they are at this moment, before they are added
      // to the copy.
      List list = Collections.unmodifiableList(new ArrayList(this.a));
      copy.a.addAll(list);
      return copy;
   }
}
