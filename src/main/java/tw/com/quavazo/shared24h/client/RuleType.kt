package tw.com.quavazo.shared24h.client

/** Which e-ticket rules to load; [value] is the type= query of the rules API (ETicketApi.getRules). */
enum class RuleType(val value: String) {
    // Guessed value.
    CLAIM("claim"),
}
