/*
 * Declares a fixed table of named int constants in a class that cannot be instantiated, so every
 * value is read statically, as in StringResources.app_name. Each field is static final with a
 * literal initializer, which makes it a compile-time constant: javac copies the number into each
 * class that uses it, so a changed value here only reaches callers after they are recompiled. Read
 * top to bottom the 1465 values rise, almost always by one, with 45 numbers skipped in between. No
 * field refers to another, so any entry can be read or edited on its own.
 */
package zalroria.ikara.ikarasdk;

/**
 * Being final and having only a private constructor, the class can be neither subclassed nor
 * instantiated from outside and serves purely as a namespace for static fields. Because every
 * member is a compile-time constant, any of them may be used as a switch case label or an
 * annotation argument; a switch needs its labels to be distinct, and that holds for any mix of
 * these fields since the values strictly increase down the list, so no two are equal.
 */
public final class StringResources {
  /**
   * Lowest value in the class, 2131951616. The five fields whose names begin with an upper-case
   * letter come first and run 2131951616 to 2131951620 in steps of one; upper-case letters precede
   * lower-case ones in character order, which matches where they sit ahead of every lower-case
   * name.
   */
  public static final int FreeformWindowOrientation_landscape = 2131951616;
  
  public static final int FreeformWindowOrientation_portrait = 2131951617;
  
  public static final int FreeformWindowSize_maximize = 2131951618;
  
  public static final int FreeformWindowSize_phone = 2131951619;
  
  public static final int FreeformWindowSize_tablet = 2131951620;
  
  /**
   * From here to the field holding 2131951647 the values rise by exactly one per field, 27 fields
   * in all (2131951647 - 2131951621 + 1 = 27), so no number in that span is left without a name.
   */
  public static final int abc_action_bar_home_description = 2131951621;
  
  public static final int abc_action_bar_up_description = 2131951622;
  
  public static final int abc_action_menu_overflow_description = 2131951623;
  
  public static final int abc_action_mode_done = 2131951624;
  
  public static final int abc_activity_chooser_view_see_all = 2131951625;
  
  public static final int abc_activitychooserview_choose_application = 2131951626;
  
  public static final int abc_capital_off = 2131951627;
  
  public static final int abc_capital_on = 2131951628;
  
  public static final int abc_menu_alt_shortcut_label = 2131951629;
  
  public static final int abc_menu_ctrl_shortcut_label = 2131951630;
  
  public static final int abc_menu_delete_shortcut_label = 2131951631;
  
  public static final int abc_menu_enter_shortcut_label = 2131951632;
  
  public static final int abc_menu_function_shortcut_label = 2131951633;
  
  public static final int abc_menu_meta_shortcut_label = 2131951634;
  
  public static final int abc_menu_shift_shortcut_label = 2131951635;
  
  public static final int abc_menu_space_shortcut_label = 2131951636;
  
  public static final int abc_menu_sym_shortcut_label = 2131951637;
  
  public static final int abc_prepend_shortcut_label = 2131951638;
  
  public static final int abc_search_hint = 2131951639;
  
  public static final int abc_searchview_description_clear = 2131951640;
  
  public static final int abc_searchview_description_query = 2131951641;
  
  public static final int abc_searchview_description_search = 2131951642;
  
  public static final int abc_searchview_description_submit = 2131951643;
  
  public static final int abc_searchview_description_voice = 2131951644;
  
  public static final int abc_shareactionprovider_share_with = 2131951645;
  
  public static final int abc_shareactionprovider_share_with_application = 2131951646;
  
  public static final int abc_toolbar_collapse_description = 2131951647;
  
  /**
   * This group of 15 fields runs 2131951648 to 2131951662 without a gap (2131951662 - 2131951648 +
   * 1 = 15); the field after the group jumps ahead to 2131951668.
   */
  public static final int accountkit_avatar = 2131951648;
  
  public static final int accountkit_avatar_error = 2131951649;
  
  public static final int accountkit_code = 2131951650;
  
  public static final int accountkit_gender = 2131951651;
  
  public static final int accountkit_id = 2131951652;
  
  public static final int accountkit_name = 2131951653;
  
  public static final int accountkit_name_error = 2131951654;
  
  public static final int accountkit_name_min_length = 2131951655;
  
  public static final int accountkit_not_login = 2131951656;
  
  public static final int accountkit_phonenumber = 2131951657;
  
  public static final int accountkit_showLocation = 2131951658;
  
  public static final int accountkit_signature = 2131951659;
  
  public static final int accountkit_title = 2131951660;
  
  public static final int accountkit_update = 2131951661;
  
  public static final int accountkit_update_info_error = 2131951662;
  
  /**
   * The value jumps from 2131951662 to 2131951668, a difference of 6, so no field in this class
   * holds 2131951663 through 2131951667; code stepping through a numeric range of these values
   * cannot assume every number has a name here.
   */
  public static final int add_account_button_label = 2131951668;
  
  /**
   * A second jump, from 2131951668 to 2131951677: the eight numbers 2131951669 to 2131951676
   * belong to no field in this class. From here the values again rise by one until 2131951759.
   */
  public static final int androidx_startup = 2131951677;
  
  public static final int app_name = 2131951678;
  
  public static final int appbar_scrolling_view_behavior = 2131951679;
  
  public static final int are_you_sure_to_let_user_down = 2131951680;
  
  public static final int askduet_hot = 2131951681;
  
  public static final int askduet_new = 2131951682;
  
  public static final int askduet_number_duet = 2131951683;
  
  public static final int askduet_zero_duet = 2131951684;
  
  public static final int authentic_otp = 2131951685;
  
  public static final int auto_off_on_the_seat = 2131951686;
  
  public static final int auto_seat = 2131951687;
  
  /**
   * Fourteen consecutive values, 2131951688 to 2131951701, share the prefix that starts here; the
   * entries containing ssl_ follow name order from cancel to warning, so notyetvalid sits before
   * ok only because of spelling.
   */
  public static final int aweme_loading = 2131951688;
  
  public static final int aweme_open_error_tips_cancel = 2131951689;
  
  public static final int aweme_open_network_error_confirm = 2131951690;
  
  public static final int aweme_open_network_error_tips = 2131951691;
  
  public static final int aweme_open_network_error_title = 2131951692;
  
  public static final int aweme_open_ssl_cancel = 2131951693;
  
  public static final int aweme_open_ssl_continue = 2131951694;
  
  public static final int aweme_open_ssl_error = 2131951695;
  
  public static final int aweme_open_ssl_expired = 2131951696;
  
  public static final int aweme_open_ssl_mismatched = 2131951697;
  
  public static final int aweme_open_ssl_notyetvalid = 2131951698;
  
  public static final int aweme_open_ssl_ok = 2131951699;
  
  public static final int aweme_open_ssl_untrusted = 2131951700;
  
  public static final int aweme_open_ssl_warning = 2131951701;
  
  public static final int back_to_app = 2131951702;
  
  public static final int block_user_in_room = 2131951703;
  
  public static final int bottom_sheet_behavior = 2131951704;
  
  public static final int btn_agree = 2131951705;
  
  public static final int btn_cancel = 2131951706;
  
  public static final int btn_continue_record = 2131951707;
  
  public static final int btn_exit_record = 2131951708;
  
  public static final int btn_invite_song = 2131951709;
  
  public static final int btn_join_song = 2131951710;
  
  public static final int btn_login = 2131951711;
  
  public static final int btn_reply = 2131951712;
  
  public static final int bxh_gift = 2131951713;
  
  public static final int bxh_pass = 2131951714;
  
  public static final int bxh_realtime = 2131951715;
  
  public static final int bxh_realtime_expired = 2131951716;
  
  /**
   * Seven consecutive values, 2131951717 to 2131951723, share this prefix, ordered by the word
   * after it: answer, answer_video, decline, hang_up, then incoming, ongoing and screening.
   */
  public static final int call_notification_answer_action = 2131951717;
  
  public static final int call_notification_answer_video_action = 2131951718;
  
  public static final int call_notification_decline_action = 2131951719;
  
  public static final int call_notification_hang_up_action = 2131951720;
  
  public static final int call_notification_incoming_text = 2131951721;
  
  public static final int call_notification_ongoing_text = 2131951722;
  
  public static final int call_notification_screening_text = 2131951723;
  
  public static final int cancel_all = 2131951724;
  
  public static final int cancel_as_manager = 2131951725;
  
  public static final int cancel_as_room_family = 2131951726;
  
  public static final int cancel_as_room_user = 2131951727;
  
  public static final int cancel_as_vip = 2131951728;
  
  public static final int cancel_regstry_vip_btn = 2131951729;
  
  public static final int cancel_vip = 2131951730;
  
  public static final int cancel_vip_error = 2131951731;
  
  public static final int cancel_vip_success = 2131951732;
  
  public static final int cant_login_fb = 2131951733;
  
  public static final int cant_login_gg = 2131951734;
  
  public static final int cant_login_zalo = 2131951735;
  
  public static final int change_mode = 2131951736;
  
  public static final int character_counter_content_description = 2131951737;
  
  public static final int character_counter_overflowed_content_description = 2131951738;
  
  public static final int character_counter_pattern = 2131951739;
  
  public static final int chat_private_no_activity = 2131951740;
  
  public static final int chat_private_online = 2131951741;
  
  public static final int chat_private_read = 2131951742;
  
  public static final int chat_private_send = 2131951743;
  
  public static final int chat_private_you = 2131951744;
  
  public static final int chat_room_online = 2131951745;
  
  public static final int chip_text = 2131951746;
  
  public static final int choosetype_ask4_duet_recordings = 2131951747;
  
  public static final int choosetype_recording_of_song = 2131951748;
  
  public static final int cleanup_beat = 2131951749;
  
  public static final int cleanup_camera = 2131951750;
  
  public static final int cleanup_image = 2131951751;
  
  public static final int cleanup_other = 2131951752;
  
  public static final int cleanup_recording = 2131951753;
  
  public static final int clear_text_end_icon_content_description = 2131951754;
  
  public static final int close_effects = 2131951755;
  
  public static final int color_of_duet_lyric_title = 2131951756;
  
  public static final int color_of_female_lyric_title = 2131951757;
  
  public static final int color_of_male_lyric_title = 2131951758;
  
  public static final int color_of_overlay_lyric_title = 2131951759;
  
  /**
   * The number 2131951760 is skipped: the field above holds 2131951759 and this one 2131951761.
   * From here 39 fields with one shared prefix run unbroken to 2131951799 (2131951799 - 2131951761
   * + 1 = 39).
   */
  public static final int com_facebook_choose_friends = 2131951761;
  
  public static final int com_facebook_device_auth_instructions = 2131951762;
  
  public static final int com_facebook_dialogloginactivity_ok_button = 2131951763;
  
  public static final int com_facebook_image_download_unknown_error = 2131951764;
  
  public static final int com_facebook_internet_permission_error_message = 2131951765;
  
  public static final int com_facebook_internet_permission_error_title = 2131951766;
  
  public static final int com_facebook_like_button_liked = 2131951767;
  
  public static final int com_facebook_like_button_not_liked = 2131951768;
  
  public static final int com_facebook_loading = 2131951769;
  
  public static final int com_facebook_loginview_cancel_action = 2131951770;
  
  public static final int com_facebook_loginview_log_in_button = 2131951771;
  
  public static final int com_facebook_loginview_log_in_button_continue = 2131951772;
  
  public static final int com_facebook_loginview_log_in_button_long = 2131951773;
  
  public static final int com_facebook_loginview_log_out_action = 2131951774;
  
  public static final int com_facebook_loginview_log_out_button = 2131951775;
  
  public static final int com_facebook_loginview_logged_in_as = 2131951776;
  
  public static final int com_facebook_loginview_logged_in_using_facebook = 2131951777;
  
  public static final int com_facebook_logo_content_description = 2131951778;
  
  public static final int com_facebook_nearby = 2131951779;
  
  public static final int com_facebook_picker_done_button_text = 2131951780;
  
  public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131951781;
  
  public static final int com_facebook_placepicker_subtitle_format = 2131951782;
  
  public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131951783;
  
  public static final int com_facebook_requesterror_password_changed = 2131951784;
  
  public static final int com_facebook_requesterror_permissions = 2131951785;
  
  public static final int com_facebook_requesterror_reconnect = 2131951786;
  
  public static final int com_facebook_requesterror_relogin = 2131951787;
  
