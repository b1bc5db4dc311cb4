/*
 * Maps each API the app calls to an address, taking it from a shared key-to-address map filled
 * from the switch JSON and falling back to a built-in default assembled from the host constants
 * here. Callers pick an enum entry and call one of the getAvailableUrl overloads: the plain one
 * resolves the address, one appends a raw suffix and one swaps "{name}" placeholders for values.
 * All entries share the companion's apiDataMap, and the first lookup that finds it empty asks
 * PreloadApiDataLambda to load it. The switch JSON decides the real address per key, so two
 * entries with the same default can still be pointed at different places.
 */
package tw.com.quavazo.shared24h.network

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

// Placeholder hosts; the switch JSON (apiDataMap) points each key at the real address.
private const val API = "https://service.store.example"
/**
 * Host of the "cdn" defaults: homepage layout, auto themes and reps, video collections, bank
 * offers, special sale and credit card bonus.
 */
private const val API_EDGE = "https://service-edge.store.example"
/**
 * Host of the member-side defaults: member, exvip, coupon, point, trace, notice settings, orders,
 * subscriptions, reviews and the login page.
 */
private const val MEMBER = "https://member.store.example"
/**
 * Only the CART web page defaults to this host; the cart APIs use BASKET.
 */
private const val CHECKOUT = "https://checkout.store.example"
/**
 * Host of the cart APIs (modify, add check, item counts).
 */
private const val BASKET = "https://checkout-basket.store.example"
/**
 * Host of the access log and the event endpoints.
 */
private const val EVENTS = "https://checkout-events.store.example"
/**
 * Host of text search, vision search, spellcheck, suggest words, hot keywords and search ads.
 */
private const val SEARCH = "https://search.store.example"
/**
 * Host of the recommendation, personalized category and store recommend defaults.
 */
private const val RECOMMEND = "https://recommend.store.example"
/**
 * Host of the switch JSON files and the general JSON config files.
 */
private const val CONFIG = "https://config.store.example"

/**
 * Every API the app calls. [key] names the entry in the switch JSON, [defaultEndpoint] is the
 * address used while the switch JSON holds no entry for it. "{name}" marks a placeholder that
 * getAvailableUrl(Map) (or the caller) fills in.
 */
enum class UrlEndpoint(val key: String, val defaultEndpoint: String) {
    // switch JSON and remote config files
    SWITCH_API("SWITCH_API", "$CONFIG/app/switch-api.json"),
    /**
     * The switch files are entries like any other, so their addresses also go through
     * getAvailableUrl and the switch map.
     */
    SWITCH_API_STAGE("SWITCH_API_STAGE", "$CONFIG/app/stg-switch-api.json"),
    SWITCH_API_DEV("SWITCH_API_DEV", "$CONFIG/app/dev-switch-api.json"),
    SWITCH_API_CUSTOM("SWITCH_API_CUSTOM", "$CONFIG/app/stg2-switch-api.json"),
    /**
     * "{fileName}" follows "config" with no slash, so the value put in (fetchRemoteConfig uses
     * RemoteConfigFileName.REMOTE_SETTING.value) has to carry any separator it needs.
     */
    DEFAULT_REMOTE_CONFIG("DEFAULT_REMOTE_CONFIG", "$CONFIG/app/config{fileName}"),
    AB_TESTING_CONFIG("AB_TESTING_CONFIG", "$CONFIG/app/general/abtesting.json"),
    SPLASH_CONFIG("SPLASH_CONFIG", "$CONFIG/app/general/splash.json"),
    MANDATORY_UPDATE("MANDATORY_UPDATE", "$CONFIG/app/general/mandatory-update.json"),
    /**
     * loadMemberCenterConfig reads this one past the HTTP cache.
     */
    MEMBER_CENTER_CONFIG("MEMBER_CENTER_CONFIG", "$CONFIG/app/general/member-center.json"),
    MARKETING_ACTIVITY_CONFIG("MARKETING_ACTIVITY_CONFIG", "$CONFIG/app/general/marketing-activity.json"),
    APP_ANNOUNCE_CONFIG("APP_ANNOUNCE_CONFIG", "$CONFIG/app/general/announce.json"),
    ALSO_SEARCH("ALSO_SEARCH", "$CONFIG/app/general/also-search.json"),
    TAIWAN_AREA_INFO("TAIWAN_AREA_INFO", "$CONFIG/app/general/taiwan-area.json"),
    ID_NUMBER_SITE_INFO("ID_NUMBER_SITE_INFO", "$CONFIG/app/general/id-number-site.json"),
    /**
     * Grouped with the config files but defaults to the API_EDGE host, not CONFIG.
     */
    HOMEPAGE_LAYOUT_V2("HOMEPAGE_LAYOUT_V2", "$API_EDGE/cdn/homepage/v2/layout"),

