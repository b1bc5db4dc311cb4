package tw.com.quavazo.app24h.service

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the home screen should open the deferred deep-link page (the link an install came
 * from). Null until start-up has decided.
 */
object DeferredDeepLinkService {
    private val shouldLoadState = MutableStateFlow<Boolean?>(null)

    fun shouldLoad(): StateFlow<Boolean?> = shouldLoadState.asStateFlow()

    fun setShouldLoad(value: Boolean) {
        shouldLoadState.value = value
    }
}
