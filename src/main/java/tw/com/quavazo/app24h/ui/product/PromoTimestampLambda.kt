/*
 * Fetches the promotion bundle for the view model's page, sending the member uuid (empty when
 * absent) and the current local time in the compact format.
 */
package tw.com.quavazo.app24h.ui.product

import java.time.LocalDateTime
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.util.DateTimeFormats

internal class PromoTimestampLambda(
    private val viewModel: ProductViewModel,
) {
    suspend operator fun invoke() = viewModel.repository.fetchPromoBundle(
        pageId = viewModel.pageId,
        memberUuid = LoginManager.runInCoroutineScope().uuid.orEmpty(),
        nativeTimestamp = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat),
    )
}