    // common
    CURRENT_TIME("CURRENT_TIME", "$API/common/v1/time"),
    ANNOUNCE_API("ANNOUNCE_API", "$API/common/v1/announce"),
    CS_MESSAGE_API("CS_MESSAGE_API", "$API/common/v1/cs/message"),
    /**
     * Ends with "/", so getAvailableUrl(path) gives the segment that follows it without adding
     * one.
     */
    FAQ_API("FAQ_API", "$API/common/v1/faq/"),
    CONTACT_US_QA_CATEGORY("CONTACT_US_QA_CATEGORY", "$API/common/v1/contactus/category"),
    CONTACT_US_QA_CREATE("CONTACT_US_QA_CREATE", "$API/common/v1/contactus/qa"),
    RESTRICT_API("RESTRICT_API", "$API/common/v1/restrict"),
    NEW_RESTRICT_DATA("NEW_RESTRICT_DATA", "$API/common/v2/restrict"),
    /**
     * Listed under common but defaults to the MEMBER host under an order path.
     */
    SOFTWARE_DOWNLOAD("SOFTWARE_DOWNLOAD", "$MEMBER/order/v1/software"),
    VISION_SEARCH("VISION_SEARCH", "$SEARCH/vision/v1/search"),

    // events and logs
    ECSSL_ACCESS_LOG("ECSSL_ACCESS_LOG", "$EVENTS/log/v1/access?msg={msg}"),
    MARCO_TAG_EVENT("MARCO_TAG_EVENT", "$EVENTS/event/v1/marco"),
    /**
     * "{queryString}" takes a whole query, e.g. "a=1&b=2" gives "…/sst?a=1&b=2".
     */
    SST_EVENT("SST_EVENT", "$EVENTS/event/v1/sst?{queryString}"),
    /**
     * The value for "{feedId}" becomes one path segment.
     */
    RMN_EVENT_API("RMN_EVENT_API", "$EVENTS/event/v1/rmn/{feedId}"),

    // recommendations
    AGGREGATED_RECOMMEND_API("AGGREGATED_RECOMMEND_API", "$RECOMMEND/recommend/v1/aggregated"),
    MINOLIA_API("MINOLIA_API", "$RECOMMEND/recommend/v1/minolia"),
    MINOLIA_RECALL_API("MINOLIA_RECALL_API", "$RECOMMEND/recommend/v1/minolia/recall"),
    RMN_MINOLIA_API("RMN_MINOLIA_API", "$RECOMMEND/recommend/v1/rmn"),
    RECOMMEND_HOT_KEYWORD("RECOMMEND_HOT_KEYWORD", "$RECOMMEND/recommend/v1/hotkeyword"),

    // collections, themes, videos, CMS
    AUTO_THEME_API("AUTO_THEME_API", "$API_EDGE/cdn/theme/v1/auto?op=list"),
    /**
     * The preview defaults to API while the list defaults to API_EDGE.
     */
    AUTO_THEME_PREVIEW_API("AUTO_THEME_PREVIEW_API", "$API/cms/v1/theme/auto?op=preview"),
    AUTO_AUTO_REP_API_V2("AUTO_AUTO_REP_API_V2", "$API_EDGE/cdn/rep/v2/auto"),
    VIDEO_COLLECTION("VIDEO_COLLECTION", "$API_EDGE/cdn/video/v1/collection"),
    /**
     * The placeholder is spelled "{videId}", and replacement keys must match it exactly or it
     * stays in the address.
     */
    AUTO_VIDEO_PROD_API_PARAM("AUTO_VIDEO_PROD_API_PARAM", "$API_EDGE/cdn/video/v1/{videId}/prods"),
    /**
     * Ends with an empty "_" parameter, so a suffix added through getAvailableUrl(path) becomes
     * its value.
     */
    BANK_OFFER_API_PARAM("BANK_OFFER_API_PARAM", "$API_EDGE/cdn/bankoffer/v1/list?_="),
    CMS_SALE_URL("CMS_SALE_URL", "$API_EDGE/cdn/sale/v1/specialsale"),
    CMS_NOTIFY("CMS_NOTIFY", "$MEMBER/cms/v1/notify"),
    BROAD_CAST("BROAD_CAST", "$API/notice/v1/broadcast"),

