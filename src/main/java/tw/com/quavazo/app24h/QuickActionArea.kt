package tw.com.quavazo.app24h

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavHostController
import kotlin.math.roundToInt
import tw.com.quavazo.app24h.navigation.BottomBarVisibilityStatusEnum
import tw.com.quavazo.app24h.navigation.Screen

/**
 * The quick actions above the bottom bar, shown on every screen but home: a shortcut back to
 * home, which also brings the bottom bar back.
 */
@Composable
fun QuickActionArea(navController: NavHostController, bottomBarMode: MutableState<String>) {
    Row {
        IconButton(onClick = {
            bottomBarMode.value = BottomBarVisibilityStatusEnum.NORMAL.name
            navController.navigate(Screen.Home.route) {
                popUpTo(Screen.Home.route)
                launchSingleTop = true
            }
        }) {
            Icon(Icons.Filled.Home, contentDescription = null)
        }
    }
}

/**
 * Moves a floating button by each drag step (kind 0 the start button, 1 the end button; both
 * move the same way).
 */
class FloatingDragHandler(
    private val offset: MutableState<IntOffset>,
    private val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectDragGestures { change, dragAmount ->
            change.consume()
            val current = offset.value
            offset.value = IntOffset(
                current.x + dragAmount.x.roundToInt(),
                current.y + dragAmount.y.roundToInt(),
            )
        }
    }
}

/**
 * Tap on a floating button (kind 0, the only kind). The buttons hold the log tools' wake-up
 * buttons, whose own tap opens or closes the tool; a tap beside them does nothing.
 */
class FloatingButtonClick(private val kind: Int) : () -> Unit {
    override fun invoke() {
    }
}
