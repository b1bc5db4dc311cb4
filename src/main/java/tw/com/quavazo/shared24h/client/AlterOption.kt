package tw.com.quavazo.shared24h.client

/** A step of changing the member's e-mail or mobile by OTP; [urlPattern] is the request's op. */
enum class AlterOption(val urlPattern: String) {
    SEND_OTP("send"), // guessed
    EXAMINE_OTP("examine"), // guessed
    CANCEL("cancel"), // guessed
}
