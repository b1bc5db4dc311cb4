/*
 * Encodes and decodes SpecialSaleData as a structure of six optional elements, using
 * kotlinx.serialization internal APIs that the file-level suppressions and opt-in allow.
 * deserialize reads elements in whatever order the decoder yields them, records which ones arrived
 * in a bitmask and hands that mask to a SpecialSaleData constructor together with the values.
 * serialize writes each element only when it differs from its default or the format asks for
 * defaults. The index order in the descriptor, childSerializers and both methods must stay
 * aligned, and element 5 always uses the serializer held at SpecialSaleData.childSerializers[5].
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

import tw.com.quavazo.shared24h.client.vo.product.ButtonType

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object SpecialSaleDataVoSerializer : GeneratedSerializer<SpecialSaleData> {

    /**
     * The count 6 must match the addElement calls, and each passes true as its second argument,
     * marking the element optional so input may omit it.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.product.SpecialSaleDataVo", this, 6).apply {
            addElement("isShowTimer", true)
            addElement("serverTime", true)
            addElement("startTime", true)
            addElement("endTime", true)
            addElement("intro", true)
            addElement("buttonType", true)
        }

    /**
     * Entries follow descriptor index order; the !! requires slot 5 of
     * SpecialSaleData.childSerializers to be non-null, and .value unwraps its lazy holder.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        BooleanSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        SpecialSaleData.childSerializers[5]!!.value
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): SpecialSaleData {
        // bit i is set once element i has been read
        var bitMask0 = 0
        // Placeholders for elements that never arrive; they go to the constructor unchanged,
        // alongside the mask.
        var isShowTimer = false
        var serverTime: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var intro: String? = null
        var buttonType: ButtonType? = null

        val composite = decoder.beginStructure(descriptor)
        while (true) {
            // Indices may come in any order or repeat; a repeat overwrites the earlier value and
            // sets the same bit again.
            val index = composite.decodeElementIndex(descriptor)
            // Any index outside 0..5 raises UnknownFieldException.
            when (index) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    isShowTimer = composite.decodeBooleanElement(descriptor, 0)
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    serverTime = composite.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    startTime = composite.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 4
                }

                3 -> {
                    endTime = composite.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 8
                }

                4 -> {
                    intro = composite.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 16
                }

                5 -> {
                    // The current buttonType is passed as the previous value, so a format that
                    // merges can build on it.
                    buttonType = composite.decodeSerializableElement(
                        descriptor,
                        5,
                        SpecialSaleData.childSerializers[5]!!.value as KSerializer<ButtonType?>,
                        buttonType
                    )
                    bitMask0 = bitMask0 or 32
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // The mask records which fields were read, for example input with only isShowTimer and
        // endTime gives 1 or 8 = 9.
        return SpecialSaleData(bitMask0, isShowTimer, serverTime, startTime, endTime, intro, buttonType)
    }

    override fun serialize(encoder: Encoder, value: SpecialSaleData) {
        val composite = encoder.beginStructure(descriptor)
        // Each element is skipped unless the format requests defaults or the value differs from
        // its default: false, an empty string, or ButtonType.NotReady.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.isShowTimer) {
            composite.encodeBooleanElement(descriptor, 0, value.isShowTimer)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.serverTime != "") {
            composite.encodeStringElement(descriptor, 1, value.serverTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.startTime != "") {
            composite.encodeStringElement(descriptor, 2, value.startTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.endTime != "") {
            composite.encodeStringElement(descriptor, 3, value.endTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.intro != "") {
            composite.encodeStringElement(descriptor, 4, value.intro)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.buttonType != ButtonType.NotReady) {
            // The same shared serializer used for decoding is reused here, cast to a non-null
            // ButtonType serializer.
            composite.encodeSerializableElement(
                descriptor,
                5,
                SpecialSaleData.childSerializers[5]!!.value as KSerializer<ButtonType>,
                value.buttonType
            )
        }
        // endStructure must close the structure that beginStructure opened, after every element
        // has been written.
        composite.endStructure(descriptor)
    }

}
