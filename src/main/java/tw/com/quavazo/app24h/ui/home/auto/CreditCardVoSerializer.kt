/*
 * Converts CreditCardVo to and from a kotlinx.serialization format as four elements with fixed
 * indices 0 to 3. The descriptor sets each index's name and position. deserialize takes elements
 * in whatever order the decoder reports them and builds the object at the end. serialize leaves
 * out any field still at its default unless the format asks for defaults. childSerializers must
 * give one serializer per index in the same order, and each banner entry goes through
 * AutoBannerVoSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.ui.home.auto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CreditCardVoSerializer : GeneratedSerializer<CreditCardVo> {
    /**
     * Each element is marked optional, so a key missing from the input leaves that field at its
     * local default instead of failing.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.home.auto.CreditCardVo", this, 4)
            .apply {
                addElement("scheduleId", true)
                addElement("sectionName", true)
                addElement("moreBankUrl", true)
                addElement("creditCardList", true)
            }

    override fun deserialize(decoder: Decoder): CreditCardVo {
        return decoder.beginStructure(descriptor).let { composite ->
            var scheduleId = ""
            var sectionName = ""
            var moreBankUrl = ""
            // These starting values are what an absent key decodes to, and they must equal the
            // values serialize skips; if they differ, an omitted field decodes to a different
            // value.
            var creditCardList: List<AutoBannerVo> = ArrayList()

            // The decoder returns one element index per call, in input order; for input holding
            // sectionName and creditCardList the loop runs branches 1 and 3, then stops at
            // DECODE_DONE, and any other index throws UnknownFieldException.
            mainLoop@ while (true) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    0 -> scheduleId = composite.decodeStringElement(descriptor, 0)
                    1 -> sectionName = composite.decodeStringElement(descriptor, 1)
                    2 -> moreBankUrl = composite.decodeStringElement(descriptor, 2)
                    3 -> creditCardList = composite.decodeSerializableElement(
                        descriptor,
                        3,
                        ListSerializer(AutoBannerVoSerializer),
                        creditCardList
                    )

                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    else -> throw UnknownFieldException(index)
                }
            }

            // endStructure closes what beginStructure opened and must run after the loop, before
            // the object is built.
            composite.endStructure(descriptor)
            CreditCardVo(scheduleId, sectionName, moreBankUrl, creditCardList)
        }
    }

    override fun serialize(encoder: Encoder, value: CreditCardVo) {
        encoder.beginStructure(descriptor).let { composite ->
            // Default values are written only when the format asks for them
            if (composite.shouldEncodeElementDefault(descriptor, 0) || value.scheduleId != "") {
                composite.encodeStringElement(descriptor, 0, value.scheduleId)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 1) || value.sectionName != "") {
                composite.encodeStringElement(descriptor, 1, value.sectionName)
            }
            if (composite.shouldEncodeElementDefault(descriptor, 2) || value.moreBankUrl != "") {
                composite.encodeStringElement(descriptor, 2, value.moreBankUrl)
            }
            // List equality compares contents, so an empty ArrayList equals emptyList and is
            // skipped too, while a list with one banner is always written.
            if (composite.shouldEncodeElementDefault(
                    descriptor,
                    3
                ) || value.creditCardList != emptyList<AutoBannerVo>()
            ) {
                composite.encodeSerializableElement(
                    descriptor,
                    3,
                    ListSerializer(AutoBannerVoSerializer),
                    value.creditCardList
                )
            }
            composite.endStructure(descriptor)
        }
    }

    /**
     * The order here must match the descriptor indices, because the descriptor takes its element
     * descriptors from this array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            ListSerializer(AutoBannerVoSerializer)
        )
    }
}