  public static final int com_facebook_requesterror_web_login = 2131951788;
  
  public static final int com_facebook_send_button_text = 2131951789;
  
  public static final int com_facebook_share_button_text = 2131951790;
  
  public static final int com_facebook_smart_device_instructions = 2131951791;
  
  public static final int com_facebook_smart_device_instructions_or = 2131951792;
  
  public static final int com_facebook_smart_login_confirmation_cancel = 2131951793;
  
  public static final int com_facebook_smart_login_confirmation_continue_as = 2131951794;
  
  public static final int com_facebook_smart_login_confirmation_title = 2131951795;
  
  public static final int com_facebook_tooltip_default = 2131951796;
  
  public static final int com_facebook_usersettingsfragment_log_in_button = 2131951797;
  
  public static final int com_facebook_usersettingsfragment_logged_in = 2131951798;
  
  public static final int com_facebook_usersettingsfragment_not_logged_in = 2131951799;
  
  public static final int coming_soon = 2131951800;
  
  /**
   * The common_ fields run from 2131951801 here to 2131951864 at common_yes, 64 fields with no
   * gap. Inside them a 15-field run with a longer shared prefix occupies 2131951819 to 2131951833,
   * placed where its name sorts among the other common_ names.
   */
  public static final int common_accept = 2131951801;
  
  public static final int common_add = 2131951802;
  
  public static final int common_block = 2131951803;
  
  public static final int common_block_user = 2131951804;
  
  public static final int common_cancel = 2131951805;
  
  public static final int common_confirm = 2131951806;
  
  public static final int common_default_current_position = 2131951807;
  
  public static final int common_default_message = 2131951808;
  
  public static final int common_default_message_user = 2131951809;
  
  public static final int common_delete = 2131951810;
  
  public static final int common_download_mp3 = 2131951811;
  
  public static final int common_download_mp4 = 2131951812;
  
  public static final int common_downloading = 2131951813;
  
  public static final int common_duet = 2131951814;
  
  public static final int common_edit = 2131951815;
  
  public static final int common_edit_duet = 2131951816;
  
  public static final int common_exit = 2131951817;
  
  public static final int common_font_size = 2131951818;
  
  public static final int common_google_play_services_enable_button = 2131951819;
  
  public static final int common_google_play_services_enable_text = 2131951820;
  
  public static final int common_google_play_services_enable_title = 2131951821;
  
  public static final int common_google_play_services_install_button = 2131951822;
  
  public static final int common_google_play_services_install_text = 2131951823;
  
  public static final int common_google_play_services_install_title = 2131951824;
  
  public static final int common_google_play_services_notification_channel_name = 2131951825;
  
  public static final int common_google_play_services_notification_ticker = 2131951826;
  
  public static final int common_google_play_services_unknown_issue = 2131951827;
  
  public static final int common_google_play_services_unsupported_text = 2131951828;
  
  public static final int common_google_play_services_update_button = 2131951829;
  
  public static final int common_google_play_services_update_text = 2131951830;
  
  public static final int common_google_play_services_update_title = 2131951831;
  
  public static final int common_google_play_services_updating_text = 2131951832;
  
  public static final int common_google_play_services_wear_update_text = 2131951833;
  
  public static final int common_icoin = 2131951834;
  
  public static final int common_id = 2131951835;
  
  public static final int common_id_old_ikara = 2131951836;
  
  public static final int common_ising = 2131951837;
  
  public static final int common_login = 2131951838;
  
  public static final int common_minus_font_size = 2131951839;
  
  public static final int common_more = 2131951840;
  
  public static final int common_mv = 2131951841;
  
  public static final int common_no = 2131951842;
  
  public static final int common_notice = 2131951843;
  
  public static final int common_number_recording = 2131951844;
  
  public static final int common_ok = 2131951845;
  
  public static final int common_open_folder = 2131951846;
  
  public static final int common_open_on_phone = 2131951847;
  
  public static final int common_plus_font_size = 2131951848;
  
  public static final int common_process = 2131951849;
  
  public static final int common_resend = 2131951850;
  
  public static final int common_save = 2131951851;
  
  public static final int common_search = 2131951852;
  
  public static final int common_share = 2131951853;
  
  public static final int common_signin_button_text = 2131951854;
  
  public static final int common_signin_button_text_long = 2131951855;
  
  public static final int common_sing = 2131951856;
  
  public static final int common_size = 2131951857;
  
  public static final int common_start = 2131951858;
  
  public static final int common_tobeupdate = 2131951859;
  
  public static final int common_top_rank = 2131951860;
  
  public static final int common_unblock = 2131951861;
  
  public static final int common_unblock_user = 2131951862;
  
  public static final int common_update = 2131951863;
  
  public static final int common_yes = 2131951864;
  
  public static final int confirm_logout = 2131951865;
  
  public static final int confirm_regis = 2131951866;
  
  public static final int congratulate_vip = 2131951867;
  
  public static final int content_back_to_app = 2131951868;
  
  public static final int content_noti_recommend_headphone = 2131951869;
  
  /**
   * Fifteen contest_ fields, 2131951870 to 2131951884, ordered by the word after the prefix, so
   * past and post sit between list_recordings and recording rather than by meaning.
   */
  public static final int contest_current = 2131951870;
  
  public static final int contest_details = 2131951871;
  
  public static final int contest_end = 2131951872;
  
  public static final int contest_future = 2131951873;
  
  public static final int contest_join = 2131951874;
  
  public static final int contest_judge = 2131951875;
  
  public static final int contest_leave = 2131951876;
  
  public static final int contest_list_recordings = 2131951877;
  
  public static final int contest_my_recordings = 2131951878;
  
  public static final int contest_past = 2131951879;
  
  public static final int contest_post = 2131951880;
  
  public static final int contest_recording = 2131951881;
  
  public static final int contest_title = 2131951882;
  
  public static final int contest_top_recordings = 2131951883;
  
  public static final int contest_wait_for_start = 2131951884;
  
  /**
   * The number 2131951885 is skipped: the last contest_ field holds 2131951884 and this one
   * 2131951886.
   */
  public static final int copy_toast_msg = 2131951886;
  
  public static final int count_activecode = 2131951887;
  
  public static final int create_password = 2131951888;
  
  public static final int create_password_caution = 2131951889;
  
  public static final int create_pasword_done = 2131951890;
  
  public static final int dark_mode = 2131951891;
  
  /**
   * The number 2131951892 is skipped between dark_mode at 2131951891 and this field at 2131951893.
   */
  public static final int des_pk_queuesong = 2131951893;
  
  public static final int device_not_support_record_video = 2131951894;
  
  /**
   * The dialog_ fields run from 2131951895 here to 2131951956, 62 fields with no gap (2131951956 -
   * 2131951895 + 1 = 62).
   */
  public static final int dialog_block_chat = 2131951895;
  
  public static final int dialog_block_chat_mes = 2131951896;
  
  public static final int dialog_color_picker = 2131951897;
  
  public static final int dialog_comment_report = 2131951898;
  
  public static final int dialog_detect_latency_description = 2131951899;
  
  public static final int dialog_detect_latency_headphone = 2131951900;
  
  public static final int dialog_effect = 2131951901;
  
  public static final int dialog_hotapp_later = 2131951902;
  
  public static final int dialog_image_report = 2131951903;
  
  public static final int dialog_intro_how_to_recording_title = 2131951904;
  
  public static final int dialog_intro_how_to_synch_vocal_and_music_title = 2131951905;
  
  public static final int dialog_intro_how_to_update_title = 2131951906;
  
  public static final int dialog_invite_friend_enter_code_des = 2131951907;
  
  public static final int dialog_invite_friend_get_code = 2131951908;
  
  public static final int dialog_invite_friend_get_code_des = 2131951909;
  
  public static final int dialog_level_check_level_up = 2131951910;
  
  public static final int dialog_level_levelup = 2131951911;
  
  public static final int dialog_level_title = 2131951912;
  
  public static final int dialog_lyric_edit = 2131951913;
  
  public static final int dialog_lyric_select = 2131951914;
  
  public static final int dialog_new_features = 2131951915;
  
  public static final int dialog_otp_title = 2131951916;
  
  public static final int dialog_rate_lyric = 2131951917;
  
  public static final int dialog_rate_lyric_des = 2131951918;
  
  public static final int dialog_recording_change_privacy = 2131951919;
  
  public static final int dialog_recording_edit = 2131951920;
  
  public static final int dialog_recording_open_in_web = 2131951921;
  
  public static final int dialog_recording_option_continue_record = 2131951922;
  
  public static final int dialog_recording_option_restart_record = 2131951923;
  
  public static final int dialog_recording_option_save_record = 2131951924;
  
  public static final int dialog_recording_remove_recording = 2131951925;
  
  public static final int dialog_recording_report = 2131951926;
  
  public static final int dialog_relate_user = 2131951927;
  
  public static final int dialog_rely_comment = 2131951928;
  
  public static final int dialog_report_problem = 2131951929;
  
  public static final int dialog_save_recording_score = 2131951930;
  
  public static final int dialog_share_recording_copylink = 2131951931;
  
  public static final int dialog_share_title = 2131951932;
  
  public static final int dialog_shop_fresher_store = 2131951933;
  
  public static final int dialog_shop_intro = 2131951934;
  
  public static final int dialog_song_add_to_favorites = 2131951935;
  
  public static final int dialog_song_add_to_playlist = 2131951936;
  
  public static final int dialog_song_download_to_sdcard = 2131951937;
  
  public static final int dialog_song_remove_from_favorites = 2131951938;
  
  public static final int dialog_song_remove_from_playlist = 2131951939;
  
  public static final int dialog_song_remove_from_sdcard = 2131951940;
  
  public static final int dialog_song_report = 2131951941;
  
  public static final int dialog_store_hotline = 2131951942;
  
  public static final int dialog_store_order = 2131951943;
  
  public static final int dialog_store_payment = 2131951944;
  
  public static final int dialog_unblock_chat = 2131951945;
  
  public static final int dialog_unblock_chat_mes = 2131951946;
  
  public static final int dialog_user_block = 2131951947;
  
  public static final int dialog_user_block_chat_mes = 2131951948;
  
  public static final int dialog_user_block_detail = 2131951949;
  
  public static final int dialog_user_report = 2131951950;
  
  public static final int dialog_yokaratv_connect = 2131951951;
  
  public static final int dialog_yokaratv_play = 2131951952;
  
  public static final int dialog_yokaratv_step_one = 2131951953;
  
  public static final int dialog_yokaratv_step_three = 2131951954;
  
  public static final int dialog_yokaratv_step_two = 2131951955;
  
  public static final int dialog_yokaratv_tone_music = 2131951956;
  
  public static final int display = 2131951957;
  
  public static final int down_chair = 2131951958;
  
  public static final int downloading_beat = 2131951959;
  
  public static final int dsv_ex_msg_adapter_wrong_recycler = 2131951960;
  
  public static final int dsv_ex_msg_dont_set_lm = 2131951961;
  
  public static final int earback = 2131951962;
  
  public static final int edit_delay_auto_detect = 2131951963;
  
  public static final int edit_delay_des = 2131951964;
  
  public static final int edit_delay_vocal_faster_than_beat = 2131951965;
  
  public static final int edit_delay_vocal_slower_than_beat = 2131951966;
  
  /**
   * The edit_effect_ fields run from 2131951967 here to 2131952021, 55 consecutive values;
   * sub-groups such as autotune, remix, studio and voicechange sit together only because their
   * names share longer prefixes.
   */
  public static final int edit_effect_autotune_amgiai = 2131951967;
  
  public static final int edit_effect_autotune_amthu = 2131951968;
  
  public static final int edit_effect_autotune_amtruong = 2131951969;
  
  public static final int edit_effect_autotune_chuam = 2131951970;
  
  public static final int edit_effect_autotune_level = 2131951971;
  
  public static final int edit_effect_autotune_tab_auto = 2131951972;
  
  public static final int edit_effect_autotune_tab_edit = 2131951973;
  
  public static final int edit_effect_autotune_vibrato_level = 2131951974;
  
  public static final int edit_effect_bass_level = 2131951975;
  
  public static final int edit_effect_bassdes = 2131951976;
  
  public static final int edit_effect_bolero = 2131951977;
  
  public static final int edit_effect_delay_level = 2131951978;
  
  public static final int edit_effect_denoise_level = 2131951979;
  