    // pages, categories, regions, stores
    PAGE_API("PAGE_API", "$API/page/v1"),
    ALL_REGIONS("ALL_REGIONS", "$API/region/v1/all"),
    CATEGORY("CATEGORY", "$API/category/v1/list"),
    CATEGORY_CONTENT("CATEGORY_CONTENT", "$API/category/v1/{cateId}/content"),
    PERSONALIZED_CATEGORY("PERSONALIZED_CATEGORY", "$RECOMMEND/category/v1/personalized/{userId}"),
    REGIONS("REGIONS", "$API/region/v1/regions/{regionIds}"),
    /**
     * Both "{offset}" and "{limit}" must be in the replacement map; a missing one stays in the
     * address as written.
     */
    CATEGORY_COUPON_PRODS("CATEGORY_COUPON_PRODS", "$API/region/v1/{regionId}/coupon/prods?offset={offset}&limit={limit}"),
    CATEGORY_SIGN_CHECK("CATEGORY_SIGN_CHECK", "$API/region/v1/{regionId}/sign"),
    /**
     * Unlike BANK_OFFER_API_PARAM, the "_" value here is filled from the "{timestamp}"
     * placeholder.
     */
    ENTAREA_DATA("ENTAREA_DATA", "$API/region/v1/entarea?_={timestamp}"),
    CATEGORY_NEW_COUNT("CATEGORY_NEW_COUNT", "$API/region/v1/{regionId}/new/count"),
    CATEGORY_NEW_PRODS("CATEGORY_NEW_PRODS", "$API/region/v1/{regionId}/new/prods?offset={offset}&limit={limit}"),
    CATEGORY_ACTIVE_PRODUCT_COUNT("CATEGORY_ACTIVE_PRODUCT_COUNT", "$API/activity/v1/{activityId}/prods/count"),
    CATEGORY_ACTIVE_PRODS("CATEGORY_ACTIVE_PRODS", "$API/activity/v1/{activityId}/prods?offset={offset}&limit={limit}"),
    REGIONID_BY_ACTIVITYID("REGIONID_BY_ACTIVITYID", "$API/activity/v1/{actId}/region"),
    STORES("STORES", "$API/store/v1/stores/{storeIds}"),
    STORE_ACTIVITY_INFO("STORE_ACTIVITY_INFO", "$API/store/v1/activity/{actId}"),
    STORE_RECOMMEND("STORE_RECOMMEND", "$RECOMMEND/store/v1/{storeId}/recommend"),

