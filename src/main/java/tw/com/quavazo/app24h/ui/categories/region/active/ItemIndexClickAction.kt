package tw.com.quavazo.app24h.ui.categories.region.active

/**
 * Click action of one card in a list: hands the card's item and its index in the list to the
 * list's two-argument click callback, item first.
 */
class ItemIndexClickAction(
    private val onClick: Function2<*, *, *>,
    private val item: Any?,
    private val index: Int
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onClick as (Any?, Int) -> Any?).invoke(item, index)
    }
}
