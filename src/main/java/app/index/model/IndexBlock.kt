/*
 * Holds a block with an id, a list of nodes, a style id and an optional remark, serialized by
 * IndexBlockSerializer. BlockId, Nodes and StyleId are required and non-null, while Remark
 * defaults to null. The companion's serializers array provides the node-list serializer by element
 * index. The mask constructor checks presence, then casts the nullable decoded values.
 */
@file:OptIn(InternalSerializationApi::class)

package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = IndexBlockSerializer::class)
data class IndexBlock(

    @SerialName(value = "BlockId")
    val blockId: String,

    @SerialName(value = "Nodes")
    val nodes: List<IndexBlockNode>,

    @SerialName(value = "StyleId")
    val styleId: String,

    @SerialName(value = "Remark")
    val remark: String? = null
) {

    /**
     * Parameters come in the order blockId, styleId, remark, nodes, which differs from the
     * property order, and IndexBlockSerializer calls the constructor in this order. Bits follow
     * element order: 1 BlockId, 2 Nodes, 4 StyleId, 8 Remark. A mask of 11, with StyleId absent,
     * gives 11 and 7 = 3 and throws. A mask of 7 passes, and remark is set to null because bit 8
     * is clear.
     */
    constructor(seen: Int, blockId: String?, styleId: String?, remark: String?, nodes: List<IndexBlockNode>?) : this(
        kotlin.run {
            // BlockId, Nodes and StyleId are required; checked before the values are taken as non-null
            if ((seen and 7) != 7) {
                throwMissingFieldException(seen, 7, IndexBlockSerializer.descriptor)
            }
            blockId as String
        },
        nodes as List<IndexBlockNode>,
        styleId as String,
        if ((seen and 8) == 0) null else remark
    )

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("IndexBlock(")
        sb.append("BlockId=")
        sb.append(blockId)
        sb.append(", ")
        sb.append("Nodes=")
        sb.append(nodes)
        sb.append(", ")
        sb.append("StyleId=")
        sb.append(styleId)
        sb.append(", ")
        sb.append("Remark=")
        sb.append(remark)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Slot 1 holds the Nodes list serializer, which IndexBlockSerializer reads with !!. The other
     * slots are null because their elements use built-in serializers.
     */
    companion object {
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            ListSerializer(IndexBlockNodeSerializer),
            null,
            null
        )
    }
}
