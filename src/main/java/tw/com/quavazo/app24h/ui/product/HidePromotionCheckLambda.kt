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
        // The store string is the regex, and each list entry is the text tested against it. A null
        // list gives false.
        return restrictedList?.any { pattern -> Regex(pageData.mainStore).matches(pattern) } ?: false
    }
}