  public static final int edit_effect_denoise_tab = 2131951980;
  
  public static final int edit_effect_echo_des = 2131951981;
  
  public static final int edit_effect_echo_level = 2131951982;
  
  public static final int edit_effect_hf_damping_level = 2131951983;
  
  public static final int edit_effect_high = 2131951984;
  
  public static final int edit_effect_karaoke = 2131951985;
  
  public static final int edit_effect_live = 2131951986;
  
  public static final int edit_effect_low = 2131951987;
  
  public static final int edit_effect_normal = 2131951988;
  
  public static final int edit_effect_normal_tab = 2131951989;
  
  public static final int edit_effect_remix = 2131951990;
  
  public static final int edit_effect_remix_classic_flanger = 2131951991;
  
  public static final int edit_effect_remix_slowbass_flanger = 2131951992;
  
  public static final int edit_effect_remix_soft_langer = 2131951993;
  
  public static final int edit_effect_remix_type_remix = 2131951994;
  
  public static final int edit_effect_room_scale_level = 2131951995;
  
  public static final int edit_effect_skip = 2131951996;
  
  public static final int edit_effect_stereo_level = 2131951997;
  
  public static final int edit_effect_studio = 2131951998;
  
  public static final int edit_effect_studio_gender_female = 2131951999;
  
  public static final int edit_effect_studio_gender_level = 2131952000;
  
  public static final int edit_effect_studio_gender_male = 2131952001;
  
  public static final int edit_effect_studio_voice_level = 2131952002;
  
  public static final int edit_effect_studio_voice_thanh = 2131952003;
  
  public static final int edit_effect_studio_voice_tram = 2131952004;
  
  public static final int edit_effect_studio_voice_trungtinh = 2131952005;
  
  public static final int edit_effect_super_high = 2131952006;
  
  public static final int edit_effect_superbass = 2131952007;
  
  public static final int edit_effect_thick_des = 2131952008;
  
  public static final int edit_effect_thick_level = 2131952009;
  
  public static final int edit_effect_tone_level = 2131952010;
  
  public static final int edit_effect_treble_des = 2131952011;
  
  public static final int edit_effect_treble_level = 2131952012;
  
  public static final int edit_effect_voicechange = 2131952013;
  
  public static final int edit_effect_voicechange_baby = 2131952014;
  
  public static final int edit_effect_voicechange_female2male = 2131952015;
  
  public static final int edit_effect_voicechange_male2female = 2131952016;
  
  public static final int edit_effect_voicechange_oldperson = 2131952017;
  
  public static final int edit_effect_voicechange_voice = 2131952018;
  
  public static final int edit_effect_warm_des = 2131952019;
  
  public static final int edit_effect_warm_level = 2131952020;
  
  public static final int edit_effect_wet_level = 2131952021;
  
  /**
   * Sixteen edit_lyric fields follow, 2131952022 to 2131952037, with the bare edit_lyric name
   * first because a shorter name sorts before its extensions.
   */
  public static final int edit_lyric = 2131952022;
  
  public static final int edit_lyric_close = 2131952023;
  
  public static final int edit_lyric_from_file = 2131952024;
  
  public static final int edit_lyric_ising = 2131952025;
  
  public static final int edit_lyric_lyrics = 2131952026;
  
  public static final int edit_lyric_mfd = 2131952027;
  
  public static final int edit_lyric_next_line = 2131952028;
  
  public static final int edit_lyric_noti_sync_lyric = 2131952029;
  
  public static final int edit_lyric_preview = 2131952030;
  
  public static final int edit_lyric_previous_line = 2131952031;
  
  public static final int edit_lyric_reset = 2131952032;
  
  public static final int edit_lyric_skip = 2131952033;
  
  public static final int edit_lyric_submit = 2131952034;
  
  public static final int edit_lyric_submit_to_server = 2131952035;
  
  public static final int edit_lyric_sync = 2131952036;
  
  public static final int edit_lyric_using = 2131952037;
  
  public static final int edit_mic_vocal = 2131952038;
  
  public static final int edit_music_beat = 2131952039;
  
  public static final int edit_volume = 2131952040;
  
  public static final int edit_volume_beat = 2131952041;
  
  public static final int edit_volume_vocal = 2131952042;
  
  /**
   * Fourteen effect_camera_face fields, 2131952043 to 2131952056, again with the bare name first
   * and the longer names after it in spelling order.
   */
  public static final int effect_camera_face = 2131952043;
  
  public static final int effect_camera_face_chin = 2131952044;
  
  public static final int effect_camera_face_eye = 2131952045;
  
  public static final int effect_camera_face_eye_brow = 2131952046;
  
  public static final int effect_camera_face_eyelash = 2131952047;
  
  public static final int effect_camera_face_jaw_line = 2131952048;
  
  public static final int effect_camera_face_lip = 2131952049;
  
  public static final int effect_camera_face_lip_hozi = 2131952050;
  
  public static final int effect_camera_face_lip_vertical = 2131952051;
  
  public static final int effect_camera_face_lipstick = 2131952052;
  
  public static final int effect_camera_face_main = 2131952053;
  
  public static final int effect_camera_face_nose = 2131952054;
  
  public static final int effect_camera_face_smoothing = 2131952055;
  
  public static final int effect_camera_face_thin = 2131952056;
  
  public static final int end_record = 2131952057;
  
  public static final int enter_message_hint = 2131952058;
  
  public static final int enter_message_privacy = 2131952059;
  
  public static final int enter_message_title = 2131952060;
  
  public static final int enter_message_title_edit = 2131952061;
  
  public static final int enter_message_upload = 2131952062;
  
  public static final int enter_password_room = 2131952063;
  
  public static final int error_happen = 2131952064;
  
  public static final int error_icon_content_description = 2131952065;
  
  public static final int error_none_otp = 2131952066;
  
  public static final int error_otp_length = 2131952067;
  
  /**
   * The exo_ fields run from 2131952068 here to 2131952120, 53 consecutive values (2131952120 -
   * 2131952068 + 1 = 53).
   */
  public static final int exo_controls_cc_disabled_description = 2131952068;
  
  public static final int exo_controls_cc_enabled_description = 2131952069;
  
  public static final int exo_controls_custom_playback_speed = 2131952070;
  
  public static final int exo_controls_fastforward_description = 2131952071;
  
  public static final int exo_controls_fullscreen_enter_description = 2131952072;
  
  public static final int exo_controls_fullscreen_exit_description = 2131952073;
  
  public static final int exo_controls_hide = 2131952074;
  
  public static final int exo_controls_next_description = 2131952075;
  
  public static final int exo_controls_overflow_hide_description = 2131952076;
  
  public static final int exo_controls_overflow_show_description = 2131952077;
  
  public static final int exo_controls_pause_description = 2131952078;
  
  public static final int exo_controls_play_description = 2131952079;
  
  public static final int exo_controls_playback_speed = 2131952080;
  
  public static final int exo_controls_previous_description = 2131952081;
  
  public static final int exo_controls_repeat_all_description = 2131952082;
  
  public static final int exo_controls_repeat_off_description = 2131952083;
  
  public static final int exo_controls_repeat_one_description = 2131952084;
  
  public static final int exo_controls_rewind_description = 2131952085;
  
  public static final int exo_controls_seek_bar_description = 2131952086;
  
  public static final int exo_controls_settings_description = 2131952087;
  
  public static final int exo_controls_show = 2131952088;
  
  public static final int exo_controls_shuffle_off_description = 2131952089;
  
  public static final int exo_controls_shuffle_on_description = 2131952090;
  
  public static final int exo_controls_stop_description = 2131952091;
  
  public static final int exo_controls_time_placeholder = 2131952092;
  
  public static final int exo_controls_vr_description = 2131952093;
  
  public static final int exo_download_completed = 2131952094;
  
  public static final int exo_download_description = 2131952095;
  
  public static final int exo_download_downloading = 2131952096;
  
  public static final int exo_download_failed = 2131952097;
  
  public static final int exo_download_notification_channel_name = 2131952098;
  
  public static final int exo_download_paused = 2131952099;
  
  public static final int exo_download_paused_for_network = 2131952100;
  
  public static final int exo_download_paused_for_wifi = 2131952101;
  
  public static final int exo_download_removing = 2131952102;
  
  public static final int exo_item_list = 2131952103;
  
  public static final int exo_track_bitrate = 2131952104;
  
  public static final int exo_track_mono = 2131952105;
  
  public static final int exo_track_resolution = 2131952106;
  
  public static final int exo_track_role_alternate = 2131952107;
  
  public static final int exo_track_role_closed_captions = 2131952108;
  
  public static final int exo_track_role_commentary = 2131952109;
  
  public static final int exo_track_role_supplementary = 2131952110;
  
  public static final int exo_track_selection_auto = 2131952111;
  
  public static final int exo_track_selection_none = 2131952112;
  
  public static final int exo_track_selection_title_audio = 2131952113;
  
  public static final int exo_track_selection_title_text = 2131952114;
  
  public static final int exo_track_selection_title_video = 2131952115;
  
  public static final int exo_track_stereo = 2131952116;
  
  public static final int exo_track_surround = 2131952117;
  
  public static final int exo_track_surround_5_point_1 = 2131952118;
  
  public static final int exo_track_surround_7_point_1 = 2131952119;
  
  public static final int exo_track_unknown = 2131952120;
  
  /**
   * The number 2131952121 is skipped: the last exo_ field holds 2131952120 and this one
   * 2131952122.
   */
  public static final int exposed_dropdown_menu_content_description = 2131952122;
  
  public static final int fab_transformation_scrim_behavior = 2131952123;
  
  public static final int fab_transformation_sheet_behavior = 2131952124;
  
  /**
   * Two numbers are skipped here: the field above holds 2131952124 and this one 2131952127, so
   * 2131952125 and 2131952126 have no field.
   */
  public static final int fallback_menu_item_copy_link = 2131952127;
  
  public static final int fallback_menu_item_open_in_browser = 2131952128;
  
  public static final int fallback_menu_item_share_link = 2131952129;
  
  public static final int family_room = 2131952130;
  
  public static final int family_title = 2131952131;
  
  /**
   * The number 2131952132 is skipped between 2131952131 above and 2131952133 here.
   */
  public static final int filter_camera_original = 2131952133;
  
  /**
   * The number 2131952134 is skipped as well, the second single skip in a row, so these two fields
   * are each two above their predecessor.
   */
  public static final int free = 2131952135;
  
  public static final int friendslist_hint = 2131952136;
  
  public static final int friendslist_title = 2131952137;
  
  public static final int full_screen_record = 2131952138;
  
  public static final int game_lobby = 2131952139;
  
  public static final int game_view_content_description = 2131952140;
  
  /**
   * The number 2131952141 is skipped between 2131952140 above and 2131952142 here.
   */
  public static final int gift_animated = 2131952142;
  
  public static final int gift_exp = 2131952143;
  
  public static final int gift_to = 2131952144;
  
  public static final int gift_to_package = 2131952145;
  
  public static final int give_lucky_gift = 2131952146;
  
  public static final int give_lucky_gift_boomb = 2131952147;
  
  /**
   * The value jumps from 2131952147 to 2131952152, so the four numbers 2131952148 to 2131952151
   * have no field in this class.
   */
  public static final int group_vip = 2131952152;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131952153;
  
  public static final int hint_nhap_ma_kick_hoat = 2131952154;
  
  public static final int hint_otp = 2131952155;
  
  public static final int hint_password = 2131952156;
  
  public static final int hint_report_other = 2131952157;
  
  public static final int hint_zing_id = 2131952158;
  
  public static final int history_title = 2131952159;
  
  public static final int hotsong = 2131952160;
  
  public static final int icon_content_description = 2131952161;
  
  public static final int ikara_store_decrease = 2131952162;
  
  public static final int ikara_store_home = 2131952163;
  
  public static final int ikara_store_package = 2131952164;
  
  public static final int info_text_activecode = 2131952165;
  
  public static final int input_text_invite_friend = 2131952166;
  
  public static final int into_room = 2131952167;
  
  public static final int invite = 2131952168;
  
  public static final int invite_friend = 2131952169;
  
  public static final int invite_your_friend = 2131952170;
  
  public static final int invited = 2131952171;
  
  public static final int invited_to_manager = 2131952172;
  
  public static final int invited_to_room_family = 2131952173;
  
  public static final int invited_to_room_user = 2131952174;
  
