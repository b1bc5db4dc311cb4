/*
 * Builds a debug screen for browsing the API call logs kept in the shared logCache. The search
 * dialog collects a query and a switch, and its button runs refreshLogs. refreshLogs filters a
 * slice of the cache off the calling thread, then writes the results and a page count into Compose
 * state. That page count also controls the list dialog: -1 hides it, and any other value shows
 * showLogList, where tapping an entry copies its params to the clipboard. Dismissing the list sets
 * the value back to -1.
 */
@file:JvmName("TestLogPageKt")
package tw.com.quavazo.app24h

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogCache
import tw.com.quavazo.app24h.ui.testlog.WHITESPACE_PATTERN
import tw.com.quavazo.app24h.ui.testlog.renderActionButton
import tw.com.quavazo.app24h.ui.testlog.renderClickableCard
import tw.com.quavazo.app24h.ui.testlog.renderCloseDialog
import tw.com.quavazo.app24h.ui.testlog.renderDismissDialog

// Shared store of the recorded API logs.
val logCache = LogCache(20)

/**
 * Icon action button clipped to a circle; the click is passed straight to renderActionButton.
 */
@Composable
fun WakeUpButton(onClicked: () -> Unit) {
    renderActionButton(
        iconRes = R.drawable.log_api_wake_up_kirby,
        onClick = onClicked,
        modifier = Modifier.clip(
            CircleShape
        )
    )
}

/**
 * Fills logs with those of the first pageOf(page) cached entries that pass both filters, and
 * stores that count in selectedPage. Example: query " Login " becomes "login", so an entry with
 * api "UserLogin" passes; with useDecoding on, an entry whose params is empty is dropped.
 */
suspend fun refreshLogs(
    logs: SnapshotStateList<TestApiLog>,
    useDecoding: MutableState<Boolean>,
    page: MutableLongState,
    selectedPage: MutableIntState,
    query: String
) {
    val q = query.trim()
    // An empty trimmed query turns the api filter off, so a query of only spaces matches every
    // entry.
    val decode = q.isNotEmpty()
    val useDec = useDecoding.value

    val all = logCache.logs.value
    val target = logCache.pageOf(page.longValue)

    // take needs a non-negative count, so a negative target from pageOf would throw inside this
    // block.
    val filtered = withContext(Dispatchers.Default) {
        all.take(target)
            .filter { !useDec || it.params.isNotEmpty() }
            .filter { !decode || it.api.contains(q, ignoreCase = true) }
    }

    // Written in the caller's context after withContext returns. selectedPage gets the count from
    // pageOf, not the number left after filtering, so it can be larger than logs.size.
    selectedPage.intValue = target
    // clear then addAll replaces the contents in place, so observers of this same
    // SnapshotStateList instance see the new entries.
    logs.clear()
    logs.addAll(filtered)
}

/**
 * A dialog that shows a list of API logs.
 *
 * @param context The context.
 * @param pageCount The page shown in the dialog.
 * @param apiLogs The list of API logs to display.
 * @param useDecodingChanged The current state of the "show empty" option.
 * @param onShowEmptyChanged The callback that is called when the "show empty" option changes.
 * @param onDismissRequest The callback that is called when the dialog is dismissed.
 */
