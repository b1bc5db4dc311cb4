package tw.com.quavazo.shared24h.client

/**
 * The push notification types of the notice setting; [text] is the "Type" of a setting entry.
 */
enum class PushNotiType(val text: String) {
    Ord("Ord"),
    QA("QA"),
    Act("Act"),
    PSN("PSN"),
}