  public static final int invited_to_vip = 2131952175;
  
  public static final int just_received_the_bomb = 2131952176;
  
  public static final int level_item_recording = 2131952177;
  
  public static final int level_mylevel = 2131952178;
  
  public static final int level_next_level = 2131952179;
  
  public static final int level_number = 2131952180;
  
  /**
   * The main_ fields run from 2131952181 here to 2131952237, 57 consecutive values, ordered by
   * spelling so main_discover_, main_message_, main_song(s)_, main_top_, main_trend and main_user_
   * follow one another.
   */
  public static final int main_code_yourcode = 2131952181;
  
  public static final int main_discover = 2131952182;
  
  public static final int main_discover_filter = 2131952183;
  
  public static final int main_discover_friend = 2131952184;
  
  public static final int main_discover_ikara_academy = 2131952185;
  
  public static final int main_discover_ikara_shop = 2131952186;
  
  public static final int main_discover_ikara_shop_price = 2131952187;
  
  public static final int main_discover_ikara_shop_sale = 2131952188;
  
  public static final int main_discover_seemore = 2131952189;
  
  public static final int main_discover_spiner_all = 2131952190;
  
  public static final int main_discover_spiner_own = 2131952191;
  
  public static final int main_discover_suggest_by_comment = 2131952192;
  
  public static final int main_discover_suggest_by_duet = 2131952193;
  
  public static final int main_discover_suggest_by_like = 2131952194;
  
  public static final int main_discover_suggest_by_share = 2131952195;
  
  public static final int main_discover_suggest_family = 2131952196;
  
  public static final int main_discover_suggest_liveroom = 2131952197;
  
  public static final int main_discover_suggest_user = 2131952198;
  
  public static final int main_message = 2131952199;
  
  public static final int main_message_comment = 2131952200;
  
  public static final int main_message_gift = 2131952201;
  
  public static final int main_message_group_chat = 2131952202;
  
  public static final int main_message_like = 2131952203;
  
  public static final int main_message_listen = 2131952204;
  
  public static final int main_message_no_comment = 2131952205;
  
  public static final int main_message_no_gift = 2131952206;
  
  public static final int main_message_no_like = 2131952207;
  
  public static final int main_message_no_view = 2131952208;
  
  public static final int main_message_notification = 2131952209;
  
  public static final int main_message_support = 2131952210;
  
  public static final int main_song_can_liked = 2131952211;
  
  public static final int main_songs_favorite = 2131952212;
  
  public static final int main_songs_hint_search_askduet = 2131952213;
  
  public static final int main_songs_hint_search_beat = 2131952214;
  
  public static final int main_songs_search = 2131952215;
  
  public static final int main_top_recording = 2131952216;
  
  public static final int main_top_song_search_favorite = 2131952217;
  
  public static final int main_trend = 2131952218;
  
  public static final int main_user = 2131952219;
  
  public static final int main_user_change_frame_avatar = 2131952220;
  
  public static final int main_user_enter_code = 2131952221;
  
  public static final int main_user_follower = 2131952222;
  
  public static final int main_user_following = 2131952223;
  
  public static final int main_user_gift_give = 2131952224;
  
  public static final int main_user_gift_noitem = 2131952225;
  
  public static final int main_user_gift_package = 2131952226;
  
  public static final int main_user_gift_sell = 2131952227;
  
  public static final int main_user_id = 2131952228;
  
  public static final int main_user_image = 2131952229;
  
  public static final int main_user_info = 2131952230;
  
  public static final int main_user_invite_friend = 2131952231;
  
  public static final int main_user_level = 2131952232;
  
  public static final int main_user_member_vip = 2131952233;
  
  public static final int main_user_my_recordings = 2131952234;
  
  public static final int main_user_recording = 2131952235;
  
  public static final int main_user_waiting_feat = 2131952236;
  
  public static final int main_user_wallet = 2131952237;
  
  public static final int max = 2131952238;
  
  public static final int maybelove = 2131952239;
  
  /**
   * The number 2131952240 is skipped between maybelove at 2131952239 and this field at 2131952241.
   */
  public static final int message_error_file_convert = 2131952241;
  
  public static final int message_error_file_create = 2131952242;
  
  public static final int messenger_send_button_text = 2131952243;
  
  public static final int momo_des_1 = 2131952244;
  
  public static final int momo_des_3 = 2131952245;
  
  public static final int momo_des_4 = 2131952246;
  
  public static final int momo_des_5 = 2131952247;
  
  public static final int momo_des_6 = 2131952248;
  
  public static final int momo_header_1 = 2131952249;
  
  public static final int momo_header_2 = 2131952250;
  
  public static final int momo_header_3 = 2131952251;
  
  public static final int momo_header_4 = 2131952252;
  
  public static final int momo_header_5 = 2131952253;
  
  public static final int momo_header_6 = 2131952254;
  
  /**
   * The msg_ fields run from 2131952255 here to 2131952523, 269 consecutive values (2131952523 -
   * 2131952255 + 1 = 269), the largest single run with one prefix in the class.
   */
  public static final int msg_change_type_live = 2131952255;
  
  public static final int msg_change_type_live_2 = 2131952256;
  
  public static final int msg_change_type_room_live = 2131952257;
  
  public static final int msg_change_type_room_live_2 = 2131952258;
  
  public static final int msg_change_type_room_talk = 2131952259;
  
  public static final int msg_change_type_room_talk_2 = 2131952260;
  
  public static final int msg_change_type_talk = 2131952261;
  
  public static final int msg_change_type_talk_2 = 2131952262;
  
  public static final int msg_effect_live_room = 2131952263;
  
  public static final int msg_empty_des_ask_duet = 2131952264;
  
  public static final int msg_empty_des_block = 2131952265;
  
  public static final int msg_empty_des_block_comment = 2131952266;
  
  public static final int msg_empty_des_comment = 2131952267;
  
  public static final int msg_empty_des_image = 2131952268;
  
  public static final int msg_empty_des_listroom = 2131952269;
  
  public static final int msg_empty_des_myrecording = 2131952270;
  
  public static final int msg_empty_des_recording_of_song = 2131952271;
  
  public static final int msg_empty_des_room = 2131952272;
  
  public static final int msg_empty_des_special_guest = 2131952273;
  
  public static final int msg_empty_no_admin = 2131952274;
  
  public static final int msg_empty_no_admin_family = 2131952275;
  
  public static final int msg_empty_no_ask_duet = 2131952276;
  
  public static final int msg_empty_no_block = 2131952277;
  
  public static final int msg_empty_no_block_comment = 2131952278;
  
  public static final int msg_empty_no_favo = 2131952279;
  
  public static final int msg_empty_no_friends = 2131952280;
  
  public static final int msg_empty_no_gift = 2131952281;
  
  public static final int msg_empty_no_image = 2131952282;
  
  public static final int msg_empty_no_notification = 2131952283;
  
  public static final int msg_empty_no_phonenumber = 2131952284;
  
  public static final int msg_empty_no_recording = 2131952285;
  
  public static final int msg_empty_no_recording_of_song = 2131952286;
  
  public static final int msg_empty_no_room = 2131952287;
  
  public static final int msg_empty_no_song = 2131952288;
  
  public static final int msg_empty_no_special_guest = 2131952289;
  
  public static final int msg_empty_no_user = 2131952290;
  
  public static final int msg_empty_no_user_block = 2131952291;
  
  public static final int msg_empty_no_vip_family = 2131952292;
  
  public static final int msg_enter_otp_from_message = 2131952293;
  
  /**
   * The msg_error_ fields occupy 2131952294 to 2131952390, 97 values; within them name order and
   * value order agree except for one entry further down.
   */
  public static final int msg_error_ant_media = 2131952294;
  
  public static final int msg_error_banned = 2131952295;
  
  public static final int msg_error_beat_in_record_is_not_existed = 2131952296;
  
  public static final int msg_error_beat_is_not_existed = 2131952297;
  
  public static final int msg_error_beat_is_not_existed_selvoza = 2131952298;
  
  public static final int msg_error_beat_is_not_lyric = 2131952299;
  
  public static final int msg_error_buy_gift_not_enough_icoin = 2131952300;
  
  public static final int msg_error_buy_icoin = 2131952301;
  
  public static final int msg_error_buy_vip = 2131952302;
  
  public static final int msg_error_buy_vip_not_enough_icoin = 2131952303;
  
  public static final int msg_error_cannot_access_sdcard = 2131952304;
  
  public static final int msg_error_cannot_download = 2131952305;
  
  public static final int msg_error_cannot_using_seekbar = 2131952306;
  
  public static final int msg_error_card = 2131952307;
  
  public static final int msg_error_change_tone_three = 2131952308;
  
  public static final int msg_error_code_yokaratv = 2131952309;
  
  public static final int msg_error_connect_facebook = 2131952310;
  
  public static final int msg_error_connect_firebase = 2131952311;
  
  public static final int msg_error_convert_format = 2131952312;
  
  public static final int msg_error_convert_wav_beat = 2131952313;
  
  public static final int msg_error_creat_stream = 2131952314;
  
  public static final int msg_error_delete_comment = 2131952315;
  
  public static final int msg_error_delete_recording = 2131952316;
  
  public static final int msg_error_detect_latency = 2131952317;
  
  public static final int msg_error_disconnect_facebook = 2131952318;
  
  public static final int msg_error_download = 2131952319;
  
  public static final int msg_error_download_recording = 2131952320;
  
  public static final int msg_error_edit_lyric = 2131952321;
  
  public static final int msg_error_enter_code = 2131952322;
  
  public static final int msg_error_enter_password = 2131952323;
  
  public static final int msg_error_enter_password_length = 2131952324;
  
  public static final int msg_error_error_change_tone_three_minus = 2131952325;
  
  public static final int msg_error_file_too_big = 2131952326;
  
  public static final int msg_error_get_card = 2131952327;
  
  public static final int msg_error_handle_beat = 2131952328;
  
  public static final int msg_error_handle_mp4 = 2131952329;
  
  public static final int msg_error_happen = 2131952330;
  
  public static final int msg_error_headset_plug = 2131952331;
  
  public static final int msg_error_headset_unplug = 2131952332;
  
  public static final int msg_error_invalid = 2131952333;
  
  public static final int msg_error_live_not_mc = 2131952334;
  
  public static final int msg_error_live_not_open_page = 2131952335;
  
  public static final int msg_error_live_not_open_user = 2131952336;
  
  public static final int msg_error_mp4_is_not_existed_selvoza = 2131952337;
  
  public static final int msg_error_mp4_is_slow = 2131952338;
  
  public static final int msg_error_network = 2131952339;
  
  public static final int msg_error_network_slow = 2131952340;
  
  public static final int msg_error_no_device_yokaratv = 2131952341;
  
  public static final int msg_error_no_email_client = 2131952342;
  
  public static final int msg_error_not_enter_lyrics_yet = 2131952343;
  
  public static final int msg_error_not_play_beat = 2131952344;
  
  public static final int msg_error_not_send_message = 2131952345;
  
  public static final int msg_error_noti_permission_not_allowed = 2131952346;
  
  public static final int msg_error_online_recording = 2131952347;
  
  public static final int msg_error_out_of_memory = 2131952348;
  
  public static final int msg_error_password_length = 2131952349;
  
  public static final int msg_error_phone_incomming = 2131952350;
  
  public static final int msg_error_phone_incomming_live = 2131952351;
  
  public static final int msg_error_phone_incomming_talk = 2131952352;
  
  public static final int msg_error_phonenumber = 2131952353;
  
  public static final int msg_error_playing = 2131952354;
  
  public static final int msg_error_record_camera = 2131952355;
  
  public static final int msg_error_recording_is_not_existed = 2131952356;
  
  public static final int msg_error_renew_liveroom_not_enough_icoin = 2131952357;
  
  public static final int msg_error_resend_gift = 2131952358;
  
  public static final int msg_error_revert_transition = 2131952359;
  
  public static final int msg_error_ring_tone = 2131952360;
  
  public static final int msg_error_room_avatar_empty = 2131952361;
  
  public static final int msg_error_room_choose_beat = 2131952362;
  
  public static final int msg_error_room_connect = 2131952363;
  
  public static final int msg_error_room_contest_date_start = 2131952364;
  
  public static final int msg_error_room_contest_des = 2131952365;
  
  public static final int msg_error_room_contest_first_prize = 2131952366;
  
