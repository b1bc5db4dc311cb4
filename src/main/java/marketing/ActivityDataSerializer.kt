/*
 * Maps ActivityData to and from a structured format with kotlinx.serialization by hand, through
 * the internal GeneratedSerializer interface. The file-level suppression is what lets this code
 * reach that internal API and throwMissingFieldException. The descriptor, childSerializers,
 * deserialize and serialize all use the same fourteen element indices, 0 to 13, in the order of
 * ActivityData's constructor. An element that is added or moved must change in all four places
 * together. deserialize fills one local per index plus a bitmask of keys seen, checks the mask,
 * then builds the object; serialize writes the elements back in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ActivityDataSerializer : GeneratedSerializer<ActivityData> {

    /**
     * Assigned once in the init block below; it is the descriptor passed to every decodeStructure,
     * encodeStructure and element call in this object.
     */
    override val descriptor: SerialDescriptor
    init {
        // Serial name of the class descriptor, which formats may use to identify the type; it is
        // not derived from the Kotlin package marketing.
        val serialName: String = "tw.com.quavazo.shared24h.network.model.marketing.ActivityData"
        descriptor = buildClassSerialDescriptor(serialName) {
            // Each element() call takes the next index starting at 0, so this order defines the
            // indices used in deserialize and serialize. Most elements are nullable but still
            // required.
            element("go_webview", ListSerializer(ActGoWebviewSerializer).nullable.descriptor)
            element("headers", MapSerializer(String.serializer(), String.serializer()).nullable.descriptor)
            element("title", String.serializer().nullable.descriptor)
            element("reminder", String.serializer().nullable.descriptor)
            element("regulation", MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable.descriptor)
            element("other_condition", OtherConditionSerializer.nullable.descriptor)
            element("payway", MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable.descriptor)
            element("pcoin_use_limit", MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable.descriptor)
            element("prize_detail", ListSerializer(String.serializer()).nullable.descriptor)
            element("shipway", String.serializer().nullable.descriptor)
            // The only element marked optional, matching the null default of shipwayNamingPolicy
            // in ActivityData; its absence is not reported as missing.
            element("shipway_naming_policy", ShipwayNamingPolicySerializer.nullable.descriptor, isOptional = true)
            element("use_field_mode", String.serializer().nullable.descriptor)
            element("pcoin_expiration_date", String.serializer().nullable.descriptor)
            // The only element whose descriptor is not nullable, matching the non-null noteItems
            // property.
            element("noteItems", ListSerializer(NotesItemSerializer).descriptor)
        }
    }


    /**
     * ActivityData has no type parameters, so there are no argument serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * One serializer per element, in the same index order as the descriptor. Entry i must describe
     * the same type as element i, or code that looks serializers up by index gets the wrong one.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(ActGoWebviewSerializer).nullable,
        MapSerializer(String.serializer(), String.serializer()).nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable,
        OtherConditionSerializer.nullable,
        MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable,
        MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable,
        ListSerializer(String.serializer()).nullable,
        String.serializer().nullable,
        ShipwayNamingPolicySerializer.nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        ListSerializer(NotesItemSerializer),
    )

    /**
     * Reads keys in whatever order the decoder yields them until it signals the end, then rejects
     * the input if a required key never appeared.
     */
    override fun deserialize(decoder: Decoder): ActivityData = decoder.decodeStructure(descriptor) {
        // Bit i is set once element i has been read, whether its value was null or not.
        var bitMask0 = 0

        // Locals start as null; most fields may legitimately hold null, so presence is tracked by
        // bitMask0 rather than by these values.
        var local0: List<ActGoWebview>? = null
        var local1: Map<String, String>? = null
        var local2: String? = null
        var local3: String? = null
        var local4: Map<String, Map<String, String>>? = null
        var local5: OtherCondition? = null
        var local6: Map<String, Map<String, String>>? = null
        var local7: Map<String, Map<String, String>>? = null
        var local8: List<String>? = null
        var local9: String? = null
        var local10: ShipwayNamingPolicy? = null
        var local11: String? = null
        var local12: String? = null
        var local13: List<NotesItem>? = null

        var done = false
        while (!done) {
            // decodeElementIndex returns the descriptor index of the next key, or -1 once the
            // structure is exhausted. Any other value goes to the else branch and aborts decoding.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> { // go_webview
                    // The value read so far is passed as previousValue, which the element
                    // serializer may use when the same key occurs twice.
                    local0 = decodeNullableSerializableElement(descriptor, 0, ListSerializer(ActGoWebviewSerializer).nullable, local0)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> { // headers
                    local1 = decodeNullableSerializableElement(descriptor, 1, MapSerializer(String.serializer(), String.serializer()).nullable, local1)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> { // title
                    local2 = decodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, local2)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> { // reminder
                    local3 = decodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, local3)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> { // regulation
                    local4 = decodeNullableSerializableElement(descriptor, 4, MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable, local4)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                5 -> { // other_condition
                    local5 = decodeNullableSerializableElement(descriptor, 5, OtherConditionSerializer.nullable, local5)
                    bitMask0 = bitMask0 or (1 shl 5)
                }
                6 -> { // payway
                    local6 = decodeNullableSerializableElement(descriptor, 6, MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable, local6)
                    bitMask0 = bitMask0 or (1 shl 6)
                }
                7 -> { // pcoin_use_limit
                    local7 = decodeNullableSerializableElement(descriptor, 7, MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable, local7)
                    bitMask0 = bitMask0 or (1 shl 7)
                }
                8 -> { // prize_detail
                    local8 = decodeNullableSerializableElement(descriptor, 8, ListSerializer(String.serializer()).nullable, local8)
                    bitMask0 = bitMask0 or (1 shl 8)
                }
                9 -> { // shipway
                    local9 = decodeNullableSerializableElement(descriptor, 9, String.serializer().nullable, local9)
                    bitMask0 = bitMask0 or (1 shl 9)
                }
                10 -> { // shipway_naming_policy
                    local10 = decodeNullableSerializableElement(descriptor, 10, ShipwayNamingPolicySerializer.nullable, local10)
                    bitMask0 = bitMask0 or (1 shl 10)
                }
                11 -> { // use_field_mode
                    local11 = decodeNullableSerializableElement(descriptor, 11, String.serializer().nullable, local11)
                    bitMask0 = bitMask0 or (1 shl 11)
                }
                12 -> { // pcoin_expiration_date
                    local12 = decodeNullableSerializableElement(descriptor, 12, String.serializer().nullable, local12)
                    bitMask0 = bitMask0 or (1 shl 12)
                }
                13 -> { // noteItems
                    // Read with the non-nullable list serializer, unlike every other element, so a
                    // null here is not decoded as a null list.
                    local13 = decodeSerializableElement(descriptor, 13, ListSerializer(NotesItemSerializer), local13)
                    bitMask0 = bitMask0 or (1 shl 13)
                }
                -1 -> done = true
                else -> throw UnknownFieldException(index)
            }
        }

        // every field except shipway_naming_policy is required
        if ((bitMask0 and 0b11101111111111) != 0b11101111111111) {
            // The required mask 0b11101111111111 has bits 0 to 13 set except bit 10. Example:
            // input with every key but noteItems gives 0b01111111111111; ANDed with the mask that
            // is 0b01101111111111, not equal to the mask, so the exception is thrown and reports
            // noteItems as missing. A key present with a null value still sets its bit and passes.
            throwMissingFieldException(bitMask0, 0b11101111111111, descriptor)
        }

        // local13!! cannot fail because bit 13 was checked above. local10 stays null when
        // shipway_naming_policy was absent, which is the same value as the constructor default.
        ActivityData(
            local0,
            local1,
            local2,
            local3,
            local4,
            local5,
            local6,
            local7,
            local8,
            local9,
            local10,
            local11,
            local12,
            local13!!,
        )
    }

    /**
     * Writes every element in index order, nulls included, except that element 10 may be left out.
     */
    override fun serialize(encoder: Encoder, value: ActivityData): Unit = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, ListSerializer(ActGoWebviewSerializer).nullable, value.go_webview)
        encodeNullableSerializableElement(descriptor, 1, MapSerializer(String.serializer(), String.serializer()).nullable, value.headers)
        encodeNullableSerializableElement(descriptor, 2, String.serializer().nullable, value.title)
        encodeNullableSerializableElement(descriptor, 3, String.serializer().nullable, value.reminder)
        encodeNullableSerializableElement(descriptor, 4, MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable, value.regulation)
        encodeNullableSerializableElement(descriptor, 5, OtherConditionSerializer.nullable, value.other_condition)
        encodeNullableSerializableElement(descriptor, 6, MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable, value.payway)
        encodeNullableSerializableElement(descriptor, 7, MapSerializer(String.serializer(), MapSerializer(String.serializer(), String.serializer())).nullable, value.pcoin_use_limit)
        encodeNullableSerializableElement(descriptor, 8, ListSerializer(String.serializer()).nullable, value.prize_detail)
        encodeNullableSerializableElement(descriptor, 9, String.serializer().nullable, value.shipway)
        // A null shipwayNamingPolicy equals its default, so it is written only when the encoder
        // asks for defaults; a non-null value is always written.
        if (shouldEncodeElementDefault(descriptor, 10) || value.shipwayNamingPolicy != null) {
            encodeNullableSerializableElement(descriptor, 10, ShipwayNamingPolicySerializer.nullable, value.shipwayNamingPolicy)
        }
        encodeNullableSerializableElement(descriptor, 11, String.serializer().nullable, value.use_field_mode)
        encodeNullableSerializableElement(descriptor, 12, String.serializer().nullable, value.pcoin_expiration_date)
        encodeSerializableElement(descriptor, 13, ListSerializer(NotesItemSerializer), value.noteItems)
    }
}
