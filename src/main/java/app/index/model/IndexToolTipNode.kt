/*
 * Holds a required blockId plus five nullable fields (minVersion, sort, text, title, buttonText),
 * converted by IndexToolTipNodeSerializer.
 */
package app.index.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IndexToolTipNodeSerializer::class)
data class IndexToolTipNode(val minVersion: String?, val blockId: String, val sort: Int?, val text: String?, val title: String?, val buttonText: String?) {
    companion object {
    }

    /**
     * Labels follow the serialized key names, with minVersion lowercase like its key.
     */
    override fun toString(): String = "IndexToolTipNode(minVersion=$minVersion, BlockId=$blockId, Sort=$sort, Text=$text, Title=$title, ButtonText=$buttonText)"
}
