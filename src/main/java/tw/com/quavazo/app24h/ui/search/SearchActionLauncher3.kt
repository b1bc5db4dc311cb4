/*
 * Turns a search product into a no-argument action. Each invoke launches a new coroutine in scope,
 * which runs AdultCartCheckCoroutine when variant is 0 and AdultCheckCoroutine for any other
 * value. Both receive the same product, context, states and callbacks.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

class SearchActionLauncher3(        private val scope: CoroutineScope,
        private val product: ProductSearchVo,
        private val context: Context,
        private val enabled: Boolean,
        private val queryState: MutableState<String>,
        private val resultState: MutableState<ProductListUiState>,
        private val onSearch: () -> Unit,
        private val onItemClick: (ProductSearchVo) -> Unit,
        private val variant: Int,
    ) : () -> Unit {
        /**
         * The launched Job is not kept, so repeated invokes run concurrently and only cancelling
         * scope stops them.
         */
        override fun invoke() {
            when (variant) {
            0 -> scope.launch {
                        AdultCartCheckCoroutine(
                            product = product,
                            context = context,
                            enabled = enabled,
                            queryState = queryState,
                            resultState = resultState,
                            onSearch = onSearch,
                            onItemClick = onItemClick,
                        )
                    }
            else -> scope.launch {
                        // Receives exactly the same arguments as the variant 0 branch; only the
                        // called coroutine differs.
                        AdultCheckCoroutine(
                            product = product,
                            context = context,
                            enabled = enabled,
                            queryState = queryState,
                            resultState = resultState,
                            onSearch = onSearch,
                            onItemClick = onItemClick,
                        )
                    }
        }
        }
    }
