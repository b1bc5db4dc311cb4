package tw.com.quavazo.shared24h.client.vo.common

/** The "platform" query value of the mandatory update config. */
enum class MandatoryUpdatePlatform(val value: String) {
    ANDROID("android"),
}
