package tw.com.quavazo.shared24h.notifications.ext

import kotlinx.serialization.json.JsonBuilder as g_2

// Enables the four Json builder options used for decoding
object JsonDecodeConfig : (g_2) -> Unit {
    override fun invoke(builder: g_2) {
        // Only switches options on, never off; jsonConfigAction sets just ignoreUnknownKeys.
        builder.apply {
            coerceInputValues = true
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
