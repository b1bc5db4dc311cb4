package tw.com.quavazo.shared24h.notifications.ext

import kotlinx.serialization.json.JsonBuilder

// Enables the four Json builder options used for decoding
object JsonDecodeConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        // Only switches options on, never off; jsonConfigAction sets just ignoreUnknownKeys.
        builder.apply {
            coerceInputValues = true
            encodeDefaults = true
            ignoreUnknownKeys = true
            isLenient = true
        }
    }
}
