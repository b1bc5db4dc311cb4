/*
 * Reads and writes CouponList as a structure of TotalRows, an Int at index 0, and Rows, a nullable
 * list at index 1. deserialize fills two locals in whatever order the decoder reports elements and
 * tracks them with a bitmask. serialize writes the count and then the rows. Rows uses the
 * ListSerializer of CouponSerializer held in CouponList.serializers, which childSerializers also
 * uses.
 */
@file:OptIn(InternalSerializationApi::class)

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package coupon

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CouponListSerializer : GeneratedSerializer<CouponList> {

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      Int.serializer(), (CouponList.serializers[1] as KSerializer<List<Coupon>>).nullable
    )

    override fun deserialize(decoder: Decoder): CouponList {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var seen = 0
        // Starts at 0 but is returned only after bit 1 confirms that the count was read.
        var totalRows_0 = 0
        var rows_0: List<Coupon>? = null
        var decodeElementIndex = 1
        while (decodeElementIndex != 0) {
            val decodeIndex = beginStructure.decodeElementIndex(descriptor)
            if (decodeIndex != -1) {
                if (decodeIndex != 0) {
                    if (decodeIndex != 1) {
                        throw UnknownFieldException(decodeIndex)
                    }
                    // Each row is decoded through CouponSerializer, and a null Rows value still
                    // counts as present and sets bit 2.
                    rows_0 = beginStructure.decodeNullableSerializableElement(
                      descriptor, 1, CouponList.serializers[1]!!, rows_0
                    ) as List<Coupon>?
                    seen = seen or 2
                } else {
                    // A repeated TotalRows key overwrites the earlier count.
                    totalRows_0 = beginStructure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
            } else {
                decodeElementIndex = 0
            }
        }
        beginStructure.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // For instance, a seen of 1 means Rows never appeared, and 1 and 3 is 1 rather than 3,
            // so decoding fails here.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return CouponList(totalRows_0, rows_0)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "tw.com.quavazo.shared24h.network.model.coupon.CouponList", this, 2
    ).apply {
        // Element names are the keys a format such as JSON reads and writes, and false makes each
        // one required.
        addElement("TotalRows", false)
        addElement("Rows", false)
    }

    override fun serialize(encoder: Encoder, value: CouponList) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeIntElement(descriptor, 0, value.TotalRows)
        // TotalRows is written as given and is not checked against the size of Rows.
        beginStructure.encodeNullableSerializableElement(
          descriptor, 1, CouponList.serializers[1] as KSerializer<List<Coupon>>, value.Rows
        )
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