    // search
    SEARCH_RESULT_PRODS("SEARCH_RESULT_PRODS", "$SEARCH/search/v4/{scope}/{pcategories}results"),
    /**
     * Has "/pcategory/" and a slash before "results", while the entries without it join
     * "{pcategories}" straight onto the last segment.
     */
    SEARCH_RESULT_PRODS_WITH_CATE("SEARCH_RESULT_PRODS_WITH_CATE", "$SEARCH/search/v4/{scope}/pcategory/{pcategories}/results"),
    /**
     * "{pcategories}" sits right before "brands", so its value must be empty or end with "/", e.g.
     * "" gives "…/v4/{scope}/brands" and "12/" gives "…/v4/{scope}/12/brands".
     */
    BRAND_SEARCH("BRAND_SEARCH", "$SEARCH/search/v4/{scope}/{pcategories}brands"),
    ATTR_SEARCH("ATTR_SEARCH", "$SEARCH/search/v4/{scope}/{pcategories}attrs"),
    GROUP_ATTR_SEARCH("GROUP_ATTR_SEARCH", "$SEARCH/search/v4/{scope}/{pcategories}groupattrs"),
    CATEGORIES_SEARCH("CATEGORIES_SEARCH", "$SEARCH/search/v4/{scope}/categories"),
    RELEVANT_CATEGORIES_SEARCH("RELEVANT_CATEGORIES_SEARCH", "$SEARCH/search/v4/{scope}/relevantcategories"),
    RELEVANT_CATEGORIES_SEARCH_WITH_CATEGORY_ID("RELEVANT_CATEGORIES_SEARCH_WITH_CATEGORY_ID", "$SEARCH/search/v4/{scope}/category/{categoryId}/relevantcategories"),
    /**
     * The product id goes into the query through "{prodid}", lower case, unlike the "{prodId}"
     * used by the product entries.
     */
    BOOK_SEARCH_BY_AUTHOR("BOOK_SEARCH_BY_AUTHOR", "$SEARCH/search/v4/books/author?prodid={prodid}"),
    /**
     * Ends with "q=", so the keyword appended with getAvailableUrl(path) must already be
     * URL-encoded.
     */
    SEARCH_RESULT_ADS1("SEARCH_RESULT_ADS1", "$SEARCH/ads/v1/results?q="),
    SPELLCHECKV2("SPELLCHECKV2", "$SEARCH/spellcheck/v2?q="),
    SUGGEST_WORDS_CLOUD("SUGGEST_WORDS_CLOUD", "$SEARCH/suggest/v1/words?q="),
    HOT_KEYWORD_DATA_CLOUD("HOT_KEYWORD_DATA_CLOUD", "$SEARCH/hotkeyword/v1/list"),

    // products
    PRODUCT_MAIN("PRODUCT_MAIN", "$API/prod/v1/{prodId}/main?fields={fields}"),
    /**
     * The plural form takes "{prodId}" in a "prods" path and also needs "{fields}" filled.
     */
    PRODUCTS_MAIN("PRODUCTS_MAIN", "$API/prod/v1/prods/{prodId}/main?fields={fields}"),
    PRODUCT_ADD("PRODUCT_ADD", "$API/prod/v1/{prodId}/add"),
    PRODUCTS_BUTTON("PRODUCTS_BUTTON", "$API/prod/v1/prods/{prodId}/button"),
    PRODUCTS_DESC("PRODUCTS_DESC", "$API/prod/v1/prods/{prodId}/desc"),
    PRODUCTS_SPEC("PRODUCTS_SPEC", "$API/prod/v1/prods/{prodId}/spec"),
    PRODUCTS_EXTRA_ACTIVITY("PRODUCTS_EXTRA_ACTIVITY", "$API/prod/v1/prods/{prodId}/activity"),
    PRODUCT_COMBINE("PRODUCT_COMBINE", "$API/prod/v1/{prodId}/combine"),
    PRODUCT_DIY("PRODUCT_DIY", "$API/prod/v1/{prodId}/diy"),
    PRODUCT_FOOD_CONTENT("PRODUCT_FOOD_CONTENT", "$API/prod/v1/{prodId}/food"),
    PRODUCT_GIFT("PRODUCT_GIFT", "$API/prod/v1/{prodId}/gift"),
    PRODUCT_INTRO("PRODUCT_INTRO", "$API/prod/v1/{prodId}/intro"),
    PRODUCT_MEDICAL_LICENSE("PRODUCT_MEDICAL_LICENSE", "$API/prod/v1/{prodId}/license"),
    PRODUCT_PAYMENT("PRODUCT_PAYMENT", "$API/prod/v1/{prodId}/payment"),
    PRODUCT_RESERVATION_INFO("PRODUCT_RESERVATION_INFO", "$API/prod/v1/{prodId}/reservation"),
    /**
     * No placeholders; the request carries what it needs some other way.
     */
    PRODUCT_SHIPPING_THRESHOLD_V2("PRODUCT_SHIPPING_THRESHOLD_V2", "$API/prod/v2/shipping/threshold"),
    PRODUCT_SOLDOUT("PRODUCT_SOLDOUT", "$API/prod/v1/soldout"),
    PRODUCT_COUPONS("PRODUCT_COUPONS", "$API/marketing/v1/prods/{prodId}/coupons"),
    PREORDER_24H_DATA("PREORDER_24H_DATA", "$API/prod/v1/prods/{prodIds}/preorder"),
    CREDIT_CARD_BONUS_DETAIL("CREDIT_CARD_BONUS_DETAIL", "$API_EDGE/cdn/creditcard/v1/bonus"),
    PRODUCT_COMMENTS_BASE("PRODUCT_COMMENTS_BASE", "$API/comment/v1/prod"),
    /**
     * Shares PRODUCT_COMMENTS_BASE's prefix but needs five placeholders: prodId, type, category,
     * page and limit.
     */
    PRODUCT_COMMENTS("PRODUCT_COMMENTS", "$API/comment/v1/prod/{prodId}/comments?type={type}&category={category}&page={page}&limit={limit}"),
    /**
     * Trailing slash for a suffix added with getAvailableUrl(path).
     */
    PRODUCT_COMMENTS_PRESS_LIKE("PRODUCT_COMMENTS_PRESS_LIKE", "$API/comment/v1/sel/"),
    PRODUCT_COMMENTS_QUERY_PRESS_LIKE("PRODUCT_COMMENTS_QUERY_PRESS_LIKE", "$API/comment/v1/pressedlike"),
    /**
     * Trailing slash: the product id goes on through getAvailableUrl(path).
     */
    BIDDING_BY_PRODID("BIDDING_BY_PRODID", "$API/bidding/v1/prod/"),
    /**
     * Needs "{biddingId}" and "{prodId}" in the path as well as the paging values.
     */
    BIDDING_HISTORY("BIDDING_HISTORY", "$API/bidding/v1/{biddingId}/prod/{prodId}/history?offset={offset}&limit={limit}"),
    OFFER_BIDDING_PRICE("OFFER_BIDDING_PRICE", "$API/bidding/v1/{biddingId}/prod/{prodId}/offer"),

