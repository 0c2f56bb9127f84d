package com.valranix.ham;

public final class R {
  private R() {}

  public static final class bool {
    public static int ga_autoActivityTracking = 2130968581;

    private bool() {}
  }

  public static final class color {
    public static int accent = 2131034137;

    public static int card_bg = 2131034156;

    public static int card_divider = 2131034157;

    public static int chart_cb_cw = 2131034162;

    public static int chart_cb_data = 2131034163;

    public static int chart_cb_fdmfs = 2131034164;

    public static int chart_cb_phone = 2131034165;

    public static int chart_cb_ssb = 2131034166;

    public static int chart_cb_suspended = 2131034167;

    public static int chart_cb_usb_cw_data = 2131034168;

    public static int chart_cw = 2131034169;

    public static int chart_data = 2131034170;

    public static int chart_fdmfs = 2131034171;

    public static int chart_lines = 2131034172;

    public static int chart_phone = 2131034173;

    public static int chart_ssb = 2131034174;

    public static int chart_suspended = 2131034175;

    public static int chart_text = 2131034176;

    public static int chart_usb_cw_data = 2131034177;

    public static int divider = 2131034231;

    public static int mat_amber = 2131034673;

    public static int mat_black = 2131034674;

    public static int mat_blue = 2131034675;

    public static int mat_blue_light = 2131034676;

    public static int mat_brown = 2131034677;

    public static int mat_cyan = 2131034678;

    public static int mat_gray = 2131034679;

    public static int mat_gray_blue = 2131034680;

    public static int mat_green = 2131034681;

    public static int mat_green_light = 2131034682;

    public static int mat_indigo = 2131034683;

    public static int mat_light_gray = 2131034684;

    public static int mat_lime = 2131034685;

    public static int mat_orange = 2131034686;

    public static int mat_orange_deep = 2131034687;

    public static int mat_pink = 2131034688;

    public static int mat_purple = 2131034689;

    public static int mat_purple_deep = 2131034690;

    public static int mat_red = 2131034691;

    public static int mat_teal = 2131034692;

    public static int mat_white = 2131034693;

    public static int mat_yellow = 2131034694;

    public static int primary = 2131034917;

    public static int primary_bg = 2131034918;

    public static int primary_dark = 2131034919;

    public static int title_text = 2131034940;

    private color() {}
  }

  public static final class dimen {
    public static int card_divider_height = 2131099730;

    public static int card_elevation = 2131099731;

    public static int card_padding_inner = 2131099732;

    public static int card_padding_inner_bottom = 2131099733;

    public static int card_padding_inner_end = 2131099734;

    public static int card_padding_inner_half = 2131099735;

    public static int card_padding_inner_start = 2131099736;

    public static int card_padding_inner_top = 2131099737;

    public static int card_padding_outer = 2131099738;

    public static int card_padding_outer_bottom = 2131099739;

    public static int card_padding_outer_end = 2131099740;

    public static int card_padding_outer_start = 2131099741;

    public static int card_padding_outer_top = 2131099742;

    public static int divider_height = 2131099805;

    public static int drawer_divider_padding = 2131099806;

    public static int drawer_width = 2131099807;

    public static int list_item_height_min = 2131099821;

    public static int padding_full = 2131100460;

    public static int padding_inner = 2131100461;

    public static int padding_inner_corrected = 2131100462;

    public static int padding_inner_small = 2131100463;

    public static int padding_outer = 2131100464;

    public static int padding_text = 2131100465;

    public static int touch_target_height_min = 2131100478;

    public static int touch_target_width_min = 2131100479;

    public static int up_offset = 2131100480;

    private dimen() {}
  }

  public static final class drawable {
    public static int cb_pat_cw = 2131165313;

    public static int cb_pat_data = 2131165314;

    public static int cb_pat_fdmfs = 2131165315;

    public static int cb_pat_phone = 2131165316;

    public static int cb_pat_ssb = 2131165317;

    public static int cb_pat_suspended = 2131165318;

    public static int cb_pat_usb_cw_data = 2131165319;

    public static int ic_about = 2131165346;

    public static int ic_attach_money_black_24dp = 2131165348;

    public static int ic_attach_money_white_24dp = 2131165349;

    public static int ic_drawer = 2131165358;

    public static int ic_launcher = 2131165360;

    public static int ic_notif_radio = 2131165368;

    public static int ic_prefs = 2131165369;

    public static int ic_rate = 2131165370;

    public static int ic_search_black_24dp = 2131165372;

    public static int pat_cross = 2131165446;

    public static int pat_cross_rep = 2131165447;

    public static int pat_horiz = 2131165448;

    public static int pat_horiz_rep = 2131165449;

    public static int pat_vert = 2131165450;

    public static int pat_vert_rep = 2131165451;

