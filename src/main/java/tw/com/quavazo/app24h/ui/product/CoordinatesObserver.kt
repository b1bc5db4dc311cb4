/*
 * Layout callback that writes a composable's measurements into Compose state: its vertical
 * position inside its parent, its height, and its vertical root position minus offsetPx. The index
 * only selects a when branch. While visibleState is false, it also sets isVisibleState to whether
 * the node's bounds overlap the root's height.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates

class CoordinatesObserver(
    private val offsetPx: Float,
    private val positionState: androidx.compose.runtime.MutableState<Float>,
    private val widthState: androidx.compose.runtime.MutableFloatState,
    private val offsetState: androidx.compose.runtime.MutableFloatState,
    private val visibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val isVisibleState: androidx.compose.runtime.MutableState<Boolean>,
    private val index:Int
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        when (index){
            0 -> {
                // 相對父層的縱向位置與高度
                positionState.value = coords.parentLayoutCoordinates?.localPositionOf(coords, Offset.Zero)?.y ?: 0f
                widthState.value = coords.size.height.toFloat()

                // 相對根座標的縱向位移，並判斷是否位於可見範圍內
                val absoluteX = coords.localToRoot(Offset.Zero).y
                // For example, a node 600px below the root's top with offsetPx 120 stores 480, and
                // a negative value means the node sits above that line.
                offsetState.value = absoluteX - offsetPx
                // The overlap check runs only while visibleState is false, so once that turns
                // true, isVisibleState keeps its last value.
                if (!visibleState.value) {
                    val rect = coords.boundsInRoot()
                    val screenHeight = coords.findRootCoordinates().size.height.toFloat()
                    // Overlap test against the root height: top 1500, bottom 1800 and screenHeight
                    // 1920 give true, while top -200 and bottom -10 give false.
                    isVisibleState.value = (rect.top < screenHeight && rect.bottom > 0f)
                }
            }
            else -> {
                // 相對父層的縱向位置與高度
                positionState.value = coords.parentLayoutCoordinates?.localPositionOf(coords, Offset.Zero)?.y ?: 0f
                widthState.value = coords.size.height.toFloat()

                // 相對根座標的縱向位移，並判斷是否位於可見範圍內
                val absoluteX = coords.localToRoot(Offset.Zero).y
                offsetState.value = absoluteX - offsetPx
                if (!visibleState.value) {
                    val rect = coords.boundsInRoot()
                    val screenHeight = coords.findRootCoordinates().size.height.toFloat()
                    isVisibleState.value = (rect.top < screenHeight && rect.bottom > 0f)
                }
            }
        }
    }
}
