package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.shared24h.client.vo.product.ProductApproveVo

/**
 * Reads the field named by the pair's first value from [ProductApproveVo] by reflection and,
 * when its text is not blank, pairs it with the label string resource given by the second value.
 */
class ProductFieldMapper(
    private val productApproveVo: ProductApproveVo,
    private val productViewModel: ProductViewModel,
) : (Pair<String, Int>) -> ErrorLogger? {
    override fun invoke(field: Pair<String, Int>): ErrorLogger? {
        val apiKey = field.first
        val labelResId = field.second
        val value =
            try {
                val f =
                    productApproveVo.javaClass.getDeclaredField(apiKey).apply {
                        isAccessible = true
                    }
                f.get(productApproveVo)?.toString()
            } catch (e: Exception) {
                null
            }
        // Null, empty or whitespace-only text yields null, so no label is produced.
        return if (!value.isNullOrBlank()) {
            ErrorLogger(productViewModel.context.getString(labelResId), value)
        } else {
            null
        }
    }
}
