package tw.com.quavazo.shared24h.client

/** A step of confirming the login e-mail by OTP; [urlPattern] is the request's op. */
enum class LoginEmailAlterOption(val urlPattern: String) {
    SEND_AUTH_OTP("send"), // guessed
    EXAMINE_AUTH_OTP("examine"), // guessed
}
