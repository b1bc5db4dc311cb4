/*
 * Turns the guess list of an aggregated recommendation into a JSON string on the IO dispatcher.
 * Each product becomes a product card, the cards are wrapped in a GuessCardVo whose prefix is the
 * given template, and that object is encoded with its generated serializer. A null or empty guess
 * list yields an empty string.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import kotlinx.serialization.json.Json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.recommend.vo.AggregatedRecommendVo
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.formatIntWithPrefix

internal suspend fun ScannerViewModel.serializeRecommend(
    template: String,
    aggregatedRecommend: AggregatedRecommendVo
): String = withContext(Dispatchers.IO) {
    val guessProducts = aggregatedRecommend.guessList
    // Every card built below carries this one recommendation id.
    val minoliaId = aggregatedRecommend.minoliaId
    if (!guessProducts.isNullOrEmpty()) {
        // A missing deletedPrice or minoliaId becomes an empty string, not null. The link reuses
        // the product id.
        val cards = guessProducts.map { product ->
            HomeProductCardVo(
                id = product.id,
                imageUrl = product.goodsImgUrl,
                title = product.name,
                salePrice = product.salePrice.formatIntWithPrefix("$"),
                price = product.deletedPrice?.formatIntWithPrefix("$") ?: "",
                link = product.id,
                recommendId = minoliaId ?: "",
                isAdProduct = product.isArrival24h
            )
        }
        val guessCardVo = GuessCardVo(prefix = template, cards = cards)
        Json.encodeToString(
            GuessCardVo.serializer(), guessCardVo
        )
    } else {
        ""
    }
}
