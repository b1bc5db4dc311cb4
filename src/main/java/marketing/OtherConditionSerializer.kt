/*
 * Converts OtherCondition with a five-element descriptor whose indices 0 to 4 are shared by all
 * three methods. Every element is read and written through the nullable element calls, so a null
 * value passes through in both directions. deserialize takes the map serializers from
 * OtherCondition's companion, marks each element read in a bitmask, and leaves the completeness
 * check to the class's checking constructor. serialize writes all five fields in index order,
 * nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(InternalSerializationApi::class)
object OtherConditionSerializer : kotlinx.serialization.internal.GeneratedSerializer<marketing.OtherCondition> {
    /**
     * Five required elements, indices 0 to 4.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.shared24h.network.model.marketing.OtherCondition", this, 5
        ).apply {
            addElement("fix", false)
            addElement("limit", false)
            addElement("pcoin_use_limit", false)
            addElement("use_device", false)
            addElement("order_src", false)
        }

    /**
     * The companion holds non-null map serializers, so each is wrapped with nullable here to
     * describe the String-keyed maps that may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = marketing.OtherCondition.childSerializers
        return arrayOf<KSerializer<*>>(
            String.serializer().nullable, serializers[1]!!.nullable, serializers[2]!!.nullable, serializers[3]!!.nullable, serializers[4]!!.nullable
        )
    }

    override fun deserialize(decoder: Decoder): marketing.OtherCondition {
        val desc = descriptor
        val composite = decoder.beginStructure(desc)
        val serializers = marketing.OtherCondition.childSerializers
        // Bit values 1, 2, 4, 8 and 16 mark elements 0 to 4; a complete read gives 31.
        var seen = 0
        var fix: String? = null
        var limit: Map<String, String>? = null
        var pcoinUseLimit: Map<String, String>? = null
        var useDevice: Map<String, String>? = null
        var orderSrc: Map<String, String>? = null
        var reading = true
        while (reading) {
            // -1 ends the loop; any index from 0 to 4 fills its field.
            val index = composite.decodeElementIndex(desc)
            if (index != -1) {
                if (index == 0) {
                    fix =
                        composite.decodeNullableSerializableElement(desc, 0, String.serializer(), fix)
                    seen = seen or 1
                } else if (index == 1) {
                    // The nullable element call handles a null value itself, so the non-null map
                    // serializer from the companion is used only for an actual map.
                    limit = composite.decodeNullableSerializableElement(desc, 1, serializers[1]!!, limit)
                    seen = seen or 2
                } else if (index == 2) {
                    pcoinUseLimit = composite.decodeNullableSerializableElement(desc, 2, serializers[2]!!, pcoinUseLimit)
                    seen = seen or 4
                } else if (index == 3) {
                    useDevice = composite.decodeNullableSerializableElement(desc, 3, serializers[3]!!, useDevice)
                    seen = seen or 8
                } else if (index == 4) {
                    orderSrc = composite.decodeNullableSerializableElement(desc, 4, serializers[4]!!, orderSrc)
                    seen = seen or 16
                } else {
                    // An index beyond 4 aborts decoding.
                    throw kotlinx.serialization.UnknownFieldException(index)
                }
            } else {
                reading = false
            }
        }
        composite.endStructure(desc)
        // Missing keys are caught in the constructor. For example, input lacking order_src gives
        // seen = 15 and throws.
        return marketing.OtherCondition(
            seen, fix, limit, pcoinUseLimit, useDevice, orderSrc
        )
    }

    override fun serialize(encoder: Encoder, value: marketing.OtherCondition) {
        val desc = descriptor
        val composite = encoder.beginStructure(desc)
        val serializers = marketing.OtherCondition.childSerializers
        // Nulls are written explicitly, so every key appears in the output and a round trip sets
        // all five bits.
        composite.encodeNullableSerializableElement(
            desc, 0, String.serializer(), value.fix
        )
        composite.encodeNullableSerializableElement(desc, 1, serializers[1]!!, value.limit)
        composite.encodeNullableSerializableElement(desc, 2, serializers[2]!!, value.pcoin_use_limit)
        composite.encodeNullableSerializableElement(desc, 3, serializers[3]!!, value.use_device)
        composite.encodeNullableSerializableElement(desc, 4, serializers[4]!!, value.order_src)
        composite.endStructure(desc)
    }

    /**
     * OtherCondition has no type parameters.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