  public static final int msg_error_room_contest_first_prize_bonus = 2131952367;
  
  public static final int msg_error_room_contest_name = 2131952368;
  
  public static final int msg_error_room_contest_rule = 2131952369;
  
  public static final int msg_error_room_contest_second_prize = 2131952370;
  
  public static final int msg_error_room_contest_second_prize_bonus = 2131952371;
  
  public static final int msg_error_room_contest_third_prize = 2131952372;
  
  public static final int msg_error_room_contest_third_prize_bonus = 2131952373;
  
  public static final int msg_error_room_contest_thumbnail = 2131952374;
  
  public static final int msg_error_room_name_empty = 2131952375;
  
  public static final int msg_error_room_server_down = 2131952376;
  
  public static final int msg_error_send_gift_but_user_no_login = 2131952377;
  
  public static final int msg_error_socket_eror = 2131952378;
  
  public static final int msg_error_upload_recording = 2131952379;
  
  public static final int msg_error_vocal_is_not_existed = 2131952380;
  
  public static final int msg_error_vocal_recording_zero = 2131952381;
  
  public static final int msg_error_wait_for_sending_lyrics = 2131952382;
  
  public static final int msg_error_wallet_confirm = 2131952383;
  
  public static final int msg_error_wallet_price = 2131952384;
  
  public static final int msg_error_word_is_not_synchronized = 2131952385;
  
  public static final int msg_error_wrong_code_yokaratv = 2131952386;
  
  public static final int msg_error_wrongly_synchronize = 2131952387;
  
  /**
   * This value, 2131952388, follows msg_error_wrongly_synchronize at 2131952387, yet by spelling
   * the name would fall between msg_error_room_server_down and
   * msg_error_send_gift_but_user_no_login; value order therefore does not always follow name
   * order, so a value cannot be inferred from where a name would sort.
   */
  public static final int msg_error_selvoza_tv = 2131952388;
  
  public static final int msg_error_youtube_loading = 2131952389;
  
  public static final int msg_error_zalo_not_exist = 2131952390;
  
  public static final int msg_exit_fish_hunter = 2131952391;
  
  /**
   * The msg_info_ fields run from 2131952392 here to 2131952487, 96 consecutive values.
   */
  public static final int msg_info_back_to_close_app = 2131952392;
  
  public static final int msg_info_banned_user = 2131952393;
  
  public static final int msg_info_choose_image = 2131952394;
  
  public static final int msg_info_choose_lyric = 2131952395;
  
  public static final int msg_info_clear_file = 2131952396;
  
  public static final int msg_info_confirm_buy_vip = 2131952397;
  
  public static final int msg_info_confirm_close_edit_lyric = 2131952398;
  
  public static final int msg_info_confirm_deleting = 2131952399;
  
  public static final int msg_info_confirm_deleting_image = 2131952400;
  
  public static final int msg_info_confirm_deleting_image_success = 2131952401;
  
  public static final int msg_info_connect_yokaratv = 2131952402;
  
  public static final int msg_info_connecting_with_store = 2131952403;
  
  public static final int msg_info_convert_format = 2131952404;
  
  public static final int msg_info_copy_device = 2131952405;
  
  public static final int msg_info_copy_id = 2131952406;
  
  public static final int msg_info_creat_video = 2131952407;
  
  public static final int msg_info_delete_comment = 2131952408;
  
  public static final int msg_info_delete_converstation = 2131952409;
  
  public static final int msg_info_detect_latency_headphone = 2131952410;
  
  public static final int msg_info_disconnect_yokaratv = 2131952411;
  
  public static final int msg_info_download_song = 2131952412;
  
  public static final int msg_info_edit_recording = 2131952413;
  
  public static final int msg_info_enter_code = 2131952414;
  
  public static final int msg_info_enter_message_recording = 2131952415;
  
  public static final int msg_info_force_old_tech = 2131952416;
  
  public static final int msg_info_gen_beat_new_tech = 2131952417;
  
  public static final int msg_info_get_card_info = 2131952418;
  
  public static final int msg_info_get_card_process = 2131952419;
  
  public static final int msg_info_get_link_notification = 2131952420;
  
  public static final int msg_info_gift_not_enough = 2131952421;
  
  public static final int msg_info_invite_friend_des = 2131952422;
  
  public static final int msg_info_is_first_login = 2131952423;
  
  public static final int msg_info_is_first_register_phone = 2131952424;
  
  public static final int msg_info_leave_contest = 2131952425;
  
  public static final int msg_info_linked_device = 2131952426;
  
  public static final int msg_info_message_recording_default = 2131952427;
  
  public static final int msg_info_mixfile_audio = 2131952428;
  
  public static final int msg_info_mixfile_effect = 2131952429;
  
  public static final int msg_info_mixfile_recording = 2131952430;
  
  public static final int msg_info_mixfile_video = 2131952431;
  
  public static final int msg_info_must_use_facebook = 2131952432;
  
  public static final int msg_info_must_use_messenger = 2131952433;
  
  public static final int msg_info_need_login = 2131952434;
  
  public static final int msg_info_notification_first_comment = 2131952435;
  
  public static final int msg_info_notification_first_comment_reply = 2131952436;
  
  public static final int msg_info_notification_first_gift = 2131952437;
  
  public static final int msg_info_notification_first_like = 2131952438;
  
  public static final int msg_info_notification_first_view = 2131952439;
  
  public static final int msg_info_out_of_storage = 2131952440;
  
  public static final int msg_info_out_recording = 2131952441;
  
  public static final int msg_info_play_audio_room = 2131952442;
  
  public static final int msg_info_play_recording = 2131952443;
  
  public static final int msg_info_prepare_game = 2131952444;
  
  public static final int msg_info_prepare_recording = 2131952445;
  
  public static final int msg_info_prepare_room = 2131952446;
  
  public static final int msg_info_prepare_talk = 2131952447;
  
  public static final int msg_info_progress_save_image = 2131952448;
  
  public static final int msg_info_re_record = 2131952449;
  
  public static final int msg_info_record_file_exist = 2131952450;
  
  public static final int msg_info_recording = 2131952451;
  
  public static final int msg_info_recording_contest = 2131952452;
  
  public static final int msg_info_recording_is_not_exist = 2131952453;
  
  public static final int msg_info_recording_of_ikara = 2131952454;
  
  public static final int msg_info_recording_of_selvoza = 2131952455;
  
  public static final int msg_info_resume_package = 2131952456;
  
  public static final int msg_info_room_delete = 2131952457;
  
  public static final int msg_info_room_exit = 2131952458;
  
  public static final int msg_info_room_next_round = 2131952459;
  
  public static final int msg_info_room_renew = 2131952460;
  
  public static final int msg_info_room_renew_delete = 2131952461;
  
  public static final int msg_info_room_renew_expired = 2131952462;
  
  public static final int msg_info_room_renew_expired_other = 2131952463;
  
  public static final int msg_info_save_image = 2131952464;
  
  public static final int msg_info_save_recording = 2131952465;
  
  /**
   * The number 2131952466 is skipped between msg_info_save_recording at 2131952465 and this field
   * at 2131952467.
   */
  public static final int msg_info_save_recording_less_30s = 2131952467;
  
  public static final int msg_info_save_recording_less_60s = 2131952468;
  
  public static final int msg_info_sending_recording = 2131952469;
  
  public static final int msg_info_shop_hotline = 2131952470;
  
  public static final int msg_info_slide_change_filter = 2131952471;
  
  public static final int msg_info_song_file_exist = 2131952472;
  
  public static final int msg_info_suggest_new_record_tech = 2131952473;
  
  /**
   * The base field and its four numbered variants are consecutive, so each numbered one equals the
   * base plus its suffix: 2131952474 + 3 = 2131952477 for suffix 3.
   */
  public static final int msg_info_tip_record = 2131952474;
  
  public static final int msg_info_tip_record_1 = 2131952475;
  
  public static final int msg_info_tip_record_2 = 2131952476;
  
  public static final int msg_info_tip_record_3 = 2131952477;
  
  public static final int msg_info_tip_record_4 = 2131952478;
  
  public static final int msg_info_unavailable_song_link = 2131952479;
  
  public static final int msg_info_upgrade_to_vip = 2131952480;
  
  public static final int msg_info_upgrade_vip_by_icoin = 2131952481;
  
  public static final int msg_info_upload_image = 2131952482;
  
  public static final int msg_info_uploading = 2131952483;
  
  public static final int msg_info_vocal_faster = 2131952484;
  
  public static final int msg_info_vocal_slower = 2131952485;
  
  public static final int msg_info_wait_minute_for_process_recording = 2131952486;
  
  public static final int msg_info_waiting_for_processing = 2131952487;
  
  public static final int msg_infor_earback_off = 2131952488;
  
  public static final int msg_link_phone_for_code = 2131952489;
  
  public static final int msg_noti_login = 2131952490;
  
  public static final int msg_open_vip_page = 2131952491;
  
  public static final int msg_reset_record = 2131952492;
  
  public static final int msg_run_background = 2131952493;
  
  public static final int msg_save_record = 2131952494;
  
  public static final int msg_sound_loss = 2131952495;
  
  /**
   * The msg_success_ fields run from 2131952496 here to 2131952518, 23 consecutive values.
   */
  public static final int msg_success_already_copy_to_clipboard = 2131952496;
  
  public static final int msg_success_buy_vip = 2131952497;
  
  public static final int msg_success_cancel_post_facebook = 2131952498;
  
  public static final int msg_success_change_avatar_success = 2131952499;
  
  public static final int msg_success_connect_facebook = 2131952500;
  
  public static final int msg_success_connect_yokaratv = 2131952501;
  
  public static final int msg_success_copy_content_momo = 2131952502;
  
  public static final int msg_success_copy_content_vcb = 2131952503;
  
  public static final int msg_success_copy_device_info = 2131952504;
  
  public static final int msg_success_copy_name_vcb = 2131952505;
  
  public static final int msg_success_copy_sdt_momo = 2131952506;
  
  public static final int msg_success_copy_stk_vcb = 2131952507;
  
  public static final int msg_success_delele_converstation = 2131952508;
  
  public static final int msg_success_delete_comment = 2131952509;
  
  public static final int msg_success_delete_recording = 2131952510;
  
  public static final int msg_success_detect_latency = 2131952511;
  
  public static final int msg_success_download_recording = 2131952512;
  
  public static final int msg_success_level_up = 2131952513;
  
  public static final int msg_success_play_recording_after_upload = 2131952514;
  
  public static final int msg_success_play_recording_after_upload_askduet = 2131952515;
  
  public static final int msg_success_post_facebook = 2131952516;
  
  public static final int msg_success_submit_lyric = 2131952517;
  
  public static final int msg_success_task = 2131952518;
  
  public static final int msg_text_disconnect = 2131952519;
  
  public static final int msg_text_reconnect = 2131952520;
  
  public static final int msg_toast_connect_error = 2131952521;
  
  public static final int msg_verify_phone = 2131952522;
  
  public static final int msg_your_song_notification = 2131952523;
  
  /**
   * The mtrl_ fields run from 2131952524 here to 2131952558, 35 consecutive values, with the
   * picker entries 2131952527 to 2131952557 forming the bulk of them.
   */
  public static final int mtrl_badge_numberless_content_description = 2131952524;
  
  public static final int mtrl_chip_close_icon_content_description = 2131952525;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131952526;
  
  public static final int mtrl_picker_a11y_next_month = 2131952527;
  
  public static final int mtrl_picker_a11y_prev_month = 2131952528;
  
  public static final int mtrl_picker_announce_current_selection = 2131952529;
  
  public static final int mtrl_picker_cancel = 2131952530;
  
  public static final int mtrl_picker_confirm = 2131952531;
  
  public static final int mtrl_picker_date_header_selected = 2131952532;
  
  public static final int mtrl_picker_date_header_title = 2131952533;
  
  public static final int mtrl_picker_date_header_unselected = 2131952534;
  
  public static final int mtrl_picker_day_of_week_column_header = 2131952535;
  
  public static final int mtrl_picker_invalid_format = 2131952536;
  
  public static final int mtrl_picker_invalid_format_example = 2131952537;
  
  public static final int mtrl_picker_invalid_format_use = 2131952538;
  
  public static final int mtrl_picker_invalid_range = 2131952539;
  
  public static final int mtrl_picker_navigate_to_year_description = 2131952540;
  
  public static final int mtrl_picker_out_of_range = 2131952541;
  
