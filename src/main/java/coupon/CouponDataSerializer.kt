/*
 * Converts CouponData to and from any kotlinx.serialization format as a two-element structure,
 * with List at index 0 and Tags at index 1. The descriptor fixes those indices and names.
 * deserialize accepts the elements in whatever order the decoder reports them, and serialize
 * writes them in index order. Both directions take the tag-list serializer from
 * CouponData.serializers, so they share one ListSerializer of CouponTagSerializer.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package coupon

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CouponDataSerializer : GeneratedSerializer<CouponData> {

    /**
     * Entries must follow the descriptor's element order, and the tag list is wrapped as nullable
     * because Tags may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      CouponListSerializer, (CouponData.serializers[1] as KSerializer<List<CouponTag>>).nullable
    )

    override fun deserialize(decoder: Decoder): CouponData {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen = 0
        var list_0: CouponList? = null
        var tags_0: List<CouponTag>? = null
        // This is only a loop flag: it starts at 1 and drops to 0 when the decoder signals the end
        // with index -1.
        var decodeElementIndex = 1
        while (decodeElementIndex != 0) {
            val decodeIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeIndex != -1) {
                if (decodeIndex != 0) {
                    if (decodeIndex != 1) {
                        throw UnknownFieldException(decodeIndex)
                    }
                    // A repeated Tags key replaces the earlier value, and bit 2 of seen records
                    // that Tags appeared even when its value is null.
                    tags_0 = beginStructure.decodeNullableSerializableElement(
                      descriptor, 1, CouponData.serializers[1]!!, tags_0
                    ) as List<CouponTag>?
                    seen = seen or 2
                } else {
                    list_0 = beginStructure.decodeSerializableElement(
                      descriptor, 0, CouponListSerializer, list_0
                    ) as CouponList?
                    seen = seen or 1
                }
            } else {
                decodeElementIndex = 0
            }
        }
        beginStructure.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // If only List arrived, seen is 1, and 1 and 3 is 1, so this reports Tags as missing.
            throwMissingFieldException(seen, 3, descriptor)
        }
        // The mask check above proves list_0 was assigned, so the non-null assertion holds.
        return CouponData(list_0!!, tags_0)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "tw.com.quavazo.shared24h.network.model.coupon.CouponData", this, 2
    ).apply {
        // Passing false marks each element as not optional, which is why deserialize demands both
        // bits.
        addElement("List", false)
        addElement("Tags", false)
    }

    override fun serialize(encoder: Encoder, value: CouponData) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeSerializableElement(descriptor, 0, CouponListSerializer, value.List)
        beginStructure.encodeNullableSerializableElement(
          descriptor, 1, CouponData.serializers[1] as KSerializer<List<CouponTag>>, value.Tags
        )
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
