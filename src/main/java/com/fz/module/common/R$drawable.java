/*
 * Holds integer identifiers for the drawable resources of the com.fz.module.common package, one
 * public static final int per drawable name, so code can refer to a drawable by a Java name
 * instead of a file or string. Most fields take a literal initializer and are therefore
 * compile-time constants. Eighteen are blank finals that get their values in the static
 * initializer when the class is first initialized. Nothing changes after that: every field is
 * final, the class is final, and its only constructor is private. In this listing each value is
 * larger than the one before it, and the names run in alphabetical order, so numeric order follows
 * name order.
 */
package com.fz.module.common;

/**
 * Every value here shares the upper half 0x7f08, so any two IDs in this class differ only in their
 * low 16 bits. A number outside 0x7f080000 to 0x7f08ffff can never match a field of this class.
 * The class holds only static ints and has no instance state, so reading it needs no object and no
 * setup.
 */
public final class R$drawable {
  /**
   * A static final with a literal initializer is a constant variable, so javac copies the number
   * into every class that reads it instead of loading this field. For example, a reference to
   * abc_ab_share_pack_mtrl_alpha compiles to the int 2131230727 (0x7f000000 + 0x80000 + 7) in the
   * caller. Changing a value here therefore has no effect on already compiled users until they are
   * recompiled as well.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
  public static final int abc_action_bar_item_background_material = 0x7f080008;
  public static final int abc_btn_borderless_material = 0x7f080009;
  public static final int abc_btn_check_material = 0x7f08000a;
  public static final int abc_btn_check_material_anim = 0x7f08000b;
  /**
   * From abc_btn_check_material at 0x7f08000a through these two entries, the values rise by
   * exactly one per field. Do not rely on that spacing, though; the run breaks further down.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
  public static final int abc_btn_colored_material = 0x7f08000e;
  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
  public static final int abc_btn_radio_material = 0x7f080010;
  public static final int abc_btn_radio_material_anim = 0x7f080011;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
  public static final int abc_cab_background_internal_bg = 0x7f080016;
  public static final int abc_cab_background_top_material = 0x7f080017;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
  public static final int abc_control_background_material = 0x7f080019;
  public static final int abc_dialog_material_background = 0x7f08001a;
  public static final int abc_edit_text_material = 0x7f08001b;
  public static final int abc_ic_ab_back_material = 0x7f08001c;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
  public static final int abc_ic_clear_material = 0x7f08001e;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
  public static final int abc_ic_go_search_api_material = 0x7f080020;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
  public static final int abc_ic_menu_overflow_material = 0x7f080023;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_search_api_material = 0x7f080027;
  public static final int abc_ic_voice_search_api_material = 0x7f080028;
  public static final int abc_item_background_holo_dark = 0x7f080029;
  public static final int abc_item_background_holo_light = 0x7f08002a;
  public static final int abc_list_divider_material = 0x7f08002b;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
  public static final int abc_list_focused_holo = 0x7f08002d;
  public static final int abc_list_longpressed_holo = 0x7f08002e;
  public static final int abc_list_pressed_holo_dark = 0x7f08002f;
  public static final int abc_list_pressed_holo_light = 0x7f080030;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
  public static final int abc_list_selector_holo_dark = 0x7f080035;
  public static final int abc_list_selector_holo_light = 0x7f080036;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
  public static final int abc_popup_background_mtrl_mult = 0x7f080038;
  public static final int abc_ratingbar_indicator_material = 0x7f080039;
  public static final int abc_ratingbar_material = 0x7f08003a;
  public static final int abc_ratingbar_small_material = 0x7f08003b;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
  public static final int abc_seekbar_thumb_material = 0x7f080041;
  public static final int abc_seekbar_tick_mark_material = 0x7f080042;
  public static final int abc_seekbar_track_material = 0x7f080043;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
  public static final int abc_spinner_textfield_background_material = 0x7f080045;
  /**
   * The value jumps from 0x7f080045 on the line above to 0x7f080048 here. Neighbouring names
   * therefore need not have neighbouring IDs, and code must not find one drawable by adding an
   * offset to another's ID.
   */
  public static final int abc_switch_thumb_material = 0x7f080048;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
  public static final int abc_tab_indicator_material = 0x7f08004a;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
  public static final int abc_text_cursor_material = 0x7f08004c;
  /**
   * Another jump, from 0x7f08004c above to 0x7f080050. This is further proof that the IDs are
   * sorted but not dense.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
  public static final int abc_textfield_search_material = 0x7f080054;
  public static final int abc_vector_test = 0x7f080055;
  public static final int avd_hide_password = 0x7f080056;
  public static final int avd_show_password = 0x7f080057;
  /**
   * The sequence skips from 0x7f080057 to 0x7f08005e between the password and background entries.
   * Lookups must go through these names rather than through counting.
   */
  public static final int bg_corner4dp_green_stroke = 0x7f08005e;
  public static final int bg_slip_not_selected = 0x7f080062;
  public static final int bg_slip_selected = 0x7f080063;
  public static final int btn_checkbox_checked_mtrl = 0x7f08006e;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08006f;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080070;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080071;
  public static final int btn_circle_slip = 0x7f080072;
  public static final int btn_clear_text = 0x7f080073;
  public static final int btn_radio_off_mtrl = 0x7f080074;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080075;
  public static final int btn_radio_on_mtrl = 0x7f080076;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080077;
  public static final int btn_share_dingding = 0x7f080078;
  public static final int btn_share_group = 0x7f08007a;
  public static final int btn_share_moments = 0x7f08007b;
  public static final int btn_share_moments2 = 0x7f08007c;
  public static final int btn_share_more = 0x7f08007d;
  public static final int btn_share_qq = 0x7f08007e;
  public static final int btn_share_qzone = 0x7f08007f;
  public static final int btn_share_tiktok_kid = 0x7f080080;
  public static final int btn_share_wechat = 0x7f080081;
  public static final int btn_share_wechat2 = 0x7f080082;
  public static final int btn_share_wechat_min_program = 0x7f080083;
  public static final int btn_share_weibo = 0x7f080084;
  public static final int btn_share_weibo2 = 0x7f080085;
  public static final int design_bottom_navigation_item_background = 0x7f080094;
  public static final int design_fab_background = 0x7f080095;
  public static final int design_ic_visibility = 0x7f080096;
  public static final int design_ic_visibility_off = 0x7f080097;
  public static final int design_password_eye = 0x7f080098;
  public static final int design_snackbar_background = 0x7f080099;
  /**
   * This is the largest jump in the upper part of the list, from 0x7f080099 on the line above to
   * 0x7f0800fb. Sorted order still holds across it.
   */
  public static final int ic_back_grey = 0x7f0800fb;
  public static final int ic_mtrl_checked_circle = 0x7f080101;
  public static final int ic_mtrl_chip_checked_black = 0x7f080102;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080103;
  public static final int ic_mtrl_chip_close_circle = 0x7f080104;
  public static final int ic_share_to_suggest = 0x7f080108;
  public static final int icon_home_news = 0x7f080110;
  public static final int img_circle8_red = 0x7f08011b;
  public static final int img_circle_red = 0x7f08011c;
  public static final int img_open_svip_top_img = 0x7f08011e;
  public static final int img_star_small_sel = 0x7f08011f;
  public static final int img_star_small_unsel = 0x7f080120;
  public static final int lib_ui_arrow_left = 0x7f080121;
  public static final int lib_ui_bar_dif_rating = 0x7f080122;
  public static final int lib_ui_bg_corner2dp_fff8f8f8 = 0x7f080125;
  public static final int lib_ui_bg_emoji_edit = 0x7f080126;
  public static final int lib_ui_bg_grey_corner5dp_left_bottom = 0x7f080127;
  public static final int lib_ui_bg_input_record = 0x7f080128;
  public static final int lib_ui_bg_input_record_pressed = 0x7f080129;
  public static final int lib_ui_bg_input_record_selector = 0x7f08012a;
  public static final int lib_ui_bg_input_send = 0x7f08012b;
  public static final int lib_ui_bg_input_send_pressed = 0x7f08012c;
  public static final int lib_ui_bg_input_send_selector = 0x7f08012d;
  public static final int lib_ui_bg_main_dialog = 0x7f08012e;
  public static final int lib_ui_bg_open_svip_common = 0x7f08012f;
  public static final int lib_ui_bg_open_vip_common = 0x7f080130;
  public static final int lib_ui_bg_oval_e5bf83 = 0x7f080131;
  public static final int lib_ui_bg_simpledialog_cancel = 0x7f080132;
  public static final int lib_ui_bg_simpledialog_confirm = 0x7f080133;
  public static final int lib_ui_bg_svip_exclusive = 0x7f080134;
  public static final int lib_ui_bg_waiting = 0x7f080135;
  public static final int lib_ui_bg_white_corner5dp = 0x7f080136;
  public static final int lib_ui_bg_white_corner5dp_left_bottom = 0x7f080137;
  public static final int lib_ui_circle_default_avatar = 0x7f080138;
  public static final int lib_ui_circle_white = 0x7f080139;
  public static final int lib_ui_ic_close = 0x7f08013a;
  public static final int lib_ui_ic_input_emoji = 0x7f08013b;
  public static final int lib_ui_ic_input_emoji_pressed = 0x7f08013c;
  public static final int lib_ui_ic_input_emoji_selector = 0x7f08013d;
  public static final int lib_ui_ic_input_keyboard = 0x7f08013e;
  public static final int lib_ui_ic_input_keyboard_pressed = 0x7f08013f;
  public static final int lib_ui_ic_input_keyboard_selector = 0x7f080140;
  public static final int lib_ui_ic_input_more = 0x7f080141;
  public static final int lib_ui_ic_input_more_pressed = 0x7f080142;
  public static final int lib_ui_ic_input_more_selector = 0x7f080143;
  public static final int lib_ui_ic_input_voice = 0x7f080144;
  public static final int lib_ui_ic_input_voice_pressed = 0x7f080145;
  public static final int lib_ui_ic_input_voice_selector = 0x7f080146;
  public static final int lib_ui_img_open_vip_top_img = 0x7f080147;
  public static final int lib_ui_img_share_image = 0x7f080148;
  public static final int lib_ui_progress = 0x7f080149;
  public static final int material_ic_calendar_black_24dp = 0x7f080163;
  public static final int material_ic_clear_black_24dp = 0x7f080164;
  public static final int material_ic_edit_black_24dp = 0x7f080165;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080166;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080167;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080168;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080169;
  public static final int module_common_anim_ic_play_audio = 0x7f080170;
  public static final int module_common_bg_emoji_edit = 0x7f080171;
  public static final int module_common_bg_input_record = 0x7f080172;
  public static final int module_common_bg_input_record_pressed = 0x7f080173;
  public static final int module_common_bg_input_record_selector = 0x7f080174;
  public static final int module_common_bg_input_send = 0x7f080175;
  public static final int module_common_bg_input_send_pressed = 0x7f080176;
  public static final int module_common_bg_input_send_selector = 0x7f080177;
  /**
   * This is a blank final, with no initializer here. Java requires the static block to assign it
   * exactly once before class initialization completes. Because it is not a constant variable, it
   * cannot serve as a switch case label or an annotation element value. Readers also load it at
   * run time rather than having the number inlined into their own class.
   */
  public static final int module_common_ic_avatar_official;
  public static final int module_common_ic_avatar_talent;
  public static final int module_common_ic_avatar_teacher;
  public static final int module_common_ic_avatar_v;
  /**
   * 0x7f08017c comes right after the four avatar IDs, 0x7f080178 to 0x7f08017b, that the static
   * block assigns. This keeps numeric order in line with alphabetical order across the literal and
   * block-assigned fields.
   */
  public static final int module_common_ic_blame = 0x7f08017c;
  public static final int module_common_ic_blame_selector = 0x7f08017d;
  public static final int module_common_ic_blamed = 0x7f08017e;
  public static final int module_common_ic_cooperation_female = 0x7f08017f;
  public static final int module_common_ic_cooperation_male = 0x7f080180;
  public static final int module_common_ic_dialog_close = 0x7f080181;
  public static final int module_common_ic_fullscreen_close = 0x7f080182;
  public static final int module_common_ic_fullscrren_open = 0x7f080183;
  public static final int module_common_ic_input_emoji = 0x7f080184;
  public static final int module_common_ic_input_emoji_pressed = 0x7f080185;
  public static final int module_common_ic_input_emoji_selector = 0x7f080186;
  public static final int module_common_ic_input_keyboard = 0x7f080187;
  public static final int module_common_ic_input_keyboard_pressed = 0x7f080188;
  public static final int module_common_ic_input_keyboard_selector = 0x7f080189;
  public static final int module_common_ic_input_more = 0x7f08018a;
  public static final int module_common_ic_input_more_pressed = 0x7f08018b;
  public static final int module_common_ic_input_more_selector = 0x7f08018c;
  public static final int module_common_ic_input_voice = 0x7f08018d;
  public static final int module_common_ic_input_voice_pressed = 0x7f08018e;
  public static final int module_common_ic_input_voice_selector = 0x7f08018f;
  /**
   * The entries from here down to the selector run one apart, 0x7f080190 to 0x7f080196. Each
   * pause, play, disable and selector name has its own distinct ID even where the names share a
   * stem.
   */
  public static final int module_common_ic_pause_my_voice = 0x7f080190;
  public static final int module_common_ic_play_audio_1 = 0x7f080191;
  public static final int module_common_ic_play_audio_2 = 0x7f080192;
  public static final int module_common_ic_play_audio_3 = 0x7f080193;
  public static final int module_common_ic_play_my_voice = 0x7f080194;
  public static final int module_common_ic_play_my_voice_disable = 0x7f080195;
  public static final int module_common_ic_play_my_voice_selector = 0x7f080196;
  public static final int module_common_ic_praise = 0x7f080197;
  public static final int module_common_ic_praise_selector = 0x7f080198;
  public static final int module_common_ic_praised = 0x7f080199;
  public static final int module_common_ic_record = 0x7f08019a;
  public static final int module_common_ic_share = 0x7f08019b;
  /**
   * These follow the same blank-final rule as the avatar fields. The fourteen fields in this run
   * are assigned 0x7f08019c through 0x7f0801a9 in the static block. That fills the span between
   * module_common_ic_share at 0x7f08019b and module_common_ic_video_back_white at 0x7f0801aa.
   */
  public static final int module_common_ic_share_circle;
  public static final int module_common_ic_share_ding;
  public static final int module_common_ic_share_douyin;
  public static final int module_common_ic_share_download;
  public static final int module_common_ic_share_fans;
  public static final int module_common_ic_share_follow;
  public static final int module_common_ic_share_group;
  public static final int module_common_ic_share_mini_program;
  public static final int module_common_ic_share_poster;
  public static final int module_common_ic_share_qq;
  public static final int module_common_ic_share_qzone;
  public static final int module_common_ic_share_recommend;
  public static final int module_common_ic_share_wechat;
  public static final int module_common_ic_share_weibo;
  /**
   * 0x7f0801aa is exactly one above the last block-assigned share value, 0x7f0801a9. The literal
   * and block-assigned fields thus form one unbroken ascending run here.
   */
  public static final int module_common_ic_video_back_white = 0x7f0801aa;
  public static final int module_common_ic_video_more = 0x7f0801ab;
  public static final int module_common_ic_video_pause = 0x7f0801ac;
  public static final int module_common_ic_video_play = 0x7f0801ad;
  public static final int module_common_ic_video_play_big = 0x7f0801ae;
  public static final int module_common_img_default_avatar = 0x7f0801af;
  public static final int module_common_img_score_excellent = 0x7f0801b0;
  public static final int module_common_img_score_fighting = 0x7f0801b1;
  public static final int module_common_img_score_good = 0x7f0801b2;
  public static final int module_common_img_score_great = 0x7f0801b3;
  public static final int module_common_img_score_hide = 0x7f0801b4;
  public static final int module_common_video_thumb = 0x7f0801b6;
  /**
   * The values jump from 0x7f0801b6 on the line above to 0x7f080206. The module_common entries
   * form their own block, and the mtrl names begin well past it.
   */
  public static final int mtrl_dialog_background = 0x7f080206;
  public static final int mtrl_dropdown_arrow = 0x7f080207;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080208;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080209;
  public static final int mtrl_ic_cancel = 0x7f08020a;
  public static final int mtrl_ic_error = 0x7f08020b;
  public static final int mtrl_popupmenu_background = 0x7f08020c;
  public static final int mtrl_popupmenu_background_dark = 0x7f08020d;
  public static final int mtrl_tabs_default_indicator = 0x7f08020e;
  /**
   * 0x7f080212 is four above mtrl_tabs_default_indicator at 0x7f08020e, another break in the
   * spacing. From here to notify_panel_notification_icon_bg the values are again consecutive.
   */
  public static final int navigation_empty_icon = 0x7f080212;
  public static final int notification_action_background = 0x7f080213;
  public static final int notification_bg = 0x7f080214;
  public static final int notification_bg_low = 0x7f080215;
  public static final int notification_bg_low_normal = 0x7f080216;
  public static final int notification_bg_low_pressed = 0x7f080217;
  public static final int notification_bg_normal = 0x7f080218;
  public static final int notification_bg_normal_pressed = 0x7f080219;
  public static final int notification_icon_background = 0x7f08021a;
  public static final int notification_template_icon_bg = 0x7f08021b;
  public static final int notification_template_icon_low_bg = 0x7f08021c;
  public static final int notification_tile_bg = 0x7f08021d;
  public static final int notify_panel_notification_icon_bg = 0x7f08021e;
  /**
   * The share_icon_ and btn_share_ entries have IDs of their own, distinct from the
   * module_common_ic_share_ fields. A similar name does not mean the same drawable ID, so callers
   * must pick the exact field they mean.
   */
  public static final int share_icon_download = 0x7f080225;
  public static final int share_icon_download2 = 0x7f080226;
  public static final int share_icon_download3 = 0x7f080227;
  public static final int share_icon_fans = 0x7f080228;
  public static final int share_icon_like = 0x7f080229;
  public static final int share_icon_poster = 0x7f08022a;
  /**
   * test_custom_background and the tooltip entries close the list at 0x7f08022b to 0x7f08022d.
   * This is the highest value in the class, and any newly listed name must keep the ascending
   * order if sorted order is to stay true.
   */
  public static final int test_custom_background = 0x7f08022b;
  public static final int tooltip_frame_dark = 0x7f08022c;
  public static final int tooltip_frame_light = 0x7f08022d;

