/*
 * Changes one newsletter subscription while keeping the other at its current profile value,
 * because the view model call takes both flags together.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.setting.NewsLetterEnum

internal class NewsLetterUpdater(
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val newsLetter: NewsLetterEnum,
    private val enabled: Boolean,
    private val memberProfile: State<MemberLoginInfoVo>,
) {
    suspend operator fun invoke() {
        // For example, PSN_NEWSLETTER with enabled false and a profile activity flag of true sends
        // true for activity and false for personal news.
        basicSettingViewModel.alterNewsletterSubscription(
            newsLetter,
            if (newsLetter == NewsLetterEnum.ACTIVITY_NEWSLETTER) enabled else memberProfile.value.isSubActivityNew,
            if (newsLetter == NewsLetterEnum.PSN_NEWSLETTER) enabled else memberProfile.value.isSubPersonalNews,
        )
    }
}
