/*
 * Holds integer resource IDs for raw resources. The two coundown fields are blank finals set in
 * the static block, so they are not compile-time constants. The others are inline constants.
 */
package zalroria.ikara.ikarasdk;

public final class RawRes {
  public static final int firebase_common_keep = 2131886082;

  /**
   * The {@code R.raw.sound_coundown_final} resource ID.
   */
  public static final int sound_coundown_final;

  /**
   * The {@code R.raw.sound_coundown_tic} resource ID.
   */
  public static final int sound_coundown_tic;

  public static final int sound_countdown = 2131886089;

  public static final int sound_countdownting = 2131886090;

  public static final int sound_fall_icoin = 2131886091;

  public static final int sound_shake_dice = 2131886092;

  public static final int sound_show_result = 2131886093;

  public static final int sound_start_betting = 2131886094;

  public static final int sound_top3 = 2131886095;

  /**
   * This is declared after sound_top3 but numbered 2131886085, which comes before
   * sound_coundown_final at 2131886087. The declaration order does not follow ID order.
   */
  public static final int sound_click_button = 2131886085;

  public static final int sound_collect_icoin = 2131886086;

  static  {
    sound_coundown_final = 2131886087;
    sound_coundown_tic = 2131886088;
  }

  private RawRes() {
  }
}
