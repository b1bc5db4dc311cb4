/*
 * Clears focus through the given FocusManager whatever kind is, since every branch makes the same
 * call, and the argument is ignored.
 */
package tw.com.quavazo.app24h.ui.common

class FocusClearAction(
    val focusRequester: androidx.compose.ui.focus.FocusManager,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // 清除鍵盤完成鍵的焦點
                focusRequester.clearFocus()
            }
            1 -> focusRequester.clearFocus()
            else -> focusRequester.clearFocus()
        }
    }

}
