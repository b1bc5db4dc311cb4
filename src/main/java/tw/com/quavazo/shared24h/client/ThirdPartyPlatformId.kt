package tw.com.quavazo.shared24h.client

/** The sign-in platforms a member account can be bound to; [value] is the platform id the member API takes (guessed). */
enum class ThirdPartyPlatformId(val value: String) {
    Google("google"), // guessed
    FACEBOOK("facebook"), // guessed
    APPLE("apple"), // guessed
}

/** Where a platform binding job stands, as the bind-status reply's "Status" tells it. */
enum class ThirdPartyBindStatus {
    Waiting,
    Done,
    Fail;

    companion object {
        /** The status of a "Status" text; anything else than Waiting or Done is a failure. */
        fun of(status: String?): ThirdPartyBindStatus = entries.firstOrNull { it.name == status } ?: Fail
    }
}
