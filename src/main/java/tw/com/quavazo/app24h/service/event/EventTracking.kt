/*
 * Holds one tracking event as a mutable record that can pass between Android components as a
 * Parcelable and be written by kotlinx.serialization. Callers set the fields they need and then
 * call toMap. toMap flattens the event into ordered keys: plain fields are copied as they are, and
 * each nested object or list becomes its own JSON string under the default Json settings.
 */
package tw.com.quavazo.app24h.service.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

@Parcelize
@Serializable
data class EventTracking(
    var eventId: String = "",
    var eventName: String = "",
    var pageId: String = "",
    var pageType: String = "",
    var prods: List<Prod>? = null,
    var placement: Placement? = null,
    var target: Target? = null,
    var slots: List<Slot>? = null,
    var sortGroup: SortGroup? = null,
    var campaign: Campaign? = null,
    var feature: Feature? = null,
    var content: Content? = null,
    var custom: Custom? = null,
    var prod: ProdVo? = null,
    var timestamp: Long = 0L,
    var sessionId: String? = null,
    var deviceId: String? = null,
    var userId: String? = null,
    var userAgent: String? = null,
    var experiment: String? = null,
    var deviceCategory: String = "app.android"
) : Parcelable {

    // Nested values are JSON-encoded; null values and empty lists are left out.
    fun toMap(): LinkedHashMap<String, Any> {
        // A LinkedHashMap keeps insertion order, so the keys come out in exactly the order of the
        // assignments below.
        val map = linkedMapOf<String, Any>()
        // These four keys are always present, even when the value is still the empty-string
        // default.
        map["eventId"] = eventId
        map["eventName"] = eventName
        map["pageId"] = pageId
        map["pageType"] = pageType
        // An empty list counts as null here, so an event with prods = emptyList() has no "prods"
        // key at all.
        prods?.takeUnless { it.isEmpty() }?.let { map["prods"] = Json.encodeToString(ListSerializer(Prod.serializer()), it) }
        placement?.let { map["placement"] = Json.encodeToString(Placement.serializer(), it) }
        target?.let { map["target"] = Json.encodeToString(Target.serializer(), it) }
        slots?.takeUnless { it.isEmpty() }?.let { map["slots"] = Json.encodeToString(ListSerializer(Slot.serializer()), it) }
        sortGroup?.let { map["sortGroup"] = Json.encodeToString(SortGroup.serializer(), it) }
        campaign?.let { map["campaign"] = Json.encodeToString(Campaign.serializer(), it) }
        feature?.let { map["feature"] = Json.encodeToString(Feature.serializer(), it) }
        content?.let { map["content"] = Json.encodeToString(Content.serializer(), it) }
        custom?.let { map["custom"] = Json.encodeToString(Custom.serializer(), it) }
        prod?.let { map["prod"] = Json.encodeToString(ProdVo.serializer(), it) }
        // This is written even when it is still 0, so a timestamp that was never set reaches the
        // map as 0.
        map["timestamp"] = timestamp
        sessionId?.let { map["sessionId"] = it }
        deviceId?.let { map["deviceId"] = it }
        userId?.let { map["userId"] = it }
        userAgent?.let { map["userAgent"] = it }
        experiment?.let { map["experiment"] = it }
        // Always present, and "app.android" unless a caller replaced it.
        map["deviceCategory"] = deviceCategory
        return map
    }
}
