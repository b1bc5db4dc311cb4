/*
 * Lays out the app's main screen inside the scaffold padding: the navigation host at the bottom of
 * a Box, then the toast host, the secure-settings dialog, the quick-action area, two optional
 * draggable floating buttons and the bottom bar stacked above it. bottomBarMode drives most layout
 * choices: "SCROLLABLE" drops the scaffold padding, and "HIDE" removes the 56-based bottom padding
 * and hides the bar. barOffset is shared, with its current value going to AppNavHost and the state
 * itself to BottomNavigationBar. Each floating button keeps its own drag offset, remembered here
 * so it survives recomposition.
 */
package tw.com.quavazo.app24h

import androidx.compose.ui.unit.IntOffset
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import tw.com.quavazo.app24h.navigation.AppNavHost
import tw.com.quavazo.app24h.navigation.BottomNavigationBar
import tw.com.quavazo.app24h.navigation.Screen
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.ui.testlog.renderActionButton
import androidx.compose.ui.platform.testTag
import tw.com.quavazo.app24h.util.insetDp

/**
 * Scaffold content: navigation host, toast host, secure dialog, quick actions,
 * the two draggable floating buttons and the bottom bar.
 */
@Composable
fun MainContent(
    innerPadding: PaddingValues,
    bottomBarMode: MutableState<String>,
    navController: NavHostController,
    onNavigate: (String) -> Unit,
    onFinish: () -> Unit,
    bottomInset: Int,
    showSecureDialog: Boolean,
    onDismissSecureDialog: () -> Unit,
    coroutineScope: CoroutineScope,
    barOffset: MutableState<IntOffset>,
    hideQuickActions: State<Boolean>,
    slideOffset: Int,
    showStartFloating: Boolean,
    startFloatingContent: MutableState<Boolean>,
    showEndFloating: Boolean,
    endFloatingContent: MutableState<Boolean>,
    bottomBarBadge: State<Float>,
) {
    // The scaffold's inner padding is handed to conditional only when bottomBarMode is not
    // "SCROLLABLE", letting content extend under the bars in that mode.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .conditional(bottomBarMode.value != "SCROLLABLE", { padding(innerPadding) }, null)
    ) {
        // Drag offsets of the floating buttons
        val endButtonOffset = remember { mutableStateOf(IntOffset(0L)) }
        // Both offsets start at zero and are read only inside the offset lambdas below, so a drag
        // changes placement without recomposing this function.
        val startButtonOffset = remember { mutableStateOf(IntOffset(0L)) }

        // Box draws later children above earlier ones, so everything after the nav host overlays
        // the screen content.
        AppNavHost(navController, onNavigate, onFinish, barOffset.value)

        // While the bar is shown, the toast host is padded by insetDp(56, bottomInset) so toasts
        // are not covered by the bar.
        Box(
            modifier = Modifier.conditional(
                bottomBarMode.value != "HIDE",
                { padding(bottom = insetDp(56, bottomInset)) },
                null
            )
        ) {
            CommonComposables.ToastHost(ToastHelper)
        }

        // Confirming closes the dialog first and then navigates to the Setting route from the
        // given coroutine scope.
        CommonComposables.CommonDialog(
            show = showSecureDialog,
            title = stringResource(R.string.secure_dialog_title),
            message = stringResource(R.string.secure_dialog_desc),
            dismissText = stringResource(R.string.btn_cancel),
            onDismiss = { onDismissSecureDialog() },
            confirmText = stringResource(R.string.btn_setting),
            onConfirm = {
                onDismissSecureDialog()
                coroutineScope.launch { navController.navigate(Screen.Setting.route) }
            },
        )

        // Uses the same bar-dependent bottom padding as the toast host, so the area sits just
        // above the bar when it is shown.
        val quickActionsModifier = Modifier
            .align(Alignment.BottomCenter)
            .conditional(
                bottomBarMode.value != "HIDE",
                { padding(bottom = insetDp(56, bottomInset)) },
                null
            )
        // Quick actions are hidden while requested and on the home screen
        val quickActionsVisible = !hideQuickActions.value &&
            navController.currentBackStackEntry?.destination?.route != Screen.Home.route
        // The slide lambdas ignore the measured height and always use slideOffset as the start and
        // end offset in pixels.
        AnimatedVisibility(
            visible = quickActionsVisible,
            modifier = quickActionsModifier,
            enter = slideInVertically { slideOffset } + fadeIn(),
            exit = slideOutVertically { slideOffset } + fadeOut(),
        ) {
            QuickActionArea(navController, bottomBarMode)
        }

        if (showStartFloating) {
            // Modifier order matters: 80.dp is measured after the bottom padding, the inner 16.dp
            // leaves a 48.dp content area, and offset is applied last so dragging moves the button
            // away from its aligned corner.
            FloatingActionButton(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(bottom = insetDp(56, bottomInset))
                    .size(80.dp)
                    .padding(16.dp)
                    .offset { startButtonOffset.value }
                    .pointerInput(Unit, remember { FloatingDragHandler(startButtonOffset, 0) }),
                onClick = remember { FloatingButtonClick(0) },
                backgroundColor = Color.Transparent,
            ) {
                // Tapping the inner action button flips startFloatingContent each time.
                renderActionButton(R.drawable.log_api_wake_up_kirby, { startFloatingContent.value = !startFloatingContent.value }, Modifier.testTag("api_log_tool"))
            }
        }

        if (showEndFloating) {
            FloatingActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = insetDp(56, bottomInset))
                    .size(80.dp)
                    .padding(16.dp)
                    .offset { endButtonOffset.value }
                    .pointerInput(Unit, remember { FloatingDragHandler(endButtonOffset, 1) }),
                onClick = remember { FloatingButtonClick(0) },
                backgroundColor = Color.Transparent,
            ) {
                // Flips endFloatingContent on each tap.
                renderActionButton(R.drawable.log_wake_up_chiikawa, { endFloatingContent.value = !endFloatingContent.value }, Modifier.testTag("event_log_tool"))
            }
        }

        // The bar slides by its own full height, so it leaves the screen completely when
        // bottomBarMode becomes "HIDE".
        AnimatedVisibility(
            visible = bottomBarMode.value != "HIDE",
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
        ) {
            BottomNavigationBar(navController, bottomBarMode, bottomBarBadge, barOffset)
        }
    }
}
