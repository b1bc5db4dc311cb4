/*
 * Encodes and decodes CouponItemVo with kotlinx.serialization through the GeneratedSerializer
 * interface. The descriptor defines nine optional elements with indices 0 to 8. childSerializers,
 * deserialize and serialize all address fields by those same indices, so adding, removing or
 * reordering a field means changing all four places together. Decoding accepts fields in any order
 * and fills in defaults for absent ones. Encoding skips fields that still hold their default,
 * unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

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
 * GeneratedSerializer and PluginGeneratedSerialDescriptor belong to kotlinx.serialization's
 * internal API, which this opt-in allows.
 */
@OptIn(InternalSerializationApi::class)
object CouponItemVoSerializer : GeneratedSerializer<CouponItemVo> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.CouponItemVo", this, 9).apply {
            this.addElement("id", isOptional = true)
            this.addElement("title", isOptional = true)
            this.addElement("useEndTime", isOptional = true)
            this.addElement("labelText", isOptional = true)
            this.addElement("labelSecText", isOptional = true)
            this.addElement("url", isOptional = true)
            this.addElement("isUsed", isOptional = true)
            this.addElement("usedProdId", isOptional = true)
            this.addElement("prodUsedCoupon", isOptional = true)
        }

    /**
     * The order here follows the descriptor's indices. Only url, at index 5, is nullable, and
     * indices 6 and 8 are booleans.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        Boolean.serializer(),
        String.serializer(),
        Boolean.serializer()
    )

    override fun deserialize(decoder: Decoder): CouponItemVo =
        decoder.beginStructure(this.descriptor).run {
            // The strings start as null so that an absent field can be told apart and replaced
            // with "" when the object is built.
            var id_field0: String? = null
            var title_field1: String? = null
            var useEndTime_field2: String? = null
            var labelText_field3: String? = null
            var labelSecText_field4: String? = null
            var url_field5: String? = null
            var isUsed_field6 = false
            // A Boolean local cannot be null, so this flag records whether index 6 was actually
            // decoded. flag8 plays the same role for index 8.
            var flag6 = false
            var usedProdId_field7: String? = null
            var prodUsedCoupon_field8 = false
            var flag8 = false
            // The decoder supplies the next element index until it returns -1, which ends
            // decoding. Any index outside 0 to 8 throws UnknownFieldException.
            while (true) {
                when (val s = decodeElementIndex(this@CouponItemVoSerializer.descriptor)) {
                    0 -> id_field0 = this.decodeStringElement(this@CouponItemVoSerializer.descriptor, 0)
                    1 -> title_field1 = this.decodeStringElement(this@CouponItemVoSerializer.descriptor, 1)
                    2 -> useEndTime_field2 = this.decodeStringElement(this@CouponItemVoSerializer.descriptor, 2)
                    3 -> labelText_field3 = this.decodeStringElement(this@CouponItemVoSerializer.descriptor, 3)
                    4 -> labelSecText_field4 = this.decodeStringElement(this@CouponItemVoSerializer.descriptor, 4)
                    // The current url value is passed as the previous value, and an explicit null
                    // in the input leaves url as null.
                    5 -> url_field5 = this.decodeNullableSerializableElement(
                        this@CouponItemVoSerializer.descriptor,
                        5, String.serializer(), url_field5
                    )
                    6 -> {
                        isUsed_field6 = this.decodeBooleanElement(this@CouponItemVoSerializer.descriptor, 6)
                        flag6 = true
                    }
                    7 -> usedProdId_field7 = this.decodeStringElement(this@CouponItemVoSerializer.descriptor, 7)
                    8 -> {
                        prodUsedCoupon_field8 = this.decodeBooleanElement(this@CouponItemVoSerializer.descriptor, 8)
                        flag8 = true
                    }
                    -1 -> break
                    else -> throw UnknownFieldException(s)
                }
            }
            // endStructure has to close the structure after the loop and before the object is
            // built.
            this.endStructure(this@CouponItemVoSerializer.descriptor)
            // For example, the input {"title":"A","isUsed":true} yields title "A", isUsed true,
            // url null, prodUsedCoupon false, and "" for every other string.
            CouponItemVo(
                id = id_field0 ?: "",
                title = title_field1 ?: "",
                useEndTime = useEndTime_field2 ?: "",
                labelText = labelText_field3 ?: "",
                labelSecText = labelSecText_field4 ?: "",
                url = url_field5,
                isUsed = if (flag6) isUsed_field6 else false,
                usedProdId = usedProdId_field7 ?: "",
                prodUsedCoupon = if (flag8) prodUsedCoupon_field8 else false
            )
        }

    override fun serialize(encoder: Encoder, value: CouponItemVo) {
        encoder.beginStructure(this.descriptor).apply {
            // Each field is written only if the encoder wants defaults for it or the value differs
            // from its default. With defaults off, an empty id is left out while a title of "A" is
            // written.
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 0) || value.id != "") {
                encodeStringElement(this@CouponItemVoSerializer.descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 1) || value.title != "") {
                encodeStringElement(this@CouponItemVoSerializer.descriptor, 1, value.title)
            }
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 2) || value.useEndTime != "") {
                encodeStringElement(this@CouponItemVoSerializer.descriptor, 2, value.useEndTime)
            }
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 3) || value.labelText != "") {
                encodeStringElement(this@CouponItemVoSerializer.descriptor, 3, value.labelText)
            }
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 4) || value.labelSecText != "") {
                encodeStringElement(this@CouponItemVoSerializer.descriptor, 4, value.labelSecText)
            }
            // url is omitted while null, but if defaults are requested it is written explicitly as
            // null.
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 5) || value.url != null) {
                encodeNullableSerializableElement(this@CouponItemVoSerializer.descriptor, 5, String.serializer(), value.url)
            }
            // The booleans are written only when true, unless defaults are requested.
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 6) || value.isUsed) {
                encodeBooleanElement(this@CouponItemVoSerializer.descriptor, 6, value.isUsed)
            }
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 7) || value.usedProdId != "") {
                encodeStringElement(this@CouponItemVoSerializer.descriptor, 7, value.usedProdId)
            }
            if (shouldEncodeElementDefault(this@CouponItemVoSerializer.descriptor, 8) || value.prodUsedCoupon) {
                encodeBooleanElement(this@CouponItemVoSerializer.descriptor, 8, value.prodUsedCoupon)
            }
        }.endStructure(this@CouponItemVoSerializer.descriptor)
    }

    /**
     * CouponItemVo has no type parameters, so no serializers are supplied for them.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
