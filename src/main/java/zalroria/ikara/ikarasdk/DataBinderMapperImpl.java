/*
 * Resolves layout resource IDs and root-view tags into generated ViewDataBinding instances.
 * getDataBinder first turns a layout ID into a local index from 1 to 11 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag is exactly the expected
 * "layout/<name>_0" string before building the matching binding class. getLayoutId does the
 * reverse lookup, from tag to layout ID, through LayoutKeys. collectDependencies hands on the base
 * adapters mapper, and convertBrIdToString reads BindingKeys. Layouts not registered here give
 * null or 0.
 */
package zalroria.ikara.ikarasdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ChatRoomBinding;
import app.ui.binding.ChatRoomBinding2;
import app.ui.binding.ChatRoomBinding3;
import app.ui.binding.ChatRoomBinding4;
import app.ui.binding.FragmentGameFishRoomBindingImpl;
import app.ui.binding.FragmentTalkRoomBindingImpl;
import app.ui.binding.GridItemBinding;
import app.ui.binding.LuckyGiftItemBindingImpl;
import app.ui.binding.RecordFragmentBinding;
import app.ui.binding.RecordLayoutBindingImpl;
import app.ui.binding.SelvozaTalkRoomBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. A value of 0
   * therefore means the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTCHATROOM = 1;

  private static final int LAYOUT_FRAGMENTCHATROOMNEW = 2;

  private static final int LAYOUT_FRAGMENTGAMEFISHROOM = 3;

  private static final int LAYOUT_FRAGMENTGAMEROOM = 4;

  private static final int LAYOUT_FRAGMENTGIFTITEM = 5;

  private static final int LAYOUT_FRAGMENTPREPRECORDDEEPARFLUTTER = 6;

  private static final int LAYOUT_FRAGMENTRECORDLYRIC = 7;

  private static final int LAYOUT_FRAGMENTTALKROOMCONVERT = 8;

  private static final int LAYOUT_FRAGMENTTALKROOMNEW = 9;

  private static final int LAYOUT_FRAGMENTYOKARATALKROOM = 10;

  private static final int LAYOUT_ITEMLUCKYGIFT = 11;

  /**
   * The keys are R.layout IDs and the values are the local indices. The capacity of 11 matches the
   * eleven puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static  {
    // Each index put here must match a case in the switch of getDataBinder. If the index is
    // changed without changing that case, the wrong binding class is built.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_room_new, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_fish_room, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_room, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_giftitem, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prep_record_brarelio_flutter, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_record_lyric, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talk_room_convert, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_talk_room_new, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_selvoza_talk_room, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lucky_gift, 11);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.fragment_game_room looks up to 4. An unregistered layout ID looks up
    // to 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A registered layout whose view has no tag throws here instead of returning null.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its exact tag string, and any other tag throws
      // IllegalArgumentException naming the tag received. For instance, index 4 with tag
      // "layout/fragment_game_room_0" builds a ChatRoomBinding4.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHATROOM: {
          if("layout/fragment_chat_room_0".equals(tag)) {
            return new ChatRoomBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATROOMNEW: {
          if("layout/fragment_chat_room_new_0".equals(tag)) {
            return new ChatRoomBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_room_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEFISHROOM: {
          if("layout/fragment_game_fish_room_0".equals(tag)) {
            return new FragmentGameFishRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_fish_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEROOM: {
          if("layout/fragment_game_room_0".equals(tag)) {
            return new ChatRoomBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGIFTITEM: {
          if("layout/fragment_giftitem_0".equals(tag)) {
            return new GridItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_giftitem is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREPRECORDDEEPARFLUTTER: {
          if("layout/fragment_prep_record_brarelio_flutter_0".equals(tag)) {
            return new RecordFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prep_record_brarelio_flutter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECORDLYRIC: {
          if("layout/fragment_record_lyric_0".equals(tag)) {
            return new RecordLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_lyric is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTALKROOMCONVERT: {
          if("layout/fragment_talk_room_convert_0".equals(tag)) {
            return new ChatRoomBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talk_room_convert is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTALKROOMNEW: {
          if("layout/fragment_talk_room_new_0".equals(tag)) {
            return new FragmentTalkRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_talk_room_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTYOKARATALKROOM: {
          if("layout/fragment_selvoza_talk_room_0".equals(tag)) {
            return new SelvozaTalkRoomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_selvoza_talk_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLUCKYGIFT: {
          if("layout/item_lucky_gift_0".equals(tag)) {
            return new LuckyGiftItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_lucky_gift is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only for layout IDs missing from INTERNAL_LAYOUT_ID_LOOKUP, because every
    // stored index from 1 to 11 has a case that returns or throws.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    // The result is a list of one element: the data binding library's base adapters mapper,
    // registered as this mapper's only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 is registered, as "_all". SparseArray.get returns null for any other id.
    return BindingKeys.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array gives null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. Even when that tag is present, the method returns
      // null, because it has no case that builds a binding from several root views.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not registered.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutKeys.sKeys.get(tag);
    // The null check stops a missing key from causing a NullPointerException when the Integer is
    // unboxed. An unknown tag therefore maps to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class BindingKeys {
    /**
     * The array holds one entry, which maps id 0 to "_all" for convertBrIdToString.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static  {
      sKeys.put(0, "_all");
    }

    private BindingKeys() {
    }
  }

  public static final class LayoutKeys {
    /**
     * This maps tag strings to layout IDs, the reverse of the checks in getDataBinder. Each key
     * must equal the tag literal in the matching case, or getLayoutId and getDataBinder will
     * disagree about the same layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static  {
      sKeys.put("layout/fragment_chat_room_0", R.layout.fragment_chat_room);
      sKeys.put("layout/fragment_chat_room_new_0", R.layout.fragment_chat_room_new);
      sKeys.put("layout/fragment_game_fish_room_0", R.layout.fragment_game_fish_room);
      sKeys.put("layout/fragment_game_room_0", R.layout.fragment_game_room);
      sKeys.put("layout/fragment_giftitem_0", R.layout.fragment_giftitem);
      sKeys.put("layout/fragment_prep_record_brarelio_flutter_0", R.layout.fragment_prep_record_brarelio_flutter);
      sKeys.put("layout/fragment_record_lyric_0", R.layout.fragment_record_lyric);
      sKeys.put("layout/fragment_talk_room_convert_0", R.layout.fragment_talk_room_convert);
      sKeys.put("layout/fragment_talk_room_new_0", R.layout.fragment_talk_room_new);
      sKeys.put("layout/fragment_selvoza_talk_room_0", R.layout.fragment_selvoza_talk_room);
      sKeys.put("layout/item_lucky_gift_0", R.layout.item_lucky_gift);
    }

    private LayoutKeys() {
    }
  }
}