  public static final int mtrl_picker_range_header_only_end_selected = 2131952542;
  
  public static final int mtrl_picker_range_header_only_start_selected = 2131952543;
  
  public static final int mtrl_picker_range_header_selected = 2131952544;
  
  public static final int mtrl_picker_range_header_title = 2131952545;
  
  public static final int mtrl_picker_range_header_unselected = 2131952546;
  
  public static final int mtrl_picker_save = 2131952547;
  
  public static final int mtrl_picker_text_input_date_hint = 2131952548;
  
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131952549;
  
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131952550;
  
  public static final int mtrl_picker_text_input_day_abbr = 2131952551;
  
  public static final int mtrl_picker_text_input_month_abbr = 2131952552;
  
  public static final int mtrl_picker_text_input_year_abbr = 2131952553;
  
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131952554;
  
  public static final int mtrl_picker_toggle_to_day_selection = 2131952555;
  
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131952556;
  
  public static final int mtrl_picker_toggle_to_year_selection = 2131952557;
  
  public static final int mtrl_slider_range_content_description = 2131952558;
  
  public static final int nav_app_bar_navigate_up_description = 2131952559;
  
  public static final int nav_app_bar_open_drawer_description = 2131952560;
  
  public static final int nearby_distance_km = 2131952561;
  
  public static final int nearby_distance_m = 2131952562;
  
  public static final int nearby_title = 2131952563;
  
  public static final int next_step = 2131952564;
  
  public static final int no_gift_lucky_gift = 2131952565;
  
  public static final int no_network = 2131952566;
  
  public static final int no_person_on_the_seat = 2131952567;
  
  /**
   * The number 2131952568 is skipped between no_person_on_the_seat at 2131952567 and this field at
   * 2131952569.
   */
  public static final int noti_block_user = 2131952569;
  
  public static final int number_chair = 2131952570;
  
  public static final int number_comment_not_visible = 2131952571;
  
  public static final int number_of_line_lyric_title = 2131952572;
  
  public static final int ok = 2131952573;
  
  public static final int onto_chair = 2131952574;
  
  public static final int open_effects = 2131952575;
  
  /**
   * The seven fields option_vip_0 to option_vip_6 hold 2131952576 to 2131952582, so option_vip_0 +
   * n equals option_vip_n for n from 0 to 6, for example 2131952576 + 4 = 2131952580; the
   * non-numeric option_vip_ names that follow continue at 2131952583.
   */
  public static final int option_vip_0 = 2131952576;
  
  public static final int option_vip_1 = 2131952577;
  
  public static final int option_vip_2 = 2131952578;
  
  public static final int option_vip_3 = 2131952579;
  
  public static final int option_vip_4 = 2131952580;
  
  public static final int option_vip_5 = 2131952581;
  
  public static final int option_vip_6 = 2131952582;
  
  public static final int option_vip_cskh = 2131952583;
  
  public static final int option_vip_expired_date = 2131952584;
  
  public static final int option_vip_new = 2131952585;
  
  public static final int option_vip_pay = 2131952586;
  
  public static final int option_vip_title = 2131952587;
  
  public static final int otp_input = 2131952588;
  
  public static final int owner_cannot_be_blocked = 2131952589;
  
  public static final int password_not_set_room = 2131952590;
  
  public static final int password_toggle_content_description = 2131952591;
  
  public static final int password_wrong_room = 2131952592;
  
  public static final int path_password_eye = 2131952593;
  
  public static final int path_password_eye_mask_strike_through = 2131952594;
  
  public static final int path_password_eye_mask_visible = 2131952595;
  
  public static final int path_password_strike_through = 2131952596;
  
  /**
   * Among the pay_coin_ fields each plan name is directly followed by its _price name, one higher:
   * 2131952597 and 2131952598, 2131952599 and 2131952600, 2131952601 and 2131952602.
   */
  public static final int pay_coin_one_month = 2131952597;
  
  public static final int pay_coin_one_month_price = 2131952598;
  
  public static final int pay_coin_three_month = 2131952599;
  
  public static final int pay_coin_three_month_price = 2131952600;
  
  public static final int pay_coin_week = 2131952601;
  
  public static final int pay_coin_week_price = 2131952602;
  
  public static final int pay_google = 2131952603;
  
  public static final int pay_google_one_month_price = 2131952604;
  
  public static final int pay_google_one_year = 2131952605;
  
  public static final int pay_google_one_year_price = 2131952606;
  
  public static final int pay_google_policy_email = 2131952607;
  
  public static final int pay_google_policy_vip = 2131952608;
  
  public static final int pay_google_revert = 2131952609;
  
  public static final int pay_google_three_month_price = 2131952610;
  
  public static final int pay_google_week = 2131952611;
  
  public static final int pay_google_week_price = 2131952612;
  
  public static final int pk_room_title = 2131952613;
  
  public static final int player_button_chat = 2131952614;
  
  public static final int player_button_follow = 2131952615;
  
  public static final int player_button_send_message = 2131952616;
  
  public static final int player_comment_reply = 2131952617;
  
  public static final int player_gift_combo = 2131952618;
  
  public static final int player_gift_new = 2131952619;
  
  public static final int player_gift_total = 2131952620;
  
  public static final int player_hint_comment_recording = 2131952621;
  
  public static final int playlist_autoplay = 2131952622;
  
  public static final int playlist_next_song = 2131952623;
  
  public static final int please_off_chair = 2131952624;
  
  public static final int please_take_a_seat = 2131952625;
  
  public static final int please_wait = 2131952626;
  
  public static final int popup_lucky_gift_countdount = 2131952627;
  
  /**
   * The number 2131952628 is skipped between popup_lucky_gift_countdount at 2131952627 and this
   * field at 2131952629.
   */
  public static final int prepare_init_brarelio = 2131952629;
  
  public static final int prepare_recommnended_headphone = 2131952630;
  
  public static final int prepare_recommnended_headphone_mc = 2131952631;
  
  /**
   * Fourteen prepare_record_beauty_ fields, 2131952632 to 2131952645, then after two description
   * fields ten prepare_record_filter_ fields, 2131952648 to 2131952657; the upper-case F in
   * greenFilm does not move it, since the comparison is already decided at the letter g.
   */
  public static final int prepare_record_beauty_cheek = 2131952632;
  
  public static final int prepare_record_beauty_chin = 2131952633;
  
  public static final int prepare_record_beauty_eye = 2131952634;
  
  public static final int prepare_record_beauty_eyebrow = 2131952635;
  
  public static final int prepare_record_beauty_eyelash = 2131952636;
  
  public static final int prepare_record_beauty_foundation = 2131952637;
  
  public static final int prepare_record_beauty_jaw = 2131952638;
  
  public static final int prepare_record_beauty_lips = 2131952639;
  
  public static final int prepare_record_beauty_lipsheight = 2131952640;
  
  public static final int prepare_record_beauty_lipstick = 2131952641;
  
  public static final int prepare_record_beauty_lipswidth = 2131952642;
  
  public static final int prepare_record_beauty_nose = 2131952643;
  
  public static final int prepare_record_beauty_slimface = 2131952644;
  
  public static final int prepare_record_beauty_smoothskin = 2131952645;
  
  public static final int prepare_record_des1 = 2131952646;
  
  public static final int prepare_record_des2 = 2131952647;
  
  public static final int prepare_record_filter_aurora = 2131952648;
  
  public static final int prepare_record_filter_blossom1 = 2131952649;
  
  public static final int prepare_record_filter_bright = 2131952650;
  
  public static final int prepare_record_filter_bwmono = 2131952651;
  
  public static final int prepare_record_filter_cl4foodie = 2131952652;
  
  public static final int prepare_record_filter_cristal = 2131952653;
  
  public static final int prepare_record_filter_greenFilm = 2131952654;
  
  public static final int prepare_record_filter_lake = 2131952655;
  
  public static final int prepare_record_filter_newarbosse = 2131952656;
  
  public static final int prepare_record_filter_pure = 2131952657;
  
  public static final int prepare_record_none = 2131952658;
  
  public static final int prepare_sing_duet = 2131952659;
  
  public static final int prepare_sing_solo = 2131952660;
  
  /**
   * Three numbered presets are consecutive, 2131952661 to 2131952663, so preset_n equals
   * 2131952660 + n for n from 1 to 3; the custom preset follows at 2131952664.
   */
  public static final int preset_1 = 2131952661;
  
  public static final int preset_2 = 2131952662;
  
  public static final int preset_3 = 2131952663;
  
  public static final int preset_custom = 2131952664;
  
  public static final int press_color_to_apply = 2131952665;
  
  /**
   * The number 2131952666 is skipped between press_color_to_apply at 2131952665 and this field at
   * 2131952667.
   */
  public static final int rank_user = 2131952667;
  
  public static final int rank_user_10m = 2131952668;
  
  public static final int ratings = 2131952669;
  
  public static final int ready_to_receive_lucky_gift = 2131952670;
  
  public static final int receive_lucky_gift = 2131952671;
  
  public static final int reconnect = 2131952672;
  
  public static final int record_playthought = 2131952673;
  
  public static final int refresh_token_not_guest_channel = 2131952674;
  
  public static final int regis_send = 2131952675;
  
  public static final int registry = 2131952676;
  
  public static final int registry_vip = 2131952677;
  
  public static final int regstry_vip_btn = 2131952678;
  
  /**
   * The report_app_ reasons are ordered by the spelled word, not by the ordinal it names: first
   * 2131952679, five 2131952680, four 2131952681, second 2131952682, six 2131952683, third
   * 2131952684, so the value for second is above the value for five.
   */
  public static final int report_app_first_reason = 2131952679;
  
  public static final int report_app_five_reason = 2131952680;
  
  public static final int report_app_four_reason = 2131952681;
  
  public static final int report_app_second_reason = 2131952682;
  
  public static final int report_app_six_reason = 2131952683;
  
  public static final int report_app_third_reason = 2131952684;
  
  public static final int report_app_title = 2131952685;
  
  public static final int report_comment_first_reason = 2131952686;
  
  public static final int report_image_first_reason = 2131952687;
  
  public static final int report_problem_application_bug = 2131952688;
  
  public static final int report_problem_beat_error = 2131952689;
  
  public static final int report_problem_security_problem = 2131952690;
  
  public static final int report_recording_first_reason = 2131952691;
  
  public static final int report_recording_second_reason = 2131952692;
  
  public static final int report_recording_third_reason = 2131952693;
  
  public static final int report_user_first_reason = 2131952694;
  
  public static final int report_user_second_reason = 2131952695;
  
  public static final int report_user_third_reason = 2131952696;
  
  public static final int request_duet = 2131952697;
  
  public static final int resend_otp = 2131952698;
  
  public static final int reset_effect_room = 2131952699;
  
  public static final int respone_registry_error = 2131952700;
  
  public static final int respone_registry_otp = 2131952701;
  
  public static final int review_bad = 2131952702;
  
  public static final int review_chatmess = 2131952703;
  
  public static final int review_des1 = 2131952704;
  
  public static final int review_des3 = 2131952705;
  
  public static final int review_happy = 2131952706;
  
  public static final int review_later = 2131952707;
  
  /**
   * The room_ fields run from 2131952708 here to 2131952836, 129 consecutive values (2131952836 -
   * 2131952708 + 1 = 129).
   */
  public static final int room_add_mc = 2131952708;
  
  public static final int room_any = 2131952709;
  
  public static final int room_auto_renew = 2131952710;
  
  public static final int room_auto_renew_des = 2131952711;
  
  public static final int room_auto_renew_off = 2131952712;
  
  public static final int room_auto_renew_on = 2131952713;
  
  public static final int room_banned_guest = 2131952714;
  
  public static final int room_banned_guest_header = 2131952715;
  
  public static final int room_block_user = 2131952716;
  
  public static final int room_block_user_comment = 2131952717;
  
  public static final int room_block_user_comment_header = 2131952718;
  
  public static final int room_bulletin_default = 2131952719;
  
  public static final int room_can_sing = 2131952720;
  
  public static final int room_cancel_manager = 2131952721;
  
  public static final int room_cancel_member = 2131952722;
  
  public static final int room_cancel_subleader = 2131952723;
  
  public static final int room_cancel_vip = 2131952724;
  
  public static final int room_candidates_unregister = 2131952725;
  
  public static final int room_change_type_join = 2131952726;
  
