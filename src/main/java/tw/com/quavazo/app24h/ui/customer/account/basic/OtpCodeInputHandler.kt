/*
 * Handles text changes for one cell of a six-cell OTP field. Each cell has its own instance with
 * its index, while all instances share the focus requesters and the states, so an edit rewrites
 * the shared digit list and may move focus to the next cell. mode must match the value types of
 * the states passed, because the erased casts check only for MutableState.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/**
 * 六格 OTP 碼輸入 handler
 * - mode=0：primaryState 為各格數字，secondaryState 為合併後的驗證碼
 * - 其他：primaryState 為錯誤狀態（每次輸入先清為 false），secondaryState 為各格數字
 * 6 位數字整串貼上時填滿各格；單一數字填入目前格並移到下一格；已有數字的格再輸入時取新的那一位；其他輸入清空目前格
 */
internal class OtpCodeInputHandler(
    private val focusRequesters: List<FocusRequester>,
    private val index: Int,
    private val primaryState: MutableState<*>,
    private val secondaryState: MutableState<*>,
    private val mode: Int
) : (String) -> Unit {

    /**
     * Expects six focus requesters, an index in 0..5 and a six-entry digit list. Pasting reads
     * focusRequesters[5], and mapIndexed keeps the list size while replacing only position index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                val digitList = primaryState as MutableState<List<String>>
                val codeText = secondaryState as MutableState<String>
                // A paste such as "123456" fills all six cells, whichever cell received it, and
                // focus goes to the last cell.
                if (value.length == 6 && value.all { it.isDigit() }) {
                    digitList.value = value.map { it.toString() }
                    codeText.value = digitList.value.joinToString("")
                    focusRequesters[5].requestFocus()
                    codeText.value = digitList.value.joinToString("")
                    return
                }
                // Typing "7" into index 2 of ["1","2","","","",""] gives ["1","2","7","","",""]
                // and code "127". Focus then moves to index 3, but stays put when index is 5.
                if (value.length == 1 && value.all { it.isDigit() }) {
                    digitList.value = digitList.value.mapIndexed { i, digit -> if (i == index) value else digit }
                    codeText.value = digitList.value.joinToString("")
                    if (index < 5) {
                        focusRequesters[index + 1].requestFocus()
                    }
                    codeText.value = digitList.value.joinToString("")
                    return
                }
                // 目前格已有數字時，取新輸入的那一位
                if (value.length == 2 && value.all { it.isDigit() }) {
                    // For "38" the cell becomes "8". The last character is kept, so "83" would
                    // keep "3".
                    val lastDigit = value.last().toString()
                    digitList.value = digitList.value.mapIndexed { i, digit -> if (i == index) lastDigit else digit }
                    codeText.value = digitList.value.joinToString("")
                    if (index < 5) {
                        focusRequesters[index + 1].requestFocus()
                    }
                    return
                }
                // Any other value, such as an empty one after a deletion or one containing a
                // non-digit, empties only this cell without moving focus. Joining then skips the
                // empty cell, so ["1","","3","","",""] yields "13".
                if (value.isEmpty()) {
                    digitList.value = digitList.value.mapIndexed { i, digit -> if (i == index) "" else digit }
                } else {
                    digitList.value = digitList.value.mapIndexed { i, digit -> if (i == index) "" else digit }
                }
                codeText.value = digitList.value.joinToString("")
            }
            else -> {
                val isError = primaryState as MutableState<Boolean>
                val digitList = secondaryState as MutableState<List<String>>
                // Reset before any branch, so every edit, deletions included, clears an earlier
                // error.
                isError.value = false
                if (value.length == 6 && value.all { it.isDigit() }) {
                    digitList.value = value.map { it.toString() }
                    focusRequesters[5].requestFocus()
                    return
                }
                if (value.length == 1 && value.all { it.isDigit() }) {
                    digitList.value = digitList.value.mapIndexed { i, digit -> if (i == index) value else digit }
                    if (index < 5) {
                        focusRequesters[index + 1].requestFocus()
                    }
                    return
                }
                // 目前格已有數字時，取新輸入的那一位
                if (value.length == 2 && value.all { it.isDigit() }) {
                    val lastDigit = value.last().toString()
                    digitList.value = digitList.value.mapIndexed { i, digit -> if (i == index) lastDigit else digit }
                    if (index < 5) {
                        focusRequesters[index + 1].requestFocus()
                    }
                    return
                }
                digitList.value = digitList.value.mapIndexed { i, digit -> if (i == index) "" else digit }
            }
        }
    }
}