    // marketing
    MARKETING_CAMPAIGN("MARKETING_CAMPAIGN", "$API/marketing/v1/campaign/{xid}"),
    /**
     * Two query placeholders, "{prodId}" and "{storeId}"; each is replaced wherever it occurs.
     */
    MARKETING_PRODUCT_BONUS("MARKETING_PRODUCT_BONUS", "$API/marketing/v1/bonus?prodid={prodId}&storeid={storeId}"),
    MARKETING_PRODUCT_GIFT("MARKETING_PRODUCT_GIFT", "$API/marketing/v1/gift?prodid={prodId}"),
    MARKETING_PRODUCT_ORDER("MARKETING_PRODUCT_ORDER", "$API/marketing/v1/order?prodid={prodId}"),
    MARKETING_PRODUCT_ORDER_DETAIL("MARKETING_PRODUCT_ORDER_DETAIL", "$API/marketing/v1/order/detail/{orderIds}"),
    MARKETING_PRODUCT_PCOIN("MARKETING_PRODUCT_PCOIN", "$API/marketing/v1/pcoin?prodid={prodId}"),
    /**
     * Trailing slash for a suffix added with getAvailableUrl(path).
     */
    MARKETING_PRODUCT_PROMO("MARKETING_PRODUCT_PROMO", "$API/marketing/v1/promo/"),
    MARKETING_PRODUCT_RAISEBONUS("MARKETING_PRODUCT_RAISEBONUS", "$API/marketing/v1/raisebonus?prodid={prodId}"),
    COUPONS_DETAIL("COUPONS_DETAIL", "$API/marketing/v1/coupons/detail/{actIds}/{timestamp}"),
    USED_COUPONS("USED_COUPONS", "$API/marketing/v1/coupons/used/{memberId}/{timestamp}"),
    /**
     * "{data}" is put into the query as given, so it must be encoded before the replacement.
     */
    USE_COUPONS("USE_COUPONS", "$API/marketing/v1/coupons/use/{memberId}?data={data}"),
    CANCEL_USE_COUPONS("CANCEL_USE_COUPONS", "$API/marketing/v1/coupons/cancel/{memberId}/{couponId}/{timestamp}"),
    /**
     * Defaults to MEMBER while PRODUCT_COUPONS, also per product, defaults to API.
     */
    ACCOUNT_PRODUCT_COUPONS("ACCOUNT_PRODUCT_COUPONS", "$MEMBER/coupon/v1/account/coupons/{memberId}/{prodId}/{timestamp}"),
    COUPON_LIST("COUPON_LIST", "$MEMBER/coupon/v1/list"),
    COUPON_RULES("COUPON_RULES", "$MEMBER/coupon/v1/rules"),
    COUPON_IS_SHOW_AUTHCODE("COUPON_IS_SHOW_AUTHCODE", "$MEMBER/coupon/v1/authcode/show"),
    COUPON_GET_BY_ID("COUPON_GET_BY_ID", "$MEMBER/coupon/v1/get"),
    COUPON_GET_BY_SERIAL("COUPON_GET_BY_SERIAL", "$MEMBER/coupon/v1/serial"),