  static {
    // This block runs once, when the JVM initializes the class. Reading one of the eighteen blank
    // finals triggers that, but reading a constant field does not, because the constant is already
    // inlined. Removing any assignment leaves a blank final unset, which the compiler rejects.
    // Example: module_common_ic_avatar_official gets 0x7f080178, one above
    // module_common_bg_input_send_selector's 0x7f080177.
    module_common_ic_avatar_official = 0x7f080178;
    module_common_ic_avatar_talent = 0x7f080179;
    module_common_ic_avatar_teacher = 0x7f08017a;
    module_common_ic_avatar_v = 0x7f08017b;
    // These fourteen assignments take consecutive values in declaration order. The first is
    // 0x7f08019c, and the last is 0x7f08019c + 13 = 0x7f0801a9, for module_common_ic_share_weibo.
    // Inserting a field in the middle without renumbering the rest would break the sorted order.
    module_common_ic_share_circle = 0x7f08019c;
    module_common_ic_share_ding = 0x7f08019d;
    module_common_ic_share_douyin = 0x7f08019e;
    module_common_ic_share_download = 0x7f08019f;
    module_common_ic_share_fans = 0x7f0801a0;
    module_common_ic_share_follow = 0x7f0801a1;
    module_common_ic_share_group = 0x7f0801a2;
    module_common_ic_share_mini_program = 0x7f0801a3;
    module_common_ic_share_poster = 0x7f0801a4;
    module_common_ic_share_qq = 0x7f0801a5;
    module_common_ic_share_qzone = 0x7f0801a6;
    module_common_ic_share_recommend = 0x7f0801a7;
    module_common_ic_share_wechat = 0x7f0801a8;
    module_common_ic_share_weibo = 0x7f0801a9;
  }

  /**
   * Together with the final class modifier, this private constructor rules out both instances and
   * subclasses. Every use goes through the static fields, as in R$drawable.lib_ui_ic_close, and it
   * needs no object.
   */
  private R$drawable() {
  }
}
