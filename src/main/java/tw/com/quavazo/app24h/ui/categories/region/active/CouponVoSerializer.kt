/*
 * Converts CouponVo to and from kotlinx.serialization formats by walking a two-element descriptor.
 * deserialize loops over the element indexes the decoder reports, filling locals that start at the
 * empty-string defaults, then builds the value. serialize writes each field only when the format
 * asks for defaults or the field is non-empty. The suppressed warnings let it use the library's
 * internal generated-serializer API.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.encoding.CompositeDecoder

object CouponVoSerializer : kotlinx.serialization.internal.GeneratedSerializer<tw.com.quavazo.app24h.ui.categories.region.active.CouponVo> {
    /**
     * Element order fixes the indexes: imgUrl is 0 and url is 1; both are optional, so input may
     * omit either.
     */
    public override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.active.CouponVo", tw.com.quavazo.app24h.ui.categories.region.active.CouponVoSerializer, 2).apply {
        addElement("imgUrl", isOptional = true)
        addElement("url", isOptional = true)
    }

    public override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = kotlin.arrayOf(kotlinx.serialization.internal.StringSerializer, kotlinx.serialization.internal.StringSerializer)

    public override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): tw.com.quavazo.app24h.ui.categories.region.active.CouponVo {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = descriptor
        val beginStructure: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
        var imgUrl: kotlin.String = ""
        var url: kotlin.String = ""
        // Despite its name, this flag is true while decoding continues; DECODE_DONE clears it to
        // end the loop.
        var decodeDone: kotlin.Boolean = true
        while (decodeDone) {
            // Indexes arrive in whatever order the input has; any index other than 0, 1 or
            // DECODE_DONE fails with UnknownFieldException.
            when (val index: kotlin.Int = beginStructure.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> decodeDone = false
                0 -> imgUrl = beginStructure.decodeStringElement(descriptor, 0)
                1 -> url = beginStructure.decodeStringElement(descriptor, 1)
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }

        beginStructure.endStructure(descriptor)
        return tw.com.quavazo.app24h.ui.categories.region.active.CouponVo(imgUrl, url)
    }

    public override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: tw.com.quavazo.app24h.ui.categories.region.active.CouponVo): kotlin.Unit {
        val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = descriptor
        val output: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        // With a format that skips defaults, a coupon whose imgUrl is "" omits that key, and
        // decoding restores it as "".
        val shouldEncodeDefault_0: kotlin.Boolean = output.shouldEncodeElementDefault(descriptor, 0) || value.imgUrl != ""
        if (shouldEncodeDefault_0) output.encodeStringElement(descriptor, 0, value.imgUrl)
        val shouldEncodeDefault_1: kotlin.Boolean = output.shouldEncodeElementDefault(descriptor, 1) || value.url != ""
        if (shouldEncodeDefault_1) output.encodeStringElement(descriptor, 1, value.url)
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