  public static final int room_choose_gift = 2131952727;
  
  public static final int room_choose_song = 2131952728;
  
  public static final int room_choose_user = 2131952729;
  
  /**
   * The room_contest_ fields occupy 2131952730 to 2131952756, 27 values, inside the wider room_
   * run.
   */
  public static final int room_contest_all = 2131952730;
  
  public static final int room_contest_close = 2131952731;
  
  public static final int room_contest_create = 2131952732;
  
  public static final int room_contest_detail = 2131952733;
  
  public static final int room_contest_fee = 2131952734;
  
  public static final int room_contest_hint_description = 2131952735;
  
  public static final int room_contest_hint_name = 2131952736;
  
  public static final int room_contest_history = 2131952737;
  
  public static final int room_contest_no_result = 2131952738;
  
  public static final int room_contest_not_register = 2131952739;
  
  public static final int room_contest_prize = 2131952740;
  
  public static final int room_contest_prize_bonus = 2131952741;
  
  public static final int room_contest_prize_gift1 = 2131952742;
  
  public static final int room_contest_prize_gift2 = 2131952743;
  
  public static final int room_contest_prize_no = 2131952744;
  
  public static final int room_contest_prize_one = 2131952745;
  
  public static final int room_contest_prize_three = 2131952746;
  
  public static final int room_contest_prize_two = 2131952747;
  
  public static final int room_contest_register = 2131952748;
  
  public static final int room_contest_result = 2131952749;
  
  public static final int room_contest_rule = 2131952750;
  
  public static final int room_contest_rule_no = 2131952751;
  
  public static final int room_contest_start_date = 2131952752;
  
  public static final int room_contest_title = 2131952753;
  
  public static final int room_contest_title_start = 2131952754;
  
  public static final int room_contest_unregister = 2131952755;
  
  public static final int room_contest_who_can_join = 2131952756;
  
  public static final int room_contestant = 2131952757;
  
  public static final int room_contests = 2131952758;
  
  public static final int room_create_button = 2131952759;
  
  public static final int room_create_by = 2131952760;
  
  public static final int room_create_des1 = 2131952761;
  
  public static final int room_create_des2 = 2131952762;
  
  public static final int room_create_hint_name = 2131952763;
  
  public static final int room_delele = 2131952764;
  
  public static final int room_delele_contest = 2131952765;
  
  public static final int room_download_beat = 2131952766;
  
  public static final int room_enter_bulletin = 2131952767;
  
  public static final int room_enter_contest_fee = 2131952768;
  
  public static final int room_enter_intro = 2131952769;
  
  public static final int room_enter_message_hint = 2131952770;
  
  public static final int room_enter_rule_contest = 2131952771;
  
  public static final int room_exit = 2131952772;
  
  public static final int room_family_manager = 2131952773;
  
  public static final int room_family_master = 2131952774;
  
  public static final int room_family_vip = 2131952775;
  
  public static final int room_hint_search = 2131952776;
  
  public static final int room_hint_search_rooms = 2131952777;
  
  public static final int room_hint_start_converstion = 2131952778;
  
  public static final int room_hint_start_converstion_ver2 = 2131952779;
  
  public static final int room_hot = 2131952780;
  
  public static final int room_info_title = 2131952781;
  
  public static final int room_intro = 2131952782;
  
  public static final int room_it_is_your_showtime = 2131952783;
  
  public static final int room_live_header = 2131952784;
  
  public static final int room_manager = 2131952785;
  
  public static final int room_master = 2131952786;
  
  public static final int room_mc = 2131952787;
  
  public static final int room_mc_exist = 2131952788;
  
  public static final int room_mode_live = 2131952789;
  
  public static final int room_mode_pk = 2131952790;
  
  public static final int room_my = 2131952791;
  
  public static final int room_my_delete = 2131952792;
  
  public static final int room_my_room = 2131952793;
  
  public static final int room_my_visit = 2131952794;
  
  public static final int room_next_round = 2131952795;
  
  public static final int room_no_one = 2131952796;
  
  public static final int room_no_one_des = 2131952797;
  
  public static final int room_no_sing = 2131952798;
  
  public static final int room_no_sing_des = 2131952799;
  
  public static final int room_no_type = 2131952800;
  
  public static final int room_not_permission = 2131952801;
  
  public static final int room_num_user_online = 2131952802;
  
  public static final int room_owner_remove_mc = 2131952803;
  
  public static final int room_pk_des = 2131952804;
  
  public static final int room_pk_header = 2131952805;
  
  public static final int room_pk_time = 2131952806;
  
  public static final int room_pk_time_des = 2131952807;
  
  public static final int room_privacy = 2131952808;
  
  public static final int room_privacy_private = 2131952809;
  
  public static final int room_privacy_private_hint = 2131952810;
  
  public static final int room_privacy_public = 2131952811;
  
  public static final int room_privacy_public_hint = 2131952812;
  
  public static final int room_queue_limit = 2131952813;
  
  public static final int room_remove_mc = 2131952814;
  
  public static final int room_renew = 2131952815;
  
  public static final int room_set_to_manager = 2131952816;
  
  public static final int room_set_to_member = 2131952817;
  
  public static final int room_set_to_subleader = 2131952818;
  
  public static final int room_set_to_vip = 2131952819;
  
  public static final int room_singer = 2131952820;
  
  public static final int room_small = 2131952821;
  
  public static final int room_sound_mc = 2131952822;
  
  public static final int room_stop_mc = 2131952823;
  
  public static final int room_stop_sing = 2131952824;
  
  public static final int room_top = 2131952825;
  
  public static final int room_top_queue = 2131952826;
  
  public static final int room_topuser = 2131952827;
  
  public static final int room_turn_choose = 2131952828;
  
  public static final int room_turn_max_default = 2131952829;
  
  public static final int room_turn_sing = 2131952830;
  
  public static final int room_unblock_user = 2131952831;
  
  public static final int room_unblock_user_comment = 2131952832;
  
  public static final int room_vip = 2131952833;
  
  public static final int room_who_can_enter_room = 2131952834;
  
  public static final int room_who_can_join = 2131952835;
  
  public static final int room_who_can_mic = 2131952836;
  
  public static final int search_hint = 2131952837;
  
  public static final int search_member = 2131952838;
  
  public static final int search_menu_title = 2131952839;
  
  public static final int search_song = 2131952840;
  
  public static final int search_upload_beat = 2131952841;
  
  public static final int seat_mc = 2131952842;
  
  public static final int select_lyric = 2131952843;
  
  public static final int select_size_text = 2131952844;
  
  public static final int send = 2131952845;
  
  public static final int send_code = 2131952846;
  
  public static final int send_otp = 2131952847;
  
  public static final int send_to = 2131952848;
  
  public static final int send_to_chatroom = 2131952849;
  
  /**
   * The setting_ fields run from 2131952850 here to 2131952882, 33 consecutive values; the five
   * setting_language_ variants sit at 2131952860 to 2131952864 in spelling order.
   */
  public static final int setting_backgroud_ikara_title = 2131952850;
  
  public static final int setting_block_user = 2131952851;
  
  public static final int setting_camera_high = 2131952852;
  
  public static final int setting_camera_low = 2131952853;
  
  public static final int setting_clean_sdcard = 2131952854;
  
  public static final int setting_clear_file_error = 2131952855;
  
  public static final int setting_clear_file_success = 2131952856;
  
  public static final int setting_help = 2131952857;
  
  public static final int setting_hot_app = 2131952858;
  
  public static final int setting_language = 2131952859;
  
  public static final int setting_language_english = 2131952860;
  
  public static final int setting_language_lao = 2131952861;
  
  public static final int setting_language_portuguese = 2131952862;
  
  public static final int setting_language_tetun = 2131952863;
  
  public static final int setting_language_vietnamese = 2131952864;
  
  public static final int setting_login = 2131952865;
  
  public static final int setting_logout = 2131952866;
  
  public static final int setting_permission = 2131952867;
  
  public static final int setting_permission_audio = 2131952868;
  
  public static final int setting_permission_camera = 2131952869;
  
  public static final int setting_permission_contacts = 2131952870;
  
  public static final int setting_permission_description = 2131952871;
  
  public static final int setting_permission_storage = 2131952872;
  
  public static final int setting_public = 2131952873;
  
  public static final int setting_quality_camera = 2131952874;
  
  public static final int setting_record_tech = 2131952875;
  
  public static final int setting_record_tech_new = 2131952876;
  
  public static final int setting_record_tech_old = 2131952877;
  
  public static final int setting_report_app = 2131952878;
  
  public static final int setting_support = 2131952879;
  
  public static final int setting_title = 2131952880;
  
  public static final int setting_verifi = 2131952881;
  
  public static final int setting_version = 2131952882;
  
  public static final int shake_noti = 2131952883;
  
  public static final int share_SMS = 2131952884;
  
  public static final int share_copy = 2131952885;
  
  public static final int share_copy_success = 2131952886;
  
  public static final int share_facebook = 2131952887;
  
  public static final int share_messenger = 2131952888;
  
  public static final int share_zalo = 2131952889;
  
  public static final int sorry_gift_end = 2131952890;
  
  /**
   * Twelve sound_ fields run from 2131952891 to 2131952902 with no gap.
   */
  public static final int sound_bye = 2131952891;
  
  public static final int sound_celebrate = 2131952892;
  
  public static final int sound_countdown = 2131952893;
  
  public static final int sound_fail = 2131952894;
  
  public static final int sound_funny = 2131952895;
  
  public static final int sound_handclap = 2131952896;
  
  public static final int sound_kiss = 2131952897;
  
  public static final int sound_smile = 2131952898;
  
  public static final int sound_snapshot = 2131952899;
  
  public static final int sound_success = 2131952900;
  
  public static final int sound_surprise = 2131952901;
  
  public static final int sound_win = 2131952902;
  
  public static final int start_recording = 2131952903;
  
  public static final int status_bar_notification_info_overflow = 2131952904;
  
  public static final int stop_download_beat_cancel = 2131952905;
  
  public static final int stop_download_beat_ok = 2131952906;
  
  public static final int stop_download_beat_title = 2131952907;
  
  public static final int stop_download_content_first = 2131952908;
  
  public static final int stop_download_content_last = 2131952909;
  
  public static final int sum_icoin_package_lucky_gift = 2131952910;
  
  /**
   * The number 2131952911 is skipped between sum_icoin_package_lucky_gift at 2131952910 and this
   * field at 2131952912.
   */
  public static final int support_vip_icoin = 2131952912;
  
  /**
   * The number 2131952913 is skipped as well, so this field at 2131952914 is two above the one
   * before it.
   */
  public static final int term_regis = 2131952914;
  
  public static final int test = 2131952915;
  
  public static final int text_duet = 2131952916;
  
  public static final int text_invite_friend = 2131952917;
  
  public static final int text_name_game_fish_hunter = 2131952918;
  
  public static final int text_name_game_lucky_dice = 2131952919;
  
  public static final int text_name_game_zodiac = 2131952920;
  
  public static final int text_noti_recommend_headphone = 2131952921;
  
  /**
   * The number 2131952922 is skipped between 2131952921 above and this field at 2131952923.
   */
  public static final int text_noti_recommend_headphone_before = 2131952923;
  
  /**
   * Ten numbered fields hold 2131952924 to 2131952933, so the one with suffix n equals 2131952924
   * + n; suffix 7, for example, gives 2131952931.
   */
  public static final int text_virtual_background_0 = 2131952924;
  
  public static final int text_virtual_background_1 = 2131952925;
  
  public static final int text_virtual_background_2 = 2131952926;
  
  public static final int text_virtual_background_3 = 2131952927;
  
  public static final int text_virtual_background_4 = 2131952928;
  
  public static final int text_virtual_background_5 = 2131952929;
  
  public static final int text_virtual_background_6 = 2131952930;
  
  public static final int text_virtual_background_7 = 2131952931;
  
  public static final int text_virtual_background_8 = 2131952932;
  
  public static final int text_virtual_background_9 = 2131952933;
  
  public static final int title_activity_zing_card = 2131952934;
  
  public static final int title_noti_recommend_headphone = 2131952935;
  
  public static final int title_sent_email_confirm = 2131952936;
  
  public static final int toast_change_room_live = 2131952937;
  
  public static final int toast_change_room_talk = 2131952938;
  
  public static final int toast_loading_follow = 2131952939;
  
  public static final int top_gift_title = 2131952940;
  
