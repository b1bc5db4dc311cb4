/*
 * Sets a layout's accessibility content description to the text of its ProductLayoutType, using
 * the semantics receiver passed in as the single argument.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Semantics block that tags a product layout with the name of its [ProductLayoutType].
 */
class ProductLayoutSemantics(
    private val layoutType: ProductLayoutType,
    private val variant: Int
) : (Any?) -> Any? {

    /**
     * All three branches of the variant switch write the same value, so the result depends only on
     * layoutType; the method always returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        val variant = this.variant
        val receiver = arg as SemanticsPropertyReceiver
        when (variant) {
            0 -> {
                receiver.contentDescription = layoutType.toString()
            }
            1 -> {
                receiver.contentDescription = layoutType.toString()
            }
            else -> {
                receiver.contentDescription = layoutType.toString()
            }
        }
        return Unit
    }
}
