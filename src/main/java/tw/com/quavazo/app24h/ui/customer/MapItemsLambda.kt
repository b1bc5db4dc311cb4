/*
 * Fetches announcements from the session client and maps them to AnnouncementVo, dropping entries
 * whose title is null or blank.
 */
package tw.com.quavazo.app24h.ui.customer

import tw.com.quavazo.app24h.ui.customer.index.AnnouncementVo

class MapItemsLambda(
    private val viewModel: CustomerHomeViewModel
) : suspend () -> List<AnnouncementVo> {
    override suspend operator fun invoke(): List<AnnouncementVo> {
        val list = viewModel.sessionClient.fetchAnnouncements()
        return list?.filter { !it.title.isNullOrBlank() }?.map {
            // Remaining null fields become empty strings, and a null list yields an empty list.
            AnnouncementVo(
                pNo = it.pNo ?: "",
                title = it.title ?: "",
                descHtml = it.descHtml ?: "",
                url = it.url ?: ""
            )
        } ?: emptyList()
    }
}
