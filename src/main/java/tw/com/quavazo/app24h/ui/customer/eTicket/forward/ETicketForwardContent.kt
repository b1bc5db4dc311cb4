/*
 * Draws the e-ticket forward page and runs its flow. ETicketForwardScreen holds the chosen count
 * and its ceiling, and reads the view model's ui state, claim info and sending flag. It hands
 * count, ceiling and a change callback down to ETicketForwardContent, which only lays them out and
 * never stores the count. Pressing next opens a confirmation dialog whose confirm calls
 * viewModel.send. A ForwardStateReady state then replaces the next button with the claim code,
 * link and share button, while an ErrorState opens a failure dialog and, for code 400-015, lowers
 * the ceiling.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import kotlin.math.min
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import theme.BestSellerCardDescription
import theme.FunctionButton
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo
import tw.com.quavazo.app24h.ui.common.CommonComposables.ProductImage
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.product.AmountSelect
import tw.com.quavazo.app24h.util.scaledDp
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.common.CommonTopBar

/**
 * Stateless body of the forward page: the voucher card, the quantity selector and an over-limit
 * notice, all drawn from the arguments. Every size goes through scaledDp with screenWidthDp. A tap
 * on the selector only reports the new value through onForwardCountChange, so the caller decides
 * whether it is kept.
 */
@Composable
fun ETicketForwardContent(
    screenWidthDp: Int,
    voucher: ETicketVo?,
    forwardCount: Int,
    maxCount: Int,
    onForwardCountChange: (Int) -> Unit
) {
    Column {
        Box(
            modifier = Modifier.Companion
                .wrapContentHeight()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = scaledDp(8, screenWidthDp))
            ) {

                Row(
                    modifier = Modifier.Companion
                        .fillMaxWidth()
                        .background(
                            color = Color.Companion.White,
                            shape = RectangleShape
                        )
                        .padding(vertical = scaledDp(12, screenWidthDp))
                        .padding(start = scaledDp(16, screenWidthDp)),
                    verticalAlignment = Alignment.Companion.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.e_ticket_transfer_item_title),
                        color = AppColors.TextPrimary,
                        fontWeight = FontWeight.Companion.Bold,
                        style = AppTextStyles.body2
                    )
                }

                Divider(
                    modifier = Modifier.Companion.fillMaxWidth(),
                    color = AppColors.MainTextGrey,
                    thickness = scaledDp(1, screenWidthDp)
                )

                // Modifier order matters here: the two paddings before background become an outer
                // margin around the grey rounded card, while padding(20) after it insets the image
                // and text inside the card.
                Column(
                    modifier = Modifier.Companion
                        .padding(horizontal = scaledDp(16, screenWidthDp))
                        .padding(top = scaledDp(8, screenWidthDp))
                        .background(
                            color = AppColors.DividerGrey2,
                            shape = AppShapes.Shape10
                        )
                        .fillMaxWidth()
                        .padding(scaledDp(20, screenWidthDp))
                ) {
                    Row(
                        verticalAlignment = Alignment.Companion.Top
                    ) {
                        // A missing or blank image URL is passed on as an empty string rather than
                        // null, so ProductImage always gets a String.
                        ProductImage(
                            imageUrl = voucher?.imageUrl?.takeIf { it.isNotBlank() } ?: "",
                            modifier = Modifier.Companion
                                .size(scaledDp(48, screenWidthDp))
                                .border(
                                    width = scaledDp(1, screenWidthDp),
                                    color = AppColors.DividerGrey2,
                                    shape = AppShapes.Shape10
                                )
                                .clip(AppShapes.Shape10),
                            contentScale = ContentScale.Companion.Crop
                        )

                        Spacer(modifier = Modifier.Companion.width(scaledDp(12, screenWidthDp)))

                        Column {
                            Text(
                                text = voucher?.title.orEmpty(),
                                color = AppColors.TextPrimary,
                                style = AppTextStyles.FunctionButton(),
                                maxLines = 2,
                                overflow = TextOverflow.Companion.Ellipsis
                            )

                            Spacer(modifier = Modifier.Companion.height(scaledDp(2, screenWidthDp)))

                            // Keeps only the first ten characters of expiryDate, so any longer
                            // timestamp string is cut to its leading part; a null voucher or date
                            // leaves just the label and the colon.
                            Text(
                                text = stringResource(R.string.voucher_redeem_end_date) + "：" +
                                    voucher?.expiryDate?.take(10).orEmpty(),
                                color = AppColors.CardFunctionDescriptionGrey,
                                style = AppTextStyles.caption
                            )
                        }
                    }
                }

                Row(
                    modifier = Modifier.Companion
                        .padding(top = scaledDp(12, screenWidthDp))
                        .padding(horizontal = scaledDp(16, screenWidthDp))
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Companion.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Row weights are shared among the weighted children only, so 0.5 and 0.4 give
                    // about 5/9 and 4/9 of the row width, not half and 40 percent.
                    Column(
                        modifier = Modifier.Companion
                            .height(scaledDp(43, screenWidthDp))
                            .weight(0.5f),
                        verticalArrangement = Arrangement.spacedBy(scaledDp(4, screenWidthDp))
                    ) {
                        Text(
                            text = stringResource(R.string.voucher_transfer_quantity_title),
                            color = AppColors.TextPrimary,
                            style = AppTextStyles.FunctionButton(),
                            fontSize = 14.sp,
                            lineHeight = 21.sp,
                            fontWeight = FontWeight.Companion.Medium
                        )
                        // Shows maxCount, the screen's current ceiling, so after a 400-015 error
                        // it shows the lowered number instead of the voucher's remaining count.
                        Text(
                            text = stringResource(R.string.voucher_redeem_remaining_count, maxCount),
                            color = AppColors.CardFunctionDescriptionGrey,
                            style = AppTextStyles.BestSellerCardDescription(),
                            fontSize = 12.sp,
                            lineHeight = 18.sp,
                            fontWeight = FontWeight.Companion.Medium
                        )
                    }

                    Box(
                        modifier = Modifier.Companion.weight(0.4f),
                        contentAlignment = Alignment.Companion.CenterEnd
                    ) {
                        // The selector's top is the smaller of maxCount and 100: with maxCount 3
                        // the top is 3, and with maxCount 250 it is 100.
                        AmountSelect(
                            currentAmount = forwardCount,
                            maxAmount = min(maxCount, 100),
                            limitAmount = 1,
                            onAmountChange = { onForwardCountChange(it) }
                        )
                    }
                }

                // With the cap above, the count reaches 100 only when maxCount is 100 or more. For
                // example, maxCount 250 stops at 100 and this notice appears.
                if (forwardCount >= 100) {
                    Box(
                        modifier = Modifier.Companion
                            .padding(bottom = scaledDp(6, screenWidthDp))
                            .padding(horizontal = scaledDp(16, screenWidthDp))
                            .height(scaledDp(18, screenWidthDp))
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Companion.CenterEnd
                    ) {
                        Text(
                            text = stringResource(R.string.voucher_count_warning_over),
                            color = AppColors.CardFunctionDescriptionGrey,
                            style = AppTextStyles.BestSellerCardDescription(),
                            fontSize = 12.sp,
                            lineHeight = 18.sp
                        )
                    }
                }
            }
        }
    }
}

