/*
 * Converts SignBlock to and from a three-element structure keyed BlockId, Sort and Nodes, where
 * Nodes goes through a list of SignNodeSerializer. serialize writes the elements in index order.
 * deserialize accepts them in any order, records each one it reads as a bit in a mask, and rejects
 * the result unless all three bits are set. The file-level suppression lets the file call the
 * library's internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.category.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object SignBlockSerializer : KSerializer<SignBlock> {
    /**
     * The positions here (0 BlockId, 1 Sort, 2 Nodes) are the indices used by both serialize and
     * deserialize, so reordering or inserting an element means changing both methods and the bit
     * masks together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.category.SignBlock") {
        element("BlockId", Int.serializer().descriptor, isOptional = false)
        element("Sort", Int.serializer().descriptor, isOptional = false)
        element(
            "Nodes", ListSerializer(SignNodeSerializer).descriptor, isOptional = false
        )
    }

    override fun serialize(encoder: Encoder, value: SignBlock) {
        val compositeOutput = encoder.beginStructure(descriptor)
        compositeOutput.encodeIntElement(descriptor, 0, value.blockId)
        compositeOutput.encodeIntElement(descriptor, 1, value.sort)
        compositeOutput.encodeSerializableElement(descriptor, 2, ListSerializer(SignNodeSerializer), value.nodes)

        compositeOutput.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SignBlock {
        // These starting values never reach a caller as defaults: if any element is absent, the
        // mask check below throws before the constructor runs.
        var blockId: Int = 0
        var sort: Int = 0
        var nodes: List<SignNode> = emptyList()
        var seen = 0

        val compositeInput = decoder.beginStructure(descriptor)
        var finished = false

        while (!finished) {
            // decodeElementIndex yields the position of the next element in the input, or
            // DECODE_DONE at the end of the structure; any other index throws
            // UnknownFieldException.
            when (val index = compositeInput.decodeElementIndex(descriptor)) {
                0 -> {
                    blockId = compositeInput.decodeIntElement(descriptor, 0)
                    // Bits 1, 2 and 4 stand for BlockId, Sort and Nodes, so a full mask is 7.
                    seen = seen or 1
                }
                1 -> {
                    sort = compositeInput.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    // The list decoded so far is handed in as the previous value; a repeated Nodes
                    // key decodes again and sets the same bit.
                    nodes = compositeInput.decodeSerializableElement(
                        descriptor, 2, ListSerializer(SignNodeSerializer), nodes
                    )
                    seen = seen or 4
                }

                CompositeDecoder.DECODE_DONE -> finished = true
                else -> throw UnknownFieldException(index)
            }
        }
        // Example: with Sort absent, seen is 1 or 4 = 5, and 5 and 7 is 5, not 7, so the check
        // after closing the structure throws a missing-field error for Sort.
        compositeInput.endStructure(descriptor)

        // every element is required
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)

        return SignBlock(blockId, sort, nodes)
    }
}
