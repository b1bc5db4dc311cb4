package tw.com.quavazo.app24h.ui.home

/**
 * Parameter names of the home page's analytics events (the GA4 e-commerce and promotion
 * parameters, plus the app's location and sign keys).
 */
enum class HomeEventAttrEnum(val attrName: String) {
    CREATIVE_NAME("creative_name"),
    CREATIVE_SLOT("creative_slot"),
    CURRENCY("currency"),
    INDEX("index"),
    ITEMS("items"),
    ITEM_BRAND("item_brand"),
    ITEM_CATEGORY("item_category"),
    ITEM_ID("item_id"),
    ITEM_LIST_ID("item_list_id"),
    ITEM_LIST_NAME("item_list_name"),
    ITEM_NAME("item_name"),
    LOCATION_BLOCK("location_block"),
    LOCATION_ID("location_id"),
    LOCATION_PAGE("location_page"),
    NAME("name"),
    PRICE("price"),
    PROMOTION_ID("promotion_id"),
    PROMOTION_NAME("promotion_name"),
    QTY("quantity"),
    SIGN("sign"),
    USER_ID("user_id")
}

/**
 * Fixed parameter values of the home page's events. A creative slot is CREATE_SLOT followed by the
 * 1-based position, e.g. "slot1".
 */
enum class HomeEventValueEnum(val ga: String) {
    CREATE_SLOT("slot"),
    CURRENCY("TWD"),
    LOCATION_PAGE("home")
}

/**
 * location_id of each home block. WINDOW and WINDOW_STYLE2 are format strings that take the
 * window's block id or tab name.
 */
enum class HomeEventLocIdEnum(val ga: String) {
    HER("home_her"),
    DOT("home_dot"),
    FES("home_fes"),
    PRO("home_pro"),
    ONE("home_one"),
    TWO("home_two"),
    SLI("home_sli"),
    CAW("home_caw"),
    CAP("home_cap"),
    BES("home_bes"),
    COV("home_cov"),
    BRAND("home_brand"),
    HOT("home_hot"),
    GUESS("home_guess"),
    SPECIAL_SALE("home_special_sale"),
    AUTO_CARD("home_auto_card"),
    AUTO_VIDEO("home_auto_video"),
    AUTO_VIDEO_ITEM("home_auto_video_item"),
    WINDOW("home_window_%s"),
    WINDOW_ITEM("home_window_item"),
    WINDOW_STYLE2("home_window_style2_%s"),
    WINDOW_STYLE2_ITEM("home_window_style2_item")
}

/**
 * location_block reported with a block's "more" click.
 */
enum class HomeEventLocBlockEnum(val ga: String) {
    CAW("caw"),
    CAP("cap"),
    BES("bes"),
    HOT("hot"),
    SPECIAL_SALE("special_sale"),
    AUTO_CARD("auto_card"),
    AUTO_VIDEO("auto_video"),
    WINDOW_STYLE2("window_style2")
}

/**
 * item_list_name of the home blocks that list products.
 */
enum class HomeEventItemListNameEnum(val ga: String) {
    GUESS("home_guess"),
    SPECIAL_SALE("home_special_sale"),
    AUTO_VIDEO("home_auto_video"),
    HOT("home_hot")
}