/**
 * The page that forwards tickets of [voucher] to someone else: how many (at least 1, at most its
 * remaining count), then a confirmation; once sent, the claim code and link to pass on (copy or
 * share). Back, or leaving after a forward, runs [onBackClicked]; [onForwarded] runs first when a
 * forward went out, so the ticket list can reload.
 */
@Composable
fun ETicketForwardScreen(
    voucher: ETicketVo?,
    onBackClicked: () -> Unit,
    onForwarded: () -> Unit,
) {
    // Context starts the share chooser, the clipboard is handed to VerifyCodeCopier, and the scope
    // runs that copy outside composition.
    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val viewModel: ForwardViewModel = viewModel()
    // Three flows from the view model drive the page: uiState picks between form, result and
    // error, claimInfo fills the result, and isSending disables the next button.
    val state by viewModel.uiState.collectAsState()
    val claimInfo by viewModel.claimInfo.collectAsState()
    val isSending by viewModel.isSending.collectAsState()
    // Keyed on voucher, so both counts start again when another voucher is passed, and as saveable
    // state they survive activity recreation.
    var maxCount by rememberSaveable(voucher) { mutableIntStateOf(voucher?.remainingCount ?: 0) }
    // Starts at 1 when tickets remain and at 0 otherwise. With none left, the count 0 is outside
    // 1..0, so the next button stays disabled.
    var forwardCount by rememberSaveable(voucher) { mutableIntStateOf(if ((voucher?.remainingCount ?: 0) > 0) 1 else 0) }
    var showConfirm by remember { mutableStateOf(false) }
    // Once this is true the count is frozen, the result block replaces the button, and leaving
    // reports the forward.
    val sent = state is ForwardStateReady

    // onForwarded runs before onBackClicked, so the caller can reload its list before the page
    // goes away. When nothing was sent, only onBackClicked runs.
    val leave = {
        if (sent) onForwarded()
        onBackClicked()
    }
    // Routes the system back gesture through the same leave path as the top bar arrow, so a
    // finished forward is reported either way.
    BackHandler { leave() }

    // A forward of more tickets than are left (400-015) gives the count that can still go; the
    // selector is capped to it.
    LaunchedEffect(state) {
        // Re-runs whenever state changes. A state that is not an ErrorState ends the effect at
        // once.
        val error = state as? ErrorState ?: return@LaunchedEffect
        // Finds the first extraData entry whose key reads "qty" in any case and parses its value
        // as an Int. A missing entry or a non-numeric value gives null.
        val available = error.extraData?.entries?.firstOrNull { it.key.toString().equals("qty", ignoreCase = true) }
            ?.value?.toString()?.toIntOrNull()
        // Both the code and a parsed number are needed. Any other error only opens the dialog
        // below and leaves the counts alone.
        if (error.code == "400-015" && available != null) {
            maxCount = available
            // Only lowers the count: with available 3, a count of 5 becomes 3, and a count of 2
            // stays 2.
            forwardCount = forwardCount.coerceAtMost(available)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        CommonTopBar(title = stringResource(R.string.e_ticket_transfer_item_title), onBackClicked = leave)
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // The change callback drops new values once sent is true, so the count shown on the
            // result matches what was forwarded.
            ETicketForwardContent(
                screenWidthDp = screenWidthDp,
                voucher = voucher,
                forwardCount = forwardCount,
                maxCount = maxCount,
                onForwardCountChange = { if (!sent) forwardCount = it },
            )
            // Copied into a local val because a delegated property cannot be smart-cast, and the
            // null check must hold for the block below.
            val info = claimInfo
            if (sent && info != null) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(text = stringResource(R.string.e_ticket_transfer_success_title))
                    // The verify code sits between a prefix and a suffix string, joined by spaces;
                    // a null code leaves two spaces side by side.
                    Text(
                        text = stringResource(R.string.e_ticket_transfer_share_notice_prefix) + " " + info.verifyCode.orEmpty() + " " +
                            stringResource(R.string.e_ticket_transfer_share_notice_suffix),
                        color = AppColors.textSecondary,
                    )
                    // Tapping the code copies it through VerifyCodeCopier inside scope.launch, off
                    // the composition.
                    Text(
                        text = info.verifyCode.orEmpty(),
                        modifier = Modifier.clickable { scope.launch { VerifyCodeCopier(info.verifyCode.orEmpty(), clipboard) } },
                    )
                    Text(text = info.claimUrl.orEmpty(), color = AppColors.textSecondary)
                    // Built during composition because stringResource can only be called there and
                    // not inside onClick. It fills the template with link, code, product name,
                    // quantity and expiry time.
                    val shareText = stringResource(
                        R.string.e_ticket_transfer_share_content,
                        info.claimUrl.orEmpty(),
                        info.verifyCode.orEmpty(),
                        info.prodName,
                        info.selectedQty.toString(),
                        info.expireTime.orEmpty(),
                    )
                    // Sends the text as a plain-text ACTION_SEND through a chooser with no title,
                    // letting the user pick the app to share with.
                    Button(
                        onClick = {
                            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText)
                            context.startActivity(Intent.createChooser(send, null))
                        },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        Text(text = stringResource(R.string.e_ticket_transfer_popup_share))
                    }
                }
            } else {
                // Enabled only with a voucher, a count within 1..maxCount and no send in flight.
                // For example, maxCount 0 or a send still running keeps it disabled.
                Button(
                    onClick = { showConfirm = true },
                    enabled = voucher != null && forwardCount in 1..maxCount && !isSending,
                    modifier = Modifier.fillMaxWidth().padding(16.dp).align(Alignment.CenterHorizontally),
                ) {
                    Text(text = stringResource(R.string.btn_voucher_redeem_next_step))
                }
            }
        }
    }

    // The confirmation repeats the title and count, such as "Title × 2". Confirm closes the dialog
    // first, then sends only if a voucher is present.
    CommonComposables.CommonDialog(
        show = showConfirm,
        title = stringResource(R.string.e_ticket_transfer_item_title),
        message = voucher?.title.orEmpty() + " × " + forwardCount,
        dismissText = stringResource(R.string.btn_cancel),
        onDismiss = { showConfirm = false },
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = {
            showConfirm = false
            voucher?.let { viewModel.send(it, forwardCount) }
        },
    )

    // The failure dialog opens for any ErrorState, including 400-015, and shows the server
    // message, or a stock text when that is blank. Dismissing it calls clearError on the view
    // model.
    val error = state as? ErrorState
    CommonComposables.CommonDialog(
        show = error != null,
        title = stringResource(R.string.e_ticket_transfer_fail_title),
        message = error?.message?.takeIf { it.isNotBlank() } ?: stringResource(R.string.e_ticket_transfer_fail_content),
        dismissText = stringResource(R.string.btn_confirm),
        onDismiss = { viewModel.clearError() },
    )
}
