/*
 * Converts PromotionVo to and from a kotlinx.serialization structure of 13 named elements through
 * the library's internal GeneratedSerializer interface, which is why the file suppresses
 * visibility and opt-in errors. The descriptor fixes each element's name and index, and
 * childSerializers, deserialize and serialize all depend on that same order, so adding or moving a
 * field means changing all four together. deserialize accepts elements in any order, records which
 * ones arrived in a bit mask, and hands the mask and the values to a PromotionVo constructor.
 * serialize writes elements in index order and skips those holding their default unless the format
 * asks for defaults.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object PromotionVoSerializer : GeneratedSerializer<PromotionVo> {
    /**
     * The serial name is the class's full name. Each addElement call takes the next index from 0
     * to 12, and the true flag marks the element optional, so input that lacks any key still
     * decodes.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.product.PromotionVo", this, 13).apply {
        addElement("isLoading", true)
        addElement("actId", true)
        addElement("actName", true)
        addElement("startDate", true)
        addElement("endDate", true)
        addElement("region", true)
        addElement("url", true)
        addElement("descriptionFull", true)
        addElement("descriptionMin", true)
        addElement("descriptionShort", true)
        addElement("isDisplayRegion", true)
        addElement("descriptionDetail", true)
        addElement("isExpired", true)
    }

    /**
     * Position i holds the serializer for element i: Boolean at 0, 10 and 12, and String at 1
     * through 9. Position 11 holds the list serializer that PromotionVo.childSerializers keeps for
     * descriptionDetail, which is the same one deserialize and serialize use.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = PromotionVo.childSerializers
        return arrayOf<KSerializer<*>>(Boolean.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), Boolean.serializer(), childSerializers[11].value, Boolean.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    /**
     * Reads elements until the decoder reports the end, stores each one by its index and sets bit
     * i of readMask for element i. For input {"actId":"A1","isExpired":true}, only indices 1 and
     * 12 arrive, so readMask is 2 or 4096 = 4098 and every other local keeps its starting value.
     */
    override fun deserialize(decoder: Decoder): PromotionVo {
        var isLoading: Boolean
        var actId: String?
        var actName: String?
        var startDate: String?
        var endDate: String?
        var region: String?
        var url: String?
        var descriptionFull: String?
        var descriptionMin: String?
        var descriptionShort: String?
        var isDisplayRegion: Boolean
        var descriptionDetail: List<String?>?
        var isExpired: Boolean

        // This beginStructure must be matched by the endStructure after the loop.
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = PromotionVo.childSerializers
        // These starting values give each local something to pass when its element is absent from
        // the input. The constructor also receives readMask, so it can tell an absent element from
        // a decoded one.
        isLoading = false
        isExpired = false
        var reading = true
        // Bit set of the elements present in the input
        var readMask = 0
        descriptionDetail = null
        isDisplayRegion = false
        descriptionShort = null
        descriptionMin = null
        descriptionFull = null
        url = null
        region = null
        endDate = null
        startDate = null
        actName = null
        actId = null
        while (reading) {
            // decodeElementIndex returns the descriptor index of the next element present, or -1
            // once the structure is exhausted. Any other index outside 0 to 12 throws
            // UnknownFieldException.
            when (val decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)) {
                -1 -> reading = false
                0 -> {
                    isLoading = compositeDecoder.decodeBooleanElement(descriptor, 0)
                    readMask = readMask or 1
                }

                1 -> {
                    actId = compositeDecoder.decodeStringElement(descriptor, 1)
                    readMask = readMask or 2
                }

                2 -> {
                    actName = compositeDecoder.decodeStringElement(descriptor, 2)
                    readMask = readMask or 4
                }

                3 -> {
                    startDate = compositeDecoder.decodeStringElement(descriptor, 3)
                    readMask = readMask or 8
                }

                4 -> {
                    endDate = compositeDecoder.decodeStringElement(descriptor, 4)
                    readMask = readMask or 16
                }

                5 -> {
                    region = compositeDecoder.decodeStringElement(descriptor, 5)
                    readMask = readMask or 32
                }

                6 -> {
                    url = compositeDecoder.decodeStringElement(descriptor, 6)
                    readMask = readMask or 64
                }

                7 -> {
                    descriptionFull = compositeDecoder.decodeStringElement(descriptor, 7)
                    readMask = readMask or 128
                }

                8 -> {
                    descriptionMin = compositeDecoder.decodeStringElement(descriptor, 8)
                    readMask = readMask or 256
                }

                9 -> {
                    descriptionShort = compositeDecoder.decodeStringElement(descriptor, 9)
                    readMask = readMask or 512
                }

                10 -> {
                    isDisplayRegion = compositeDecoder.decodeBooleanElement(descriptor, 10)
                    readMask = readMask or 1024
                }

                11 -> {
                    // The value read so far is passed in as the previous value. The result is cast
                    // unchecked to descriptionDetail's list type.
                    descriptionDetail = compositeDecoder.decodeSerializableElement(descriptor, 11, childSerializers[11].value, descriptionDetail) as List<String?>?
                    readMask = readMask or 2048
                }

                12 -> {
                    isExpired = compositeDecoder.decodeBooleanElement(descriptor, 12)
                    readMask = readMask or 4096
                }

                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // readMask goes first, followed by the values in descriptor index order.
        return PromotionVo(readMask, isLoading, actId, actName, startDate, endDate, region, url, descriptionFull, descriptionMin, descriptionShort, isDisplayRegion, descriptionDetail, isExpired)
    }

    /**
     * Copies every property first, then writes the elements in index order between beginStructure
     * and endStructure.
     */
    override fun serialize(encoder: Encoder, value: PromotionVo) {
        val isLoading = value.isLoading
        val actId = value.actId
        val actName = value.actName
        val startDate = value.startDate
        val endDate = value.endDate
        val region = value.region
        val url = value.url
        val descriptionFull = value.descriptionFull
        val descriptionMin = value.descriptionMin
        val descriptionShort = value.descriptionShort
        val isDisplayRegion = value.isDisplayRegion
        val descriptionDetail = value.descriptionDetail
        val isExpired = value.isExpired

        val compositeEncoder = encoder.beginStructure(descriptor)
        val childSerializers = PromotionVo.childSerializers
        // Elements holding their default value are written only when the format asks for defaults
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || !isLoading) {
            compositeEncoder.encodeBooleanElement(descriptor, 0, isLoading)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || actId != "") {
            compositeEncoder.encodeStringElement(descriptor, 1, actId)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || actName != "") {
            compositeEncoder.encodeStringElement(descriptor, 2, actName)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || startDate != "") {
            compositeEncoder.encodeStringElement(descriptor, 3, startDate)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || endDate != "") {
            compositeEncoder.encodeStringElement(descriptor, 4, endDate)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || region != "") {
            compositeEncoder.encodeStringElement(descriptor, 5, region)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || url != "") {
            compositeEncoder.encodeStringElement(descriptor, 6, url)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || descriptionFull != "") {
            compositeEncoder.encodeStringElement(descriptor, 7, descriptionFull)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 8) || descriptionMin != "") {
            compositeEncoder.encodeStringElement(descriptor, 8, descriptionMin)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 9) || descriptionShort != "") {
            compositeEncoder.encodeStringElement(descriptor, 9, descriptionShort)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 10) || !isDisplayRegion) {
            compositeEncoder.encodeBooleanElement(descriptor, 10, isDisplayRegion)
        }
        // List equality compares contents, so any empty list is skipped, while a null
        // descriptionDetail differs from emptyList and is written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 11) || descriptionDetail != emptyList<Any>()) {
            // The cast lets the nullable list pass through a serializer typed as Any?.
            compositeEncoder.encodeSerializableElement(descriptor, 11, childSerializers[11].value as KSerializer<Any?>, descriptionDetail)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 12) || isExpired) {
            compositeEncoder.encodeBooleanElement(descriptor, 12, isExpired)
        }
        compositeEncoder.endStructure(descriptor)
    }
}
