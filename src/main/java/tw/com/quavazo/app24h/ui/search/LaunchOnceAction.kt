/*
 * A no-argument callback that launches one background view-tracking call. It returns if the shared
 * loading flag is already set; otherwise it sets the flag and launches on the IO dispatcher when
 * the key is new to the shared in-flight set. A kind of 0 runs ViewSearchItemTracker, and any
 * other kind runs ViewSearchItemCoroutine.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.SingleFetcher

class LaunchOnceAction(
    private val inFlight:MutableSet<String>, private val key:String,
    private val scope:CoroutineScope, private val loadingFlag:MutableState<Boolean>,
    private val keyword: String,
    private val callback: ProductSearchVo,
    private val repository:SingleFetcher,
    private val kind:Int
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            if (loadingFlag.value) return
            loadingFlag.value = true
            // add returns false for a key already present, so a repeated key still sets the flag
            // but launches nothing.
            if (inFlight.add(key))
                scope.launch(Dispatchers.IO) {
                    ViewSearchItemTracker(
                        keyword = keyword,
                        item = callback,
                        repository = repository
                    )
                }
        } else {
            if (loadingFlag.value) return
            loadingFlag.value = true
            if (inFlight.add(key))
                scope.launch(Dispatchers.IO) {
                    ViewSearchItemCoroutine(
                        keyword = keyword,
                        item = callback,
                        repository = repository
                    )
                }
        }
    }
}
