/*
 * Composables and one plain function for an in-app event log panel. LogPanel keeps the panel's
 * state (open tab index, the list for that tab, filter text, last seen log id, new-log flag and
 * chosen filter source) and passes it to ListContentLambda inside renderPanelBody. While the tab
 * index is not -1, it also shows LogTabContent, which hands the list to renderPager. FilterChipRow
 * draws one chip per SourceFilterOption. updateFilteredLogs reads logStore.data, splits it at a
 * session start index, counts entries per event type, and rewrites the shared snapshot lists that
 * the list and chips read.
 */
@file:JvmName("TestLogKt")
@file:JvmMultifileClass
package tw.com.quavazo.app24h

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import java.time.LocalDateTime
import app.lambdas.CoroutineScope2
import theme.AccentBorderColor
import theme.AccentColor
import theme.ChipShape
import theme.ChipTextSize
import theme.DividerColor
import theme.OnAccentTextColor
import theme.SecondaryTextColor
import theme.appTextStyle
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ListContentLambda
import tw.com.quavazo.app24h.ui.testlog.LogTextUtils
import tw.com.quavazo.app24h.PopupResetEffect
import tw.com.quavazo.app24h.SessionCountSyncEffect
import tw.com.quavazo.app24h.ui.testlog.currentOrigin
import tw.com.quavazo.app24h.ui.testlog.eventLogDialogContent
import tw.com.quavazo.app24h.ui.testlog.renderActionButton
import tw.com.quavazo.app24h.ui.testlog.renderClickableCard
import tw.com.quavazo.app24h.ui.testlog.renderPanelBody
import tw.com.quavazo.app24h.ui.testlog.renderPager
import tw.com.quavazo.app24h.ui.testlog.renderTag
import tw.com.quavazo.app24h.util.adaptiveDp

@Composable
fun LogWakeUpButton(onClicked: () -> Unit) {
    renderActionButton(
        R.drawable.log_wake_up_chiikawa,
        onClicked
    )
}

@Composable
fun LogTabContent(
    context: Context,
    selectedTabIndex: Int,
    filteredLogs: List<TestAnalyticsEventLog>,
    onOpenScreen: () -> Unit
) {
    val clipboardManager = LocalClipboardManager.current

    // This scope belongs to the composition, so coroutines launched in it by eventLogDialogContent
    // are cancelled when LogTabContent leaves the screen.
    val logStoreScroll = rememberCoroutineScope()

    renderPager(selectedTabIndex, filteredLogs.size, onOpenScreen) {
        eventLogDialogContent(filteredLogs, logStoreScroll, clipboardManager, context)
    }
}

@Composable
fun LogItemCard(
    log: TestAnalyticsEventLog,
    isCurrent: Boolean,
    onClick: () -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Keyed on eventParams, so the regex runs again only when the params text changes; each match
    // of WHITESPACE_PATTERN becomes one space and the ends are trimmed.
    val cleanedParams = remember(log.eventParams) {
        LogTextUtils.WHITESPACE_PATTERN.replace(log.eventParams, " ").trim()
    }

    renderClickableCard(isCurrent, onClick) {
        renderTag(log, cleanedParams, screenWidthDp)
    }
}

