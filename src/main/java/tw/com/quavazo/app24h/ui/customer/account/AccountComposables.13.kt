package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import com.google.android.gms.internal.mlkit_vision_barcode.r6_2
import theme.AppColors
import theme.AppShapes
import theme.AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScaleMode
import tw.com.quavazo.app24h.service.AccountService
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.webview.WebViewConfig
import tw.com.quavazo.app24h.util.Dimens

// The invoice options menu, the invoice error view with its refresh action,
// and the invoice web page.

@Composable
fun InvoiceOptionsSheet(
    isVisible: Boolean,
    onClickPrintInvoice: () -> Unit,
    onClickInvoiceQuestions: () -> Unit,
    onClose: () -> Unit,
) {
    // The shape is applied both to the background and to the clip, so menu content cannot draw
    // past the rounded corners.
    DropdownMenu(
        expanded = isVisible,
        onDismissRequest = onClose,
        modifier =
            Modifier.background(color = androidx.compose.ui.graphics.u.d, shape = AppShapes.rounded)
                .clip(AppShapes.rounded),
    ) {
        InvoiceOptionsMenuContent(onClickPrintInvoice, onClickInvoiceQuestions)
    }
}

@Composable
fun InvoiceErrorWithRefresh(onRefresh: () -> Unit) {
    // Read from the current configuration, so the top offset is recomputed when the screen height
    // changes, e.g. on rotation.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp

    Box(
        modifier =
            Modifier.fillMaxWidth()
                .padding(top = Dimens.scaledByScreenHeight(150, screenHeightDp)),
    ) {
        Column(
            modifier = Modifier.align(androidx.compose.ui.c_2.f),
            verticalArrangement = Arrangement.spacedBy(Dimens.scaled(16, ScaleMode.STANDARD)),
            horizontalAlignment = androidx.compose.ui.c_2.L,
        ) {
            Text(
                text = T2.g_2.m(R.string.invoice_error),
                color = AppColors.textPrimary,
                fontSize = R4_2.b(16),
                fontWeight = androidx.compose.ui.text.font.t_2.p,
                textAlign = TextAlign.Center,
                lineHeight = R4_2.b(24),
                style = AppTypography.heading.regular,
            )

            Column(
                modifier =
                    Modifier.padding(
                        top = Dimens.scaled(26, ScaleMode.STANDARD),
                        bottom = Dimens.scaled(13, ScaleMode.STANDARD),
                    ),
            ) {
                Icon(
                    painter = X4.b_2.b(R.drawable.boxman_error),
                    contentDescription = null,
                    tint = androidx.compose.ui.graphics.u.i,
                )
            }

            // Modifier order matters: the border is drawn outside the padding, and clickable comes
            // after padding, so only taps inside the padded area trigger refresh, not the padding
            // ring itself. Indication is null, so taps show no ripple.
            Box(
                modifier =
                    Modifier.border(1.dp, AppColors.accent, AppShapes.rounded)
                        .padding(
                            vertical = Dimens.scaled(8, ScaleMode.STANDARD),
                            horizontal = Dimens.scaled(12, ScaleMode.STANDARD),
                        )
                        .clickable(
                            interactionSource = remember { NoRippleInteractionSource },
                            indication = null,
                        ) { onRefresh() },
            ) {
                Text(
                    text = T2.g_2.m(R.string.invoice_error_refresh),
                    modifier = Modifier.align(androidx.compose.ui.c_2.f),
                    color = AppColors.accent,
                    fontSize = R4_2.b(14),
                    fontWeight = androidx.compose.ui.text.font.t_2.v,
                    lineHeight = R4_2.b(21),
                    style = AppTypography.button,
                )
            }
        }
    }
}

@Composable
fun InvoiceWebPage(
    isVisible: Boolean,
    onBack: () -> Unit,
    onPrimaryAction: () -> Unit,
) {
    // Title and URL stay empty until the page callback reports them; a null error means no error
    // is shown.
    var pageTitle by remember { mutableStateOf("") }
    var currentUrl by remember { mutableStateOf("") }
    var webError by remember { mutableStateOf<String?>(null) }

    val webView = com.google.android.gms.internal.mlkit_vision_object_detection_bundled.V_2.b()
    // Remembered so the same service instance is kept across recompositions.
    val accountService = remember { AccountService() }

    // Remembered without keys, so these callbacks keep the onPrimaryAction and onBack from the
    // first composition; later lambdas passed in are not picked up.
    val webViewState = remember {
        WebViewConfig(
            {
                // The action runs before the page is closed.
                onPrimaryAction()
                onBack()
            },
            { title: String, url: String ->
                pageTitle = title
                currentUrl = url
            },
            { error: String? ->
                webError = error
            },
            true,
        )
    }

    // The state starts hidden, so even when isVisible is already true on first composition, it
    // moves from false to true rather than starting shown.
    val visibleState = remember { MutableTransitionState(false) }
    // Assigned on every recomposition so the target always follows the latest isVisible.
    visibleState.targetState = isVisible
    r6_2.b(
        visibleState,
        Modifier.fillMaxSize(),
        fadeIn(),
        fadeOut(animationSpec = spring(stiffness = Spring.StiffnessHigh)),
    ) {
        WebViewPage.Webview(
            state = webViewState,
            pageTitle = pageTitle,
            currentUrl = currentUrl,
            errorMessage = webError,
            webView = webView,
            onBack = onBack,
            service = accountService,
        )
    }
}
