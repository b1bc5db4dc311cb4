/*
 * Serializes ProductListVo by element index: the descriptor lists three optional elements, and
 * deserialize records in a bit mask which indexes arrived and fills the rest with defaults.
 * Serialize skips any value equal to its default unless the format asks for defaults. Indexes 0, 1
 * and 2 must mean the same field in the descriptor, childSerializers, deserialize and serialize.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

object ProductListVoSerializer : GeneratedSerializer<ProductListVo> {
    /**
     * The order of the addElement calls fixes each field's index, and isOptional lets the key be
     * missing.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.ui.categories.region.active.ProductListVo", this, 3).apply {
            addElement("moreButtonLink", isOptional = true)
            addElement("title", isOptional = true)
            addElement("item", isOptional = true)
        }

    /**
     * Listed in index order: nullable string, string, and a list of ProductListItemVo.
     */
    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable, StringSerializer,
        ListSerializer<ProductListItemVo>(ProductListItemVo.serializer())
    )

    public override fun deserialize(decoder: Decoder): ProductListVo = decoder.decodeStructure(descriptor) {
        // Value 1 marks moreButtonLink as read, 2 marks title and 4 marks item.
        var bitMask0 = 0

        // Starting values equal the defaults, so a missing link stays null and a missing title
        // stays empty.
        var t0: String? = null

        var t1 = ""

        var t2: List<ProductListItemVo>? = null

        while (true) {
            val i = decodeElementIndex(descriptor)

            // -1 means no elements remain; any other index outside 0..2 reaches the else branch
            // and throws UnknownFieldException.
            if (i == -1) break

            when (i) {
                0 -> {
                    // The earlier value is passed on in case the key appears twice.
                    t0 = decodeNullableSerializableElement<String>(
                        descriptor,
                        0,
                        StringSerializer,
                        t0
                    )
                    bitMask0 = bitMask0 or 1
                }

                1 -> {
                    t1 = decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }

                2 -> {
                    t2 = decodeSerializableElement<List<ProductListItemVo>>(
                        descriptor,
                        2,
                        ListSerializer<ProductListItemVo>(ProductListItemVo.serializer()),
                        t2
                    )
                    bitMask0 = bitMask0 or 4
                }

                else -> throw UnknownFieldException(i)
            }
        }

        // Example: input holding only a title leaves bitMask0 at 2, so item becomes an empty list;
        // when bit 4 is set, t2 was assigned, so the !! holds.
        ProductListVo(
            t0,
            t1,
            // an absent "item" falls back to its default
            if ((bitMask0 and 4) == 0) emptyList() else t2!!
        )
    }

    /**
     * When the format does not encode defaults, a value with a null link, an empty title and an
     * empty list writes no elements at all.
     */
    public override fun serialize(encoder: Encoder, value: ProductListVo): Unit =
        encoder.encodeStructure(descriptor) {
            if (shouldEncodeElementDefault(descriptor, 0) || value.moreButtonLink != null) {
                encodeNullableSerializableElement<String>(
                    descriptor,
                    0,
                    StringSerializer,
                    value.moreButtonLink
                )
            }

            if (shouldEncodeElementDefault(descriptor, 1) || value.title != "") {
                encodeStringElement(descriptor, 1, value.title)
            }

            // List equality compares contents, so any empty list counts as the default.
            if (shouldEncodeElementDefault(
                    descriptor,
                    2
                ) || value.item != emptyList<ProductListItemVo>()
            ) {
                encodeSerializableElement<List<ProductListItemVo>>(
                    descriptor,
                    2,
                    ListSerializer<ProductListItemVo>(ProductListItemVo.serializer()),
                    value.item
                )
            }
        }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
