/*
 * Converts HotSaleExtraData for kotlinx.serialization formats, with two optional elements, Button
 * and Price. Decoding starts from the class defaults, an empty Button and a fresh Price(), and
 * replaces only the elements the input contains. A missing key therefore keeps the default, while
 * an explicit null stores null. Encoding compares each field with those same defaults using !=, so
 * whether an unchanged price is skipped depends on how Price defines equality.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object HotSaleExtraDataSerializer : GeneratedSerializer<HotSaleExtraData> {
    /**
     * The count 2 must match the two addElement calls; true makes both elements optional.
     */
    private val serialDescriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.HotSaleExtraData", this, 2).also {
            it.addElement("Button", true)
            it.addElement("Price", true)
        }

    override val descriptor: SerialDescriptor
        get() = HotSaleExtraDataSerializer.serialDescriptor

    public override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf()
    }

    public override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, Price.serializer().nullable)
    }

    public override fun deserialize(decoder: Decoder): HotSaleExtraData {
        val composite = decoder.beginStructure(this.serialDescriptor)
        var button: String? = ""
        // Example: input holding only Button leaves price as Price(), while an explicit null Price
        // sets it to null.
        var price: Price? = Price()
        var flag: Boolean
        var reattempt = true
        var index: Int
        while (reattempt)
        {
            // Returns -1 once the input holds no more elements, which ends the loop.
            index = composite.decodeElementIndex(this.serialDescriptor)
            when (index)
            {
                -1 ->
                {
                    flag = false
                    reattempt = flag
                }
                0 ->
                {
                    button = composite.decodeNullableSerializableElement(this.serialDescriptor, 0, String.serializer(), button)
                }
                1 ->
                {
                    price = composite.decodeNullableSerializableElement(this.serialDescriptor, 1, Price.serializer(), price)
                }
                else ->
                {
                    // Indices above 1 have no element in this descriptor.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(this.serialDescriptor)
        return HotSaleExtraData(button, price)
    }

    public override fun serialize(encoder: Encoder, value: HotSaleExtraData) {
        val output: CompositeEncoder = encoder.beginStructure(this.serialDescriptor)
        // Defaults are only written when the format asks for them
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.Button != "") {
            output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.Button)
        }
        // A new Price() is built for each comparison, and a value equal to it is left out of the
        // output.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.Price != Price()) {
            output.encodeNullableSerializableElement(descriptor, 1, Price.serializer(), value.Price)
        }
        output.endStructure(this.serialDescriptor)
    }
}
