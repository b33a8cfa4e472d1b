/*
 * Holds integer resource IDs for three navigation graphs, running consecutively from 2131755008.
 * All three are set in the static block.
 */
package zalroria.ikara.ikarasdk;

public final class NavGraphRes {
  public static final int chatroom_graph;

  public static final int edit_graph;

  public static final int record_graph;

  static  {
    chatroom_graph = 2131755008;
    edit_graph = 2131755009;
    record_graph = 2131755010;
  }

  private NavGraphRes() {
  }
}
