/*
 * Encodes and decodes SpecialSales with two required elements, Type and Intro, and three optional
 * ones. When writing, each optional element is skipped if it equals its default, unless the
 * encoder asks for defaults. When reading, elements arrive in decoder order and each sets a bit in
 * a mask. Only the first two bits are enforced, and an absent isActive is restored to its default
 * of 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package pageapi

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object SpecialSalesSerializer :
    GeneratedSerializer<SpecialSales> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "tw.com.quavazo.shared24h.network.model.pageapi.SpecialSales", this, 5
    ).apply {
        addElement("Type", false)
        addElement("Intro", false)
        // true marks the last three elements as optional, so their absence does not raise a
        // missing-field error.
        addElement("StartTime", true)
        addElement("EndTime", true)
        addElement("isActive", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
        )

    override fun serialize(encoder: Encoder, value: SpecialSales) {
        val desc = this.descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.type)
        output.encodeStringElement(desc, 1, value.intro)
        // startTime is written only when it is non-null or the encoder wants defaults, since null
        // is its default.
        if(output.shouldEncodeElementDefault(desc, 2) || value.startTime != null )
            output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.startTime)
        if(output.shouldEncodeElementDefault(desc, 3) || value.endTime != null )
            output.encodeNullableSerializableElement(desc, 3, String.serializer(), value.endTime)
        // Because the default is 0 rather than null, a null isActive differs from the default and
        // is written, while a 0 is skipped unless defaults are requested.
        if(output.shouldEncodeElementDefault(desc, 4) || value.isActive != 0 )
        output.encodeNullableSerializableElement(desc, 4, Int.serializer(), value.isActive)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): SpecialSales {
        val desc = this.descriptor
        val input = decoder.beginStructure(desc)
        var index = 0
        
        var type = ""
        var intro = ""
        var startTime: String? = null
        var endTime: String? = null
        // This starts as null, not 0; the default is applied at the return below, using the mask.
        var isActive: Int? = null


        while (true) {
            val decision = input.decodeElementIndex(desc)
            if (decision == CompositeDecoder.DECODE_DONE) break
            // Bits 0 and 1 belong to Type and Intro; bit 4, value 16, belongs to isActive.
            index = index or (1 shl decision)

            when (decision) {
                0 -> {
                    type = input.decodeStringElement(desc,  0)
                }

                1 -> {
                    intro = input.decodeStringElement(desc,  1)
                }

                2 -> {
                    // An absent startTime stays null, which equals its default, so it needs no
                    // mask check.
                    startTime = input.decodeNullableSerializableElement(desc,  2, String.serializer(), startTime)
                }

                3 -> {
                    endTime = input.decodeNullableSerializableElement(desc,  3, String.serializer(), endTime)
                }

                4 -> {
                    isActive = input.decodeNullableSerializableElement(desc,  4, Int.serializer(), isActive)
                }


                else -> throw UnknownFieldException(decision)
            }
        }
        input.endStructure(desc)
        // only Type and Intro are required
        if ((index and 3) != 3) throwMissingFieldException(index, 3, desc)
        // For example, Type, Intro and isActive give 1 or 2 or 16 = 19; 19 and 3 = 3 passes, and
        // 19 and 16 = 16 keeps the decoded isActive, even a null one.
        return SpecialSales(
            type = type,
            intro = intro,
            startTime = startTime,
            endTime = endTime,
            // an absent isActive falls back to 0
            isActive = if ((index and 16) == 0) 0 else isActive
        )
    }
    
    /**
     * SpecialSales is not generic, so there are no type parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyList<KSerializer<*>>().toTypedArray()
    }
}
