/*
 * Suspend block that reports the current name, date and time selection to itemClick.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Helper: 處理時段選項
 *
 * 依據使用者選擇的「名稱」、「日期」、「時間」三個欄位，
 * 組合成 (id, 日期 時間) 回傳給呼叫端。
 * 若名稱索引超出範圍或任一欄位空白則回傳空字串，代表「尚未完整選擇」。
 */
class TimeSlotClickLambda(
    private val itemClick: (String, String) -> Unit,
    private val nameList: MutableState<List<NameOption>>,
    private val name: MutableState<Pair<Int, String>>,
    private val date: MutableState<Pair<Int, String>>,
    private val time: MutableState<Pair<Int, String>>
) : suspend (CoroutineScope) -> Unit {
    /** 組合選擇結果後回傳給上層 */
    override suspend fun invoke(scope: CoroutineScope) {
        val size = nameList.value.size
        val index = name.value.first
        // The index bound is checked before nameList is indexed, so with 3 options an index of 3
        // or -1 sends empty strings.
        if (index >= 0 && index < size
            && !name.value.second.isBlank()
            && !date.value.second.isBlank()
            && !time.value.second.isBlank()
        ) {
            itemClick(
                nameList.value[name.value.first].id,
                date.value.second.slice(0..9) + " " + time.value.second
            )
        } else {
            itemClick("", "")
        }
    }
}
