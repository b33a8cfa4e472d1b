/*
 * Maps 982 names to fixed int values, one public static final field each, so that other code can
 * refer to a resource-style identifier by name instead of by raw number. No method reads, computes
 * or changes these values, and nothing in this class depends on call order or shared mutable
 * state. The values rise steadily down the declaration order and no two fields share a number, but
 * some numbers inside the covered span belong to no field. Each field has a literal initializer,
 * which makes it a compile-time constant: the Java compiler copies the number into every class
 * that reads it, so a changed value only reaches callers once they are recompiled too.
 */
package zalroria.ikara.ikarasdk;

/**
 * Declared final and given only a private constructor, so the class can be neither extended nor
 * instantiated. Every use is a static access such as DrawableIds.bg_main, which evaluates to
 * 2131232099 without creating any object.
 */
public final class DrawableIds {
	/**
	 * Lowest value in the class. Subtracting 0x7F080000 (2131230720) from 2131231933 leaves 1213,
	 * hexadecimal 0x4BD, so this field is 0x7F0804BD. Every later field is larger, so a range
	 * check from this value to the last field accepts every field here, but it also accepts the
	 * unused numbers that fall inside the span.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131231933;
	/**
	 * Every value in this class is a distinct compile-time constant, so any selection of these
	 * fields can appear together as case labels in one switch statement without causing a
	 * duplicate-label compile error.
	 */
	public static final int abc_action_bar_item_background_material = 2131231934;
	/**
	 * All values are positive and far below Integer.MAX_VALUE (2147483647), so an int holds any of
	 * them without overflow. Zero matches no field, so a caller can test an id against 0 to tell
	 * "no id" apart from a real one.
	 */
	public static final int abc_btn_borderless_material = 2131231935;
	public static final int abc_btn_check_material = 2131231936;
	public static final int abc_btn_check_material_anim = 2131231937;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131231938;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131231939;
	public static final int abc_btn_colored_material = 2131231940;
	public static final int abc_btn_default_mtrl_shape = 2131231941;
	public static final int abc_btn_radio_material = 2131231942;
	public static final int abc_btn_radio_material_anim = 2131231943;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131231944;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131231945;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231946;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231947;
	public static final int abc_cab_background_internal_bg = 2131231948;
	public static final int abc_cab_background_top_material = 2131231949;
	public static final int abc_cab_background_top_mtrl_alpha = 2131231950;
	public static final int abc_control_background_material = 2131231951;
	public static final int abc_dialog_material_background = 2131231952;
	public static final int abc_edit_text_material = 2131231953;
	public static final int abc_ic_ab_back_material = 2131231954;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131231955;
	public static final int abc_ic_clear_material = 2131231956;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231957;
	public static final int abc_ic_go_search_api_material = 2131231958;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231959;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131231960;
	public static final int abc_ic_menu_overflow_material = 2131231961;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231962;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231963;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131231964;
	public static final int abc_ic_search_api_material = 2131231965;
	public static final int abc_ic_voice_search_api_material = 2131231966;
	public static final int abc_item_background_holo_dark = 2131231967;
	public static final int abc_item_background_holo_light = 2131231968;
	public static final int abc_list_divider_material = 2131231969;
	public static final int abc_list_divider_mtrl_alpha = 2131231970;
	public static final int abc_list_focused_holo = 2131231971;
	public static final int abc_list_longpressed_holo = 2131231972;
	public static final int abc_list_pressed_holo_dark = 2131231973;
	public static final int abc_list_pressed_holo_light = 2131231974;
	public static final int abc_list_selector_background_transition_holo_dark = 2131231975;
	public static final int abc_list_selector_background_transition_holo_light = 2131231976;
	public static final int abc_list_selector_disabled_holo_dark = 2131231977;
	public static final int abc_list_selector_disabled_holo_light = 2131231978;
	public static final int abc_list_selector_holo_dark = 2131231979;
	public static final int abc_list_selector_holo_light = 2131231980;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231981;
	public static final int abc_popup_background_mtrl_mult = 2131231982;
	public static final int abc_ratingbar_indicator_material = 2131231983;
	public static final int abc_ratingbar_material = 2131231984;
	public static final int abc_ratingbar_small_material = 2131231985;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131231986;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231987;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231988;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131231989;
	public static final int abc_scrubber_track_mtrl_alpha = 2131231990;
	public static final int abc_seekbar_thumb_material = 2131231991;
	public static final int abc_seekbar_tick_mark_material = 2131231992;
	public static final int abc_seekbar_track_material = 2131231993;
	public static final int abc_spinner_mtrl_am_alpha = 2131231994;
	public static final int abc_spinner_textfield_background_material = 2131231995;
	public static final int abc_star_black_48dp = 2131231996;
	public static final int abc_star_half_black_48dp = 2131231997;
	public static final int abc_switch_thumb_material = 2131231998;
	public static final int abc_switch_track_mtrl_alpha = 2131231999;
	/**
	 * 2131232000 is round only in decimal. Minus 2131230720 it leaves 1280, hexadecimal 0x500, so
	 * this field is 0x7F080500 and shares the same 0x7F08 upper half as every other field.
	 */
	public static final int abc_tab_indicator_material = 2131232000;
	public static final int abc_tab_indicator_mtrl_alpha = 2131232001;
	public static final int abc_text_cursor_material = 2131232002;
	public static final int abc_text_select_handle_left_mtrl = 2131232003;
	public static final int abc_text_select_handle_middle_mtrl = 2131232004;
	public static final int abc_text_select_handle_right_mtrl = 2131232005;
	public static final int abc_textfield_activated_mtrl_alpha = 2131232006;
	public static final int abc_textfield_default_mtrl_alpha = 2131232007;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131232008;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131232009;
	public static final int abc_textfield_search_material = 2131232010;
	public static final int abc_vector_test = 2131232011;
	public static final int actionbar_background = 2131232012;
	/**
	 * The sequence jumps here from 2131232012 to 2131232017, so 2131232013 through 2131232016
	 * match no field. Code that steps from one id to the next by adding 1 would reach numbers this
	 * class does not define.
	 */
	public static final int animation_soundbar_grey = 2131232017;
	/**
	 * Another jump, from 2131232017 to 2131232025, leaves the seven values 2131232018 to
	 * 2131232024 without a field.
	 */
	public static final int avatar_default_lyric_other = 2131232025;
	public static final int avd_hide_password = 2131232026;
	public static final int avd_show_password = 2131232027;
	public static final int background_effect_live = 2131232028;
	public static final int background_effect_more_header = 2131232029;
	public static final int background_header = 2131232030;
	public static final int background_header_white70 = 2131232031;
	public static final int background_info_song = 2131232032;
	public static final int bg_avatar_boomb = 2131232033;
	public static final int bg_black_alpha_60 = 2131232034;
	public static final int bg_boomb_user = 2131232035;
	public static final int bg_border_select_lip_stick_prep_record = 2131232036;
	public static final int bg_btn_dialog_info = 2131232037;
	public static final int bg_btn_footer_active = 2131232038;
	public static final int bg_btn_join_song = 2131232039;
	public static final int bg_btn_joined_song = 2131232040;
	public static final int bg_btn_more_message = 2131232041;
	public static final int bg_btn_partner_info = 2131232042;
	public static final int bg_btn_show_chair = 2131232043;
	public static final int bg_btn_show_chair_black = 2131232044;
	public static final int bg_btn_yes_dialog_noti_room = 2131232045;
	public static final int bg_change_live_room = 2131232046;
	public static final int bg_change_talk_room = 2131232047;
	public static final int bg_chat_box = 2131232048;
	public static final int bg_chatroom_footer_button_background = 2131232049;
	public static final int bg_chatroom_footer_button_gift_background = 2131232050;
	public static final int bg_circle_color_ebony_clay = 2131232051;
	public static final int bg_comment_lager = 2131232052;
	public static final int bg_dialog_down_chair = 2131232053;
	public static final int bg_dialog_prep_record_filter_sticker = 2131232054;
	public static final int bg_effect_more_room = 2131232055;
	public static final int bg_effect_record_audio = 2131232056;
	public static final int bg_effect_record_video = 2131232057;
	public static final int bg_effect_room = 2131232058;
	public static final int bg_effect_selvoza_talk = 2131232059;
	public static final int bg_follow_red = 2131232060;
	public static final int bg_follow_white = 2131232061;
	public static final int bg_game_room = 2131232062;
	public static final int bg_gift_notification = 2131232063;
	public static final int bg_gradiant_blue = 2131232064;
	public static final int bg_gradiant_red_percent = 2131232065;
	public static final int bg_headphone_recommend = 2131232066;
	public static final int bg_host_normal = 2131232067;
	public static final int bg_info_user = 2131232068;
	public static final int bg_input_chat_room = 2131232069;
	public static final int bg_input_name_invite_friend = 2131232070;
	public static final int bg_input_talk_room = 2131232071;
	/**
	 * The value still rises by one (2131232071 before it, 2131232072 here), but this name sorts
	 * before the previous one. Declaration order therefore follows the numbers rather than the
	 * names, and a search that assumes the fields are listed alphabetically would miss entries
	 * like this one.
	 */
	public static final int bg_input_selvoza_room = 2131232072;
	public static final int bg_item_chair = 2131232073;
	public static final int bg_item_chair_live_ver2 = 2131232074;
	public static final int bg_item_chair_ver2 = 2131232075;
	public static final int bg_item_select_prep_record = 2131232076;
	/**
	 * The level backgrounds are ordered by comparing their names character by character, not by
	 * the numbers inside them. After 0_to_9 (2131232077) come 100_to_109 (2131232078) and then
	 * 10_to_19 (2131232079), because at the third character '0' sorts before '_'. For level 25,
	 * bg_level_0_to_9 + 25 / 10 gives 2131232079, which is 10_to_19, not the 20_to_29 value
	 * 2131232089, so mapping a level to a field needs an explicit table or switch.
	 */
	public static final int bg_level_0_to_9 = 2131232077;
	public static final int bg_level_100_to_109 = 2131232078;
	public static final int bg_level_10_to_19 = 2131232079;
	public static final int bg_level_110_to_119 = 2131232080;
	public static final int bg_level_120_to_129 = 2131232081;
	public static final int bg_level_130_to_139 = 2131232082;
	public static final int bg_level_140_to_149 = 2131232083;
	public static final int bg_level_150_to_159 = 2131232084;
	public static final int bg_level_160_to_169 = 2131232085;
	public static final int bg_level_170_to_179 = 2131232086;
	public static final int bg_level_180_to_189 = 2131232087;
	/**
	 * 190_to_max is the only bucket whose name has an open upper end. Its value 2131232088 sits
	 * between 180_to_189 and 20_to_29, so it is neither the largest level value nor the last one
	 * declared.
	 */
	public static final int bg_level_190_to_max = 2131232088;
	/**
	 * The decades 20_to_29 through 90_to_99 form one consecutive block, 2131232089 to 2131232096.
	 * Only inside this block does adding 1 move to the next decade; for example, 2131232089 + 7 =
	 * 2131232096 gives 90_to_99.
	 */
	public static final int bg_level_20_to_29 = 2131232089;
	public static final int bg_level_30_to_39 = 2131232090;
	public static final int bg_level_40_to_49 = 2131232091;
	public static final int bg_level_50_to_59 = 2131232092;
	public static final int bg_level_60_to_69 = 2131232093;
	public static final int bg_level_70_to_79 = 2131232094;
	public static final int bg_level_80_to_89 = 2131232095;
	public static final int bg_level_90_to_99 = 2131232096;
	public static final int bg_list_of_songs = 2131232097;
	public static final int bg_liveroom_btn_gift = 2131232098;
	public static final int bg_main = 2131232099;
	public static final int bg_none_user_prep_record = 2131232100;
	public static final int bg_noti_live_room_dialog = 2131232101;
	public static final int bg_noti_lucky_boomb = 2131232102;
	public static final int bg_notification = 2131232103;
	public static final int bg_num_of_songs = 2131232104;
	public static final int bg_number_combo_gift = 2131232105;
	public static final int bg_password_live = 2131232106;
	public static final int bg_password_talk = 2131232107;
	/**
	 * Declared after bg_password_talk although this name sorts before it. The value 2131232108 is
	 * still exactly one above the previous field.
	 */
	public static final int bg_password_selvoza_talk = 2131232108;
	public static final int bg_play_pause_record = 2131232109;
	public static final int bg_play_pause_record_land = 2131232110;
	public static final int bg_prep_record = 2131232111;
	public static final int bg_prep_record_avatar = 2131232112;
	public static final int bg_prepare_choose_type = 2131232113;
	public static final int bg_prepare_choose_type_select = 2131232114;
	public static final int bg_progressbar_downloadbeat = 2131232115;
	public static final int bg_record_new = 2131232116;
	public static final int bg_rectangle_7824 = 2131232117;
	public static final int bg_ripple_oval = 2131232118;
	public static final int bg_room = 2131232119;
	public static final int bg_room_kara = 2131232120;
	public static final int bg_round_1_avatar_prepare = 2131232121;
	public static final int bg_round_2_avatar_prepare = 2131232122;
	public static final int bg_round_avatar_give_lucky_gift = 2131232123;
	public static final int bg_rounded_4corners_whiteborder = 2131232124;
	public static final int bg_seat_normal = 2131232125;
	public static final int bg_select_filter_prep_record = 2131232126;
	public static final int bg_select_lip_stick_prep_record = 2131232127;
	public static final int bg_select_prep_record = 2131232128;
	public static final int bg_select_sub_filter_prep_record = 2131232129;
	public static final int bg_shadow_bottomsheet = 2131232130;
	public static final int bg_singer = 2131232131;
	public static final int bg_singer_kara = 2131232132;
	public static final int bg_stage_live_room = 2131232133;
	public static final int bg_stage_talk_room = 2131232134;
	public static final int bg_talkroom = 2131232135;
	public static final int bg_talkroom_btn_gift = 2131232136;
	public static final int bg_talkroom_footer_button_background = 2131232137;
	/**
	 * bg_top_user_1 to bg_top_user_3 are consecutive (2131232138 to 2131232140), so bg_top_user_1
	 * + (rank - 1) gives the matching field for ranks 1 to 3. Rank 4 would give 2131232141, which
	 * is bg_top_user_gift, so the rank must be range-checked first.
	 */
	public static final int bg_top_user_1 = 2131232138;
	public static final int bg_top_user_2 = 2131232139;
	public static final int bg_top_user_3 = 2131232140;
	public static final int bg_top_user_gift = 2131232141;
	public static final int bg_transparent_info_room = 2131232142;
	public static final int bg_transparent_info_talk_room = 2131232143;
	public static final int bg_transparent_room = 2131232144;
	public static final int bg_type_user_admin = 2131232145;
	public static final int bg_type_user_contestant = 2131232146;
	public static final int bg_type_user_owner = 2131232147;
	public static final int bg_type_user_vip = 2131232148;
	public static final int bg_un_select_filter_prep_record = 2131232149;
	public static final int bg_user_boomb = 2131232150;
	public static final int bg_user_give_lucky_gift = 2131232151;
	public static final int bg_user_give_lucky_gift_detail = 2131232152;
	/**
	 * Its position and its value (2131232153) fall between bg_user_give_lucky_gift_detail and
	 * bg_zodiac_game. It is out of alphabetical order, like the other names in this class that
	 * contain the same word.
	 */
	public static final int bg_selvoza_talk_room = 2131232153;
	public static final int bg_zodiac_game = 2131232154;
	public static final int border_image_view = 2131232155;
	public static final int border_video_record = 2131232156;
	public static final int bottom_line = 2131232157;
	public static final int btn_checkbox_checked_mtrl = 2131232158;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131232159;
	public static final int btn_checkbox_unchecked_mtrl = 2131232160;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131232161;
	public static final int btn_choice_song = 2131232162;
	public static final int btn_choice_song_talk = 2131232163;
	public static final int btn_downloadbeat_select_song = 2131232164;
	public static final int btn_gift_combo = 2131232165;
	public static final int btn_list_of_songs = 2131232166;
	public static final int btn_prep_record_un_select = 2131232167;
	public static final int btn_radio_off_mtrl = 2131232168;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131232169;
	public static final int btn_radio_on_mtrl = 2131232170;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131232171;
	public static final int btn_select_record = 2131232172;
	public static final int btn_send_gift = 2131232173;
	public static final int btn_send_lucky_gift = 2131232174;
	public static final int btn_send_lucky_gift_disable = 2131232175;
	/**
	 * btn_tone_minus and btn_tone_plus are adjacent (2131232176, 2131232177). So are tone_minus
	 * and tone_plus further down (2131232833, 2131232834), and the two pairs are 657 apart.
	 */
	public static final int btn_tone_minus = 2131232176;
	public static final int btn_tone_plus = 2131232177;
	public static final int camera_beta_disable = 2131232178;
	public static final int camera_beta_enable = 2131232179;
	public static final int chatprivate_more = 2131232180;
	public static final int check = 2131232181;
	public static final int circle_record = 2131232182;
	public static final int circle_shape = 2131232183;
	public static final int circle_shape_combo_gift = 2131232184;
	public static final int circle_shape_record = 2131232185;
	public static final int circular_progress = 2131232186;
	public static final int circular_progress_bar = 2131232187;
	public static final int circular_progress_record = 2131232188;
	public static final int circular_progress_record_ikara = 2131232189;
	public static final int clock_kroom = 2131232190;
	public static final int com_facebook_auth_dialog_background = 2131232191;
	public static final int com_facebook_auth_dialog_cancel_background = 2131232192;
	public static final int com_facebook_auth_dialog_header_background = 2131232193;
	public static final int com_facebook_button_background = 2131232194;
	public static final int com_facebook_button_icon = 2131232195;
	public static final int com_facebook_button_like_background = 2131232196;
	public static final int com_facebook_button_like_icon_selected = 2131232197;
	public static final int com_facebook_button_send_background = 2131232198;
	public static final int com_facebook_button_send_icon_blue = 2131232199;
	public static final int com_facebook_button_send_icon_white = 2131232200;
	public static final int com_facebook_close = 2131232201;
	public static final int com_facebook_favicon_blue = 2131232202;
	public static final int com_facebook_profile_picture_blank_portrait = 2131232203;
	public static final int com_facebook_profile_picture_blank_square = 2131232204;
	public static final int com_facebook_send_button_icon = 2131232205;
	public static final int com_facebook_tooltip_black_background = 2131232206;
	public static final int com_facebook_tooltip_black_bottomnub = 2131232207;
	public static final int com_facebook_tooltip_black_topnub = 2131232208;
	public static final int com_facebook_tooltip_black_xout = 2131232209;
	public static final int com_facebook_tooltip_blue_background = 2131232210;
	public static final int com_facebook_tooltip_blue_bottomnub = 2131232211;
	public static final int com_facebook_tooltip_blue_topnub = 2131232212;
	public static final int com_facebook_tooltip_blue_xout = 2131232213;
	public static final int combo_diselect = 2131232214;
	public static final int common_back = 2131232215;
	public static final int common_full_open_on_phone = 2131232216;
	public static final int common_google_signin_btn_icon_dark = 2131232217;
	public static final int common_google_signin_btn_icon_dark_focused = 2131232218;
	public static final int common_google_signin_btn_icon_dark_normal = 2131232219;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131232220;
	public static final int common_google_signin_btn_icon_disabled = 2131232221;
	public static final int common_google_signin_btn_icon_light = 2131232222;
	public static final int common_google_signin_btn_icon_light_focused = 2131232223;
	public static final int common_google_signin_btn_icon_light_normal = 2131232224;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131232225;
	public static final int common_google_signin_btn_text_dark = 2131232226;
	public static final int common_google_signin_btn_text_dark_focused = 2131232227;
	public static final int common_google_signin_btn_text_dark_normal = 2131232228;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131232229;
	public static final int common_google_signin_btn_text_disabled = 2131232230;
	public static final int common_google_signin_btn_text_light = 2131232231;
	public static final int common_google_signin_btn_text_light_focused = 2131232232;
	public static final int common_google_signin_btn_text_light_normal = 2131232233;
	public static final int common_google_signin_btn_text_light_normal_background = 2131232234;
	/**
	 * count_down_0s to count_down_3s are consecutive, 2131232235 to 2131232238, so count_down_0s +
	 * n gives the field for n seconds when n is 0 to 3. For n = 4 the sum is 2131232239, which is
	 * crown_top_1, so n must be bounded before adding.
	 */
	public static final int count_down_0s = 2131232235;
	public static final int count_down_1s = 2131232236;
	public static final int count_down_2s = 2131232237;
	public static final int count_down_3s = 2131232238;
	/**
	 * crown_top_1 to crown_top_3 run from 2131232239 to 2131232241, so crown_top_1 + (rank - 1)
	 * selects the field, the same way as bg_top_user_1. One step further is 2131232242,
	 * custom_progress.
	 */
	public static final int crown_top_1 = 2131232239;
	public static final int crown_top_2 = 2131232240;
	public static final int crown_top_3 = 2131232241;
	public static final int custom_progress = 2131232242;
	public static final int custom_progress_prep_record = 2131232243;
	public static final int custom_thumb_no_zoom = 2131232244;
	public static final int default_dot = 2131232245;
	public static final int design_bottom_navigation_item_background = 2131232246;
	public static final int design_fab_background = 2131232247;
	public static final int design_ic_visibility = 2131232248;
	public static final int design_ic_visibility_off = 2131232249;
	public static final int design_password_eye = 2131232250;
	public static final int design_snackbar_background = 2131232251;
	public static final int dialog_chat_block = 2131232252;
	public static final int dialog_recording_edit_effect = 2131232253;
	public static final int dialog_recording_option_close = 2131232254;
	public static final int downarrow = 2131232255;
	public static final int duet_small = 2131232256;
	public static final int edit_autotune_tabs = 2131232257;
	public static final int edit_bg = 2131232258;
	public static final int edit_denoise_tabs = 2131232259;
	public static final int edit_effect_bolero = 2131232260;
	public static final int edit_effect_karaoke = 2131232261;
	public static final int edit_effect_live = 2131232262;
	public static final int edit_effect_minus = 2131232263;
	public static final int edit_effect_none = 2131232264;
	public static final int edit_effect_plus = 2131232265;
	public static final int edit_effect_remix = 2131232266;
	public static final int edit_effect_selected = 2131232267;
	public static final int edit_effect_studio = 2131232268;
	public static final int edit_effect_superbass = 2131232269;
	public static final int edit_effect_tabs = 2131232270;
	public static final int edit_voicechange_tabs = 2131232271;
	public static final int edit_volume_tabs = 2131232272;
	public static final int effect_canedit = 2131232273;
	public static final int effect_cannotedit2 = 2131232274;
	/**
	 * These effect names are in alphabetical order, not ordered by any amount they might suggest:
	 * little 2131232275, medium 2131232276, much 2131232277, none 2131232278. The two studio
	 * fields (2131232279, 2131232280) come before verymuch at 2131232281, so none is numerically
	 * above much and verymuch is not next to much.
	 */
	public static final int effect_little = 2131232275;
	public static final int effect_medium = 2131232276;
	public static final int effect_much = 2131232277;
	public static final int effect_none = 2131232278;
	public static final int effect_studio_man = 2131232279;
	public static final int effect_studio_woman = 2131232280;
	public static final int effect_verymuch = 2131232281;
	public static final int effect_voicechange_baby = 2131232282;
	public static final int effect_voicechange_female2male = 2131232283;
	public static final int effect_voicechange_male2female = 2131232284;
	public static final int effect_voicechange_oldman = 2131232285;
	public static final int empty_failed = 2131232286;
	/**
	 * The play-related names repeat across several prefixes with unrelated values. For example,
	 * exo_controls_play is 2131232292, exo_icon_play 2131232325, exo_notification_play 2131232338
	 * and exo_styled_controls_play 2131232353, so switching from one set to another means naming
	 * each field, not adding a fixed offset.
	 */
	public static final int exo_controls_fastforward = 2131232287;
	public static final int exo_controls_fullscreen_enter = 2131232288;
	public static final int exo_controls_fullscreen_exit = 2131232289;
	public static final int exo_controls_next = 2131232290;
	public static final int exo_controls_pause = 2131232291;
	public static final int exo_controls_play = 2131232292;
	public static final int exo_controls_previous = 2131232293;
	public static final int exo_controls_repeat_all = 2131232294;
	public static final int exo_controls_repeat_off = 2131232295;
	public static final int exo_controls_repeat_one = 2131232296;
	public static final int exo_controls_rewind = 2131232297;
	public static final int exo_controls_shuffle_off = 2131232298;
	public static final int exo_controls_shuffle_on = 2131232299;
	public static final int exo_controls_vr = 2131232300;
	public static final int exo_edit_mode_logo = 2131232301;
	public static final int exo_ic_audiotrack = 2131232302;
	public static final int exo_ic_check = 2131232303;
	public static final int exo_ic_chevron_left = 2131232304;
	public static final int exo_ic_chevron_right = 2131232305;
	public static final int exo_ic_default_album_image = 2131232306;
	public static final int exo_ic_forward = 2131232307;
	public static final int exo_ic_fullscreen_enter = 2131232308;
	public static final int exo_ic_fullscreen_exit = 2131232309;
	public static final int exo_ic_pause_circle_filled = 2131232310;
	public static final int exo_ic_play_circle_filled = 2131232311;
	public static final int exo_ic_rewind = 2131232312;
	public static final int exo_ic_settings = 2131232313;
	public static final int exo_ic_skip_next = 2131232314;
	public static final int exo_ic_skip_previous = 2131232315;
	public static final int exo_ic_speed = 2131232316;
	public static final int exo_ic_subtitle_off = 2131232317;
	public static final int exo_ic_subtitle_on = 2131232318;
	public static final int exo_icon_circular_play = 2131232319;
	public static final int exo_icon_fastforward = 2131232320;
	public static final int exo_icon_fullscreen_enter = 2131232321;
	public static final int exo_icon_fullscreen_exit = 2131232322;
	public static final int exo_icon_next = 2131232323;
	public static final int exo_icon_pause = 2131232324;
	public static final int exo_icon_play = 2131232325;
	public static final int exo_icon_previous = 2131232326;
	public static final int exo_icon_repeat_all = 2131232327;
	public static final int exo_icon_repeat_off = 2131232328;
	public static final int exo_icon_repeat_one = 2131232329;
	public static final int exo_icon_rewind = 2131232330;
	public static final int exo_icon_shuffle_off = 2131232331;
	public static final int exo_icon_shuffle_on = 2131232332;
	public static final int exo_icon_stop = 2131232333;
	public static final int exo_icon_vr = 2131232334;
	public static final int exo_notification_fastforward = 2131232335;
	public static final int exo_notification_next = 2131232336;
	public static final int exo_notification_pause = 2131232337;
	public static final int exo_notification_play = 2131232338;
	public static final int exo_notification_previous = 2131232339;
	public static final int exo_notification_rewind = 2131232340;
	public static final int exo_notification_small_icon = 2131232341;
	public static final int exo_notification_stop = 2131232342;
	public static final int exo_rounded_rectangle = 2131232343;
	public static final int exo_styled_controls_audiotrack = 2131232344;
	public static final int exo_styled_controls_check = 2131232345;
	public static final int exo_styled_controls_fastforward = 2131232346;
	public static final int exo_styled_controls_fullscreen_enter = 2131232347;
	public static final int exo_styled_controls_fullscreen_exit = 2131232348;
	public static final int exo_styled_controls_next = 2131232349;
	public static final int exo_styled_controls_overflow_hide = 2131232350;
	public static final int exo_styled_controls_overflow_show = 2131232351;
	public static final int exo_styled_controls_pause = 2131232352;
	public static final int exo_styled_controls_play = 2131232353;
	public static final int exo_styled_controls_previous = 2131232354;
	public static final int exo_styled_controls_repeat_all = 2131232355;
	public static final int exo_styled_controls_repeat_off = 2131232356;
	public static final int exo_styled_controls_repeat_one = 2131232357;
	public static final int exo_styled_controls_rewind = 2131232358;
	public static final int exo_styled_controls_settings = 2131232359;
	public static final int exo_styled_controls_shuffle_off = 2131232360;
	public static final int exo_styled_controls_shuffle_on = 2131232361;
	public static final int exo_styled_controls_speed = 2131232362;
	public static final int exo_styled_controls_subtitle_off = 2131232363;
	public static final int exo_styled_controls_subtitle_on = 2131232364;
	public static final int exo_styled_controls_vr = 2131232365;
	public static final int facebook_user = 2131232366;
	public static final int fb_dialog_close = 2131232367;
	public static final int female_small = 2131232368;
	public static final int filter_aurora = 2131232369;
	public static final int filter_blossom1 = 2131232370;
	public static final int filter_bright = 2131232371;
	public static final int filter_bw_mono = 2131232372;
	public static final int filter_choose = 2131232373;
	public static final int filter_cristal = 2131232374;
	public static final int filter_green_film = 2131232375;
	public static final int filter_lake = 2131232376;
	public static final int filter_mono = 2131232377;
	public static final int filter_original = 2131232378;
	public static final int filter_vintage = 2131232379;
	/**
	 * first_medal, second_medal (2131232802) and third_medal (2131232831) are far apart because
	 * each sits at its own alphabetical place. first_medal + 1 is 2131232381, which no field uses,
	 * and first_medal + 2 is gender_female.
	 */
	public static final int first_medal = 2131232380;
	/**
	 * The three gender values are consecutive, 2131232382 to 2131232384, ordered female, male,
	 * other by name.
	 */
	public static final int gender_female = 2131232382;
	public static final int gender_male = 2131232383;
	public static final int gender_other = 2131232384;
	public static final int gift_event = 2131232385;
	public static final int gift_icoin_arrow = 2131232386;
	public static final int gift_icoin_arrow_70 = 2131232387;
	public static final int gift_icoin_disable = 2131232388;
	public static final int gift_new = 2131232389;
	public static final int gift_white_in_lucky = 2131232390;
	public static final int googleg_disabled_color_18 = 2131232391;
	public static final int googleg_standard_color_18 = 2131232392;
	public static final int gradient_bottom_prep_record = 2131232393;
	public static final int gradient_bottom_to_top = 2131232394;
	public static final int gradient_left = 2131232395;
	public static final int gradient_right = 2131232396;
	public static final int gradient_top_to_bottom = 2131232397;
	public static final int heart_follow_icon = 2131232398;
	public static final int hide = 2131232399;
	public static final int host_normal = 2131232400;
	public static final int host_normal_1 = 2131232401;
	public static final int host_normal_2 = 2131232402;
	public static final int host_pressed = 2131232403;
	public static final int host_seat = 2131232404;
	public static final int host_seat_2 = 2131232405;
	public static final int hozi_progress_record = 2131232406;
	public static final int i_back2 = 2131232407;
	public static final int i_beta = 2131232408;
	public static final int i_beta_disable = 2131232409;
	public static final int i_beta_enable = 2131232410;
	public static final int i_check2 = 2131232411;
	public static final int i_close = 2131232412;
	public static final int i_done = 2131232413;
	public static final int i_next2 = 2131232414;
	public static final int i_phone = 2131232415;
	public static final int ic_admin = 2131232416;
	public static final int ic_admin_room = 2131232417;
	public static final int ic_arrow = 2131232418;
	public static final int ic_arrow_down = 2131232419;
	/**
	 * ic_arrow_down (2131232419) and this field (2131232421) are not adjacent. 2131232420 between
	 * them is unused, so ic_arrow_down + 1 does not give ic_arrow_up.
	 */
	public static final int ic_arrow_up = 2131232421;
	public static final int ic_avatar_next = 2131232422;
	public static final int ic_back = 2131232423;
	public static final int ic_btn_background_effect = 2131232424;
	public static final int ic_btn_kroom_sofa = 2131232425;
	public static final int ic_calendar_black_24dp = 2131232426;
	public static final int ic_call_answer = 2131232427;
	public static final int ic_call_answer_low = 2131232428;
	public static final int ic_call_answer_video = 2131232429;
	public static final int ic_call_answer_video_low = 2131232430;
	public static final int ic_call_decline = 2131232431;
	public static final int ic_call_decline_low = 2131232432;
	public static final int ic_cancel = 2131232433;
	public static final int ic_chair_chat = 2131232434;
	public static final int ic_chair_chat_ver2 = 2131232435;
	public static final int ic_chair_mute = 2131232436;
	public static final int ic_chat_block = 2131232437;
	public static final int ic_checked = 2131232438;
	public static final int ic_clear_black_24dp = 2131232439;
	public static final int ic_close_effect = 2131232440;
	public static final int ic_close_lucky_gift = 2131232441;
	public static final int ic_close_room = 2131232442;
	public static final int ic_close_room_effect = 2131232443;
	public static final int ic_close_room_password = 2131232444;
	public static final int ic_close_web = 2131232445;
	public static final int ic_dot_dot_dot = 2131232446;
	public static final int ic_double_arrow_to_left = 2131232447;
	public static final int ic_double_arrow_to_right = 2131232448;
	public static final int ic_downloadbeat_close = 2131232449;
	public static final int ic_downloadbeat_duet = 2131232450;
	public static final int ic_downloadbeat_solo = 2131232451;
	public static final int ic_duet = 2131232452;
	public static final int ic_edit_autotune_select = 2131232453;
	public static final int ic_edit_autotune_unselect = 2131232454;
	public static final int ic_edit_black_24dp = 2131232455;
	public static final int ic_edit_denoise_select = 2131232456;
	public static final int ic_edit_denoise_unselect = 2131232457;
	public static final int ic_edit_effect_select = 2131232458;
	public static final int ic_edit_effect_unselect = 2131232459;
	public static final int ic_edit_lyric = 2131232460;
	public static final int ic_edit_voice_change_select = 2131232461;
	public static final int ic_edit_voice_change_unselect = 2131232462;
	public static final int ic_edit_volume_select = 2131232463;
	public static final int ic_edit_volume_unselect = 2131232464;
	public static final int ic_email = 2131232465;
	public static final int ic_find_friend = 2131232466;
	public static final int ic_fire = 2131232467;
	public static final int ic_fire_new = 2131232468;
	public static final int ic_fire_pink = 2131232469;
	public static final int ic_follow_in_receive_lucky_gift = 2131232470;
	public static final int ic_full_screen = 2131232471;
	public static final int ic_game_fish_hunter = 2131232472;
	public static final int ic_game_lobby = 2131232473;
	public static final int ic_game_lucky_dice = 2131232474;
	public static final int ic_game_zodiac = 2131232475;
	public static final int ic_gia_toc = 2131232476;
	public static final int ic_go_to_info = 2131232477;
	public static final int ic_group_6919 = 2131232478;
	public static final int ic_heart = 2131232479;
	public static final int ic_host_talk_room = 2131232480;
	public static final int ic_host_talk_room_black = 2131232481;
	public static final int ic_id = 2131232482;
	public static final int ic_id_user = 2131232483;
	public static final int ic_info_room = 2131232484;
	public static final int ic_invite_friend = 2131232485;
	public static final int ic_is_admin = 2131232486;
	public static final int ic_is_collaborator = 2131232487;
	public static final int ic_is_idol = 2131232488;
	public static final int ic_keyboard_arrow_left_black_24dp = 2131232489;
	public static final int ic_keyboard_arrow_right_black_24dp = 2131232490;
	/**
	 * The jump from 2131232490 on the previous field to 2131232494 here leaves three unused
	 * values, 2131232491 to 2131232493.
	 */
	public static final int ic_lipstick_none = 2131232494;
	public static final int ic_lipstick_none_select = 2131232495;
	public static final int ic_location_user = 2131232496;
	public static final int ic_lock = 2131232497;
	public static final int ic_logo_game = 2131232498;
	public static final int ic_logo_kara = 2131232499;
	public static final int ic_logo_talk = 2131232500;
	public static final int ic_lucky_boomb = 2131232501;
	public static final int ic_lucky_dice = 2131232502;
	public static final int ic_lucky_gift = 2131232503;
	public static final int ic_menu_arrow_down_black_24dp = 2131232504;
	public static final int ic_menu_arrow_up_black_24dp = 2131232505;
	public static final int ic_minus = 2131232506;
	public static final int ic_mtrl_checked_circle = 2131232507;
	public static final int ic_mtrl_chip_checked_black = 2131232508;
	public static final int ic_mtrl_chip_checked_circle = 2131232509;
	public static final int ic_mtrl_chip_close_circle = 2131232510;
	public static final int ic_mute_mic = 2131232511;
	public static final int ic_network_error = 2131232512;
	public static final int ic_next = 2131232513;
	public static final int ic_next_arrow = 2131232514;
	public static final int ic_no_singer = 2131232515;
	public static final int ic_no_singer_new = 2131232516;
	/**
	 * The value 2131232517 just before this field is unused, and so are 2131232519 and 2131232520
	 * just after it, so ic_page sits between two small gaps.
	 */
	public static final int ic_page = 2131232518;
	public static final int ic_play = 2131232521;
	public static final int ic_play_fb = 2131232522;
	public static final int ic_play_google = 2131232523;
	public static final int ic_play_record = 2131232524;
	public static final int ic_play_zalo = 2131232525;
	public static final int ic_play_zing = 2131232526;
	/**
	 * Each plain icon here is followed directly by its _select variant: audio 2131232527 and
	 * 2131232528, video 2131232529 and 2131232530. The prepare audio and camera icons below keep
	 * the same +1 pairing. For askduet and solo the partner is the _disselect field, also at +1:
	 * 2131232531 and 2131232532, 2131232542 and 2131232543.
	 */
	public static final int ic_prep_record_audio = 2131232527;
	public static final int ic_prep_record_audio_select = 2131232528;
	public static final int ic_prep_record_video = 2131232529;
	public static final int ic_prep_record_video_select = 2131232530;
	public static final int ic_prepare_askduet = 2131232531;
	public static final int ic_prepare_askduet_disselect = 2131232532;
	public static final int ic_prepare_audio = 2131232533;
	public static final int ic_prepare_audio_select = 2131232534;
	public static final int ic_prepare_camera = 2131232535;
	public static final int ic_prepare_camera_select = 2131232536;
	public static final int ic_prepare_record_beauty = 2131232537;
	public static final int ic_prepare_record_duet = 2131232538;
	public static final int ic_prepare_record_lens = 2131232539;
	public static final int ic_prepare_record_solo = 2131232540;
	public static final int ic_prepare_record_sticker = 2131232541;
	public static final int ic_prepare_solo = 2131232542;
	public static final int ic_prepare_solo_disselect = 2131232543;
	public static final int ic_privacy = 2131232544;
	public static final int ic_protect = 2131232545;
	public static final int ic_record_bg = 2131232546;
	public static final int ic_record_camera_effect = 2131232547;
	public static final int ic_record_camera_filter = 2131232548;
	public static final int ic_record_camera_rotate = 2131232549;
	/**
	 * The record icons mostly pair a base field with its _land field at +1, as with pause_record
	 * (2131232554 and 2131232555) and with playthough, restart and save after it. The echo fields
	 * break that rule. ic_record_echo is 2131232550 and its _land is 2131232551, but
	 * ic_record_echo_new (2131232553) is one above ic_record_echo_land_new (2131232552), not one
	 * below.
	 */
	public static final int ic_record_echo = 2131232550;
	public static final int ic_record_echo_land = 2131232551;
	public static final int ic_record_echo_land_new = 2131232552;
	public static final int ic_record_echo_new = 2131232553;
	public static final int ic_record_pause_record = 2131232554;
	public static final int ic_record_pause_record_land = 2131232555;
	public static final int ic_record_playthough = 2131232556;
	public static final int ic_record_playthough_land = 2131232557;
	public static final int ic_record_restart = 2131232558;
	public static final int ic_record_restart_land = 2131232559;
	public static final int ic_record_save = 2131232560;
	public static final int ic_record_save_land = 2131232561;
	public static final int ic_reply = 2131232562;
	public static final int ic_reset_beauty_prep_record = 2131232563;
	public static final int ic_search = 2131232564;
	public static final int ic_select_lyric = 2131232565;
	public static final int ic_select_prep_record_filter_none = 2131232566;
	public static final int ic_select_text_size = 2131232567;
	public static final int ic_selected_user = 2131232568;
	public static final int ic_send_gift = 2131232569;
	public static final int ic_share_black = 2131232570;
	public static final int ic_share_copy = 2131232571;
	public static final int ic_share_facebook = 2131232572;
	public static final int ic_share_invite = 2131232573;
	public static final int ic_share_messenger = 2131232574;
	public static final int ic_share_sms = 2131232575;
	public static final int ic_share_zalo = 2131232576;
	public static final int ic_slot_top_gift = 2131232577;
	public static final int ic_song_phai = 2131232578;
	public static final int ic_song_trai = 2131232579;
	public static final int ic_sound_mc = 2131232580;
	public static final int ic_sound_wave_black = 2131232581;
	public static final int ic_sound_wave_red = 2131232582;
	public static final int ic_sound_wave_white = 2131232583;
	public static final int ic_speaker = 2131232584;
	public static final int ic_talkroom_chair = 2131232585;
	public static final int ic_talkroom_gift = 2131232586;
	public static final int ic_talkroom_mic = 2131232587;
	public static final int ic_talkroom_music = 2131232588;
	public static final int ic_three_dots = 2131232589;
	public static final int ic_tip_record = 2131232590;
	public static final int ic_top_dialog = 2131232591;
	public static final int ic_top_dialog_white70 = 2131232592;
	/**
	 * These three are in name order: bronze 2131232593, gold 2131232594, silver 2131232595. Any
	 * mapping from a rank to one of them has to name each field; a single offset from one of them
	 * will not do.
	 */
	public static final int ic_top_user_bronze = 2131232593;
	public static final int ic_top_user_gold = 2131232594;
	public static final int ic_top_user_silver = 2131232595;
	public static final int ic_uncheck = 2131232596;
	public static final int ic_user = 2131232597;
	public static final int ic_user_boomb = 2131232598;
	public static final int ic_vip_prep_record = 2131232599;
	public static final int ic_vip_room = 2131232600;
	public static final int ic_warning = 2131232601;
	/**
	 * The wifi fields are in name order: medium 2131232602, no_connect 2131232603, strong
	 * 2131232604, weak 2131232605. A numeric signal level therefore cannot be turned into one of
	 * them by adding to ic_wifi_medium.
	 */
	public static final int ic_wifi_medium = 2131232602;
	public static final int ic_wifi_no_connect = 2131232603;
	public static final int ic_wifi_strong = 2131232604;
	public static final int ic_wifi_weak = 2131232605;
	/**
	 * Declared between ic_wifi_weak and ic_zoom_out with the value 2131232606, out of alphabetical
	 * order like the other names containing this word.
	 */
	public static final int ic_selvoza_talk_effect = 2131232606;
	public static final int ic_zoom_out = 2131232607;
	public static final int ic_zoom_record_new = 2131232608;
	public static final int icn_admin_room = 2131232609;
	public static final int icn_camera_rotate_white = 2131232610;
	public static final int icn_change_effect = 2131232611;
	public static final int icn_next = 2131232612;
	public static final int icn_prev = 2131232613;
	public static final int icn_score = 2131232614;
	public static final int icn_toexit = 2131232615;
	public static final int icn_tosmall = 2131232616;
	public static final int icn_vip = 2131232617;
	public static final int icn_vip_room = 2131232618;
	public static final int ico_border = 2131232619;
	public static final int ico_camera = 2131232620;
	public static final int ico_info = 2131232621;
	public static final int ico_info_disabled = 2131232622;
	public static final int ico_support = 2131232623;
	public static final int icoin = 2131232624;
	public static final int icon_tiktok_logo = 2131232625;
	public static final int icon_web_authorize_titlebar_back = 2131232626;
	public static final int img_noti_recommend_headphone = 2131232627;
	/**
	 * img_preset_1 to img_preset_3 are 2131232628 to 2131232630, and img_preset_option follows at
	 * 2131232631. A loop that adds an index to img_preset_1 must stop after the third value or it
	 * reaches the option field.
	 */
	public static final int img_preset_1 = 2131232628;
	public static final int img_preset_2 = 2131232629;
	public static final int img_preset_3 = 2131232630;
	public static final int img_preset_option = 2131232631;
	public static final int information = 2131232632;
	public static final int item_frame_chair = 2131232633;
	public static final int item_seek_tone = 2131232634;
	public static final int item_seek_tone_red = 2131232635;
	public static final int kprogresshud_spinner = 2131232636;
	public static final int kroom_effect_reset = 2131232637;
	public static final int kroom_more_info = 2131232638;
	/**
	 * Each stage layer is followed by its _tablet variant at +1: 2131232640 and 2131232641 here,
	 * then 2131232643 and 2131232644 below. The value 2131232639 just before this field is unused.
	 */
	public static final int layer_bg_stage_talk_room = 2131232640;
	public static final int layer_bg_stage_talk_room_tablet = 2131232641;
	public static final int layer_dark_opacity_bottom = 2131232642;
	public static final int layer_live_stage_talk_room = 2131232643;
	public static final int layer_live_stage_talk_room_tablet = 2131232644;
	public static final int layer_no_one_show_time = 2131232645;
	public static final int layer_singer_live = 2131232646;
	public static final int layout_cover = 2131232647;
	/**
	 * The lipstick values follow the spelled-out numbers alphabetically: eight 2131232648, five
	 * 2131232649, four 2131232650, nine 2131232651, none 2131232652, one 2131232653, seven
	 * 2131232654, six 2131232655, three 2131232656, two 2131232657. lipstick_one + 1 is therefore
	 * lipstick_seven, so a shade index needs an explicit mapping to these fields.
	 */
	public static final int lipstick_eight = 2131232648;
	public static final int lipstick_five = 2131232649;
	public static final int lipstick_four = 2131232650;
	public static final int lipstick_nine = 2131232651;
	public static final int lipstick_none = 2131232652;
	public static final int lipstick_one = 2131232653;
	public static final int lipstick_seven = 2131232654;
	public static final int lipstick_six = 2131232655;
	public static final int lipstick_three = 2131232656;
	public static final int lipstick_two = 2131232657;
	public static final int live_stage_record = 2131232658;
	public static final int localplayer_pause = 2131232659;
	public static final int localplayer_play = 2131232660;
	public static final int logo = 2131232661;
	public static final int lyric_ask_duet_other = 2131232662;
	public static final int lyric_ask_duet_owner = 2131232663;
	public static final int main_getvip = 2131232664;
	public static final int male_small = 2131232665;
	public static final int media_next = 2131232666;
	public static final int media_pause = 2131232667;
	public static final int media_play = 2131232668;
	public static final int media_previous = 2131232669;
	public static final int menu_song = 2131232670;
	public static final int messenger_bubble_large_blue = 2131232671;
	public static final int messenger_bubble_large_white = 2131232672;
	public static final int messenger_bubble_small_blue = 2131232673;
	public static final int messenger_bubble_small_white = 2131232674;
	public static final int messenger_button_blue_bg_round = 2131232675;
	public static final int messenger_button_blue_bg_selector = 2131232676;
	public static final int messenger_button_send_round_shadow = 2131232677;
	public static final int messenger_button_white_bg_round = 2131232678;
	public static final int messenger_button_white_bg_selector = 2131232679;
	public static final int microphone_t = 2131232680;
	public static final int microphone_tram = 2131232681;
	public static final int microphone_tt = 2131232682;
	public static final int more_playlist = 2131232683;
	public static final int mtrl_dialog_background = 2131232684;
	public static final int mtrl_dropdown_arrow = 2131232685;
	public static final int mtrl_ic_arrow_drop_down = 2131232686;
	public static final int mtrl_ic_arrow_drop_up = 2131232687;
	public static final int mtrl_ic_cancel = 2131232688;
	public static final int mtrl_ic_error = 2131232689;
	public static final int mtrl_popupmenu_background = 2131232690;
	public static final int mtrl_popupmenu_background_dark = 2131232691;
	public static final int mtrl_tabs_default_indicator = 2131232692;
	public static final int music_major = 2131232693;
	public static final int navigation_empty_icon = 2131232694;
	public static final int new_notice = 2131232695;
	public static final int normal_state = 2131232696;
	public static final int notification_action_background = 2131232697;
	public static final int notification_bg = 2131232698;
	public static final int notification_bg_low = 2131232699;
	public static final int notification_bg_low_normal = 2131232700;
	public static final int notification_bg_low_pressed = 2131232701;
	public static final int notification_bg_normal = 2131232702;
	public static final int notification_bg_normal_pressed = 2131232703;
	public static final int notification_icon = 2131232704;
	public static final int notification_icon_background = 2131232705;
	public static final int notification_oversize_large_icon_bg = 2131232706;
	public static final int notification_template_icon_bg = 2131232707;
	public static final int notification_template_icon_low_bg = 2131232708;
	public static final int notification_tile_bg = 2131232709;
	public static final int notify_panel_notification_icon_bg = 2131232710;
	/**
	 * num_top_1 to num_top_3 are consecutive, 2131232711 to 2131232713, so num_top_1 + (rank - 1)
	 * works for ranks 1 to 3. The next value, 2131232714, is orange_arrow_lower.
	 */
	public static final int num_top_1 = 2131232711;
	public static final int num_top_2 = 2131232712;
	public static final int num_top_3 = 2131232713;
	public static final int orange_arrow_lower = 2131232714;
	public static final int phonghat_bg_6 = 2131232715;
	public static final int phonghat_bg_ikara = 2131232716;
	public static final int placeholder_circle = 2131232717;
	public static final int placeholder_rectangular = 2131232718;
	/**
	 * The value 2131232719 between placeholder_rectangular (2131232718) and this field
	 * (2131232720) belongs to no field.
	 */
	public static final int prepare_choose_camera = 2131232720;
	public static final int prepare_choose_nocamera = 2131232721;
	public static final int progress_combo_gift = 2131232722;
	public static final int progress_combo_gift_default = 2131232723;
	public static final int quickcontact_drop_shadow = 2131232724;
	public static final int radio_button = 2131232725;
	public static final int record_close = 2131232726;
	public static final int record_echo = 2131232727;
	public static final int reset_effect = 2131232728;
	public static final int reset_effect_white = 2131232729;
	public static final int room_send_gift = 2131232730;
	public static final int room_send_gift_1 = 2131232731;
	public static final int room_share = 2131232732;
	public static final int round_audio_mic = 2131232733;
	public static final int round_avatar_lyric_askduet = 2131232734;
	public static final int round_avatar_lyric_owner = 2131232735;
	public static final int round_button_blue_sky = 2131232736;
	public static final int round_button_change_filter = 2131232737;
	public static final int round_button_effect_sound = 2131232738;
	public static final int round_button_info = 2131232739;
	public static final int round_button_orange = 2131232740;
	public static final int round_button_search = 2131232741;
	public static final int round_button_showtime_dialog = 2131232742;
	public static final int round_button_standard_no = 2131232743;
	public static final int round_button_standard_yes = 2131232744;
	public static final int round_button_user_admin = 2131232745;
	public static final int round_button_user_contestant = 2131232746;
	public static final int round_button_user_owner = 2131232747;
	public static final int round_button_user_vip = 2131232748;
	public static final int round_button_vip_select = 2131232749;
	public static final int round_button_vip_sky = 2131232750;
	public static final int round_combo_gift = 2131232751;
	public static final int round_corner_bg = 2131232752;
	public static final int round_corner_bg_10 = 2131232753;
	public static final int round_corner_bg_bottom = 2131232754;
	public static final int round_corner_circle = 2131232755;
	public static final int round_dialog_effect = 2131232756;
	public static final int round_dialog_effect_2 = 2131232757;
	public static final int round_dialog_effect_2_new = 2131232758;
	public static final int round_edit_effect_unselect = 2131232759;
	public static final int round_editext = 2131232760;
	public static final int round_editext_white = 2131232761;
	public static final int round_gift = 2131232762;
	public static final int round_gift_type_animated = 2131232763;
	public static final int round_gift_type_combo = 2131232764;
	public static final int round_gift_type_new = 2131232765;
	public static final int round_gift_selvoza = 2131232766;
	public static final int round_header_lucky_gift = 2131232767;
	public static final int round_header_topuser_liveroom = 2131232768;
	public static final int round_item_lucky_gift = 2131232769;
	public static final int round_level_header_gift = 2131232770;
	public static final int round_mylevel_gift = 2131232771;
	public static final int round_room_gift = 2131232772;
	public static final int round_room_noti = 2131232773;
	public static final int round_send_gift = 2131232774;
	public static final int round_spiner_autotune = 2131232775;
	public static final int round_spiner_gift = 2131232776;
	/**
	 * The six tab selectors are in name order: left 2131232777, mid_left 2131232778, mid_mid
	 * 2131232779, mid_right 2131232780, mid 2131232781, right 2131232782. The plain mid field
	 * sorts after the three mid_ names, so adding an index to the left field only works if that
	 * index follows this same order.
	 */
	public static final int round_tab_edit_effect_left_selector = 2131232777;
	public static final int round_tab_edit_effect_mid_left_selector = 2131232778;
	public static final int round_tab_edit_effect_mid_mid_selector = 2131232779;
	public static final int round_tab_edit_effect_mid_right_selector = 2131232780;
	public static final int round_tab_edit_effect_mid_selector = 2131232781;
	public static final int round_tab_edit_effect_right_selector = 2131232782;
	public static final int round_tab_effect_camera = 2131232783;
	public static final int round_text_view = 2131232784;
	/**
	 * round_top_1 to round_top_3 (2131232785 to 2131232787) are followed directly by
	 * round_top_gift_1 to round_top_gift_4 (2131232788 to 2131232791). So round_top_1 + 3 gives
	 * round_top_gift_1, not a fourth round_top value, and round_top_gift_1 + (n - 1) covers n from
	 * 1 to 4.
	 */
	public static final int round_top_1 = 2131232785;
	public static final int round_top_2 = 2131232786;
	public static final int round_top_3 = 2131232787;
	public static final int round_top_gift_1 = 2131232788;
	public static final int round_top_gift_2 = 2131232789;
	public static final int round_top_gift_3 = 2131232790;
	public static final int round_top_gift_4 = 2131232791;
	public static final int round_top_gift_item_selector = 2131232792;
	public static final int round_top_user_bg = 2131232793;
	public static final int round_top_user_item = 2131232794;
	public static final int round_top_user_item_disselect = 2131232795;
	public static final int rounded_border = 2131232796;
	public static final int rounded_border_red = 2131232797;
	public static final int rounded_border_white = 2131232798;
	public static final int rounded_edittext_border = 2131232799;
	public static final int rounded_frame = 2131232800;
	public static final int rsb_default_thumb = 2131232801;
	public static final int second_medal = 2131232802;
	public static final int seekbar_progress_gift = 2131232803;
	public static final int selected_dot = 2131232804;
	public static final int selected_state = 2131232805;
	public static final int selector_items_country_background = 2131232806;
	public static final int selector_web_authorize_titlebar_back = 2131232807;
	public static final int send_mess_off = 2131232808;
	public static final int send_mess_on = 2131232809;
	public static final int shadow = 2131232810;
	public static final int shape_select_sound = 2131232811;
	public static final int shape_select_tab_filter_beauty = 2131232812;
	public static final int shape_un_select_sound = 2131232813;
	/**
	 * sing_1grey to sing_4grey are consecutive and numbered from 1, so sing_1grey + (n - 1) gives
	 * the field for n from 1 to 4. The value right after them, 2131232818, belongs to no field.
	 */
	public static final int sing_1grey = 2131232814;
	public static final int sing_2grey = 2131232815;
	public static final int sing_3grey = 2131232816;
	public static final int sing_4grey = 2131232817;
	/**
	 * speak_0 to speak_4 are consecutive and numbered from 0, so speak_0 + n works for n from 0 to
	 * 4. speak_0 + 5 is 2131232824, which is switch_custome_off, and speak_0 - 1 is the unused
	 * 2131232818.
	 */
	public static final int speak_0 = 2131232819;
	public static final int speak_1 = 2131232820;
	public static final int speak_2 = 2131232821;
	public static final int speak_3 = 2131232822;
	public static final int speak_4 = 2131232823;
	public static final int switch_custome_off = 2131232824;
	public static final int switch_custome_on = 2131232825;
	public static final int switch_off = 2131232826;
	public static final int tab_selector = 2131232827;
	public static final int test_custom_background = 2131232828;
	public static final int test_level_drawable = 2131232829;
	public static final int text_selector_edit_recording = 2131232830;
	public static final int third_medal = 2131232831;
	public static final int tiktok_logo = 2131232832;
	public static final int tone_minus = 2131232833;
	public static final int tone_plus = 2131232834;
	public static final int tooltip_arrow_down = 2131232835;
	public static final int tooltip_arrow_up = 2131232836;
	public static final int tooltip_bottom_frame = 2131232837;
	public static final int tooltip_bottom_frame_b = 2131232838;
	public static final int tooltip_frame_dark = 2131232839;
	public static final int tooltip_frame_light = 2131232840;
	public static final int tooltip_top_frame = 2131232841;
	public static final int tooltip_top_frame_b = 2131232842;
	/**
	 * top_gift_1 to top_gift_3 are 2131232843 to 2131232845. One step past top_gift_3 is
	 * transparent at 2131232846, so a rank-based offset must stop at 3.
	 */
	public static final int top_gift_1 = 2131232843;
	public static final int top_gift_2 = 2131232844;
	public static final int top_gift_3 = 2131232845;
	public static final int transparent = 2131232846;
	/**
	 * This is the largest jump in the class. transparent is 2131232846 and this field is
	 * 2131232866, so the 19 values 2131232847 to 2131232865 have no field.
	 */
	public static final int uid = 2131232866;
	public static final int user_edit_profile = 2131232867;
	/**
	 * virtual_background_1 to virtual_background_7 (2131232868 to 2131232874) are numbered from 1.
	 * virtual_item_0 to virtual_item_7 (2131232875 to 2131232882) are numbered from 0 and follow
	 * directly. The n-th field is virtual_background_1 + (n - 1) or virtual_item_0 + n, and
	 * virtual_background_1 + 7 already lands on virtual_item_0.
	 */
	public static final int virtual_background_1 = 2131232868;
	public static final int virtual_background_2 = 2131232869;
	public static final int virtual_background_3 = 2131232870;
	public static final int virtual_background_4 = 2131232871;
	public static final int virtual_background_5 = 2131232872;
	public static final int virtual_background_6 = 2131232873;
	public static final int virtual_background_7 = 2131232874;
	public static final int virtual_item_0 = 2131232875;
	public static final int virtual_item_1 = 2131232876;
	public static final int virtual_item_2 = 2131232877;
	public static final int virtual_item_3 = 2131232878;
	public static final int virtual_item_4 = 2131232879;
	public static final int virtual_item_5 = 2131232880;
	public static final int virtual_item_6 = 2131232881;
	public static final int virtual_item_7 = 2131232882;
	public static final int zalo_regis_rounded = 2131232883;
	public static final int zalosdk_app_avatar_border = 2131232884;
	public static final int zalosdk_autofill_top_left = 2131232885;
	public static final int zalosdk_autofill_top_right = 2131232886;
	public static final int zalosdk_background_dark_grey_stroke_no_corner_4 = 2131232887;
	public static final int zalosdk_background_grey_stroke_grey_corner_4 = 2131232888;
	public static final int zalosdk_background_rectangle_corner_blue_background = 2131232889;
	public static final int zalosdk_background_rectangle_corner_blue_background_20 = 2131232890;
	public static final int zalosdk_background_rectangle_corner_no_background = 2131232891;
	public static final int zalosdk_background_white = 2131232892;
	public static final int zalosdk_background_white_stroke_grey_corner_4 = 2131232893;
	public static final int zalosdk_background_white_stroke_no_corner_4 = 2131232894;
	/**
	 * The border run is not a clean index. border00 is 2131232895 and border01 is 2131232896, but
	 * border01_0 takes 2131232897, so border02 is 2131232898. Every field from border02 to
	 * border20 therefore equals border00 + NN + 1; for example, border05 is 2131232895 + 6 =
	 * 2131232901.
	 */
	public static final int zalosdk_border00 = 2131232895;
	public static final int zalosdk_border01 = 2131232896;
	public static final int zalosdk_border01_0 = 2131232897;
	public static final int zalosdk_border02 = 2131232898;
	public static final int zalosdk_border03 = 2131232899;
	public static final int zalosdk_border04 = 2131232900;
	public static final int zalosdk_border05 = 2131232901;
	public static final int zalosdk_border06 = 2131232902;
	public static final int zalosdk_border07 = 2131232903;
	public static final int zalosdk_border08 = 2131232904;
	public static final int zalosdk_border09 = 2131232905;
	public static final int zalosdk_border10 = 2131232906;
	public static final int zalosdk_border11 = 2131232907;
	public static final int zalosdk_border12 = 2131232908;
	public static final int zalosdk_border13 = 2131232909;
	public static final int zalosdk_border14 = 2131232910;
	public static final int zalosdk_border15 = 2131232911;
	public static final int zalosdk_border16 = 2131232912;
	public static final int zalosdk_border17 = 2131232913;
	public static final int zalosdk_border18 = 2131232914;
	public static final int zalosdk_border19 = 2131232915;
	public static final int zalosdk_border20 = 2131232916;
	public static final int zalosdk_border_bottom = 2131232917;
	public static final int zalosdk_border_bottom_corner = 2131232918;
	public static final int zalosdk_border_bottom_left = 2131232919;
	public static final int zalosdk_border_bottom_right = 2131232920;
	public static final int zalosdk_border_display_description = 2131232921;
	/**
	 * The three percent variants happen to sort the same way by name and by number: 12 at
	 * 2131232922, 31 at 2131232923, 44 at 2131232924.
	 */
	public static final int zalosdk_border_rectangle_no_corner_partial_transparent_12_percent = 2131232922;
	public static final int zalosdk_border_rectangle_no_corner_partial_transparent_31_percent = 2131232923;
	public static final int zalosdk_border_rectangle_no_corner_partial_transparent_44_percent = 2131232924;
	public static final int zalosdk_btn_hide = 2131232925;
	public static final int zalosdk_btn_show = 2131232926;
	public static final int zalosdk_button00 = 2131232927;
	public static final int zalosdk_button01 = 2131232928;
	public static final int zalosdk_cancel = 2131232929;
	public static final int zalosdk_exit = 2131232930;
	public static final int zalosdk_fb = 2131232931;
	public static final int zalosdk_google = 2131232932;
	public static final int zalosdk_guest = 2131232933;
	public static final int zalosdk_ic_alert = 2131232934;
	public static final int zalosdk_ic_fail = 2131232935;
	public static final int zalosdk_ic_launcher = 2131232936;
	public static final int zalosdk_ic_select = 2131232937;
	public static final int zalosdk_ic_success = 2131232938;
	public static final int zalosdk_ic_unknown = 2131232939;
	public static final int zalosdk_ic_wallet = 2131232940;
	public static final int zalosdk_icon_back_arrow = 2131232941;
	public static final int zalosdk_icon_next = 2131232942;
	public static final int zalosdk_icon_pencil = 2131232943;
	public static final int zalosdk_icon_x = 2131232944;
	public static final int zalosdk_plus = 2131232945;
	public static final int zalosdk_progress = 2131232946;
	public static final int zalosdk_radio_button_normal = 2131232947;
	public static final int zalosdk_radio_button_selected = 2131232948;
	public static final int zalosdk_register_avatar_overlay = 2131232949;
	public static final int zalosdk_register_avatar_placeholder = 2131232950;
	public static final int zalosdk_support = 2131232951;
	public static final int zalosdk_togglebutton_background = 2131232952;
	public static final int zalosdk_white_border_rectangle_corner_partial_transparent = 2131232953;
	public static final int zalosdk_zalo = 2131232954;
	/**
	 * Highest value in the class. 2131232955 minus 2131230720 leaves 2235, hexadecimal 0x8BB, so
	 * this field is 0x7F0808BB. The span from 0x4BD to 0x8BB covers 1023 numbers. The unused
	 * values total 41 (4 + 7 + 1 + 1 + 3 + 1 + 2 + 1 + 1 + 1 + 19), and 1023 - 41 = 982 matches
	 * the field count, which confirms the fields strictly increase with no value repeated.
	 */
	public static final int zalosdk_zing = 2131232955;
	
	/**
	 * Private and empty, so no instance can be created. The class holds only static constants, and
	 * an instance would carry no state of its own.
	 */
	private DrawableIds() {}
}
