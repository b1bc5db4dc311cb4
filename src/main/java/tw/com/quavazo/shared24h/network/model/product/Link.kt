/*
 * Holds four text strings and a URL, all required, through the default @Serializable serializer.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable
public data class Link(
    public val Text: String,
    public val Text1: String,
    public val Text2: String,
    public val Text3: String,
    public val Url: String
) {
    public companion object
}
