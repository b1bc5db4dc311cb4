package tw.com.quavazo.shared24h.client

/** Why the identity is bound (verifying the ID, or saving the settings); [value] is sent as BindType. */
enum class IdentityBindType(val value: String) {
    ID_VERIFY("verify"), // guessed
    SAVE("save"), // guessed
}
