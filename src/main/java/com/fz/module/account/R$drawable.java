/*
 * Maps drawable names to fixed int identifiers, held as public static final fields of a final
 * holder that cannot be instantiated, so other code can refer to a drawable without looking up a
 * string. The fields share no state and need no call order. Each one is a compile-time constant
 * that javac copies into any class that reads it. Names appear in alphabetical order and their
 * values rise strictly in that same order, so every value is distinct. Runs of consecutive values
 * are broken by gaps, though, so no identifier can be worked out from a neighbour's.
 */
package com.fz.module.account;

/**
 * Nothing can subclass this type or create an instance of it, so it serves only as a namespace.
 * All access goes through the static fields, for example R$drawable.abc_ab_share_pack_mtrl_alpha.
 */
public final class R$drawable {
    /**
     * Lowest value in the class. The field is static final with a constant initializer, so a
     * caller compiled against 2131230727 keeps that literal even if this line changes. Every
     * reader must therefore be recompiled together with this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The run from 2131230727 down to 2131230789 is contiguous, so the sixth field here holds
     * 2131230727 + 5 = 2131230732.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    /**
     * The sequence skips from 2131230789 to 2131230792, so the offset pattern of the previous run
     * stops here. Read values by field name, never by arithmetic on another field.
     */
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    /**
     * Another skip, from 2131230796 to 2131230800. Code that caches these ids should key them by
     * field rather than by an assumed spacing.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    public static final int avd_hide_password = 2131230806;
    public static final int avd_show_password = 2131230807;
    /**
     * The jump from 2131230807 to 2131230814 leads into the bg_ names, and alphabetical order
     * still decides the order of values.
     */
    public static final int bg_corner4dp_green_stroke = 2131230814;
    public static final int bg_slip_not_selected = 2131230818;
    public static final int bg_slip_selected = 2131230819;
    public static final int btn_checkbox_checked_mtrl = 2131230830;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230831;
    public static final int btn_checkbox_unchecked_mtrl = 2131230832;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230833;
    public static final int btn_circle_slip = 2131230834;
    public static final int btn_clear_text = 2131230835;
    public static final int btn_radio_off_mtrl = 2131230836;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230837;
    public static final int btn_radio_on_mtrl = 2131230838;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230839;
    /**
     * The btn_share_ constants run from 2131230840 to 2131230853 with one skip at 2131230841. As a
     * result btn_share_group is 2131230842 and does not directly follow btn_share_dingding.
     */
    public static final int btn_share_dingding = 2131230840;
    public static final int btn_share_group = 2131230842;
    public static final int btn_share_moments = 2131230843;
    public static final int btn_share_moments2 = 2131230844;
    public static final int btn_share_more = 2131230845;
    public static final int btn_share_qq = 2131230846;
    public static final int btn_share_qzone = 2131230847;
    public static final int btn_share_tiktok_kid = 2131230848;
    public static final int btn_share_wechat = 2131230849;
    public static final int btn_share_wechat2 = 2131230850;
    public static final int btn_share_wechat_min_program = 2131230851;
    public static final int btn_share_weibo = 2131230852;
    public static final int btn_share_weibo2 = 2131230853;
    /**
     * The design_ fields take six consecutive values, 2131230868 through 2131230873. Because each
     * is a constant expression, a switch over drawable ids can use them as case labels.
     */
    public static final int design_bottom_navigation_item_background = 2131230868;
    public static final int design_fab_background = 2131230869;
    public static final int design_ic_visibility = 2131230870;
    public static final int design_ic_visibility_off = 2131230871;
    public static final int design_password_eye = 2131230872;
    public static final int design_snackbar_background = 2131230873;
    /**
     * This is the widest gap so far, from 2131230873 to 2131230971. The ic_ and icon_ names that
     * follow keep ascending with small skips, such as 2131230976 to 2131230978.
     */
    public static final int ic_back_grey = 2131230971;
    public static final int ic_manager_select_hook = 2131230975;
    public static final int ic_manager_selected_hook = 2131230976;
    public static final int ic_mtrl_chip_checked_black = 2131230978;
    public static final int ic_mtrl_chip_checked_circle = 2131230979;
    public static final int ic_mtrl_chip_close_circle = 2131230980;
    public static final int ic_share_to_suggest = 2131230984;
    public static final int icon_home_news = 2131230992;
    public static final int img_circle8_red = 2131231003;
    public static final int img_circle_red = 2131231004;
    public static final int img_open_svip_top_img = 2131231006;
    public static final int img_star_small_sel = 2131231007;
    public static final int img_star_small_unsel = 2131231008;
    /**
     * The lib_ui_ names span 2131231009 to 2131231049 with several skips. For example, the value
     * jumps from 2131231034 at lib_ui_ic_close to 2131231047 at lib_ui_img_open_vip_top_img.
     */
    public static final int lib_ui_arrow_left = 2131231009;
    public static final int lib_ui_bar_dif_rating = 2131231010;
    public static final int lib_ui_bg_corner2dp_fff8f8f8 = 2131231013;
    public static final int lib_ui_bg_grey_corner5dp_left_bottom = 2131231015;
    public static final int lib_ui_bg_main_dialog = 2131231022;
    public static final int lib_ui_bg_open_svip_common = 2131231023;
    public static final int lib_ui_bg_open_vip_common = 2131231024;
    public static final int lib_ui_bg_oval_e5bf83 = 2131231025;
    public static final int lib_ui_bg_simpledialog_cancel = 2131231026;
    public static final int lib_ui_bg_simpledialog_confirm = 2131231027;
    public static final int lib_ui_bg_svip_exclusive = 2131231028;
    public static final int lib_ui_bg_waiting = 2131231029;
    public static final int lib_ui_bg_white_corner5dp = 2131231030;
    public static final int lib_ui_bg_white_corner5dp_left_bottom = 2131231031;
    public static final int lib_ui_circle_default_avatar = 2131231032;
    public static final int lib_ui_circle_white = 2131231033;
    public static final int lib_ui_ic_close = 2131231034;
    public static final int lib_ui_img_open_vip_top_img = 2131231047;
    public static final int lib_ui_progress = 2131231049;
    /**
     * The login_ and logon_ fields form one consecutive block from 2131231052 to 2131231057.
     * logon_icon_police sorts after every login_ name, since 'o' follows 'i', so it closes the
     * block.
     */
    public static final int login_icon_password = 2131231052;
    public static final int login_icon_qq = 2131231053;
    public static final int login_icon_weibo = 2131231054;
    public static final int login_icon_weixin = 2131231055;
    public static final int login_icon_yanzm = 2131231056;
    public static final int logon_icon_police = 2131231057;
    /**
     * The module_account_ names hold six consecutive values, 2131231082 through 2131231087, and
     * are the only fields whose prefix matches this package's last segment.
     */
    public static final int module_account_bg_corner_5dp_c1 = 2131231082;
    public static final int module_account_bg_corner_5dp_c1_selector = 2131231083;
    public static final int module_account_bg_corner_5dp_c2 = 2131231084;
    public static final int module_account_bg_corner_5dp_c7 = 2131231085;
    public static final int module_account_input_code_selector = 2131231086;
    public static final int module_account_login_tip_selector = 2131231087;
    /**
     * This value jumps by 159 from the module_account_ block, 2131231087 to 2131231246, which fits
     * ordering by name rather than grouping by prefix.
     */
    public static final int mtrl_tabs_default_indicator = 2131231246;
    public static final int navigation_empty_icon = 2131231250;
    /**
     * The notification_ and notify_ fields are consecutive from 2131231251 to 2131231262, directly
     * after navigation_empty_icon at 2131231250.
     */
    public static final int notification_action_background = 2131231251;
    public static final int notification_bg = 2131231252;
    public static final int notification_bg_low = 2131231253;
    public static final int notification_bg_low_normal = 2131231254;
    public static final int notification_bg_low_pressed = 2131231255;
    public static final int notification_bg_normal = 2131231256;
    public static final int notification_bg_normal_pressed = 2131231257;
    public static final int notification_icon_background = 2131231258;
    public static final int notification_template_icon_bg = 2131231259;
    public static final int notification_template_icon_low_bg = 2131231260;
    public static final int notification_tile_bg = 2131231261;
    public static final int notify_panel_notification_icon_bg = 2131231262;
    /**
     * The share_icon_ fields run from 2131231269 to 2131231274 without a gap, and all six sort
     * after notify_ as their values require.
     */
    public static final int share_icon_download = 2131231269;
    public static final int share_icon_download2 = 2131231270;
    public static final int share_icon_download3 = 2131231271;
    public static final int share_icon_fans = 2131231272;
    public static final int share_icon_like = 2131231273;
    public static final int share_icon_poster = 2131231274;
    /**
     * The two tooltip_ fields hold the highest values, 2131231276 and 2131231277, so every value
     * in the class lies between 2131230727 and 2131231277.
     */
    public static final int tooltip_frame_dark = 2131231276;
    public static final int tooltip_frame_light = 2131231277;

    /**
     * There is no other constructor and the class is final, so the static constants are its only
     * usable members.
     */
    private R$drawable() {
    }
}