    // cart and login (web pages and their APIs)
    LOGIN("LOGIN", "$MEMBER/web/login"),
    /**
     * CART and LOGIN are web page addresses, not JSON APIs.
     */
    CART("CART", "$CHECKOUT/web/cart"),
    /**
     * The key "CART_MODIFT" must match the switch JSON key exactly as spelled.
     */
    CART_MODIFT("CART_MODIFT", "$BASKET/cart/v1/modify"),
    CART_ADD_CHECK("CART_ADD_CHECK", "$BASKET/cart/v1/prod/{prodId}/check"),
    CART_ITEM_COUNT("CART_ITEM_COUNT", "$BASKET/cart/v1/count"),
    /**
     * Same path as CART_ITEM_COUNT with a "{data}" query added.
     */
    PICK_STORE_CART_ITEM_COUNT("PICK_STORE_CART_ITEM_COUNT", "$BASKET/cart/v1/count?data={data}"),

    // member
    ECVIP_SYSTEM_MAINTAIN("ECVIP_SYSTEM_MAINTAIN", "$MEMBER/member/v1/maintain"),
    MEMBER_LOGININFO("MEMBER_LOGININFO", "$MEMBER/member/v1/logininfo"),
    MEMBER_IS_LOGIN("MEMBER_IS_LOGIN", "$MEMBER/member/v1/islogin"),
    MEMBER_LOGOUT("MEMBER_LOGOUT", "$MEMBER/member/v1/logout"),
    MEMBER_REALNAME("MEMBER_REALNAME", "$MEMBER/member/v1/realname"),
    MEMBER_EDITPWD("MEMBER_EDITPWD", "$MEMBER/member/v1/password"),
    MEMBER_MEMO("MEMBER_MEMO", "$MEMBER/member/v1/memo?op=memo"),
    MEMBER_BARND("MEMBER_BARND", "$MEMBER/member/v1/brand"),
    MEMBER_RECIEVER_ADDR("MEMBER_RECIEVER_ADDR", "$MEMBER/member/v1/receiver"),
    MEMBER_CREDIT_CARD_NEW("MEMBER_CREDIT_CARD_NEW", "$MEMBER/member/v2/creditcard"),
    MEMBER_COBRAND_CARD("MEMBER_COBRAND_CARD", "$MEMBER/member/v1/cobrand"),
    MEMBER_INVOICEPRIZE("MEMBER_INVOICEPRIZE", "$MEMBER/member/v1/invoiceprize"),
    MEMBER_INVOICE_DRIVER("MEMBER_INVOICE_DRIVER", "$MEMBER/member/v1/invoice/carrier"),
    UPDATE_USER_TOKEN("UPDATE_USER_TOKEN", "$MEMBER/member/v1/token"),
    THIRD_PARTY_BIND("THIRD_PARTY_BIND", "$MEMBER/member/v1/thirdparty/bind"),
    THIRD_PARTY_UNBIND("THIRD_PARTY_UNBIND", "$MEMBER/member/v1/thirdparty/unbind"),
    THIRD_PARTY_BIND_STATUS("THIRD_PARTY_BIND_STATUS", "$MEMBER/member/v1/thirdparty/status"),
    THIRD_PARTY_TOKEN("THIRD_PARTY_TOKEN", "$MEMBER/member/v1/thirdparty/token"),
    EXVIP_HANDSHAKE("EXVIP_HANDSHAKE", "$MEMBER/exvip/v1/handshake"),
    EXVIP_PUBLIC_KEY("EXVIP_PUBLIC_KEY", "$MEMBER/exvip/v1/publickey"),
    /**
     * "{hashPath}" becomes a path segment and is not encoded by the replacement.
     */
    DECODE_HASH_PATH("DECODE_HASH_PATH", "$MEMBER/exvip/v1/hashpath/{hashPath}"),
    EXVIP_SEND_AUTH_OTP("EXVIP_SEND_AUTH_OTP", "$MEMBER/exvip/v1/otp"),
    EXVIP_SEND_AUTH_OTP_ALT_EMAIL("EXVIP_SEND_AUTH_OTP_ALT_EMAIL", "$MEMBER/exvip/v1/otp/email"),
    EXVIP_SEND_AUTH_OTP_ALT_MOBILE("EXVIP_SEND_AUTH_OTP_ALT_MOBILE", "$MEMBER/exvip/v1/otp/mobile"),
    PI_BIND("PI_BIND", "$MEMBER/pay/v1/pi/bind"),
    PI_PAYMENT("PI_PAYMENT", "$MEMBER/pay/v1/pi/payment"),
    POINT_API("POINT_API", "$MEMBER/point/v1/point"),
    CASH_POINT_API("CASH_POINT_API", "$MEMBER/point/v1/cashpoint"),
    OTHER_POINT_API("OTHER_POINT_API", "$MEMBER/point/v1/otherpoint"),
    POINT_DEDUCTION("POINT_DEDUCTION", "$MEMBER/point/v1/deduction"),
    ETICKET_LIST_V2("ETICKET_LIST_V2", "$MEMBER/eticket/v2"),

