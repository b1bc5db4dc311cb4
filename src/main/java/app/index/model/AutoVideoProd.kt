/*
 * Holds a block id and its node list, encoded by AutoVideoProdSerializer, which takes the key
 * names and the list serializer from this companion.
 */
package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(AutoVideoProdSerializer::class)
data class AutoVideoProd(
                      val blockId: Int,
                      val nodes: List<AutoVideoProdNode>
) {

    override fun toString(): String = "AutoVideoProd(BlockId=$blockId, Nodes=$nodes)"

    companion object {

        internal const val BlockId = "BlockId"

        internal const val Nodes = "Nodes"

        /**
         * Slot 0 stays null because BlockId uses Int.serializer(); slot 1 serves Nodes.
         */
        internal val serializers = arrayOf<KSerializer<*>?>(
                null,
                ListSerializer(AutoVideoProdNode.serializer())
        )

    }

}
