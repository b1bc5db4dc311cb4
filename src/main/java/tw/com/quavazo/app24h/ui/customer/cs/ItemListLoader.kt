/*
 * Fetches problem types from the API client and turns them into dropdown items in the view model.
 * An empty entry comes first, then one entry per type built from its number and name. A null,
 * empty or failing response leaves the existing items unchanged.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.FormDropdownMenuItemVo
import kotlin.jvm.internal.Reflection

class ItemListLoader(private val viewModel: CustomerServiceViewModel) {

    suspend fun load(coroutineScope: CoroutineScope) {
        try {
            val response = viewModel.customerApi.getProblemTypes()
            // A null or empty list skips the update, so the dropdown keeps its earlier items.
            if (!response.isNullOrEmpty()) {
                // An empty item comes first, followed by one item per problem type
                val serviceItems = ArrayList<FormDropdownMenuItemVo>()
                serviceItems.add(FormDropdownMenuItemVo())
                response.forEach {
                    // Each item uses the type's no as its id and its name as its label.
                    serviceItems.add(FormDropdownMenuItemVo(it.no, it.name))
                }
                viewModel.serviceItems.value = serviceItems
            }
        } catch (ex: Exception) {
            // Errors are logged under the scope's class name, and serviceItems stays unchanged.
            AppLogger.logError(coroutineScope.javaClass.simpleName, null, ex)
        }
    }

}