    // wishlist (trace) and notifications
    LIST_TRACE_API_V2("LIST_TRACE_API_V2", "$MEMBER/trace/v2/{type}/list"),
    /**
     * Keyed by "{userId}", while the other trace entries take no user in the path.
     */
    FETCH_ALL_TRACE_ID("FETCH_ALL_TRACE_ID", "$MEMBER/trace/v1/{userId}/ids"),
    /**
     * Trailing slash for a suffix added with getAvailableUrl(path).
     */
    MODIFY_TRACE_API("MODIFY_TRACE_API", "$MEMBER/trace/v1/prod/"),
    NOTICE_LIST("NOTICE_LIST", "$API/notice/v1/list"),
    NOTICE_META("NOTICE_META", "$API/notice/v1/{userId}/meta"),
    NOTICE_SETTING("NOTICE_SETTING", "$MEMBER/notice/v1/setting"),
    NOTIFICATION_SETTING_READING("NOTIFICATION_SETTING_READING", "$MEMBER/notice/v1/{memberId}/reading"),

    // orders, subscriptions, reviews
    ORDER_IDS("ORDER_IDS", "$MEMBER/order/v1/ids"),
    REFUND_ORDER_IDS("REFUND_ORDER_IDS", "$MEMBER/order/v1/refund/ids"),
    /**
     * The order entries ending in "?id=" take the id through getAvailableUrl(path).
     */
    ORDER_MAIN("ORDER_MAIN", "$MEMBER/order/v1/main?id="),
    ORDER_PAY("ORDER_PAY", "$MEMBER/order/v1/pay?id="),
    ORDER_DETAIL("ORDER_DETAIL", "$MEMBER/order/v1/detail?id="),
    ORDER_SHIPPING_TIME_V2("ORDER_SHIPPING_TIME_V2", "$MEMBER/order/v2/shippingtime?id="),
    ORDER_ACTIVITY("ORDER_ACTIVITY", "$MEMBER/order/v1/activity"),
    ORDER_CREDITCARD("ORDER_CREDITCARD", "$MEMBER/order/v1/creditcard"),
    ORDER_ATM_IBON_PAYINFO("ORDER_ATM_IBON_PAYINFO", "$MEMBER/order/v1/payinfo"),
    MULTI_BOX_SHIP_INFO("MULTI_BOX_SHIP_INFO", "$MEMBER/order/v1/multibox"),
    ORDER_MODIFY_SHIPPING("ORDER_MODIFY_SHIPPING", "$MEMBER/order/v1/shipping"),
    ORDER_MOBILE_INSURANCE("ORDER_MOBILE_INSURANCE", "$MEMBER/order/v1/insurance"),
    ORDER_REFUND_CANCEL("ORDER_REFUND_CANCEL", "$MEMBER/order/v1/refund"),
    MY_SUBSCRIPTION("MY_SUBSCRIPTION", "$MEMBER/subscription/v1"),
    MY_SUBSCRIPTION_ORDER("MY_SUBSCRIPTION_ORDER", "$MEMBER/subscription/v1/order"),
    /**
     * Same default address as MY_SUBSCRIPTION_ORDER; only the key tells them apart, so the switch
     * JSON can map each one on its own.
     */
    MY_SUBSCRIPTION_PAYMENT_URL("MY_SUBSCRIPTION_PAYMENT_URL", "$MEMBER/subscription/v1/order"),
    ACTIVITY_REGISTER_BY_ACTID_URL("ACTIVITY_REGISTER_BY_ACTID_URL", "$MEMBER/web/activity/register"),
    PROD_REVIEW_LIST("PROD_REVIEW_LIST", "$MEMBER/review/v1"),
    PROD_REVIEW_ALTER_COMMENT("PROD_REVIEW_ALTER_COMMENT", "$MEMBER/review/v1/comment"),
    PROD_REVIEW_REWARD_INFO("PROD_REVIEW_REWARD_INFO", "$MEMBER/review/v1/reward"),
    PROD_REVIEW_UPLOAD_ATTCHMENT("PROD_REVIEW_UPLOAD_ATTCHMENT", "$MEMBER/review/v1/attachment"),
    /**
     * Same default as the upload entry; the two keys can still point to different addresses in the
     * switch JSON.
     */
    PROD_REVIEW_FETCH_ATTACHMENT("PROD_REVIEW_FETCH_ATTACHMENT", "$MEMBER/review/v1/attachment"),
    ;

