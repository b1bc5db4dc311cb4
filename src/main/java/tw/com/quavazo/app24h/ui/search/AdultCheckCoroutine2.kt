/*
 * Implements a suspend function over a CoroutineScope, so an instance can be passed where such a
 * block is expected; invoking it requests adult verification only for an adult product when the
 * user is not yet marked adult.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.SessionPrefsManager

@Suppress("unused")
class AdultCheckCoroutine2(
    private val isAdultProduct: Boolean,
    private val context: Context,
    private val isUserAdult: State<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // isUserAdult is read when the block runs, not when the object is built, so it uses the
        // latest state value.
        if (isAdultProduct && !isUserAdult.value) {
            SessionPrefsManager.requestAdultVerification(context)
        }
    }

}
