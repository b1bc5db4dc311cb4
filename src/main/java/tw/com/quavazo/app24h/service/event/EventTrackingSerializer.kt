/*
 * Converts EventTracking to and from any kotlinx.serialization format as a structure of 21
 * optional elements. Each element index is fixed by the order of addElement calls, and
 * childSerializers, both when blocks and the mask bits all rely on that same order. deserialize
 * reads elements in whatever order the input gives them and records each one it sees in a bitmask.
 * It then builds the object from the no-argument constructor, putting a default in every element
 * that was not seen. serialize leaves out any element that equals its default, unless the encoder
 * asks for defaults. The suppressions let the file reach the library's internal
 * GeneratedSerializer and PluginGeneratedSerialDescriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Both opt-ins are needed because GeneratedSerializer and PluginGeneratedSerialDescriptor are
 * marked as internal or experimental API.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object EventTrackingSerializer : GeneratedSerializer<EventTracking> {
    /**
     * Passing true to addElement marks the element optional, so a decoder accepts input that lacks
     * it. Element n maps to mask bit 1 shl n: for example "prods" is index 4 and bit 0x10, and
     * "deviceCategory" is index 20 and bit 0x100000.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.EventTracking", this, 21).apply {
        addElement("eventId", true)
        addElement("eventName", true)
        addElement("pageId", true)
        addElement("pageType", true)
        addElement("prods", true)
        addElement("placement", true)
        addElement("target", true)
        addElement("slots", true)
        addElement("sortGroup", true)
        addElement("campaign", true)
        addElement("feature", true)
        addElement("content", true)
        addElement("custom", true)
        addElement("prod", true)
        addElement("timestamp", true)
        addElement("sessionId", true)
        addElement("deviceId", true)
        addElement("userId", true)
        addElement("userAgent", true)
        addElement("experiment", true)
        addElement("deviceCategory", true)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
    /**
     * Returns one serializer per element, in descriptor order. Indices 0–3 and 20 are plain String
     * and index 14 is Long, because those properties are never null; every other entry is wrapped
     * in nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            EventTracking.serializers[4].value.nullable,
            PlacementSerializer.nullable,
            TargetSerializer.nullable,
            EventTracking.serializers[7].value.nullable,
            SortGroupSerializer.nullable,
            CampaignSerializer.nullable,
            FeatureSerializer.nullable,
            ContentSerializer.nullable,
            CustomSerializer.nullable,
            ProdVoSerializer.nullable,
            Long.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer(),
        )
    }
    /**
     * A duplicate key leaves its mask bit set and the last value read stays in place; a key that
     * is missing leaves its bit clear, and the default is used.
     */
    override fun deserialize(decoder: Decoder): EventTracking {
        // The CompositeDecoder shadows the parameter, so every element read below goes through it;
        // endStructure must close it after the loop.
        val decoder = decoder.beginStructure(descriptor)
        // Fetched once so that indices 4 and 7 use the same serializers that childSerializers
        // reports.
        val serializers = EventTracking.serializers
        var content: Content? = null
        var feature: Feature? = null
        var campaign: Campaign? = null
        var sortGroup: SortGroup? = null
        var target: Target? = null
        var slots: List<String>? = null
        var custom: Custom? = null
        // Bit n is set once element n has been decoded, even when the decoded value is null; 21
        // bits fit in an Int.
        var mask = 0
        var eventId = ""
        var eventName = ""
        var pageId = ""
        var pageType = ""
        var prod: ProdVo? = null
        var sessionId: String? = null
        var deviceId: String? = null
        var userId: String? = null
        var userAgent: String? = null
        var reading = true
        var experiment: String? = null
        var timestamp = 0L
        var prods: List<ProdVo>? = null
        var placement: Placement? = null
        var deviceCategory = ""
        while (reading) {
            // The index comes from the decoder, so elements can arrive in any order. -1 is
            // CompositeDecoder.DECODE_DONE, the end of the structure.
            val index = decoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    eventId = decoder.decodeStringElement(descriptor, 0)
                    mask = mask or 0x1
                }

                1 -> {
                    eventName = decoder.decodeStringElement(descriptor, 1)
                    mask = mask or 0x2
                }

                2 -> {
                    pageId = decoder.decodeStringElement(descriptor, 2)
                    mask = mask or 0x4
                }

                3 -> {
                    pageType = decoder.decodeStringElement(descriptor, 3)
                    mask = mask or 0x8
                }

                4 -> {
                    // The value decoded so far is passed as previousValue, which the format may
                    // use when the same key appears more than once.
                    prods = decoder.decodeNullableSerializableElement(descriptor, 4, serializers[4].value, prods)
                    mask = mask or 0x10
                }

                5 -> {
                    placement = decoder.decodeNullableSerializableElement(descriptor, 5, PlacementSerializer, placement)
                    mask = mask or 0x20
                }

                6 -> {
                    target = decoder.decodeNullableSerializableElement(descriptor, 6, TargetSerializer, target)
                    mask = mask or 0x40
                }

                7 -> {
                    slots = decoder.decodeNullableSerializableElement(descriptor, 7, serializers[7].value, slots)
                    mask = mask or 0x80
                }

                8 -> {
                    sortGroup = decoder.decodeNullableSerializableElement(descriptor, 8, SortGroupSerializer, sortGroup)
                    mask = mask or 0x100
                }

                9 -> {
                    campaign = decoder.decodeNullableSerializableElement(descriptor, 9, CampaignSerializer, campaign)
                    mask = mask or 0x200
                }

                10 -> {
                    feature = decoder.decodeNullableSerializableElement(descriptor, 10, FeatureSerializer, feature)
                    mask = mask or 0x400
                }

                11 -> {
                    content = decoder.decodeNullableSerializableElement(descriptor, 11, ContentSerializer, content)
                    mask = mask or 0x800
                }

                12 -> {
                    custom = decoder.decodeNullableSerializableElement(descriptor, 12, CustomSerializer, custom)
                    mask = mask or 0x1000
                }

                13 -> {
                    prod = decoder.decodeNullableSerializableElement(descriptor, 13, ProdVoSerializer, prod)
                    mask = mask or 0x2000
                }

                14 -> {
                    // The timestamp is decoded as a non-null Long, so its local starts at 0L
                    // rather than null.
                    timestamp = decoder.decodeLongElement(descriptor, 14)
                    mask = mask or 0x4000
                }

                15 -> {
                    // A null in the input stores null here and still sets bit 0x8000, so an
                    // explicit null and a missing key both end up as null.
                    sessionId = decoder.decodeNullableSerializableElement(descriptor, 15, String.serializer(), sessionId)
                    mask = mask or 0x8000
                }

                16 -> {
                    deviceId = decoder.decodeNullableSerializableElement(descriptor, 16, String.serializer(), deviceId)
                    mask = mask or 0x10000
                }

                17 -> {
                    userId = decoder.decodeNullableSerializableElement(descriptor, 17, String.serializer(), userId)
                    mask = mask or 0x20000
                }

                18 -> {
                    userAgent = decoder.decodeNullableSerializableElement(descriptor, 18, String.serializer(), userAgent)
                    mask = mask or 0x40000
                }

                19 -> {
                    experiment = decoder.decodeNullableSerializableElement(descriptor, 19, String.serializer(), experiment)
                    mask = mask or 0x80000
                }

                20 -> {
                    deviceCategory = decoder.decodeStringElement(descriptor, 20)
                    mask = mask or 0x100000
                }

                else -> {
                    // Any index outside 0–20 aborts the whole decode; nothing is returned for a
                    // partial object.
                    throw UnknownFieldException(index)
                }
            }
        }
        // This must run after the loop so the decoder can finish the structure before the result
        // is built.
        decoder.endStructure(descriptor)
        // This requires EventTracking to have a no-argument constructor and writable properties
        // for all 21 elements.
        return EventTracking().apply {
            // For example, the input {"eventName":"x"} gives mask 0x2, so eventId gets "" and
            // eventName gets "x".
            this.eventId = if ((mask and 0x1) == 0) {
                ""
            } else {
                eventId
            }
            this.eventName = if ((mask and 0x2) == 0) {
                ""
            } else {
                eventName
            }
            this.pageId = if ((mask and 0x4) == 0) {
                ""
            } else {
                pageId
            }
            this.pageType = if ((mask and 0x8) == 0) {
                ""
            } else {
                pageType
            }
            this.prods = if ((mask and 0x10) == 0) {
                null
            } else {
                prods
            }
            this.placement = if ((mask and 0x20) == 0) {
                null
            } else {
                placement
            }
            this.target = if ((mask and 0x40) == 0) {
                null
            } else {
                target
            }
            this.slots = if ((mask and 0x80) == 0) {
                null
            } else {
                slots
            }
            this.sortGroup = if ((mask and 0x100) == 0) {
                null
            } else {
                sortGroup
            }
            this.campaign = if ((mask and 0x200) == 0) {
                null
            } else {
                campaign
            }
            this.feature = if ((mask and 0x400) == 0) {
                null
            } else {
                feature
            }
            this.content = if ((mask and 0x800) == 0) {
                null
            } else {
                content
            }
            this.custom = if ((mask and 0x1000) == 0) {
                null
            } else {
                custom
            }
            this.prod = if ((mask and 0x2000) == 0) {
                null
            } else {
                prod
            }
            // A missing timestamp becomes 0L, the same value serialize leaves out, so it survives
            // a round trip.
            this.timestamp = if ((mask and 0x4000) == 0) {
                0L
            } else {
                timestamp
            }
            this.sessionId = if ((mask and 0x8000) == 0) {
                null
            } else {
                sessionId
            }
            this.deviceId = if ((mask and 0x10000) == 0) {
                null
            } else {
                deviceId
            }
            this.userId = if ((mask and 0x20000) == 0) {
                null
            } else {
                userId
            }
            this.userAgent = if ((mask and 0x40000) == 0) {
                null
            } else {
                userAgent
            }
            this.experiment = if ((mask and 0x80000) == 0) {
                null
            } else {
                experiment
            }
            // This default differs from the local's "" initial value. A missing deviceCategory
            // becomes "app.android", while an explicit "" in the input is kept as "".
            this.deviceCategory = if ((mask and 0x100000) == 0) {
                "app.android"
            } else {
                deviceCategory
            }
        }
    }
    /**
     * Elements are written in index order, and each one is guarded by the same default that
     * deserialize fills in for it.
     */
    override fun serialize(encoder: Encoder, value: EventTracking) {
        val encoder = encoder.beginStructure(descriptor)
        val experiment = value.experiment
        val prod = value.prod
        val campaign = value.campaign
        val sortGroup = value.sortGroup
        val serializers = EventTracking.serializers
        // shouldEncodeElementDefault follows the format's setting, for example Json's
        // encodeDefaults. When it is false, an eventId of "" is left out and comes back as "" on
        // decode.
        if (encoder.shouldEncodeElementDefault(descriptor, 0) || value.eventId != "") {
            encoder.encodeStringElement(descriptor, 0, value.eventId)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 1) || value.eventName != "") {
            encoder.encodeStringElement(descriptor, 1, value.eventName)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 2) || value.pageId != "") {
            encoder.encodeStringElement(descriptor, 2, value.pageId)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 3) || value.pageType != "") {
            encoder.encodeStringElement(descriptor, 3, value.pageType)
        }
        // A null prods is left out unless defaults are requested, in which case an explicit null
        // is written.
        if (encoder.shouldEncodeElementDefault(descriptor, 4) || value.prods != null) {
            encoder.encodeNullableSerializableElement(descriptor, 4, serializers[4].value, value.prods)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 5) || value.placement != null) {
            encoder.encodeNullableSerializableElement(descriptor, 5, PlacementSerializer, value.placement)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 6) || value.target != null) {
            encoder.encodeNullableSerializableElement(descriptor, 6, TargetSerializer, value.target)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 7) || value.slots != null) {
            encoder.encodeNullableSerializableElement(descriptor, 7, serializers[7].value, value.slots)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 8) || sortGroup != null) {
            encoder.encodeNullableSerializableElement(descriptor, 8, SortGroupSerializer, sortGroup)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 9) || campaign != null) {
            encoder.encodeNullableSerializableElement(descriptor, 9, CampaignSerializer, campaign)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 10) || value.feature != null) {
            encoder.encodeNullableSerializableElement(descriptor, 10, FeatureSerializer, value.feature)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 11) || value.content != null) {
            encoder.encodeNullableSerializableElement(descriptor, 11, ContentSerializer, value.content)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 12) || value.custom != null) {
            encoder.encodeNullableSerializableElement(descriptor, 12, CustomSerializer, value.custom)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 13) || prod != null) {
            encoder.encodeNullableSerializableElement(descriptor, 13, ProdVoSerializer, prod)
        }
        // A timestamp of 0L is left out by default.
        if (encoder.shouldEncodeElementDefault(descriptor, 14) || value.timestamp != 0L) {
            encoder.encodeLongElement(descriptor, 14, value.timestamp)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 15) || value.sessionId != null) {
            encoder.encodeNullableSerializableElement(descriptor, 15, String.serializer(), value.sessionId)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 16) || value.deviceId != null) {
            encoder.encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.deviceId)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 17) || value.userId != null) {
            encoder.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.userId)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 18) || value.userAgent != null) {
            encoder.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.userAgent)
        }
        if (encoder.shouldEncodeElementDefault(descriptor, 19) || experiment != null) {
            encoder.encodeNullableSerializableElement(descriptor, 19, String.serializer(), experiment)
        }
        // The comparison value is deserialize's fallback. "app.android" is left out and restored
        // on decode, while "" is written because it differs from that fallback.
        if (encoder.shouldEncodeElementDefault(descriptor, 20) || value.deviceCategory != "app.android") {
            encoder.encodeStringElement(descriptor, 20, value.deviceCategory)
        }
        // Closes the structure opened by beginStructure; it runs whether or not any element was
        // written.
        encoder.endStructure(descriptor)
    }
}
