/*
 * Holds integer resource IDs for arrays, running consecutively from 2130903040 to 2130903047.
 * Three of them are blank finals set in the static block, so they are not compile-time constants.
 */
package zalroria.ikara.ikarasdk;

public final class ArrayRes {
  public static final int black_2_black;

  public static final int countrycode_arrays = 2130903041;

  public static final int exo_controls_playback_speeds = 2130903042;

  public static final int name_comment;

  public static final int red_2_yellow;

  public static final int sex = 2130903045;

  public static final int ticks_tone = 2130903046;

  public static final int white_2_white = 2130903047;

  static  {
    black_2_black = 2130903040;
    name_comment = 2130903043;
    red_2_yellow = 2130903044;
  }

  private ArrayRes() {
  }
}
