/*
 * Wraps one required Text string, serialized by HotSaleNodeLinkSerializer under the key Text.
 */
package app.index.model

import kotlinx.serialization.Serializable

@Serializable(HotSaleNodeLinkSerializer::class)
data class HotSaleNodeLink(
        val text: String
) {

    override fun toString(): String = "HotSaleNodeLink(Text=$text)"

    companion object {

        internal const val Text = "Text"

    }

}
