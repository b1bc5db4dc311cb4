/*
 * Shows the member's invoice settings from AccountViewModel: the carrier value from searchText,
 * the tax-number list from items, and a panel that slides up from the bottom to add a tax number.
 * The panel's visibility lives in exitDialog, and one ConfirmDialog serves two uses chosen by
 * exitDialog.targetState: with the panel open it confirms adding the typed number through
 * vm.checkInput, with it closed it confirms leaving for an external web page. A failed add raises
 * a second, dismiss-only dialog. Back presses close the panel first and only leave the screen when
 * it is not targeted open.
 */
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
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
import theme.AppColors
import theme.AppTextStyles
import theme.DescriptionText
import theme.PageBackground
import theme.PrimaryText
import theme.SecondaryText
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.FormTextField
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.util.scaleWidthFactor

/*
 * The invoice settings (setting/invoiceManage): InvoiceScreen and the tax-number list BrandList,
 * moved here from AccountComposables.kt, over AccountViewModel (the member's carrier and tax
 * numbers).
 */

@Composable
fun InvoiceScreen(
    onBackClicked:()->Unit
){
    // Screen height in dp, read so the sliding panel can be given the full screen height rather
    // than wrapping its content.
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val vm: AccountViewModel = viewModel()
    // Collected as state, so the carrier text below recomposes whenever the view model's
    // searchText changes.
    val userInvoice by vm.searchText.collectAsState()
    val items by vm.items.collectAsState()
    // Starts hidden; writing targetState runs the 300 ms slide animation, and the code reads
    // targetState (not currentState) to tell whether the panel is open or on its way open.
    val exitDialog = remember { MutableTransitionState(false) }
    val keyboardController = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Shows the shared ConfirmDialog; its title and confirm action are only decided when it is
    // drawn, from exitDialog.targetState.
    var addressForm by remember { mutableStateOf(false) }
    // Text typed into the panel's field; cleared whenever the panel is closed by its bar, by a
    // successful add or by the system back press.
    var taxNumber by remember { mutableStateOf("") }
    // Set only by the panel's confirm button and reset on every keystroke, so the error line
    // disappears as soon as the user edits.
    var checkFail by remember { mutableStateOf(false) }
    // Raised when vm.checkInput returns false, which shows the add-failed dialog until it is
    // dismissed.
    var addIsFail by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The ACTION_VIEW intent is built once and kept across recompositions; it is fired only from
    // the shared dialog's confirm while the panel is closed.
    val uri = remember {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.einvoice.nat.gov.tw/index"))
    }
    Box {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(PageBackground)
        ) {
            CommonComposables.TopBarWithBack(
                showBack = true,
                title = stringResource(R.string.invoice_title),
                onBack = onBackClicked
            )
            // Lets the add button overlay the bottom of the list area instead of following it in
            // the column.
            Box(modifier = Modifier.fillMaxSize()) {
                // The 52-unit bottom padding reserves room so the last content is not hidden under
                // the button aligned to BottomCenter.
                Column(
                    modifier = Modifier
                        .padding(
                            top = scaleWidthFactor(12, AppScreen.designWidth),
                            bottom = scaleWidthFactor(52, AppScreen.designWidth)
                        )
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = scaleWidthFactor(16, AppScreen.designWidth),
                                vertical = scaleWidthFactor(9, AppScreen.designWidth)
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.invoice_list),
                            color = PrimaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.body2
                        )
                    }
                    // Modifier order matters here: the divider is drawn behind the full white row,
                    // while the clickable comes after the padding, so its touch area is the
                    // content inside the padding.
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
                                start = scaleWidthFactor(16, AppScreen.designWidth),
                                top = scaleWidthFactor(10, AppScreen.designWidth),
                                bottom = scaleWidthFactor(10, AppScreen.designWidth),
                                end = scaleWidthFactor(12, AppScreen.designWidth)
                            )
                            .clickable(
                                indication = null,
                                interactionSource = remember { EmptyInteractionSource.INSTANCE }
                            ) {
                                // Because this row is only reachable while the panel is closed,
                                // opening the dialog from here gives it the go-out title and the
                                // web-page action.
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
                            style = AppTextStyles.body2
                        )
                        Text(
                            text = stringResource(R.string.invoice_go_return),
                            color = SecondaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTextStyles.body2
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = scaleWidthFactor(12, AppScreen.designWidth))
                                .size(scaleWidthFactor(16, AppScreen.designWidth)),
                            tint = SecondaryText
                        )
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth))
                            .padding(
                                top = scaleWidthFactor(4, AppScreen.designWidth),
                                bottom = scaleWidthFactor(24, AppScreen.designWidth)
                            )
                    ) {
                        Text(
                            text = stringResource(R.string.invoice_member_content),
                            color = DescriptionText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 18.sp,
                            style = AppTextStyles.small
                        )
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = scaleWidthFactor(16, AppScreen.designWidth))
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
                                start = scaleWidthFactor(16, AppScreen.designWidth),
                                top = scaleWidthFactor(10, AppScreen.designWidth),
                                bottom = scaleWidthFactor(10, AppScreen.designWidth),
                                end = scaleWidthFactor(12, AppScreen.designWidth)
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
                            style = AppTextStyles.body2
                        )
                        // Falls back to the not-used text when searchText is blank, so an empty or
                        // whitespace-only carrier shows that text.
                        Text(
                            text = userInvoice.ifBlank { stringResource(R.string.invoice_not_use) },
                            color = SecondaryText,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 21.sp,
                            style = AppTextStyles.body2
                        )
                    }
                    // BrandList hands back the tapped entry itself; the lambda names it index, and
                    // that value goes straight to removeItem.
                    BrandList(list = items, onDelete = { index ->
                        coroutineScope.launch {
                            // Runs in the screen's coroutine scope, so the removal can suspend
                            // without blocking composition; the list updates only when vm.items
                            // emits a new value.
                            vm.removeItem(index)
                        }
                    })
                }
                Box(
                    modifier = Modifier
                        .padding(
                            vertical = scaleWidthFactor(8, AppScreen.designWidth),
                            horizontal = scaleWidthFactor(16, AppScreen.designWidth)
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    // Only opens the panel; nothing is validated or sent until the panel's own
                    // confirm button is pressed.
                    CommonComposables.actionButton(
                        text = stringResource(R.string.invoice_add_tax_no),
                        textStyle = AppTextStyles.body1,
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
                // As the decompiled panel has it (in region/product/RegionProductLambda.kt): its own
                // bar (back closes it and drops the input), the field's label and hint, and under it
                // the tip (the hint while empty, else the format error) once a confirm failed.
                CommonComposables.TopBarWithBack(
                    showBack = true,
                    title = stringResource(R.string.invoice_add_tax_no),
                    onBack = {
                        exitDialog.targetState = false
                        taxNumber = ""
                    }
                )
                // The field's label sits above it with start and top padding only, so it lines up
                // with the field's 16-unit inset.
                Text(
                    text = stringResource(R.string.invoice_tax),
                    modifier = Modifier.padding(
                        start = scaleWidthFactor(16, AppScreen.designWidth),
                        top = scaleWidthFactor(16, AppScreen.designWidth)
                    ),
                    color = PrimaryText,
                    style = AppTextStyles.body2
                )
                // The error line is chosen from checkFail and the text: for example, confirming
                // with an empty field shows the hint text as the error, while confirming with two
                // spaces (blank but not empty) shows the tax-number format error.
                FormTextField(
                    value = taxNumber,
                    onValueChange = {
                        taxNumber = it
                        checkFail = false
                    },
                    modifier = Modifier.padding(scaleWidthFactor(16, AppScreen.designWidth)),
                    placeholder = stringResource(R.string.invoice_tax_hint),
                    errorMessage = if (!checkFail) "" else stringResource(
                        if (taxNumber.isEmpty()) R.string.invoice_tax_hint else R.string.invoice_tax_error
                    )
                )
                // Clearing focus hides the keyboard before the dialog appears; a blank entry sets
                // checkFail and stops here, anything else moves on to the confirmation dialog.
                CommonComposables.actionButton(
                    text = stringResource(R.string.btn_confirm),
                    textStyle = AppTextStyles.body1,
                    onClick = {
                        keyboardController.clearFocus()
                        checkFail = taxNumber.isBlank()
                        if (!checkFail) {
                            // Opened while the panel is still targeted open, so the shared dialog
                            // shows the add-confirmation title and its confirm runs checkInput.
                            addressForm = true
                        }
                    }
                )
            }
        }
    }

    // One dialog, two meanings: exitDialog.targetState true means the user is confirming a new tax
    // number, false means the user tapped the member row and is confirming leaving the app.
    CommonComposables.ConfirmDialog(
        show = addressForm,
        title = stringResource(
            if (exitDialog.targetState) R.string.invoice_dialog_title else R.string.invoice_dialog_go_out
        ),
        dismissText = stringResource(R.string.btn_no),
        onDismiss = {
            addressForm = false
        },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            addressForm = false
            if (exitDialog.targetState) {
                // The dialog is closed before this coroutine starts, so the panel stays visible
                // while checkInput runs.
                coroutineScope.launch {
                    // checkInput decides whether the number is accepted; only a true result closes
                    // the panel and clears the field.
                    if (vm.checkInput(taxNumber)) {
                        exitDialog.targetState = false
                        taxNumber = ""
                    } else {
                        // The panel and the typed number are kept, so the user can correct the
                        // entry after dismissing the failure dialog.
                        addIsFail = true
                    }
                }
            } else {
                // Starts the viewer activity from the composition's context with the intent
                // remembered above.
                context.startActivity(uri)
            }
        }
    )
    // Has only a dismiss button; closing it just clears addIsFail and leaves the panel as it was.
    CommonComposables.ConfirmDialog(
        show = addIsFail,
        title = stringResource(R.string.invoice_dialog_add_fail),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = {
            addIsFail = false
        }
    )

    // Always enabled, so it replaces the default back behaviour on this screen: while the panel is
    // targeted open (even mid-animation) back closes it and drops the typed number, otherwise it
    // calls onBackClicked.
    BackHandler(enabled = true) {
        if (exitDialog.targetState) {
            exitDialog.targetState = false
            taxNumber = ""
        } else {
            onBackClicked()
        }
    }
}



