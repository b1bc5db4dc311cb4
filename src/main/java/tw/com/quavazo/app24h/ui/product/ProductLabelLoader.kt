/*
 * Fetches the product list for the current member by passing the user's uuid and the current local
 * time, formatted with the compact pattern, to the view model's repository.
 */
package tw.com.quavazo.app24h.ui.product

import java.time.LocalDateTime
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.DateTimeFormats

class ProductLabelLoader(
    private val viewModel: ProductViewModel,
) {
    suspend operator fun invoke(): Result<ProductGroupRecommendVo> {
        val currentUser = LoginManager.getCurrentUser()
        // With no logged-in user the uuid falls back to an empty string, so the fetch still runs.
        val uuid = currentUser?.uuid ?: ""
        val nowTime = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
        return viewModel.repository.fetchProductList(uuid,nowTime)
    }
}
