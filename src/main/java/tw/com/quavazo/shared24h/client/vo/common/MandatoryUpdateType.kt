package tw.com.quavazo.shared24h.client.vo.common

/**
 * How strongly the app asks for an update; [value] is the "updateType" text of the mandatory
 * update config (matched ignoring case). FORCE blocks the app, HINT/OPTIONAL only suggest it.
 */
enum class MandatoryUpdateType(val value: String) {
    FORCE("force"),
    OPTIONAL("optional"),
    HINT("hint"),
    NONE("none"),
}
