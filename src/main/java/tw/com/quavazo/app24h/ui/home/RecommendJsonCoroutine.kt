/*
 * Converts the guess list of an aggregated recommendation into product cards and wraps them with
 * the template in a GuessCardVo. The card is returned encoded as a JSON string using the view
 * model's shared Json. A null or empty guess list yields an empty string instead.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.serialization.json.Json
import app.recommend.vo.AggregatedRecommendVo
import app.recommend.vo.AggregatedRecommendItemVo as GuessProdVo
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo
import tw.com.quavazo.app24h.util.formatIntWithPrefix

internal suspend fun recommendJsonCoroutine(viewModel: HomeViewModel, template: String, aggregatedRecommend: AggregatedRecommendVo): String {
    // 處理猜你喜歡商品資料量
    val guessList = aggregatedRecommend.guessList
    // A missing recommendation id becomes an empty string on every card.
    val recommendId = aggregatedRecommend.minoliaId
    var result = ""

    if (!(guessList == null || guessList.isEmpty())) {
        val list = ArrayList<HomeProductCardVo>()
        for ((_, item) in guessList.withIndex()) {
            val guess = item as GuessProdVo
            // link is set to the product id, not a URL, and price stays empty when deletedPrice is
            // null.
            list.add(HomeProductCardVo(
                id = guess.id,
                is24hProduct = guess.isArrival24h,
                title = guess.name.orEmpty(),
                imageUrl = guess.goodsImgUrl,
                salePrice = formatIntWithPrefix(guess.salePrice, "\$"),
                price = if (guess.deletedPrice != null) formatIntWithPrefix(guess.deletedPrice, "\$") else "",
                link = guess.id,
                recommendId = recommendId ?: "",
            ))
        }
        val guessCard = GuessCardVo(template = template, products = list)
        val json: Json = HomeViewModel.jsonLazy.value
        result = json.encodeToString(GuessCardVo.serializer(), guessCard)
    }
    return result
}