  public static final int top_recording_congratulation = 2131952941;
  
  /**
   * The three period names are not contiguous: title sorts between month and week, so day is
   * 2131952942, month 2131952943, title 2131952944 and week 2131952945.
   */
  public static final int topuser_day = 2131952942;
  
  public static final int topuser_month = 2131952943;
  
  public static final int topuser_title = 2131952944;
  
  public static final int topuser_week = 2131952945;
  
  public static final int trailsong = 2131952946;
  
  public static final int trend_bxh = 2131952947;
  
  public static final int trend_suggest = 2131952948;
  
  public static final int try_use_vip_one_day = 2131952949;
  
  public static final int tt_continue_login = 2131952950;
  
  public static final int tt_continue_login_login_form = 2131952951;
  
  /**
   * The txt_ fields run from 2131952952 here to 2131952978, 27 consecutive values.
   */
  public static final int txt_close = 2131952952;
  
  public static final int txt_condition = 2131952953;
  
  public static final int txt_confirm = 2131952954;
  
  public static final int txt_confirm_change = 2131952955;
  
  public static final int txt_confirm_pass = 2131952956;
  
  public static final int txt_confirm_upper = 2131952957;
  
  public static final int txt_continue_upper_case = 2131952958;
  
  public static final int txt_create_pass = 2131952959;
  
  public static final int txt_default_select_country = 2131952960;
  
  public static final int txt_enter_activecode = 2131952961;
  
  public static final int txt_input_female = 2131952962;
  
  public static final int txt_input_male = 2131952963;
  
  public static final int txt_input_name = 2131952964;
  
  public static final int txt_input_phone_number = 2131952965;
  
  public static final int txt_kich_hoat = 2131952966;
  
  public static final int txt_lost_pass = 2131952967;
  
  public static final int txt_password_regis = 2131952968;
  
  public static final int txt_password_regis_confirm = 2131952969;
  
  public static final int txt_regis_acc = 2131952970;
  
  public static final int txt_retry_error = 2131952971;
  
  public static final int txt_select_camera = 2131952972;
  
  public static final int txt_select_country = 2131952973;
  
  public static final int txt_select_library = 2131952974;
  
  public static final int txt_thong_bao_upper = 2131952975;
  
  public static final int txt_title_condition = 2131952976;
  
  public static final int txt_title_login_zalo = 2131952977;
  
  public static final int txt_update_info = 2131952978;
  
  /**
   * The value jumps from 2131952978 to 2131952987, so the eight numbers 2131952979 to 2131952986
   * have no field in this class.
   */
  public static final int unknown_error = 2131952987;
  
  public static final int up_chair = 2131952988;
  
  public static final int update_profile_done = 2131952989;
  
  public static final int update_vip_header = 2131952990;
  
  public static final int update_vip_now = 2131952991;
  
  public static final int user_follow = 2131952992;
  
  public static final int user_following = 2131952993;
  
  public static final int user_give_lucky_gift = 2131952994;
  
  public static final int user_give_lucky_gift_btn = 2131952995;
  
  public static final int user_give_lucky_gift_detail = 2131952996;
  
  public static final int user_give_lucky_gift_end = 2131952997;
  
  public static final int user_page = 2131952998;
  
  public static final int user_private_message = 2131952999;
  
  public static final int user_unfollow = 2131953000;
  
  /**
   * Two numbers are skipped: user_unfollow holds 2131953000 and this field 2131953003, leaving
   * 2131953001 and 2131953002 without a name.
   */
  public static final int verify_code_wrong = 2131953003;
  
  public static final int verify_phone_number = 2131953004;
  
  /**
   * The numbered fields in this group are ordered by their suffix as text, not as a number:
   * suffixes 1, 12, 13, 131, 14, 15, 2, 3, 4 take 2131953005 to 2131953013 in that order, so
   * suffix 2 (2131953011) is above suffix 15 (2131953010).
   */
  public static final int vietcombank_des_1 = 2131953005;
  
  public static final int vietcombank_des_12 = 2131953006;
  
  public static final int vietcombank_des_13 = 2131953007;
  
  public static final int vietcombank_des_131 = 2131953008;
  
  public static final int vietcombank_des_14 = 2131953009;
  
  public static final int vietcombank_des_15 = 2131953010;
  
  public static final int vietcombank_des_2 = 2131953011;
  
  public static final int vietcombank_des_3 = 2131953012;
  
  public static final int vietcombank_des_4 = 2131953013;
  
  public static final int vietcombank_header_1 = 2131953014;
  
  public static final int vietcombank_header_2 = 2131953015;
  
  public static final int vietcombank_header_3 = 2131953016;
  
  /**
   * Four numbered fields hold 2131953017 to 2131953020, so the one with suffix n equals 2131953016
   * + n for n from 1 to 4.
   */
  public static final int vip_content_1 = 2131953017;
  
  public static final int vip_content_2 = 2131953018;
  
  public static final int vip_content_3 = 2131953019;
  
  public static final int vip_content_4 = 2131953020;
  
  public static final int vip_no_renew = 2131953021;
  
  /**
   * The package names after the bare vip_package follow spelling order, onemonth, oneweek,
   * oneyear, threemonth, at 2131953023 to 2131953026, so their values do not follow the length of
   * the period.
   */
  public static final int vip_package = 2131953022;
  
  public static final int vip_package_onemonth = 2131953023;
  
  public static final int vip_package_oneweek = 2131953024;
  
  public static final int vip_package_oneyear = 2131953025;
  
  public static final int vip_package_threemonth = 2131953026;
  
  public static final int vip_renew = 2131953027;
  
  public static final int wait_count_timer = 2131953028;
  
  /**
   * The wallet_ fields run from 2131953029 here to 2131953046, 18 consecutive values.
   */
  public static final int wallet_all = 2131953029;
  
  public static final int wallet_bank = 2131953030;
  
  public static final int wallet_card_number = 2131953031;
  
  public static final int wallet_change_icoin_des = 2131953032;
  
  public static final int wallet_change_icoin_important = 2131953033;
  
  public static final int wallet_choose_bank = 2131953034;
  
  public static final int wallet_google_pay = 2131953035;
  
  public static final int wallet_mobile_card = 2131953036;
  
  public static final int wallet_momo = 2131953037;
  
  public static final int wallet_network = 2131953038;
  
  public static final int wallet_pay_icoin = 2131953039;
  
  public static final int wallet_paypal = 2131953040;
  
  public static final int wallet_phone_number = 2131953041;
  
  public static final int wallet_price = 2131953042;
  
  public static final int wallet_serial = 2131953043;
  
  public static final int wallet_sms_exchange = 2131953044;
  
  public static final int wallet_visa_master = 2131953045;
  
  public static final int wallet_vnpay = 2131953046;
  
  public static final int z_share_feed = 2131953047;
  
  public static final int z_share_zalo = 2131953048;
  
  public static final int zal_sdk_app_name = 2131953049;
  
  /**
   * The number 2131953050 is skipped between 2131953049 above and this field at 2131953051.
   */
  public static final int zalo_app_not_installed = 2131953051;
  
  public static final int zalo_app_out_of_date = 2131953052;
  
  /**
   * The last group begins here and runs without a gap to 2131953125, 73 consecutive values
   * (2131953125 - 2131953053 + 1 = 73).
   */
  public static final int zalosdk_15_000 = 2131953053;
  
  public static final int zalosdk_15_000_d = 2131953054;
  
  public static final int zalosdk_1900_561_558 = 2131953055;
  
  public static final int zalosdk_activity_payment = 2131953056;
  
  public static final int zalosdk_amount_not_support = 2131953057;
  
  public static final int zalosdk_app_name = 2131953058;
  
  public static final int zalosdk_atm_card_code = 2131953059;
  
  public static final int zalosdk_atm_card_ex = 2131953060;
  
  public static final int zalosdk_atm_card_holder_name = 2131953061;
  
  public static final int zalosdk_atm_card_holder_name_ex = 2131953062;
  
  public static final int zalosdk_atm_card_publish_date = 2131953063;
  
  public static final int zalosdk_atm_vcb_acc_name = 2131953064;
  
  public static final int zalosdk_atm_vcb_acc_name_ex = 2131953065;
  
  public static final int zalosdk_atm_vcb_acc_password = 2131953066;
  
  public static final int zalosdk_atmacc = 2131953067;
  
  public static final int zalosdk_billdes = 2131953068;
  
  public static final int zalosdk_billinfo = 2131953069;
  
  public static final int zalosdk_billno = 2131953070;
  
  public static final int zalosdk_cancel = 2131953071;
  
  public static final int zalosdk_captchar_inputing = 2131953072;
  
  public static final int zalosdk_card_info = 2131953073;
  
  public static final int zalosdk_card_password = 2131953074;
  
  public static final int zalosdk_card_password_ex = 2131953075;
  
  public static final int zalosdk_cardcode = 2131953076;
  
  public static final int zalosdk_cardseri = 2131953077;
  
  public static final int zalosdk_close = 2131953078;
  
  public static final int zalosdk_coin_unit = 2131953079;
  
  public static final int zalosdk_dongapay = 2131953080;
  
  public static final int zalosdk_hint_donganame = 2131953081;
  
  public static final int zalosdk_hint_donganame2 = 2131953082;
  
  public static final int zalosdk_hint_dongapass = 2131953083;
  
  public static final int zalosdk_hint_dongapass2 = 2131953084;
  
  public static final int zalosdk_hotline = 2131953085;
  
  public static final int zalosdk_lk_mbc48374652 = 2131953086;
  
  public static final int zalosdk_login_protocol_schema = 2131953087;
  
  public static final int zalosdk_mobi = 2131953088;
  
  public static final int zalosdk_mobile_card = 2131953089;
  
  public static final int zalosdk_mobileacc = 2131953090;
  
  public static final int zalosdk_month = 2131953091;
  
  public static final int zalosdk_no_internet = 2131953092;
  
  public static final int zalosdk_notification = 2131953093;
  
  public static final int zalosdk_ok = 2131953094;
  
  public static final int zalosdk_otp = 2131953095;
  
  public static final int zalosdk_otp_note = 2131953096;
  
  public static final int zalosdk_otp_note_atm = 2131953097;
  
  public static final int zalosdk_pay = 2131953098;
  
  public static final int zalosdk_pay_amount = 2131953099;
  
  public static final int zalosdk_pay_info = 2131953100;
  
  public static final int zalosdk_payment_choosing = 2131953101;
  
  public static final int zalosdk_payment_maintenance_mobile_card = 2131953102;
  
  public static final int zalosdk_payment_missing_app_user = 2131953103;
  
  public static final int zalosdk_peter_pan = 2131953104;
  
  public static final int zalosdk_phone_number = 2131953105;
  
  public static final int zalosdk_price_choosing = 2131953106;
  
  public static final int zalosdk_processing = 2131953107;
  
  public static final int zalosdk_provider_info = 2131953108;
  
  public static final int zalosdk_provider_name = 2131953109;
  
  public static final int zalosdk_redeem_hint = 2131953110;
  
  public static final int zalosdk_select_bank = 2131953111;
  
  public static final int zalosdk_send = 2131953112;
  
  public static final int zalosdk_slash = 2131953113;
  
  public static final int zalosdk_submit = 2131953114;
  
  public static final int zalosdk_success = 2131953115;
  
  public static final int zalosdk_time_out = 2131953116;
  
  public static final int zalosdk_tracking_missing_app_user = 2131953117;
  
  public static final int zalosdk_tracking_missing_login_channel = 2131953118;
  
  public static final int zalosdk_unsuccess = 2131953119;
  
  public static final int zalosdk_user_phone = 2131953120;
  
  public static final int zalosdk_viettel = 2131953121;
  
  public static final int zalosdk_vina = 2131953122;
  
  public static final int zalosdk_year = 2131953123;
  
  public static final int zalosdk_zalo_acc = 2131953124;
  
  /**
   * Highest value in the class. From the lowest, 2131951616, to this one the range spans
   * 2131953125 - 2131951616 + 1 = 1510 numbers, of which 1465 carry a field and the 45 skipped
   * ones do not; the value lies 2147483647 - 2131953125 = 15530522 below the int maximum.
   */
  public static final int zalosdk_zingcard = 2131953125;
  
  /**
   * Private and empty; no member of the class calls it, so no instance is ever created and the
   * fields are reached only through the class name.
   */
  private StringResources() {}
}
