/*
 * Adapts a three-argument callback into a two-argument function by appending the position fixed at
 * construction; mode does not change the call.
 */
package tw.com.quavazo.app24h.ui.search

class KeywordIndexAction(
    val action: (String, Int, Int) -> Unit,
    val position: Int,
    val mode: Int
) : (String, Int) -> Unit {
    override fun invoke(keyword: String, index: Int) {
        when (mode) {
            0 -> {
                action(keyword, index, position)
            }

            else -> {
                action(keyword, index, position)
            }
        }
    }
}