    /**
     * The address for this endpoint: the switch JSON's entry for [key] when it has one, else
     * [defaultEndpoint]. An empty map is loaded first (see PreloadApiDataLambda).
     */
    suspend fun getAvailableUrl(): String {
        // The check runs on every call, so while the map stays empty each lookup invokes the
        // preload again.
        if (apiDataMap.isEmpty()) {
            PreloadApiDataLambda().invoke()
        }
        // A key the switch JSON lacks gives null here and leads to the default below.
        val element = apiDataMap[key]
        // Only a JSON string counts: a number, object, array or JSON null under the key gives
        // null, e.g. {"CART": 5} falls back to the default.
        val url = (element as? JsonPrimitive)?.takeIf { it.isString }?.content
        // A blank string also falls back, so "" or "  " in the switch JSON gives defaultEndpoint.
        return if (url.isNullOrBlank()) defaultEndpoint else url
    }

    /** The address with [path] appended as given (a path, "?query" or "&param"). */
    suspend fun getAvailableUrl(path: String): String = getAvailableUrl() + path

    /** The address with each placeholder key ("{prodId}") replaced by its value. */
    suspend fun getAvailableUrl(replacements: Map<String, String>): String {
        // The switch JSON address is resolved first, so a remapped address can hold the same
        // placeholders and still be filled.
        var url = getAvailableUrl()
        // Runs in the map's iteration order and replaces every occurrence of each key; keys not in
        // the address do nothing.
        for ((placeholder, value) in replacements) {
            // Example: "…/prod/v1/{prodId}/add" with "{prodId}" to "123" gives
            // "…/prod/v1/123/add".
            url = url.replace(placeholder, value)
        }
        return url
    }

    /**
     * One map for the whole process, shared by every entry; the concurrent map lets it be filled
     * while other coroutines read it.
     */
    companion object {
        /** key -> address, filled from the switch JSON (SwitchApiUtil.fetchSwitchConfig). */
        val apiDataMap: MutableMap<String, JsonElement> = ConcurrentHashMap()
    }
}
