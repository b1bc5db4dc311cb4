/*
 * Renders the body of a full-screen floating banner dialog, with a close button above an
 * auto-scrolling pager of banners. When a background color is given, it first recolors and
 * stretches the dialog window and switches the status bar style. Two boolean states,
 * showBannerState and bannerStateCopy, are cleared together by outside taps and by the close
 * button. The close icon's onFinished callback clears only bannerStateCopy.
 */
package tw.com.quavazo.app24h.ui.home.floatingbtn

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.scaleByScreenWidth

// Dialog 內容：設定背景色與狀態列後，顯示關閉按鈕與 banner 輪播
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun FloatingBannerDialogContent(
    bannerData: PrestitialAdsBannerVo,
    showBannerState: MutableState<Boolean>,
    bannerStateCopy: MutableState<Boolean>,
    context: Context,
    view: View,
    density: Float,
    onDismiss: () -> Unit,
    widthDp: Float,
    heightDp: Float,
    cornerRadius: Int,
    visibleState: MutableState<Boolean>,
    content: @Composable () -> Unit,
) {
    // Window styling runs only for a non-blank bgColor. The string must be one that
    // Color.parseColor accepts, such as "#RRGGBB", or parsing throws IllegalArgumentException.
    if (bannerData.bgColor.isNotBlank()){
        // This cast requires the composable to be hosted in a Compose Dialog, whose root view's
        // parent provides the dialog window.
        val window = (LocalView.current.parent as DialogWindowProvider).window
        window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.parseColor(bannerData.bgColor)))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // The window is filled with the bgColor drawable, so dimming is set to zero and the color
        // shows exactly as given.
        window.setDimAmount(0f)

        AppStartupManager.setStatusBarStyle(context, StatusBarStyle.DARK_BLACK)

        // The view's context must be an Activity for this cast. Turning off decor fitting lets the
        // activity window draw behind the system bars, and navigationBarsPadding below keeps the
        // content clear of the navigation bar.
        val activity = view.context as Activity
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    // A tap anywhere on the full-screen area that no child consumes hides the banner by clearing
    // both states.
    Box(
        modifier = (
            Modifier
                .fillMaxSize()
                .clickable(
                    onClick = {
                        showBannerState.value = false
                        bannerStateCopy.value = false
                    }
                )
        ).navigationBarsPadding()
    ) {
        // onDismiss is invoked on each layout pass in which the column's pixel height exceeds
        // density. With density 3.0, for example, any column taller than 3 px triggers it.
        Column(
            modifier = Modifier
                    .align(androidx.compose.ui.Alignment.Center)
                    .semantics { testTagsAsResourceId = true }
                    .onGloballyPositioned { coordinates: LayoutCoordinates ->
                if (coordinates.size.height > density) onDismiss()
            },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .testTag("home_coverad_close_btn")
                    .align(androidx.compose.ui.Alignment.End)
                    .clickableWithContext(
                        context,
                        onClick = {
                            showBannerState.value = false
                            bannerStateCopy.value = false
                        }
                    )
            ) {
                // The icon's loading flag follows showBannerState. When it finishes, only
                // bannerStateCopy is set to false, and showBannerState is left unchanged.
                CommonComposables.CancelIconWithProgress(
                    isLoading = showBannerState.value,
                    onFinished = {
                        bannerStateCopy.value = false
                    }
                )
            }

            // There is one page per BannerVo, so an empty bannerList yields zero pages. Pages
            // advance every 3000 ms, and needUpdate takes visibleState's current value. Each page
            // receives the whole bannerData together with bannerStateCopy.
            CommonComposables.CommonPager(
                totalCount = bannerData.bannerList.size,
                modifier = Modifier.testTag("home_coverad_image"),
                itemWidthDp = widthDp,
                itemHeightDp = heightDp,
                itemCornerRadius = scaleByScreenWidth(16, cornerRadius),
                needUpdate = visibleState.value,
                autoScroll = true,
                autoScrollIntervalMillis = 3000L,
                content = { FloatingButtonItem(item = bannerData, width = widthDp, height = heightDp, context = context, bannerState = bannerStateCopy, content = content, visibleState = visibleState) }
            )
        }
    }
}
