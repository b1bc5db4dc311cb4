/*
 * Maps each drawable resource name to an integer ID stored in a public static int field, with
 * values rising down the table. The fields are not final, so none is a compile-time constant.
 * Every read fetches the current value, and a reassignment anywhere would change it for all
 * readers. The class holds no logic, and its private constructor blocks instantiation.
 */
package tw.com.quavazo.app24h;

public final class R$drawable {
    /**
     * The first boxman_ and bg_ entries take consecutive values from 2131230813 to 2131230825.
     */
    public static int bg_splash = 2131230813;
    public static int bg_splash_compatible = 2131230814;
    public static int box_empty = 2131230815;
    /**
     * The boxman_ entries run from 2131230816 to 2131230825 without a skipped value, one ID per
     * name.
     */
    public static int boxman_attention = 2131230816;
    public static int boxman_bot = 2131230817;
    public static int boxman_empty = 2131230818;
    public static int boxman_error = 2131230819;
    public static int boxman_failure = 2131230820;
    public static int boxman_service = 2131230821;
    public static int boxman_ship = 2131230822;
    public static int boxman_shopping = 2131230823;
    public static int boxman_success = 2131230824;
    public static int boxman_unauthorized = 2131230825;
    public static int coupon = 2131230889;
    public static int coupon_center = 2131230890;
    public static int default_box_3d = 2131230891;
    /**
     * Lookups must use this exact spelling, since no other field in the table carries a similar
     * name.
     */
    public static int enterprice = 2131230892;
    public static int hero_banner_1 = 2131230899;
    /**
     * The ic_action_ group holds 34 entries with consecutive values from 2131230900 to 2131230933.
     */
    public static int ic_action_add = 2131230900;
    public static int ic_action_attention = 2131230901;
    public static int ic_action_attention_network = 2131230902;
    public static int ic_action_bell = 2131230903;
    public static int ic_action_calender = 2131230904;
    public static int ic_action_calender_check = 2131230905;
    public static int ic_action_cart = 2131230906;
    public static int ic_action_category = 2131230907;
    /**
     * These are separate from ic_checkbox_checked and ic_checkbox_unchecked further down; each
     * spelling has its own ID.
     */
    public static int ic_action_check_box_off = 2131230908;
    public static int ic_action_check_box_on = 2131230909;
    public static int ic_action_check_box_on_line = 2131230910;
    public static int ic_action_check_circle_solid = 2131230911;
    public static int ic_action_clock = 2131230912;
    public static int ic_action_close = 2131230913;
    public static int ic_action_comment_star = 2131230914;
    public static int ic_action_comment_starline = 2131230915;
    public static int ic_action_eye_close = 2131230916;
    public static int ic_action_eye_open = 2131230917;
    public static int ic_action_heart_line = 2131230918;
    public static int ic_action_heart_solid = 2131230919;
    public static int ic_action_home = 2131230920;
    public static int ic_action_info = 2131230921;
    public static int ic_action_less = 2131230922;
    public static int ic_action_open = 2131230923;
    public static int ic_action_questioncircle = 2131230924;
    public static int ic_action_scan = 2131230925;
    public static int ic_action_setting = 2131230926;
    public static int ic_action_share = 2131230927;
    /**
     * ic_action_star_line at 2131230928 and ic_action_starline at 2131230930 differ only by an
     * underscore but name different resources.
     */
    public static int ic_action_star_line = 2131230928;
    public static int ic_action_starhalf = 2131230929;
    public static int ic_action_starline = 2131230930;
    public static int ic_action_starsolid = 2131230931;
    public static int ic_action_thumbupline = 2131230932;
    public static int ic_action_trashcan = 2131230933;
    public static int ic_all_me = 2131230934;
    public static int ic_arrow_down = 2131230935;
    /**
     * The value 2131230936 is skipped after ic_arrow_down, so no ID may be derived from a
     * neighbour by adding one.
     */
    public static int ic_arrow_left = 2131230937;
    public static int ic_arrow_right = 2131230938;
    public static int ic_arrow_solid = 2131230939;
    public static int ic_arrow_solid_down = 2131230940;
    public static int ic_arrow_solid_left = 2131230941;
    public static int ic_arrow_solid_right = 2131230942;
    public static int ic_arrow_solid_small_down = 2131230943;
    public static int ic_arrow_solid_up = 2131230944;
    public static int ic_arrow_up = 2131230945;
    public static int ic_bid = 2131230946;
    public static int ic_box_open = 2131230947;
    /**
     * The ic_brand_ entries take six consecutive values, 2131230948 to 2131230953.
     */
    public static int ic_brand_ahc = 2131230948;
    public static int ic_brand_bibian = 2131230949;
    public static int ic_brand_biotherm = 2131230950;
    public static int ic_brand_muji = 2131230951;
    public static int ic_brand_nesspersso = 2131230952;
    public static int ic_brand_pampers = 2131230953;
    /**
     * The value jumps from 2131230953 to 2131230960 here.
     */
    public static int ic_cancel = 2131230960;
    /**
     * The ic_card_ entries take six consecutive values, 2131230961 to 2131230966.
     */
    public static int ic_card_ae = 2131230961;
    public static int ic_card_cup = 2131230962;
    public static int ic_card_jcb = 2131230963;
    public static int ic_card_master = 2131230964;
    public static int ic_card_other = 2131230965;
    public static int ic_card_visa = 2131230966;
    public static int ic_check = 2131230967;
    public static int ic_checkbox_checked = 2131230968;
    public static int ic_checkbox_unchecked = 2131230969;
    public static int ic_checked_circle = 2131230970;
    public static int ic_clear_search = 2131230971;
    public static int ic_clock = 2131230972;
    public static int ic_close = 2131230973;
    public static int ic_close_mini_circle = 2131230974;
    public static int ic_copy = 2131230975;
    public static int ic_coupon = 2131230976;
    /**
     * The ic_cust_ group holds 18 consecutive values from 2131230977 to 2131230994; the
     * ic_customer_ names that follow are a separate prefix.
     */
    public static int ic_cust_avatar = 2131230977;
    public static int ic_cust_booking_event = 2131230978;
    public static int ic_cust_buy_again = 2131230979;
    public static int ic_cust_calender = 2131230980;
    public static int ic_cust_credit_card = 2131230981;
    public static int ic_cust_cs = 2131230982;
    public static int ic_cust_event_info = 2131230983;
    public static int ic_cust_life_payment = 2131230984;
    public static int ic_cust_order = 2131230985;
    public static int ic_cust_p_announce = 2131230986;
    public static int ic_cust_p_points = 2131230987;
    public static int ic_cust_prize_announce = 2131230988;
    public static int ic_cust_recycle = 2131230989;
    public static int ic_cust_register_event = 2131230990;
    public static int ic_cust_review = 2131230991;
    public static int ic_cust_smart_tag = 2131230992;
    public static int ic_cust_ticket = 2131230993;
    public static int ic_cust_tracking = 2131230994;
    public static int ic_customer_coupon = 2131230995;
    public static int ic_customer_new_function = 2131230996;
    public static int ic_customer_otp_phone = 2131230997;
    public static int ic_customer_ticket = 2131230998;
    public static int ic_cvs_family = 2131230999;
    public static int ic_cvs_hilife = 2131231000;
    public static int ic_cvs_ok = 2131231001;
    public static int ic_cvs_seven = 2131231002;
    public static int ic_default_image = 2131231003;
    public static int ic_deliver = 2131231004;
    public static int ic_discount = 2131231005;
    /**
     * The ic_e_ticket_ names, 2131231006 to 2131231008, and the ic_eticket_ names, 2131231009 to
     * 2131231011, are separate resources, so ic_e_ticket_expired and ic_eticket_expired differ.
     */
    public static int ic_e_ticket_exchange = 2131231006;
    public static int ic_e_ticket_expired = 2131231007;
    public static int ic_e_ticket_return = 2131231008;
    public static int ic_eticket_expired = 2131231009;
    public static int ic_eticket_redeemed = 2131231010;
    public static int ic_eticket_refunded = 2131231011;
    public static int ic_favorite_checked = 2131231012;
    public static int ic_favorite_unchecked = 2131231013;
    public static int ic_filled_arrow_down = 2131231014;
    public static int ic_filter = 2131231015;
    public static int ic_filter_active = 2131231016;
    public static int ic_flag = 2131231017;
    public static int ic_flash = 2131231018;
    public static int ic_gift = 2131231019;
    public static int ic_graphic_creditcard = 2131231020;
    public static int ic_graphic_megaphone = 2131231021;
    public static int ic_graphic_message = 2131231022;
    public static int ic_graphic_order_search = 2131231023;
    public static int ic_graphic_picture = 2131231024;
    public static int ic_graphic_trophy = 2131231025;
    public static int ic_grid_layout = 2131231026;
    public static int ic_hami_points = 2131231027;
    /**
     * The ic_home_camera_ group covers eight consecutive values, 2131231028 to 2131231035.
     */
    public static int ic_home_camera_album = 2131231028;
    public static int ic_home_camera_confirm = 2131231029;
    public static int ic_home_camera_flash_auto = 2131231030;
    public static int ic_home_camera_flash_off = 2131231031;
    public static int ic_home_camera_flash_on = 2131231032;
    public static int ic_home_camera_redo = 2131231033;
    public static int ic_home_camera_shutter = 2131231034;
    public static int ic_home_camera_switch = 2131231035;
    public static int ic_home_topbar_camera = 2131231036;
    public static int ic_home_topbar_history = 2131231037;
    public static int ic_home_vision_notfound = 2131231038;
    public static int ic_info = 2131231039;
    /**
     * The ic_label_ group covers nine consecutive values, 2131231040 to 2131231048.
     */
    public static int ic_label_e_book = 2131231040;
    public static int ic_label_e_ticket = 2131231041;
    public static int ic_label_express_ship = 2131231042;
    public static int ic_label_fresh = 2131231043;
    public static int ic_label_lha = 2131231044;
    public static int ic_label_prime = 2131231045;
    public static int ic_label_prime_limit = 2131231046;
    public static int ic_label_subscribe = 2131231047;
    public static int ic_label_xlha = 2131231048;
    /**
     * Same name as a color field, 2131099741, but a separate ID for the drawable resource.
     */
    public static int ic_launcher_background = 2131231049;
    public static int ic_launcher_foreground = 2131231050;
    public static int ic_line = 2131231051;
    public static int ic_list_layout = 2131231052;
    public static int ic_loading_circle = 2131231053;
    public static int ic_loading_ellipse = 2131231054;
    /**
     * The ic_logo_ group covers eleven consecutive values, 2131231055 to 2131231065.
     */
    public static int ic_logo_bibian = 2131231055;
    public static int ic_logo_facebook = 2131231056;
    public static int ic_logo_instagram = 2131231057;
    public static int ic_logo_line = 2131231058;
    public static int ic_logo_mami_love = 2131231059;
    public static int ic_logo_mitch = 2131231060;
    public static int ic_logo_pch_global = 2131231061;
    public static int ic_logo_pch_store = 2131231062;
    public static int ic_logo_pch_travel = 2131231063;
    public static int ic_logo_ruten = 2131231064;
    public static int ic_logo_youtube = 2131231065;
    public static int ic_member_bind = 2131231066;
    public static int ic_minus = 2131231067;
    public static int ic_more_circle = 2131231068;
    /**
     * The ic_nav_ group covers six consecutive values, 2131231069 to 2131231074.
     */
    public static int ic_nav_cart = 2131231069;
    public static int ic_nav_category = 2131231070;
    public static int ic_nav_customer = 2131231071;
    public static int ic_nav_history = 2131231072;
    public static int ic_nav_home = 2131231073;
    public static int ic_nav_notification = 2131231074;
    public static int ic_next_disable = 2131231075;
    public static int ic_next_enable = 2131231076;
    public static int ic_notice_bell = 2131231077;
    public static int ic_notice_circle = 2131231078;
    public static int ic_open_points = 2131231079;
    public static int ic_order_search = 2131231080;
    /**
     * The value 2131231081 is skipped between ic_order_search and this entry.
     */
    public static int ic_outline_error = 2131231082;
    public static int ic_outline_focus = 2131231083;
    public static int ic_outline_non = 2131231084;
    public static int ic_pchome_card = 2131231087;
    public static int ic_pchome_logo = 2131231088;
    public static int ic_pchome_logo_hor = 2131231089;
    public static int ic_plus = 2131231090;
    public static int ic_previous_disable = 2131231091;
    public static int ic_previous_enable = 2131231092;
    public static int ic_prime = 2131231093;
    public static int ic_product_coupon_bg = 2131231094;
    public static int ic_product_discount = 2131231095;
    public static int ic_product_loading = 2131231096;
    public static int ic_question_circle = 2131231097;
    public static int ic_r18 = 2131231098;
    public static int ic_radio_off = 2131231099;
    public static int ic_radio_on = 2131231100;
    public static int ic_rank = 2131231101;
    public static int ic_rank_medium = 2131231102;
    public static int ic_rating_small = 2131231103;
    public static int ic_rating_starhalf = 2131231104;
    public static int ic_receipt = 2131231105;
    public static int ic_reload = 2131231106;
    public static int ic_review_pcoin = 2131231107;
    public static int ic_search = 2131231108;
    public static int ic_search_cart = 2131231109;
    public static int ic_search_enter = 2131231110;
    public static int ic_special_sale_discount = 2131231111;
    public static int ic_star = 2131231112;
    /**
     * The four ic_sticker_ entries run from 2131231113 to 2131231116, and the three
     * ic_third_party_ entries follow directly.
     */
    public static int ic_sticker_24h = 2131231113;
    public static int ic_sticker_bell = 2131231114;
    public static int ic_sticker_prime = 2131231115;
    public static int ic_sticker_prime_limit = 2131231116;
    public static int ic_third_party_apple = 2131231117;
    public static int ic_third_party_facebook = 2131231118;
    public static int ic_third_party_google = 2131231119;
    public static int ic_timer = 2131231120;
    public static int ic_timer_colon = 2131231121;
    public static int ic_video_box = 2131231122;
    public static int ic_video_play = 2131231123;
    /**
     * The values jump from 2131231123 to 2131231126 before these two entries.
     */
    public static int log_api_wake_up_kirby = 2131231126;
    public static int log_wake_up_chiikawa = 2131231127;
    public static int new_coupon = 2131231137;
    public static int new_member_register = 2131231138;
    public static int pi_logo = 2131231156;
    /**
     * The three shortcuts_ entries are consecutive, 2131231158 to 2131231160.
     */
    public static int shortcuts_coupon = 2131231158;
    public static int shortcuts_order = 2131231159;
    public static int shortcuts_search = 2131231160;
    /**
     * The last and highest value in the table.
     */
    public static int test_voucher = 2131231162;

    private R$drawable() {
    }
}
