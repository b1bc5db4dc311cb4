package tw.com.quavazo.shared24h.client

/** The kinds that the common (config, event, restriction) APIs take. */
class CommonClient {

    /** The lists of the remote config file that the member and service pages show. */
    enum class RemoteConfigType {
        FOLLOW_US,
        MEMBER_SERVICE,
        FAQ_CATEGORY,
        CS_MAIN_ACTIVITY,
        CS_MAIN_SERVICE,
        CS_MAIN_HELP,
        CS_MAIN_ACTIVITY_BANNER,
    }

    /** Remote config files, by the path that fills UrlEndpoint.DEFAULT_REMOTE_CONFIG's {fileName}. */
    enum class RemoteConfigFileName(val value: String) {
        REMOTE_SETTING("/general/remote-setting.json"),
        DOMAIN_SOURCE("/general/domain-source.json"),
        PRODUCT_SHIPPING_INFO("/general/product-shipping-info.json"),
        INSTALLATION_INFO("/general/installation-info.json"),
        SOFTWARE_DOWNLOAD_INFO_CONTENT("/general/software-download-info.json"),
        E_TICKET_711_INFO("/general/e-ticket-711-info.json"),
    }

    /** Where a downloadable product (e-book, music) is used. */
    enum class SoftwareType {
        KKBOX,
        READMOO,
        KOBO,
        APP_STORE,
    }

    /** The restricted-content lists of the restrict API. */
    enum class RestrictedType(val value: String) {
        NC17("nc17"),
        ENT_AREA("entArea"),
        HIDE_PROMOTION("hidePromotion"),
    }

    /** The analytics event queues. */
    enum class EventType {
        SST,
        RMN,
        MARCO_TAG,
        VENRASS,
    }

    /** The platform part of a version key under "versions" in the remote setting ("ANDROID_4.16.0"). */
    enum class Platform(val value: String) {
        ANDROID("ANDROID"),
    }

    /** The "action" of an app-scheme link that returns from a payment app. */
    enum class AppSchemeActionType(val value: String) {
        LINE_PAY_RESULT("linePayResult"),
        PLUS_PAY_RESULT("plusPayResult"),
    }
}
