/*
 * Serializes MySubscription as a required Int TotalRows and a required but nullable list of rows,
 * each row a map from string keys to JsonElement values. Keeping rows as JsonElement leaves their
 * fields unparsed, so callers read them as raw JSON. JsonElement's serializer works only with the
 * Json format, so encoding or decoding this type with any other format fails. Decoding takes the
 * two keys in either order and throws unless both appear.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

@Serializer(
    forClass = MySubscription::class
)
public object MySubscriptionSerializer : GeneratedSerializer<MySubscription> {
    /**
     * Built once as a list whose items are string-keyed maps of JsonElement, matching the Rows
     * property type.
     */
    private val rowsSerializer: KSerializer<List<Map<String, JsonElement>>> =
        ListSerializer(MapSerializer(String.serializer(), JsonElement.serializer()))

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.MySubscription", this, 2).apply {
        addElement("TotalRows", false)
        addElement("Rows", false)
    }

    /**
     * The descriptor takes Rows from position 1 of this array and reports it as a nullable list.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), rowsSerializer.nullable)

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(encoder: Encoder, value: MySubscription) {
        val output = encoder.beginStructure(descriptor)
        output.run {
            encodeIntElement(descriptor, 0, value.TotalRows)
            encodeNullableSerializableElement(descriptor, 1, rowsSerializer, value.Rows)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MySubscription {
        var totalRows = 0
        var rows: List<Map<String, JsonElement>>? = null
        var seen = 0
        val input = decoder.beginStructure(descriptor)
        var done = false
        while (done.not()) {
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = true
                0 -> {
                    totalRows = input.decodeIntElement(descriptor, 0)
                    seen = seen or 0x00000001
                }
                1 -> {
                    // Each row value, including nested objects or arrays, is accepted as a
                    // JsonElement without further checks.
                    rows = input.decodeNullableSerializableElement(descriptor, 1, rowsSerializer, rows)
                    seen = seen or 0x00000002
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Both elements are required
        if (seen and 0x3 != 0x3) {
            // Input with only "TotalRows":2 gives seen = 0x1 and throws here, while
            // {"TotalRows":0,"Rows":[]} decodes to an empty Rows list.
            throwMissingFieldException(seen, 0x3, descriptor)
        }
        // TotalRows is returned as read and is not compared with Rows.size.
        return MySubscription(TotalRows = totalRows, Rows = rows)
    }
}
