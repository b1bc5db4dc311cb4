/*
 * Turns a section index into a coroutine launch: the scope, view model, scroll state, two offsets,
 * popup state and eleven float states are fixed at construction, and each call starts a new
 * ProductScrollLambda in that scope with the given index. As a Function1<Int, Unit> it fits
 * anywhere an (Int) -> Unit callback is expected.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 依區段索引，在 [scope] 中啟動 [ProductScrollLambda]。
 */
class LaunchInScopeAction(
    private val scope: CoroutineScope,
    private val viewModel: ProductViewModel,
    private val layoutState: ScrollState,
    private val startOffset: Float,
    private val endOffset: Float,
    private val popupState: MutableState<PopupEnum>,
    private val stateV: MutableFloatState,
    private val stateW: MutableFloatState,
    private val stateX: MutableFloatState,
    private val stateY: MutableFloatState,
    private val stateZ: MutableFloatState,
    private val stateF: MutableFloatState,
    private val stateH: MutableFloatState,
    private val stateL: MutableFloatState,
    private val stateM: MutableFloatState,
    private val stateO: MutableFloatState,
    private val stateP: MutableFloatState,
) : Function1<Int, Unit> {
    /**
     * Returns without waiting; repeated calls, even with the same index, each launch a separate
     * coroutine, and nothing here cancels earlier ones.
     */
    override operator fun invoke(sectionIndex: Int) {
        // The argument order must match ProductScrollLambda's constructor, with sectionIndex
        // second, right after the view model.
        scope.launch(
                block =
                        ProductScrollLambda(
                                viewModel,
                                sectionIndex,
                                layoutState,
                                startOffset,
                                endOffset,
                                popupState,
                                stateV,
                                stateW,
                                stateX,
                                stateY,
                                stateZ,
                                stateF,
                                stateH,
                                stateL,
                                stateM,
                                stateO,
                                stateP,
                        ),
        )
    }
}
