/*
 * Holds integer resource IDs for animations, one public constant per name. The values run
 * consecutively from 2130771968 to 2130772019. Five fields are blank finals that are set in the
 * static block, so they are not compile-time constants. Callers read them at run time instead of
 * inlining them, and they cannot appear as switch case labels. The private constructor stops
 * anyone creating an instance.
 */
package zalroria.ikara.ikarasdk;

public final class AnimRes {
  public static final int abc_fade_in = 2130771968;

  public static final int abc_fade_out = 2130771969;

  public static final int abc_grow_fade_in_from_bottom = 2130771970;

  public static final int abc_popup_enter = 2130771971;

  public static final int abc_popup_exit = 2130771972;

  public static final int abc_shrink_fade_out_from_bottom = 2130771973;

  public static final int abc_slide_in_bottom = 2130771974;

  public static final int abc_slide_in_top = 2130771975;

  public static final int abc_slide_out_bottom = 2130771976;

  public static final int abc_slide_out_top = 2130771977;

  public static final int abc_tooltip_enter = 2130771978;

  public static final int abc_tooltip_exit = 2130771979;

  /**
   * blink takes 2130771980 in the static block. That value fills the gap between abc_tooltip_exit
   * at 2130771979 and the first btn_checkbox entry at 2130771981.
   */
  public static final int blink;

  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;

  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;

  public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;

  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;

  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;

  public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;

  public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;

  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;

  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;

  public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;

  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;

  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;

  public static final int design_bottom_sheet_slide_in = 2130771993;

  public static final int design_bottom_sheet_slide_out = 2130771994;

  public static final int design_snackbar_in = 2130771995;

  public static final int design_snackbar_out = 2130771996;

  public static final int fade_in_center = 2130771997;

  public static final int fade_out_center = 2130771998;

  public static final int fragment_fast_out_extra_slow_in = 2130771999;

  public static final int mtrl_bottom_sheet_slide_in = 2130772000;

  public static final int mtrl_bottom_sheet_slide_out = 2130772001;

  public static final int mtrl_card_lowers_interpolator = 2130772002;

  public static final int nav_default_enter_anim = 2130772003;

  public static final int nav_default_exit_anim = 2130772004;

  public static final int nav_default_pop_enter_anim = 2130772005;

  public static final int nav_default_pop_exit_anim = 2130772006;

  /**
   * nothing gets 2130772007, which falls after nav_default_pop_exit_anim at 2130772006.
   */
  public static final int nothing;

  /**
   * right_to_left gets 2130772008, directly before slide_down.
   */
  public static final int right_to_left;

  public static final int slide_down = 2130772009;

  public static final int slide_in_bottom = 2130772010;

  public static final int slide_in_top = 2130772011;

  /**
   * slide_in_up gets 2130772012, between slide_in_top and slide_out_bottom. Like every blank
   * static final, it must be assigned exactly once in the static block, or compilation fails.
   */
  public static final int slide_in_up;

  public static final int slide_out_bottom = 2130772013;

  public static final int slide_out_top = 2130772014;

  /**
   * slide_out_up gets 2130772015, between slide_out_top and trans_left_in.
   */
  public static final int slide_out_up;

  public static final int trans_left_in = 2130772016;

  public static final int trans_left_out = 2130772017;

  public static final int trans_right_in = 2130772018;

  public static final int trans_right_out = 2130772019;

  static  {
    // These five assignments complete the consecutive run. Changing one value here without
    // checking the inline constants could give two names the same ID.
    blink = 2130771980;
    nothing = 2130772007;
    right_to_left = 2130772008;
    slide_in_up = 2130772012;
    slide_out_up = 2130772015;
  }

  /**
   * The private constructor leaves the class as a holder of constants only.
   */
  private AnimRes() {
  }
}
