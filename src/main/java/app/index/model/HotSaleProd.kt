/*
 * Holds a product entry with an id, a link and a list of nodes, all required and non-null,
 * serialized through HotSaleProdSerializer. The companion's serializers array supplies the list
 * serializer by element index. The mask constructor checks that all three were present before it
 * casts the nullable decoded values to their non-null types.
 */
@file:OptIn(InternalSerializationApi::class)

package app.index.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = HotSaleProdSerializer::class)
data class HotSaleProd(

    @SerialName(value = "Id")
    val id: Int,

    @SerialName(value = "Link")
    val link: HotSaleLink,

    @SerialName(value = "Nodes")
    val nodes: List<HotSaleNode>
) {

    /**
     * The presence check runs inside run as the first constructor argument, so it throws before
     * link and nodes are cast. Without it, a missing Link would fail at the cast with no field
     * named. Bits are 1 Id, 2 Link, 4 Nodes, so a mask of 5 gives 5 and 7 = 5 and throws.
     */
    constructor(seen: Int, id: Int, link: HotSaleLink?, nodes: List<HotSaleNode>?) : this(
        kotlin.run {
            // Every field is required; checked before the values are taken as non-null
            if ((seen and 7) != 7) {
                throwMissingFieldException(seen, 7, HotSaleProdSerializer.descriptor)
            }
            id
        },
        link as HotSaleLink,
        nodes as List<HotSaleNode>
    )

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("HotSaleProd(")
        sb.append("Id=")
        sb.append(id)
        sb.append(", ")
        sb.append("Link=")
        sb.append(link)
        sb.append(", ")
        sb.append("Nodes=")
        sb.append(nodes)
        sb.append(")")
        return sb.toString()
    }

    /**
     * Slots follow element order. Only Nodes, at index 2, needs a stored serializer, so slots 0
     * and 1 hold null.
     */
    companion object {
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ListSerializer(HotSaleNodeSerializer)
        )
    }
}
