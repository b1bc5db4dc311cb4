/*
 * Suspend function that returns the previous and current flags unchanged, paired in that order.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

class BoolPairCoroutine : suspend (Boolean?, Boolean) -> Pair<Boolean?, Boolean> {
    override suspend fun invoke(
        previous: Boolean?,
        current: Boolean
    ): Pair<Boolean?, Boolean> {
        return previous to current
    }
}