    private drawable() {}
  }

  public static final class id {
    public static int adBanner = 2131230788;

    public static int band_chart = 2131230805;

    public static int btn_check_it_out = 2131230813;

    public static int btn_continue_with_ads = 2131230814;

    public static int btn_continue_with_pro = 2131230815;

    public static int btn_dismiss = 2131230816;

    public static int btn_search = 2131230817;

    public static int card = 2131230821;

    public static int content = 2131230841;

    public static int drawer_layout = 2131230876;

    public static int frag = 2131230909;

    public static int left_drawer = 2131230945;

    public static int list = 2131230951;

    public static int menuAbout = 2131230980;

    public static int menuFieldDay = 2131230981;

    public static int menuGoPro = 2131230982;

    public static int menuPrefs = 2131230983;

    public static int menuPrivacyPolicy = 2131230984;

    public static int menuRate = 2131230985;

    public static int relative_layout = 2131231073;

    public static int text_ad = 2131231159;

    public static int text_primary = 2131231163;

    public static int text_secondary = 2131231164;

    public static int text_tertiary = 2131231165;

    public static int txt_address = 2131231191;

    public static int txt_call = 2131231192;

    public static int txt_class = 2131231193;

    public static int txt_expires_at = 2131231194;

    public static int txt_name = 2131231195;

    public static int txt_search = 2131231196;

    public static int txt_search_layout = 2131231197;

    public static int txt_status = 2131231198;

    private id() {}
  }

  public static final class integer {
    public static int ga_dispatchPeriod = 2131296264;

    public static int ga_sessionTimeout = 2131296265;

    private integer() {}
  }

  public static final class layout {
    public static int activity_frag = 2131427356;

    public static int activity_frag_ad = 2131427357;

    public static int activity_main = 2131427358;

    public static int activity_monetization_funnel = 2131427359;

    public static int card = 2131427361;

    public static int card_item = 2131427362;

    public static int card_item_chart = 2131427363;

    public static int card_item_divider = 2131427364;

    public static int card_item_legend = 2131427365;

    public static int card_item_legend_cb = 2131427366;

    public static int card_item_promo_logger = 2131427367;

    public static int card_item_restriction = 2131427368;

    public static int card_item_subband = 2131427369;

    public static int card_item_text = 2131427370;

    public static int frag_call_lookup = 2131427387;

    public static int frag_call_lookup_view = 2131427388;

    public static int list = 2131427391;

    public static int list_item = 2131427392;

    public static int list_item_chart = 2131427393;

    public static int list_item_divider = 2131427394;

    public static int list_item_edge = 2131427395;

    public static int list_item_header = 2131427396;

    public static int list_item_restriction = 2131427397;

    public static int list_item_text = 2131427398;

    public static int recycler = 2131427465;

    private layout() {}
  }

  public static final class menu {
    public static int about = 2131558400;

    public static int field_day = 2131558401;

    public static int main = 2131558402;

    private menu() {}
  }

  public static final class string {
    public static int ab_title_about = 2131755008;

    public static int ab_title_bands_non_amateur = 2131755009;

    public static int ab_title_bands_none = 2131755010;

    public static int ab_title_bands_uk = 2131755011;

    public static int ab_title_bands_us = 2131755012;

    public static int ab_title_bands_us_advanced = 2131755013;

    public static int ab_title_bands_us_extra = 2131755014;

    public static int ab_title_bands_us_general = 2131755015;

    public static int ab_title_bands_us_novice = 2131755016;

    public static int ab_title_bands_us_technician = 2131755017;

    public static int ab_title_call_lookup = 2131755018;

    public static int ab_title_call_lookup_view = 2131755019;

    public static int ab_title_field_day = 2131755020;

    public static int ab_title_prefs = 2131755021;

    public static int app_callsign = 2131755050;

    public static int app_email = 2131755051;

    public static int app_name = 2131755052;

    public static int app_twitter = 2131755053;

    public static int banner_ad_unit_id = 2131755055;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131755073;

    public static int default_web_client_id = 2131755092;

    public static int drawer_close = 2131755093;

    public static int drawer_open = 2131755094;

    public static int firebase_database_url = 2131755100;

    public static int ga_action_app_info = 2131755101;

    public static int ga_action_field_day = 2131755102;

    public static int ga_action_iab_pro_canceled = 2131755103;

    public static int ga_action_iab_pro_press = 2131755104;

    public static int ga_action_iab_pro_purchased = 2131755105;

    public static int ga_category_engagement = 2131755106;

    public static int ga_category_iab = 2131755107;

    public static int ga_label_app_page = 2131755108;

    public static int ga_label_email = 2131755109;

    public static int ga_label_field_day = 2131755110;

    public static int ga_label_play = 2131755111;

    public static int ga_label_pro_canceled = 2131755112;

