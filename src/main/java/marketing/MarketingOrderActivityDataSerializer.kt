/*
 * Reads and writes MarketingOrderActivityData as eight string elements, of which only "ShortName"
 * is optional and nullable. The init block fixes the element indices 0 to 7, and childSerializers,
 * the decode branches and the encode calls all depend on that order. Decoding accepts keys in any
 * order and sets one bit per element index in a mask. It then checks that all seven required bits
 * are set before building the object. Encoding writes every required element, and writes ShortName
 * only when it is non-null or defaults are requested.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package marketing

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MarketingOrderActivityDataSerializer : GeneratedSerializer<MarketingOrderActivityData> {
    override val descriptor: SerialDescriptor

    init {
        // Eight elements; the boolean in each addElement marks the element optional, and here only
        // ShortName is.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.marketing.MarketingOrderActivityData", this, 8)
        pluginGeneratedSerialDescriptor.addElement("Id", false)
        pluginGeneratedSerialDescriptor.addElement("Name", false)
        pluginGeneratedSerialDescriptor.addElement("ShortName", true)
        pluginGeneratedSerialDescriptor.addElement("Status", false)
        pluginGeneratedSerialDescriptor.addElement("StartDate", false)
        pluginGeneratedSerialDescriptor.addElement("EndDate", false)
        pluginGeneratedSerialDescriptor.addElement("OrderStartDate", false)
        pluginGeneratedSerialDescriptor.addElement("OrderEndDate", false)
        descriptor = pluginGeneratedSerialDescriptor
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Index 2 uses a nullable wrapper so ShortName can hold null; the rest are plain non-null
        // strings.
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun deserialize(decoder: Decoder): MarketingOrderActivityData {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        // The local variable numbers do not follow element indices: str4 holds Name, str2 Status,
        // str6 StartDate, str8 EndDate, str7 OrderStartDate and str3 OrderEndDate.
        var str: String? = null
        var str2: String? = null
        var str3: String? = null
        var str4: String? = null
        var str5: String? = null
        var str6: String? = null
        var str7: String? = null
        var str8: String? = null
        var z = true
        var i = 0
        while (z) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    z = false
                }
                0 -> {
                    str = beginStructure.decodeStringElement(descriptor, 0)
                    i = i or 1
                }
                1 -> {
                    str4 = beginStructure.decodeStringElement(descriptor, 1)
                    i = i or 2
                }
                2 -> {
                    // The nullable decode accepts an explicit null, and the current value is
                    // passed as the previous value; an absent key leaves str5 null.
                    str5 = beginStructure.decodeNullableSerializableElement(descriptor, 2, String.serializer(), str5)
                    i = i or 4
                }
                3 -> {
                    str2 = beginStructure.decodeStringElement(descriptor, 3)
                    i = i or 8
                }
                4 -> {
                    str6 = beginStructure.decodeStringElement(descriptor, 4)
                    i = i or 16
                }
                5 -> {
                    str8 = beginStructure.decodeStringElement(descriptor, 5)
                    i = i or 32
                }
                6 -> {
                    str7 = beginStructure.decodeStringElement(descriptor, 6)
                    i = i or 64
                }
                7 -> {
                    str3 = beginStructure.decodeStringElement(descriptor, 7)
                    i = i or 128
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // Every element except the optional "ShortName" must have been read.
        if (0xfb != (i and 0xfb)) {
            // 0xfb is 251, binary 11111011, which has every bit set except 4 (index 2). Example:
            // all keys except ShortName give i = 0xfb and pass; a missing Status clears bit 8,
            // giving 0xf3, which throws.
            throwMissingFieldException(i, 0xfb, descriptor)
        }
        // Arguments follow element index order; only str5 may be null.
        return MarketingOrderActivityData(str!!, str4!!, str5, str2!!, str6!!, str8!!, str7!!, str3!!)
    }

    override fun serialize(encoder: Encoder, marketingOrderActivityData: MarketingOrderActivityData) {
        val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
        beginStructure.encodeStringElement(descriptor, 0, marketingOrderActivityData.Id)
        beginStructure.encodeStringElement(descriptor, 1, marketingOrderActivityData.Name)
        // A null shortName is skipped unless the encoder asks for default values; a non-null one
        // is always written.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 2) || marketingOrderActivityData.shortName != null) {
            beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), marketingOrderActivityData.shortName)
        }
        // The remaining elements are written in index order 3 to 7, and all of them are required.
        beginStructure.encodeStringElement(descriptor, 3, marketingOrderActivityData.Status)
        beginStructure.encodeStringElement(descriptor, 4, marketingOrderActivityData.StartDate)
        beginStructure.encodeStringElement(descriptor, 5, marketingOrderActivityData.EndDate)
        beginStructure.encodeStringElement(descriptor, 6, marketingOrderActivityData.OrderStartDate)
        beginStructure.encodeStringElement(descriptor, 7, marketingOrderActivityData.OrderEndDate)
        beginStructure.endStructure(descriptor)
    }
}
