/*
 * Defines one ad product: an id, an integer index, two image URLs and three lists of tracking
 * strings, all converted by RMNProductSerializer.
 */
package app.rmn.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = RMNProductSerializer::class)
data class RMNProduct(
    val productId: String,
    val index: Int,
    val sponsorImgUrl: String,
    val ctaImgUrl: String,
    val impressions: List<String>,
    val viewableImpressions: List<String>,
    val clicks: List<String>
) {
    /**
     * RMNProductSerializer reads slots 4 to 6 with !! and casts, so those three slots must stay
     * non-null list serializers.
     */
    companion object {
        // Element serializers by index; null where a primitive serializer is used
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer()),
            ListSerializer(String.serializer())
        )
    }
}
