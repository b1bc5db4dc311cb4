/*
 * Loads the session's first activity into the view model's errorState and activityStatusState. It
 * first publishes a placeholder with hasError true and then fetches the activity. If there is no
 * activity, it clears errorState and marks the status not started. Otherwise it parses the
 * activity dates, classifies the status against the current time and publishes a hasError-false
 * record with an empty MarketingVo. Only while the status is ACTIVE does it fetch the detail, map
 * its nodes into UI value objects and merge them into errorState with copy.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import java.time.LocalDateTime
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.ui.product.MarketingItemVo
import tw.com.quavazo.app24h.ui.product.MarketingLinkVo
import tw.com.quavazo.app24h.ui.product.MarketingNoteItemVo
import tw.com.quavazo.app24h.ui.product.MarketingTableItem
import tw.com.quavazo.app24h.ui.product.MarketingTableRowItemVo
import tw.com.quavazo.app24h.ui.product.MarketingTextTypeEnum
import tw.com.quavazo.app24h.ui.product.MarketingVo
import tw.com.quavazo.app24h.ui.product.TitleStyleEnum
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.shared24h.client.MarketingClient
import tw.com.quavazo.shared24h.client.vo.marketing.MarketingActDetailType
import tw.com.quavazo.shared24h.client.vo.marketing.TitleStyle

private suspend fun SearchViewModel.loadActivityState() {
    // If a later fetch or date parse throws, this hasError placeholder is the state left behind.
    errorState.value = RegisterActivityVo(
        hasError = true,
        actId = "",
        actName = "",
        actType = "",
        startDate = "",
        endDate = "",
        buttonLink = null,
        actDetail = MarketingVo()
    )
    val mainActivity = utilClient.fetchFirstAct(sessionId)
    if (mainActivity == null) {
        errorState.value = null
        activityStatusState.value = ActivityStatus.NOT_STARTED_OR_INACTIVE
        return
    }

    // Activity times use slashDateTimeFormat while the current time uses dateTimeFormat, and a
    // string in any other shape makes LocalDateTime.parse throw.
    val orderActivityStart = LocalDateTime.parse(
        mainActivity.orderStartDateTime,
        DateTimeFormats.slashDateTimeFormat
    )
    val orderActivityEnd = LocalDateTime.parse(
        mainActivity.orderEndDateTime,
        DateTimeFormats.slashDateTimeFormat
    )
    val promotionEnd = LocalDateTime.parse(
        mainActivity.promotionEndDateTime,
        DateTimeFormats.slashDateTimeFormat
    )
    val now = LocalDateTime.parse(
        AppStartupManager.fetchCurrentTimeDefault(),
        DateTimeFormats.dateTimeFormat
    )

    // The checks run in order, so a time before the order start wins. If now is after the order
    // start and before the order end but past the promotion end, the status is ENDED.
    activityStatusState.value = when {
        now.isBefore(orderActivityStart) -> ActivityStatus.NOT_STARTED_OR_INACTIVE
        now.isAfter(orderActivityEnd) || now.isAfter(promotionEnd) -> ActivityStatus.ENDED
        else -> ActivityStatus.ACTIVE
    }

    // start to get data
    errorState.value = RegisterActivityVo(
        hasError = false,
        actId = sessionId,
        actName = mainActivity.name,
        actType = mainActivity.type,
        startDate = mainActivity.orderStartDateTime,
        endDate = mainActivity.orderEndDateTime,
        buttonLink = mainActivity.registerUrl,
        actDetail = MarketingVo(),
    )

    // When the status is not ACTIVE, actDetail is null and the function returns, leaving the empty
    // MarketingVo published above.
    val actDetail = if (activityStatusState.value == ActivityStatus.ACTIVE) {
        utilClient.fetchActByType(sessionId, MarketingClient.MarketingType.ORDER)
    } else null
    // get act info api
    if (actDetail == null) return

    // A null detailNodes list becomes an empty detailList, not null.
    val actList = actDetail.detailNodes?.map { details ->
        val type = when (details.type) {
            MarketingActDetailType.Str -> MarketingTextTypeEnum.STR
            MarketingActDetailType.Table -> MarketingTextTypeEnum.TABLE
            MarketingActDetailType.Note -> MarketingTextTypeEnum.NOTE
        }

        // A missing title style falls back to BOLD.
        val titleSide = when (details.titleStyle) {
            TitleStyle.BOLD -> TitleStyleEnum.BOLD
            TitleStyle.NORMAL -> TitleStyleEnum.NORMAL
            null -> TitleStyleEnum.BOLD
        }

        // Null notes stay null, while null links inside a note become an empty list.
        val notes = details.notes?.map {
            MarketingNoteItemVo(
                text = it.text,
                links = it.links?.map { link -> MarketingLinkVo(
                    text = link.text,
                    uri = link.uri,
                    linkType = link.linkType
                ) }.orEmpty(),
                subItems = toProductGroups(it.subItems)
            )
        }

        // Null table content stays null, and each null column cell maps to a null MarketingLinkVo.
        val table = details.tableContent?.let { table ->
            MarketingTableItem(
                headerTitle = table.headerTitles,
                rows = table.rows.map { row ->
                    MarketingTableRowItemVo(
                        title = row.title,
                        column1 = row.column1?.let { col ->
                            MarketingLinkVo(col.text, col.uri, col.linkType)
                        },
                        column2 = row.column2?.let { col ->
                            MarketingLinkVo(col.text, col.uri, col.linkType)
                        }
                    )
                }
            )
        }

        MarketingItemVo(
            type = type,
            title = details.title,
            titleStyle = titleSide,
            text = details.text,
            notes = notes,
            tableContent = table
        )
    }.orEmpty()

    val actDetailVo = MarketingVo(
        headerTitle = mainActivity.name,
        actId = sessionId,
        reminder = actDetail.reminder,
        registerUrl = actDetail.registerUrl,
        detailList = actList,
    )

    // copy keeps the fields set above and swaps in only actDetail. A null errorState stays null.
    errorState.value = errorState.value?.copy(actDetail = actDetailVo)
}