/**
 * Renders the tax-number entries under a header with a fold toggle: folded it shows at most three
 * entries, unfolded all of them, and tapping an entry reports it through onDelete.
 */
@Composable
fun BrandList(
    list: List<Any>,
    onDelete: (Any) -> Unit
) {
    var isFoldUp by remember {
        mutableStateOf(false)
    }
    // Keyed on list, so a new list from the caller rebuilds this snapshot copy, while the same
    // list keeps the existing copy across recompositions.
    val brandVoList = remember(list) {
        mutableStateListOf<Any>().apply {
            addAll(list)
        }
    }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .drawBehind {
                    // No strokeWidth is given, so this divider uses drawLine's default hairline
                    // width, unlike the 1.dp dividers on InvoiceScreen.
                    drawLine(
                        color = Color.LightGray,
                        start = Offset(0f, size.height),
                        end = Offset(size.width, size.height)
                    )
                }
                .padding(
                    start = scaleWidthFactor(16, AppScreen.designWidth),
                    top = scaleWidthFactor(10, AppScreen.designWidth),
                    bottom = scaleWidthFactor(10, AppScreen.designWidth),
                    end = scaleWidthFactor(12, AppScreen.designWidth)
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.invoice_manage),
                color = AppColors.titleText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                style = AppTextStyles.body2
            )
            // The toggle only shows when there are more entries than the folded view holds
            if (brandVoList.size > 3) {
                Icon(
                    painter = painterResource(if (isFoldUp) R.drawable.ic_action_less else R.drawable.ic_action_add),
                    contentDescription = null,
                    modifier = Modifier
                        .size(scaleWidthFactor(20, AppScreen.designWidth))
                        .clickable(
                            interactionSource = remember { NoRippleInteractionSource },
                            indication = null
                        ) {
                            // Flips between folded and unfolded; the icon swaps from the add
                            // drawable to the less drawable when unfolded.
                            isFoldUp = isFoldUp.not()
                        },
                    tint = AppColors.iconTint
                )
            }
        }
        LazyColumn {
            // Folded, take(3) shows at most the first three: a list of five shows entries one to
            // three until the toggle is tapped; a list of two shows both and has no toggle.
            items(if (isFoldUp) brandVoList else brandVoList.take(3)) { item ->
                Text(
                    text = (item as? MemoBookVo)?.mebTaxNo ?: item.toString(),
                    modifier = Modifier.clickable { onDelete(item) }
                )
            }
        }
        // Shown only when the copied list has no entries; the header row still appears above it.
        if (brandVoList.isEmpty()) {
            Text(
                modifier = Modifier.padding(
                    top = scaleWidthFactor(16, AppScreen.designWidth),
                    start = scaleWidthFactor(16, AppScreen.designWidth)
                ),
                text = stringResource(R.string.invoice_no_tax_no),
                color = AppColors.hintText,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                style = AppTextStyles.body2
            )
        }
    }
}
