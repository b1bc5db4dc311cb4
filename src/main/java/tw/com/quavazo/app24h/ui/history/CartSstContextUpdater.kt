/*
 * Gives the shared cart view model this page's SST context when the composable enters composition.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductViewModel

@Composable
internal fun CartSstContextUpdater(cartState: ProductViewModel, sstContext: SstPageContext) {
    // The key is Unit, so a different sstContext passed on a later recomposition is not reapplied.
    LaunchedEffect(key1 = Unit) { cartState.setSstContext(sstContext) }
}
