/*
 * Converts RelevantSearchFilterCategoryNode to and from a six-key structure through the
 * kotlinx.serialization composite encoder and decoder. Only the Id key is required. The others
 * decode into locals that start at, or fall back to, the constructor defaults. A bit mask records
 * which keys were read, and only the Id bit is tested after endStructure. Encoding writes Id
 * always and each other key only when it differs from its default or the encoder asks for
 * defaults, so omitted keys round-trip to the same values.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product.search

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object RelevantSearchFilterCategoryNodeSerializer :
        GeneratedSerializer<RelevantSearchFilterCategoryNode> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                            "tw.com.quavazo.shared24h.network.model.product.search.RelevantSearchFilterCategoryNode",
                            this,
                            6
                    )
                    .apply {
                        // Only Id is marked non-optional. Keys are matched exactly as written,
                        // including the lower-case isLastLevel.
                        addElement("Id", false)
                        addElement("Name", true)
                        addElement("FatherName", true)
                        addElement("Level", true)
                        addElement("isLastLevel", true)
                        addElement("FullPCategoryPath", true)
                    }

    /**
     * Order matches the descriptor indexes. Name and FatherName use nullable wrappers, and slot 5
     * takes the path list serializer from the companion array.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                    StringSerializer,
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                    IntSerializer,
                    BooleanSerializer,
                    RelevantSearchFilterCategoryNode.serializers[5]!!
            )

    override fun deserialize(decoder: Decoder): RelevantSearchFilterCategoryNode {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val serializers = RelevantSearchFilterCategoryNode.serializers

        // Bit n is set when element n is read: 1 for Id, 2 for Name, 4 for FatherName, 8 for
        // Level, 16 for isLastLevel and 32 for FullPCategoryPath.
        var seen: Int = 0
        var id: String? = null
        var name: String? = null
        var fatherName: String? = null
        // Level and isLastLevel start at the constructor defaults, so a missing key leaves 0 and
        // false with no later fallback.
        var level: Int = 0
        var isLastLevel: Boolean = false
        var fullPCategoryPath: List<SearchFilterCategoryNode>? = null

        loop@ while (true) {
            when (val index = input.decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop
                0 -> {
                    // Id is read as a non-null string, while Name and FatherName below use
                    // nullable reads that accept an explicit null.
                    id = input.decodeStringElement(descriptor, 0); seen = seen or (1 shl 0)
                }
                1 -> {
                    name =
                            input.decodeNullableSerializableElement(
                                    descriptor,
                                    1,
                                    StringSerializer,
                                    name
                            ); seen = seen or (1 shl 1)
                }
                2 -> {
                    fatherName =
                            input.decodeNullableSerializableElement(
                                    descriptor,
                                    2,
                                    StringSerializer,
                                    fatherName
                            ); seen = seen or (1 shl 2)
                }
                3 -> {
                    level = input.decodeIntElement(descriptor, 3); seen =
                            seen or (1 shl 3)
                }
                4 -> {
                    isLastLevel = input.decodeBooleanElement(descriptor, 4); seen =
                            seen or (1 shl 4)
                }
                5 -> {
                    // The path already held is passed as the previous value, so a repeated key
                    // reaches the list serializer along with the earlier result.
                    fullPCategoryPath =
                            input.decodeSerializableElement(
                                    descriptor,
                                    5,
                                    serializers[5] as KSerializer<List<SearchFilterCategoryNode>>,
                                    fullPCategoryPath
                            ); seen = seen or (1 shl 5)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // Example: {"Id":"A","Level":2} gives seen = 1|8 = 9, and 9 and 1 is 1, so decoding
        // succeeds with null names, level 2, false and an empty path. The other bits only record
        // presence.
        input.endStructure(descriptor)
        // "Id" is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // id!! holds once bit 0 has passed the check; an absent path becomes an empty list.
        return RelevantSearchFilterCategoryNode(
                id!!,
                name,
                fatherName,
                level,
                isLastLevel,
                fullPCategoryPath ?: emptyList()
        )
    }

    override fun serialize(encoder: Encoder, value: RelevantSearchFilterCategoryNode) {
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val serializers = RelevantSearchFilterCategoryNode.serializers

        // Id has no default, so it is always written.
        output.encodeStringElement(descriptor, 0, value.id)

        // Each optional key below is written only when it differs from its default or the encoder
        // asks for defaults. Null names, level 0, false and an empty path are left out, and
        // decoding restores those same values.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null)
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)

        if (output.shouldEncodeElementDefault(descriptor, 2) || value.fatherName != null)
                output.encodeNullableSerializableElement(
                        descriptor,
                        2,
                        StringSerializer,
                        value.fatherName
                )

        if (output.shouldEncodeElementDefault(descriptor, 3) || value.level != 0)
                output.encodeIntElement(descriptor, 3, value.level)

        // The flag's value is itself the non-default test, since the default is false.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.isLastLevel)
                output.encodeBooleanElement(descriptor, 4, value.isLastLevel)

        // List equality is used, so any empty path counts as the default.
        if (output.shouldEncodeElementDefault(descriptor, 5) ||
                        value.fullPCategoryPath != emptyList<SearchFilterCategoryNode>()
        )
                output.encodeSerializableElement(
                        descriptor,
                        5,
                        serializers[5] as KSerializer<List<SearchFilterCategoryNode>>,
                        value.fullPCategoryPath
                )
        output.endStructure(descriptor)
    }

    /**
     * The class has no type parameters, so this list is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
