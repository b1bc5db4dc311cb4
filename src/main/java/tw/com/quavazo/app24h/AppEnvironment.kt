package tw.com.quavazo.app24h

/**
 * Device values that UserAgentInitializer fills in at start-up: the user agent sent with requests
 * and events (the same value as [AppScreen.userAgent]) and the advertising id.
 */
object AppEnvironment {
    var userAgent: String
        get() = AppScreen.userAgent
        set(value) {
            AppScreen.userAgent = value
        }

    @Volatile
    var advertisingId: String = ""
}

/** The advertising id, empty until UserAgentInitializer has read it. */
val advertisingId: String
    get() = AppEnvironment.advertisingId
