/*
 * Holds one activity's details as a data class that ActivityDataSerializer maps to and from a
 * structured format, not a plugin-generated serializer. Every property is nullable except
 * noteItems, and only shipwayNamingPolicy has a default. That serializer builds the object from
 * these properties in this same constructor order.
 */
package marketing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 活動詳細資料
 */
@Serializable(with = ActivityDataSerializer::class)
data class ActivityData(
        @SerialName("go_webview") val go_webview: List<ActGoWebview>?,
        @SerialName("headers") val headers: Map<String, String>?,
        @SerialName("title") val title: String?,
        @SerialName("reminder") val reminder: String?,
        @SerialName("regulation") val regulation: Map<String, Map<String, String>>?,
        @SerialName("other_condition") val other_condition: OtherCondition?,
        @SerialName("payway") val payway: Map<String, Map<String, String>>?,
        @SerialName("pcoin_use_limit") val pcoin_use_limit: Map<String, Map<String, String>>?,
        @SerialName("prize_detail") val prize_detail: List<String>?,
        @SerialName("shipway") val shipway: String?,
        @SerialName("shipway_naming_policy") val shipwayNamingPolicy: ShipwayNamingPolicy? = null,
        @SerialName("use_field_mode") val use_field_mode: String?,
        @SerialName("pcoin_expiration_date") val pcoin_expiration_date: String?,
        @SerialName("noteItems") val noteItems: List<NotesItem>
) {
    companion object
}