    public static int ga_label_pro_press = 2131755113;

    public static int ga_label_pro_purchased = 2131755114;

    public static int ga_label_twitter = 2131755115;

    public static int ga_screen_about = 2131755116;

    public static int ga_screen_band_details = 2131755117;

    public static int ga_screen_band_list = 2131755118;

    public static int ga_screen_fieldday = 2131755119;

    public static int ga_screen_nonamateur_freqs = 2131755120;

    public static int ga_screen_nonamateur_services = 2131755121;

    public static int ga_screen_prefs = 2131755122;

    public static int ga_trackingId = 2131755123;

    public static int gcm_defaultSenderId = 2131755124;

    public static int google_api_key = 2131755125;

    public static int google_app_id = 2131755126;

    public static int google_crash_reporting_api_key = 2131755127;

    public static int google_storage_bucket = 2131755128;

    public static int menu_filter = 2131755170;

    public static int menu_gopro = 2131755171;

    public static int menu_more_info = 2131755172;

    public static int menu_privacy_policy = 2131755173;

    public static int menu_rate = 2131755174;

    public static int menu_sort = 2131755175;

    public static int project_id = 2131755243;

    public static int ui_about = 2131755251;

    public static int ui_about_changes = 2131755252;

    public static int ui_about_email = 2131755253;

    public static int ui_about_future = 2131755254;

    public static int ui_about_play = 2131755255;

    public static int ui_about_privacy_policy = 2131755256;

    public static int ui_about_privacy_settings = 2131755257;

    public static int ui_about_quick_note = 2131755258;

    public static int ui_about_twitter = 2131755259;

    public static int ui_details_restriction_in_the_range_of = 2131755260;

    public static int ui_details_restriction_pep = 2131755261;

    public static int ui_drawer_other = 2131755262;

    public static int ui_drawer_other_about = 2131755263;

    public static int ui_drawer_other_call_lookup = 2131755264;

    public static int ui_drawer_other_field_day = 2131755265;

    public static int ui_drawer_other_ham_logger = 2131755266;

    public static int ui_drawer_other_non_amateur = 2131755267;

    public static int ui_drawer_usbands = 2131755268;

    public static int ui_drawer_usbands_advanced = 2131755269;

    public static int ui_drawer_usbands_all = 2131755270;

    public static int ui_drawer_usbands_extra = 2131755271;

    public static int ui_drawer_usbands_general = 2131755272;

    public static int ui_drawer_usbands_novice = 2131755273;

    public static int ui_drawer_usbands_technician = 2131755274;

    public static int ui_field_day_message = 2131755275;

    public static int ui_header_about = 2131755276;

    public static int ui_header_call_lookup = 2131755277;

    public static int ui_header_changes = 2131755278;

    public static int ui_header_channels = 2131755279;

    public static int ui_header_contact = 2131755280;

    public static int ui_header_field_day = 2131755281;

    public static int ui_header_future = 2131755282;

    public static int ui_header_legend = 2131755283;

    public static int ui_header_non_amateur = 2131755284;

    public static int ui_header_plan = 2131755285;

    public static int ui_header_privacy = 2131755286;

    public static int ui_header_quick_note = 2131755287;

    public static int ui_header_restrictions = 2131755288;

    public static int ui_header_services = 2131755289;

    public static int ui_legend_cw = 2131755290;

    public static int ui_legend_data = 2131755291;

    public static int ui_legend_fdmfs = 2131755292;

    public static int ui_legend_phone = 2131755293;

    public static int ui_legend_ssb = 2131755294;

    public static int ui_legend_suspended = 2131755295;

    public static int ui_legend_usb_cw_rtty_data = 2131755296;

    public static int ui_pref_color_blind = 2131755297;

    public static int ui_pref_show_legacy_licenses = 2131755298;

    public static int ui_pref_show_legend_band_details = 2131755299;

    public static int ui_toast_purchase_failed = 2131755300;

    public static int ui_toast_purchase_failed_service_unavailable = 2131755301;

    public static int ui_toast_purchase_failed_x = 2131755302;

    public static int ui_toast_purchase_success = 2131755303;

    private string() {}
  }

  public static final class style {
    public static int AppBaseTheme = 2131820555;

    public static int AppTheme = 2131820556;

    public static int AppTheme_Card = 2131820557;

    public static int AppTheme_Card_Holder = 2131820558;

    public static int AppTheme_Card_Inner = 2131820559;

    public static int AppTheme_Widget_Button = 2131820560;

    public static int MyDrawerArrowToggle = 2131820860;

    private style() {}
  }

  public static final class transition {
    public static int transitions = 2131951616;

    private transition() {}
  }

  public static final class xml {
    public static int prefs = 2132017155;

    private xml() {}
  }
}
