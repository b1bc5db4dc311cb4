package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.gms.internal.mlkit_vision_object_detection_bundled.V_2
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.webview.AppWebViewClient
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    addressVo: NormalAddress,
    deleteAddress: ((NormalAddress) -> Unit),
    onNavigateTo: ((App24HScreen) -> Unit),
) {
    // Swipe distance in pixels needed before the item counts as dismissed
    val positionalThreshold = with(LocalDensity.current) {
        // Computed once per card, from the density at first composition.
        remember {
            scaleWidthFactor(180, AppScreen.Default).toPx()
        }
    }

    // Returning false keeps the box from settling in the dismissed state, so the card springs back
    // and removal is left to deleteAddress. Only an end-to-start swipe deletes; a start-to-end
    // swipe does nothing.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = {
            if (it == SwipeToDismissBoxValue.EndToStart) {
                deleteAddress(addressVo)
            }
            false
        },
        positionalThreshold = { positionalThreshold }
    )

    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = {
            Box(modifier = Modifier.fillMaxSize().background(Color.Red))
        },
        modifier = modifier,
    ) {
        AddressItem(addressVo, onNavigateTo)
    }
}

@Composable
fun BindingWebPanel(
    visible: Boolean,
    onBackPressed: () -> Unit,
    onBound: () -> Unit,
) {
    val pageTitle = remember {
        mutableStateOf("")
    }

    val pageUrl = remember {
        mutableStateOf("")
    }

    val colorVisible = remember {
        mutableStateOf<Int?>(value = null)
    }

    val webViewController = V_2.b()

    val webBridge = remember {
        WebBridge()
    }

    // Remembered once; the title and url callbacks write into the remembered states above, which
    // PlatformWebView reads.
    val webViewClient = remember {
        AppWebViewClient(
            {
                onBound()
                onBackPressed()
            },
            { title: String, url: String ->
                pageTitle.value = title
                pageUrl.value = url
            },
            {
                // Going back in the page also clears colorVisible, so PlatformWebView gets null
                // until it is set again.
                webViewController.navigateBack()
                colorVisible.value = null
            },
            true
        )
    }

    val visibleState = remember {
        MutableTransitionState(false)
    }
    // Reassigned on every recomposition so the fade follows visible. The state starts at false, so
    // the first show fades in.
    visibleState.targetState = visible

    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(
            animationSpec = spring(
                stiffness = Spring.StiffnessHigh,
            )
        )
    ) {
        PlatformWebView(
            url = pageUrl.value,
            title = pageTitle.value,
            colorVisible = colorVisible.value,
            onBackPressed = onBackPressed,
            webBridge = webBridge,
            webViewClient = webViewClient,
            navigator = webViewController,
        )
    }
}

@Composable
fun PlatformBindingSection(
    platformList: List<PointsPlatform>,
    callSheetLayout: (() -> Unit),
    unBindPlatform: ((PointsPlatform, String) -> Unit),
    bindPlatForm: (suspend (PointsPlatform) -> Unit),
    scanVisible: Boolean,
    loginVisible: Boolean,
    onNavigateTo: ((App24HScreen) -> Unit),
) {

    val scope = rememberCoroutineScope()

    val showMemberInvoiceSheet = remember {
        mutableStateOf(false)
    }

    val showMemberInvoiceSheetWeb = remember {
        mutableStateOf(false)
    }

    val showJumpAlert = remember {
        mutableStateOf(false)
    }

    val showUnBindAlert = remember {
        mutableStateOf(false)
    }

    // The id passed by a row's unbind callback. It is sent with platform to unBindPlatform.
    val unbindPlatform = remember {
        mutableStateOf("")
    }

    // Holds the row last tapped. Every row callback sets it together with its flag, so whichever
    // sheet or dialog opens acts on that row.
    val platform = remember {
        mutableStateOf(PointsPlatform.None)
    }

    // A single composition and progress are shared by all rows, so every row shows the same
    // loading frame.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.ic_loading_lottie)
    )

    val progress by animateLottieCompositionAsState(
        composition = composition,
        speed = 1.5f
    )

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            vertical = scaleWidthFactor(16, AppScreen.Default)
        ),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.Default))
    ) {
        items(items = platformList) {
            MemberPlatformBinding(
                pointsPlatformEntity = it,
                modifier = Modifier.fillMaxSize(),
                shakingCallback = callSheetLayout,
                scanVisible = scanVisible,
                loginVisible = loginVisible,
                scanCallback = {
                    showMemberInvoiceSheet.value = true

                    platform.value = it
                },
                bindingCallback = {
                    showJumpAlert.value = true

                    platform.value = it
                },
                linkCallback = {
                    showMemberInvoiceSheetWeb.value = true

                    platform.value = it
                },
                unBindingCallback = { id ->
                    showUnBindAlert.value = true

                    platform.value = it

                    unbindPlatform.value = id
                },
                lottieComposition = composition,
                lottieProgress = progress
            )
        }
    }

    // The second lambda only closes the sheet; the third closes it and binds.
    InvoiceWebPage(
        showMemberInvoiceSheet.value,
        {
            showMemberInvoiceSheet.value = false
        },
        {
            // bindPlatForm suspends, so it runs in the composition's scope. The sheet closes
            // before binding starts, and unbindPlatform is cleared only once bindPlatForm returns
            // without throwing.
            scope.launch {
                showMemberInvoiceSheet.value = false

                bindPlatForm.invoke(platform.value)

                unbindPlatform.value = ""
            }
        }
    )

    BindingWebPanel(
        visible = showMemberInvoiceSheetWeb.value,
        onBackPressed = {
            showMemberInvoiceSheetWeb.value = false
        },
        onBound = {
            scope.launch {
                // Same order as the invoice sheet: hide the panel, await the bind, then clear the
                // pending unbind id.
                showMemberInvoiceSheetWeb.value = false

                bindPlatForm.invoke(platform.value)

                unbindPlatform.value = ""
            }
        }
    )

    // The dialog closes only after unBindPlatform is called with the stored platform and id.
    ConfirmDialog(
        alertVisible = showUnBindAlert.value,
        alertTitle = stringResource(R.string.platform_unbind_alert),
        alertMessage = stringResource(R.string.platform_unbind_description),
        alertPrimaryTitle = stringResource(R.string.btn_confirm),

        alertPrimaryCallback = {
            unBindPlatform.invoke(platform.value, unbindPlatform.value)
            showUnBindAlert.value = false
        },

        alertDismissText = stringResource(R.string.btn_think),

        alertDismissCallback = {
            showUnBindAlert.value = false
        }
    )

    // The buttons are reversed here: the primary button cancels, and the dismiss button opens the
    // post office settings screen.
    ConfirmDialog(
        alertVisible = showJumpAlert.value,
        alertTitle = stringResource(R.string.platform_bind_first_alert),
        alertMessage = stringResource(R.string.platform_bind_first_description),
        alertPrimaryTitle = stringResource(R.string.btn_cancel),
        alertPrimaryCallback = {
            showJumpAlert.value = false
        },
        alertDismissText = stringResource(R.string.btn_setting),
        alertDismissCallback = {
            onNavigateTo.invoke(
                NavConstantUtil.postOfficeSettingScreen
            )
            showJumpAlert.value = false
        }
    )
}
