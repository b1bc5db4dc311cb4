package tw.com.quavazo.app24h.service.event

/** Names of the app's own Firebase Analytics events, parameters and user properties. */
object FirebaseEventTracking {

    /** Custom events. */
    enum class EventEnum(val value: String) {
        /** The app's screen event, sent beside the standard screen_view with the [ScreenParamEnum] parameters. */
        SCREEN("screen"),
        /** Sent at each start, with the install time. */
        OPEN_APP("open_app"),
    }

    /** Parameters of [EventEnum.SCREEN]: the screen's name and where it sits (road sign, region, store, product, site). */
    enum class ScreenParamEnum(val paramName: String) {
        NAME("name"),
        SIGN("sign"),
        REGION("region"),
        STORE("store"),
        PRODUCT("product"),
        EC_SITE("ec_site"),
    }

    /** User properties. */
    enum class UserPropertyEnum(val value: String) {
        /** "first_install" on the first start, "installed" afterwards. */
        INSTALL_STATUS("install_status"),
    }
}
