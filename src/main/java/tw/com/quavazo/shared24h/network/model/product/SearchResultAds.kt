/*
 * Holds one search-result ad: its ExtraData, a list of Img and one Link.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable(with = SearchResultAdsSerializer::class)
data class SearchResultAds(
    val ExtraData: ExtraData,
    val Img: List<Img>,
    val Link: Link
){
    companion object
}