@Composable
fun FilterChipRow(
    options: List<SourceFilterOption>,
    selectedFilter: String?,
    onFilterSelected: (String?) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(adaptiveDp(8, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        options.forEach { option ->
            val isSelected = option.source == selectedFilter || (option.source == null && selectedFilter == null)
            // enName holds the entry count, so a label reads like "全部 12".
            val label = "${option.cnName} ${option.enName}"

            Text(
                label,
                modifier = Modifier
                    .background(if (isSelected) AccentColor else Color.White, ChipShape)
                    .border(
                        adaptiveDp(1, screenWidthDp),
                        if (isSelected) AccentBorderColor else DividerColor,
                        ChipShape
                    )
                    .clickable(
                        interactionSource = remember { EmptyInteractionSource },
                        indication = null
                    ) { onFilterSelected(option.source) }
                    .padding(
                        horizontal = adaptiveDp(12, screenWidthDp),
                        vertical = adaptiveDp(7, screenWidthDp)
                    ),
                color = if (isSelected) OnAccentTextColor else SecondaryTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = appTextStyle(ChipTextSize).copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}

@Composable
fun LogPanel(
    visible: Boolean,
    onClose: () -> Unit,
    operationMode: Boolean,
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    val selectedTabIndex = remember { mutableIntStateOf(-1) } // 目前 Dialog的索引 -1 為 沒顯示
    val filteredLogs = remember { mutableStateOf<List<TestAnalyticsEventLog>>(emptyList()) } // 目前 Dialog列表

    val filterText = remember { mutableStateOf(TextFieldValue("", TextRange(0, 0))) }

    val lastSeenLogId = remember { mutableLongStateOf(0L) } // 上次看過的 LogID
    val hasNewLog = remember { mutableStateOf(false) }
    val selectedFilterSource = remember { mutableStateOf<String?>(null) } // 選擇的Filter Source

    // Restarts whenever operationMode changes and passes lastSeenLogId to PopupResetEffect.
    LaunchedEffect(operationMode) { PopupResetEffect(operationMode, lastSeenLogId) }

    // Restarts on each show or hide of the panel with the new-log flag and the chosen filter
    // source.
    LaunchedEffect(visible) {
        SessionCountSyncEffect(
            visible,
            hasNewLog,
            selectedFilterSource
        )
    }

    renderPanelBody(visible, onClose) {
        ListContentLambda(filterText, lastSeenLogId, hasNewLog, selectedFilterSource, screenWidthDp, context, onClose, filteredLogs, selectedTabIndex)
    }

    if (selectedTabIndex.intValue != -1) {
        // Setting the index back to -1 removes this content on the next recomposition.
        LogTabContent(context, selectedTabIndex.intValue, filteredLogs.value, onOpenScreen = { selectedTabIndex.intValue = -1 })
    }
}

fun updateFilteredLogs(
    filteredLogs: SnapshotStateList<Pair<TestAnalyticsEventLog, Boolean>>,
    sourceFilterOptions: SnapshotStateList<SourceFilterOption>,
    lastSeenLogId: MutableLongState,
    currentSessionStartId: MutableIntState,
    hasNewLog: MutableState<Boolean>,
    selectedFilterSourceValue: MutableState<String?>,
    filterText: String
) {
    // 1. 分離條件判定
    val trimmedFilterText = filterText.trim()
    // 判斷是否有執行「內容搜尋」
    val isContentFilterActive = trimmedFilterText.isNotEmpty()

    // Entries are read oldest first by index, so every index below sessionStartIndex counts as
    // old.
    val all = logStore.data.value

    val sessionStartIndex = logStore.sessionStartIndex(lastSeenLogId.longValue)

    // Published before the lists are built, so readers can tell where the current session begins.
    currentSessionStartId.intValue = sessionStartIndex

    val sourceCountMap = mutableMapOf<String, Int>()
    var totalCountInSession = 0

    all.forEachIndexed { index, log ->
        val isOldLog = index < sessionStartIndex

        // 統計分類數量
        if (hasNewLog.value || !isOldLog) {
            totalCountInSession++
            val typeKey = log.eventType.trim().ifBlank { "__EMPTY_EVENT_TYPE__" }
            sourceCountMap[typeKey] = (sourceCountMap[typeKey] ?: 0) + 1
        }
    }

    // 構建列表
    val mappedResults = mutableListOf<Pair<TestAnalyticsEventLog, Boolean>>()
    // Walking backwards puts the newest entries first in the result.
    for (i in all.indices.reversed()) {
        val it = all[i]

        // The flag goes out with each entry so older entries can be marked when hasNewLog lets
        // them through.
        val isOldLog = i < sessionStartIndex

        // 2. 第一道關：Session 與「恢復顯示舊紀錄」檢查
        if (!hasNewLog.value && isOldLog) continue

        // 3. 第二道關：分類過濾 (Category)
        val selectedSource = selectedFilterSourceValue.value
        val isMatchCategory = if (selectedSource == null) true else {
            val sourceValue = it.eventType.trim().ifBlank { "__EMPTY_EVENT_TYPE__" }
            // Matching is case-sensitive like the count keys, so "Click" and "click" get
            // separate chips, and each chip shows only its own entries.
            sourceValue == selectedSource
        }
        if (!isMatchCategory) continue

        // 4. 第三道關：內容文字過濾 (SearchBar Query)
        // 只有在 isContentFilterActive 為 true 時才執行比對
        if (isContentFilterActive) {
            // The trimmed query is matched against four fields, ignoring case. An entry is kept
            // when any one field contains it.
            val isContentMatch = it.eventType.contains(trimmedFilterText, ignoreCase = true) ||
                    it.screenName.contains(trimmedFilterText, ignoreCase = true) ||
                    it.eventParams.contains(trimmedFilterText, ignoreCase = true) ||
                    it.origin.contains(trimmedFilterText, ignoreCase = true)

            if (!isContentMatch) continue
        }

        mappedResults.add(it to isOldLog)
    }

    // 構建「類別選項」列表 (Filter Options)
    // 類別數量不受 filterText 影響
    val options = ArrayList<SourceFilterOption>(sourceCountMap.size + 1)
    // This option's count is the session total from above, so the chips' counts add up to it.
    options.add(SourceFilterOption(source = null, cnName = "全部", enName = totalCountInSession))

    // 利用上面統計好的 sourceCountMap
    sourceCountMap.entries
        .sortedByDescending { it.value }
        .forEach { (type, count) ->
            options.add(
                SourceFilterOption(
                    source = type,
                    cnName = if (type == "__EMPTY_EVENT_TYPE__") "未分類" else type,
                    enName = count
                )
            )
        }

    // 更新資料
    filteredLogs.clear()
    // The lists are cleared and refilled in place so that composables holding these
    // SnapshotStateLists see the new content.
    filteredLogs.addAll(mappedResults)
    sourceFilterOptions.clear()
    sourceFilterOptions.addAll(options)

    // 5. 自動重置 Filter：選取的分類已不在選項中時清除
    if (selectedFilterSourceValue.value != null && options.none { it.source == selectedFilterSourceValue.value }) {
        // This clears a choice that has no chip left. For example, when "Click" was chosen but no
        // Click entries remain in scope, the filter goes back to all entries.
        selectedFilterSourceValue.value = null
    }
}
