package tw.com.quavazo.app24h.ui.product

import app.ui.vo.PageProductVo
import tw.com.quavazo.shared24h.client.CommonClient

class HidePromotionCheckLambda(
    private val viewModel: ProductViewModel,
    private val pageData: PageProductVo
) {
    suspend operator fun invoke():Boolean {
        val restrictedList = viewModel.eventRepository.fetchRestrictedList(
            CommonClient.RestrictedType.HIDE_PROMOTION.value
        )
        // Each list entry is a regex, and the store string is the text tested against it. A null
        // list gives false.
        return restrictedList?.any { pattern -> Regex(pattern).matches(pageData.mainStore) } ?: false
    }
}
