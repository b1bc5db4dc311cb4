package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that tags a product layout with the name of its [ProductLayoutType].
 */
class ProductLayoutSemantics(
    private val layoutType: ProductLayoutType,
    private val variant: Int
) : (Any?) -> Any? {

    /**
     * All three variants write the same layoutType.toString() value, so variant does not change
     * the semantics produced.
     */
    override fun invoke(arg: Any?): Any? {
        val variant = this.variant
        val receiver = arg as SemanticsPropertyReceiver
        when (variant) {
            0 -> {
                androidx.compose.ui.semantics.z_2.c(receiver, layoutType.toString())
            }
            1 -> {
                androidx.compose.ui.semantics.z_2.c(receiver, layoutType.toString())
            }
            else -> {
                androidx.compose.ui.semantics.z_2.c(receiver, layoutType.toString())
            }
        }
        return Unit
    }
}
