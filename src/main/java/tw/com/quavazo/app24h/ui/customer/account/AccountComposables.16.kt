package tw.com.quavazo.app24h.ui.customer.account

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppTypography
import theme.DescriptionText
import theme.PageBackground
import theme.PrimaryText
import theme.SecondaryText
import theme.smallTextStyle
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ClickableTextBox
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun InvoiceScreen(
    onBackClicked:()->Unit
){
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val vm: AccountViewModel = viewModel()
    val userInvoice by vm.searchText.collectAsState()
    val items by vm.items.collectAsState()
    // Starts at false with no animation, so the panel is hidden on first show. Its targetState is
    // read during composition for the dialog title, and it drives the slide in and out.
    val exitDialog = remember { MutableTransitionState(false) }
    val keyboardController = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    var addressForm by remember { mutableStateOf(false) }
    var taxNumber by remember { mutableStateOf("") }
    var checkFail by remember { mutableStateOf(false) }
    var addIsFail by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The intent is built once and kept across recompositions. It is passed straight to
    // startActivity below.
    val uri = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.einvoice.nat.gov.tw/index"))
    }
    Box {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(PageBackground)
        ) {
            TopBarWithBack(
                showBackIcon = true,
                title = stringResource(R.string.invoice_title),
                onBackClick = onBackClicked
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // The bottom padding keeps the list content clear of the button box aligned to
                // BottomCenter below.
                Column(
                    modifier = Modifier
                        .padding(
                            top = scaleWidthFactor(12, AppScreen.widthRatio),
                            bottom = scaleWidthFactor(52, AppScreen.widthRatio)
                        )
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = scaleWidthFactor(16, AppScreen.widthRatio),
                                vertical = scaleWidthFactor(9, AppScreen.widthRatio)
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.invoice_list),
                            color = PrimaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTypography.body2
                        )
                    }
                    // drawBehind comes before the inner padding, so the divider spans the full row
                    // width, padding included. The empty interaction source with a null indication
                    // makes the tap show no ripple.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .drawBehind {
                                // divider along the bottom edge
                                drawLine(
                                    color = Color.LightGray,
                                    start = Offset(0f, size.height),
                                    end = Offset(size.width, size.height),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                            .padding(
                                start = scaleWidthFactor(16, AppScreen.widthRatio),
                                top = scaleWidthFactor(10, AppScreen.widthRatio),
                                bottom = scaleWidthFactor(10, AppScreen.widthRatio),
                                end = scaleWidthFactor(12, AppScreen.widthRatio)
                            )
                            .clickable(
                                indication = null,
                                interactionSource = remember { EmptyInteractionSource }
                            ) {
                                // Toggles the shared dialog flag. With the panel closed, this
                                // opens the "go out" prompt, whose yes button launches the browser
                                // intent.
                                addressForm = !addressForm
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.invoice_member),
                            modifier = Modifier.weight(1f),
                            color = PrimaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTypography.body2
                        )
                        Text(
                            text = stringResource(R.string.invoice_go_return),
                            color = SecondaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTypography.body2
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = scaleWidthFactor(12, AppScreen.widthRatio))
                                .size(scaleWidthFactor(16, AppScreen.widthRatio)),
                            tint = SecondaryText
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = scaleWidthFactor(16, AppScreen.widthRatio))
                            .padding(
                                top = scaleWidthFactor(4, AppScreen.widthRatio),
                                bottom = scaleWidthFactor(24, AppScreen.widthRatio)
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.invoice_member_content),
                            color = DescriptionText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = AppTypography.smallTextStyle
                        )
                    }
                    // Padding comes before background, so the 16-unit gap below this row stays
                    // outside the white area. The divider is drawn at the bottom of the white
                    // part.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = scaleWidthFactor(16, AppScreen.widthRatio))
                            .background(Color.White)
                            .drawBehind {
                                // divider along the bottom edge
                                drawLine(
                                    color = Color.LightGray,
                                    start = Offset(0f, size.height),
                                    end = Offset(size.width, size.height),
                                    strokeWidth = 1.dp.toPx()
                                )
                            }
                            .padding(
                                start = scaleWidthFactor(16, AppScreen.widthRatio),
                                top = scaleWidthFactor(10, AppScreen.widthRatio),
                                bottom = scaleWidthFactor(10, AppScreen.widthRatio),
                                end = scaleWidthFactor(12, AppScreen.widthRatio)
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = stringResource(R.string.invoice_phone),
                            modifier = Modifier.weight(1f),
                            color = PrimaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTypography.body2
                        )
                        // Shows the "not used" text when the value is empty or only whitespace.
                        Text(
                            text = userInvoice.ifBlank { stringResource(R.string.invoice_not_use) },
                            color = SecondaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTypography.body2
                        )
                    }
                    // The row index from BrandList is passed through unchanged. Removal runs in
                    // the screen's coroutine scope and stops if the screen leaves composition.
                    BrandList(items = items, onDelete = { index ->
                        coroutineScope.launch {
                            vm.removeItem(index)
                        }
                    })
                }
                Box(
                    modifier = Modifier
                        .padding(
                            vertical = scaleWidthFactor(8, AppScreen.widthRatio),
                            horizontal = scaleWidthFactor(16, AppScreen.widthRatio)
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    ClickableTextBox(
                        text = stringResource(R.string.invoice_add_tax_no),
                        textStyle = AppTypography.body1,
                        onClick = {
                            exitDialog.targetState = true
                        }
                    )
                }
            }
        }
        // full-height panel for entering a tax number, sliding in from the bottom
        AnimatedVisibility(
            visibleState = exitDialog,
            modifier = Modifier
                .fillMaxWidth()
                .height(screenHeight),
            enter = slideInVertically(animationSpec = tween(300)) { it },
            exit = slideOutVertically(animationSpec = tween(300)) { it }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White)
            ) {
                // Any edit clears the error state, so the red marking disappears once the user
                // starts typing again.
                TextField(
                    value = taxNumber,
                    onValueChange = {
                        taxNumber = it
                        checkFail = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    isError = checkFail
                )
                ClickableTextBox(
                    text = stringResource(R.string.btn_confirm),
                    textStyle = AppTypography.body1,
                    onClick = {
                        keyboardController.clearFocus()
                        checkFail = taxNumber.isBlank()
                        if (!checkFail) {
                            // Reuses the member-row flag, so this opens the shared dialog. Because
                            // exitDialog.targetState is true here, it gets the add-confirmation
                            // title.
                            addressForm = true
                        }
                    }
                )
            }
        }
    }

    // One dialog serves two flows, chosen by whether the tax-number panel is open. While the panel
    // is open it confirms adding the number. Otherwise it asks before leaving the app for the
    // e-invoice site.
    ConfirmDialog(
        show = addressForm,
        titleText = stringResource(
            if (exitDialog.targetState) R.string.invoice_dialog_title else R.string.invoice_dialog_go_out
        ),
        leftButtonText = stringResource(R.string.btn_no),
        onLeftButtonClick = {
            addressForm = false
        },
        rightButtonText = stringResource(R.string.btn_yes),
        onRightButtonClick = {
            addressForm = false
            if (exitDialog.targetState) {
                // Runs in rememberCoroutineScope. If the screen leaves composition before
                // checkInput returns, the job is cancelled and neither branch runs.
                coroutineScope.launch {
                    if (vm.checkInput(taxNumber)) {
                        // On success the panel slides out and the field is emptied, so the next
                        // open starts blank. On failure the panel stays open with the input kept,
                        // and the failure dialog shows.
                        exitDialog.targetState = false
                        taxNumber = ""
                    } else {
                        // The dialog flag was already reset above, so only the failure dialog is
                        // visible now.
                        addIsFail = true
                    }
                }
            } else {
                // Only reached when the panel is closed, meaning the dialog came from tapping the
                // member row.
                context.startActivity(uri)
            }
        }
    )
    // Has a single button, which only dismisses the dialog. The entered tax number is kept.
    ConfirmDialog(
        show = addIsFail,
        titleText = stringResource(R.string.invoice_dialog_add_fail),
        leftButtonText = stringResource(R.string.btn_confirm),
        onLeftButtonClick = {
            addIsFail = false
        }
    )

    // Always intercepts back. An open panel is closed and its input discarded first. Only a second
    // back press reaches onBackClicked.
    BackHandler(enabled = true) {
        if (exitDialog.targetState) {
            exitDialog.targetState = false
            taxNumber = ""
        } else {
            onBackClicked()
        }
    }
}
