/*
 * Converts PaymentVo to and from kotlinx.serialization formats through a descriptor of five
 * optional elements. Decoding collects values by index plus a bitmask of the ones seen, then
 * builds PaymentVo from both; encoding skips default-valued fields unless output.r(descriptor) is
 * true. Indexes 0 to 4 must match across the descriptor, childSerializers, deserialize and
 * serialize.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object PaymentVoSerializer : GeneratedSerializer<PaymentVo> {
    /**
     * The count 5 must equal the number of addElement calls; the true flag marks each element
     * optional, so input may omit any of them.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
            "tw.com.quavazo.app24h.ui.product.PaymentVo", this, 5
        ).apply {
            addElement("title", true)
            addElement("showContent", true)
            addElement("subTitle", true)
            addElement("banner", true)
            addElement("item", true)
        }

    /**
     * Order follows the element indexes; the three list slots come from PaymentVo.serializers, the
     * same entries that deserialize and serialize use.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer(),
        Boolean.serializer(),
        PaymentVo.serializers[2].value,
        PaymentVo.serializers[3].value,
        PaymentVo.serializers[4].value
    )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): PaymentVo {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = PaymentVo.serializers
        var reading = true
        // mask gets one bit per element read, 1 shifted left by the index: reading only title and
        // item gives 1 | 16 = 17.
        var mask = 0
        var title: String? = null
        var subTitle: List<*>? = null
        var banner: List<*>? = null
        var item: List<*>? = null
        // Fields that are never read stay null, or false for showContent, and reach the
        // constructor that way along with mask.
        var showContent = false
        while (reading) {
            val index = input.v(descriptor)
            // -1 ends the loop; any other index outside 0 to 4 reaches the throw below.
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                title = input.decodeStringElement(descriptor, 0)
                mask = mask or 1
            } else if (index == 1) {
                showContent = input.decodeBooleanElement(descriptor, 1)
                mask = mask or 2
            } else if (index == 2) {
                subTitle = input.o(descriptor, 2, serializers[2].value, subTitle)
                mask = mask or 4
            } else if (index == 3) {
                banner = input.o(descriptor, 3, serializers[3].value, banner)
                mask = mask or 8
            } else if (index == 4) {
                item = input.o(descriptor, 4, serializers[4].value, item)
                mask = mask or 16
            } else {
                throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return PaymentVo(
            mask, title, showContent, subTitle as List<PaymentArrayVo>?, banner as List<PaymentArrayVo>?,
            item as List<PaymentArrayVo>?
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: PaymentVo) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = PaymentVo.serializers
        // Each field is compared with its default (empty title, false, empty list) and written
        // when it differs; an r result of true writes it even when it holds the default.
        if (output.r(descriptor) || value.title != "") {
            output.encodeStringElement(descriptor, 0, value.title)
        }
        if (output.r(descriptor) || value.showContent) {
            output.encodeBooleanElement(descriptor, 1, value.showContent)
        }
        if (output.r(descriptor) || value.subTitle != emptyList<PaymentArrayVo>()) {
            output.o(
                descriptor,
                2,
                serializers[2].value,
                value.subTitle
            )
        }
        if (output.r(descriptor) || value.banner != emptyList<PaymentArrayVo>()) {
            output.o(
                descriptor,
                3,
                serializers[3].value,
                value.banner
            )
        }
        if (output.r(descriptor) || value.item != emptyList<PaymentArrayVo>()) {
            output.o(
                descriptor,
                4,
                serializers[4].value,
                value.item
            )
        }
        output.endStructure(descriptor)
    }

    /**
     * PaymentVo is handled with no type arguments, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> =
        arrayOf()
}
