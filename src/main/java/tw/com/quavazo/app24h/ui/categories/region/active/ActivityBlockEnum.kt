package tw.com.quavazo.app24h.ui.categories.region.active

/** The block layouts of an activity (region) page; [value] is the layout code the API sends. */
enum class ActivityBlockEnum(val value: String) {
    BRAND_LOGO("BRAND_LOGO"),
    BRAND_BANNER("BRAND_BANNER"),
    FORE_IMAGE_GRID("FORE_IMAGE_GRID"),
    BIG_IMAGE("BIG_IMAGE"),
    HERO_BANNER("HERO_BANNER"),
    ONE_B_TWO_P_X_TWO("ONE_B_TWO_P_X_TWO"),
    CUSTOM_PRODUCT_LIST("CUSTOM_PRODUCT_LIST"),
    HERO_BANNER_PRODUCT("HERO_BANNER_PRODUCT"),
    AUTO_STORE_PRODUCT_LIST("AUTO_STORE_PRODUCT_LIST"),
    BESTSELLERS("BESTSELLERS"),
    COUPONS("COUPONS"),
    LOCATION("LOCATION"),
    REGION_CATEGORY("REGION_CATEGORY"),
}
