package tw.com.quavazo.app24h.service

import tw.com.quavazo.shared24h.util.AppLogger

/** Logs how long a load took ([label] followed by [millis]) under the simple name of [owner]; returns that text. */
fun formatClassIdentity(owner: Class<*>, label: String, millis: Long): String {
    val text = label + millis
    AppLogger.logDebug(owner.simpleName, text)
    return text
}

/** The same, where the decompiled call still passes the owner's Kotlin class first. */
fun formatClassIdentity(kotlinClass: Any?, owner: Class<*>, label: String, millis: Long): String =
    formatClassIdentity(owner, label, millis)

/** The same with this text as the label and the class of [owner] (e.g. the coroutine scope) as the tag. */
fun String.formatClassIdentity(owner: Any, millis: Long): String = formatClassIdentity(owner.javaClass, this, millis)
