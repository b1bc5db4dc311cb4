/*
 * Runs productViewModel.filterAvailableItems(null) and returns its result as Any?.
 */
package tw.com.quavazo.app24h.ui.product

suspend fun ProductLoadContinuation(productViewModel: ProductViewModel): kotlin.Any? = productViewModel
    .filterAvailableItems(
        null,
    )
