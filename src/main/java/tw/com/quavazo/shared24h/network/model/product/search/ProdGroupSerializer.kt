/*
 * Converts ProdGroup to and from a four-key structure through the kotlinx.serialization composite
 * encoder and decoder, addressing every element by its descriptor index. The two list elements use
 * the serializers held in ProdGroup's companion array, and the name and score use nullable
 * primitive reads and writes. Decoding fills locals, marks each key in a bit mask, and after
 * endStructure fails unless all four keys appeared. Encoding writes every element without any
 * default check, so output always carries all four keys.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ProdGroupSerializer : GeneratedSerializer<ProdGroup> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.search.ProdGroup", this, 4).apply {
                // Every element is marked non-optional, so each of the four keys must be present
                // in the input.
                addElement("bounding", false)
                addElement("group_name", false)
                addElement("group_score", false)
                addElement("prod", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(ProdGroup.serializers[0]!!, StringSerializer.nullable, DoubleSerializer.nullable, ProdGroup.serializers[3]!!)

    override fun deserialize(decoder: Decoder): ProdGroup {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = ProdGroup.serializers

        // Bits 1, 2, 4 and 8 track bounding, group_name, group_score and prod.
        var seen = 0
        var bounding: List<Bounding>? = null
        var groupName: String? = null
        var groupScore: Double? = null
        var prod: List<VisionSearchProd>? = null

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop
                0 -> {
                    bounding = input.decodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Bounding>>, bounding); seen = seen or 1
                }
                1 -> {
                    // A present null counts as a valid value and still sets the bit.
                    groupName = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, groupName); seen = seen or 2
                }
                2 -> {
                    groupScore = input.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, groupScore); seen = seen or 4
                }
                3 -> {
                    prod = input.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<List<VisionSearchProd>>, prod); seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Example: input without group_score gives seen = 1|2|8 = 11; 11 and 15 is 11, not 15, so
        // the check below throws.
        input.endStructure(descriptor)
        // All four fields are required, even the nullable ones
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // The !! on both lists holds because their bits passed the mask check.
        return ProdGroup(bounding!!, groupName, groupScore, prod!!)
    }

    override fun serialize(encoder: Encoder, value: ProdGroup) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = ProdGroup.serializers

        // Every element is written unconditionally; a null name or score is handed to the encoder
        // rather than skipped.
        output.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Bounding>>, value.bounding)
        output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.groupName)
        output.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, value.groupScore)
        output.encodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<List<VisionSearchProd>>, value.prod)
        output.endStructure(descriptor)
    }

    /**
     * The class has no type parameters, so this list is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