@Composable
fun showLogList(
    context: Context,
    pageCount: Int,
    apiLogs: List<TestApiLog>,
    useDecodingChanged: Boolean,
    onShowEmptyChanged: (Boolean) -> Unit,
    onDismissRequest: () -> Unit
) {
    // The clipboard manager and scope are taken once here and shared by every item's click
    // handler.
    val clipboardManager = LocalClipboardManager.current
    val coroutineScope = rememberCoroutineScope()

    renderCloseDialog(
        pageCount,
        apiLogs.size,
        onDismissRequest
    ) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The switch only reports changes through onShowEmptyChanged; apiLogs is not filtered
            // by it here.
            Switch(checked = useDecodingChanged, onCheckedChange = onShowEmptyChanged)
            apiLogs.forEach { apiLog ->
                showLogItem(apiLog, true) {
                    // Each tap copies that log's raw params, not the whitespace-collapsed text
                    // shown on the card, and toasts the same raw text.
                    coroutineScope.launch {
                        clipboardManager.setText(AnnotatedString(apiLog.params))
                        Toast.makeText(context, apiLog.params, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}

/**
 * Card showing the api, response code and params of one log. Each WHITESPACE_PATTERN match in
 * params is replaced by one space and the ends are trimmed, and this is recomputed only when
 * apiLog.params changes.
 */
@Composable
fun showLogItem(apiLog: TestApiLog, enabledDialog: Boolean, onClickListener: () -> Unit) {
    val params = remember(apiLog.params) {
        WHITESPACE_PATTERN.replace(apiLog.params, " ").trim()
    }

    renderClickableCard(enabledDialog, onClickListener) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp, 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the row width that the trailing 8dp spacer
            // leaves.
            Column(
                Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(R.string.item_call_api_log_title_api, apiLog.api), modifier = Modifier, fontSize = 12.sp)
                Spacer(Modifier.height(4.dp))
                Text(text = stringResource(R.string.item_call_api_log_title_response, apiLog.code), modifier = Modifier)
                Spacer(Modifier.height(4.dp))
                Text(text = stringResource(R.string.item_call_api_log_title_params, params), modifier = Modifier)
            }
            Spacer(Modifier.width(8.dp))
        }
    }
}

/**
 * A composable function that displays a dialog for API call logs.
 *
 * @param enabledDialog If true, the dialog is shown.
 * @param onDismissRequest The callback that is called when the dialog is dismissed.
 * @param enabledDecoding Key that updates the selected page.
 */
@Composable
fun showLogDialog(enabledDialog: Boolean, onDismissRequest: () -> Unit, enabledDecoding: Boolean) {
    val context = LocalContext.current

    // -1 means the list dialog is hidden; refreshLogs writes the page count here, which brings up
    // showLogList.
    val pageCount = remember { mutableIntStateOf(-1) }
    val logs = remember { mutableStateOf<List<TestApiLog>>(emptyList()) }
    val query = remember { mutableStateOf(TextFieldValue(text = "")) }
    // Page value passed to logCache.pageOf. It starts at 0 and is set to 10 whenever
    // enabledDecoding becomes true.
    val selectedPage = remember { mutableLongStateOf(0L) }
    val useDecoding = remember { mutableStateOf(false) }
    // Used only by showLogList's switch; the refresh filter reads useDecoding instead.
    val showEmpty = remember { mutableStateOf(false) }

    // Keyed on enabledDecoding, so it reruns only when that flag changes; turning the flag false
    // leaves the page value as it was.
    LaunchedEffect(enabledDecoding) {
        if (enabledDecoding) selectedPage.longValue = 10
    }
    // Closing the search dialog turns the params filter back off, but the query text is kept.
    LaunchedEffect(enabledDialog) {
        if (!enabledDialog) useDecoding.value = false
    }

    renderDismissDialog(enabledDialog, onDismissRequest) {
        // This scope is tied to the dialog content, so a refresh still running is cancelled when
        // that content leaves composition.
        val scope = rememberCoroutineScope()
        // Kept across refreshes and reset in place by each call to refreshLogs.
        val results = remember { mutableStateListOf<TestApiLog>() }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(
                    rememberScrollState()
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextField(
                value = query.value,
                onValueChange = {
                    query.value = it
                },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
            )
            Spacer(Modifier.height(8.dp))
            Switch(checked = useDecoding.value, onCheckedChange = { useDecoding.value = it })
            Spacer(Modifier.height(16.dp))
            WakeUpButton(onClicked = {
                scope.launch {
                    // pageCount goes in the selectedPage slot, so a finished refresh both stores
                    // the page count and makes the list dialog appear.
                    refreshLogs(results, useDecoding, selectedPage, pageCount, query.value.text)
                    // Copied into a plain list so the list dialog gets a fixed result rather than
                    // the results list that the next refresh changes.
                    logs.value = results.toList()
                }
            })
            Spacer(Modifier.height(32.dp))
            TextButton(onClick = onDismissRequest) {
                Text(text = context.getString(android.R.string.cancel))
            }
        }
    }

    // Rendered outside renderDismissDialog, so the list does not depend on enabledDialog.
    if (pageCount.intValue != -1) {
        showLogList(
            context = context,
            pageCount = pageCount.intValue,
            apiLogs = logs.value,
            useDecodingChanged = showEmpty.value,
            onShowEmptyChanged = {
                showEmpty.value = it
            },
            onDismissRequest = {
                pageCount.intValue = -1
            }
        )
    }
}
