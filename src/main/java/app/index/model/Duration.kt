package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** When an auto-theme area runs (AutoThemeData.Duration); either end may be missing. */
@Serializable
data class Duration(
    @SerialName("StartTime")
    val StartTime: String? = null,
    @SerialName("EndTime")
    val EndTime: String? = null,
)

val DurationSerializer: KSerializer<Duration> = Duration.serializer()
