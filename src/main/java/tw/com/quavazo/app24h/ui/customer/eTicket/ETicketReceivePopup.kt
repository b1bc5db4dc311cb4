/*
 * Draws a full-screen popup for accepting a transferred e-ticket: a card with the ticket's image,
 * name and quantity, a row of one-character code boxes, an error line, a numbered list of notice
 * rules, and refuse/accept buttons. All editable state is owned by the caller and passed in as
 * MutableState. The popup writes the code digits, per-box focus flags, the focused index and the
 * claimed/error flags into that state. Each box replaces its own slot in the shared lists and
 * moves focus forward on entry or back on Backspace. Accept joins the boxes into one code and
 * either flags an error or hands the code and five localized messages to onAccept.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.appTypography
import theme.textLarge
import theme.textMedium
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables.NetworkImage
import tw.com.quavazo.app24h.ui.product.PopupBottomButtons
import tw.com.quavazo.app24h.ui.product.PopupTitleBar
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * codeInputs, focusStates and focusRequesters are read by the same box index, so focusStates and
 * focusRequesters need at least as many entries as codeInputs. hasError alone decides whether the
 * outlines and the message show the error look.
 */
@Composable
fun ETicketReceivePopup(
    ticketHolder: @Composable () -> Unit,
    onDismiss: () -> Unit,
    screenWidth: Int,
    ticket: ClaimTransferVo?,
    codeInputs: MutableState<List<String>>,
    hasError: Boolean,
    focusRequesters: List<FocusRequester>,
    focusStates: MutableState<List<Boolean>>,
    focusedIndex: MutableState<Int>,
    errorMessage: String,
    noticeData: ETicketStatement?,
    onRefuse: () -> Unit,
    onAccept: (ClaimTransferVo?, String, List<String>) -> Unit,
    claimedState: MutableState<Boolean>,
    errorState: MutableState<Boolean>
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {

            // Wrapping onDismiss in remember keyed on it keeps the same lambda instance across
            // recompositions until onDismiss itself changes.
            PopupTitleBar(
                stringResource(id = R.string.e_ticket_receive_popup_title),
                onClose = remember(onDismiss) { { onDismiss() } }
            )

            // Every size in this popup goes through scaleWidth(screenWidth) before becoming dp, so
            // the layout scales with the screen width passed in.
            Divider(
                modifier = Modifier.fillMaxWidth(1f),
                color = AppColors.divider,
                thickness = 1.scaleWidth(screenWidth).dp
            )

            // weight(1f) gives this scrolling column whatever height the title bar and the bottom
            // button row leave, so long content scrolls while the buttons stay in view.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.scaleWidth(screenWidth).dp),
                verticalArrangement = Arrangement.spacedBy(8.scaleWidth(screenWidth).dp)
            ) {

                // The padding before background adds an 8-unit gap outside the card, and the
                // padding after background is the card's inner padding, so modifier order matters
                // here.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(bottom = 8.scaleWidth(screenWidth).dp)
                        .background(AppColors.cardBackground, AppShapes.card)
                        .padding(16.scaleWidth(screenWidth).dp)
                ) {
                    Row(verticalAlignment = Alignment.Top) {

                        // A null or blank prodPic is passed on as an empty URL.
                        NetworkImage(
                            modifier = Modifier
                                .size(48.scaleWidth(screenWidth).dp)
                                .border(1.scaleWidth(screenWidth).dp, AppColors.cardBackground, AppShapes.card)
                                .clip(AppShapes.card),
                            url = ticket?.prodPic?.takeUnless { it.isBlank() } ?: "",
                            contentScale = ContentScale.Crop,
                            crossfade = true
                        )

                        Spacer(modifier = Modifier.width(12.scaleWidth(screenWidth).dp))

                        Column {

                            // A missing product name shows as empty text, and longer names are cut
                            // to two lines with an ellipsis.
                            Text(
                                text = ticket?.prodName ?: "",
                                color = AppColors.textPrimary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = appTypography.textMedium
                            )

                            Spacer(modifier = Modifier.height(2.scaleWidth(screenWidth).dp))

                            // The quantity is formatted into the string resource, and an empty
                            // string is used when the ticket or its qty is null.
                            Text(
                                text = stringResource(id = R.string.e_ticket_receive_qty, ticket?.qty ?: ""),
                                color = AppColors.textSecondary,
                                style = appTypography.caption
                            )
                        }
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.scaleWidth(screenWidth).dp)
                        .padding(bottom = 8.scaleWidth(screenWidth).dp),
                    verticalArrangement = Arrangement.spacedBy(4.scaleWidth(screenWidth).dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {

                        // One box is drawn per entry in codeInputs. The entry's value is ignored
                        // here, and index is what reads the matching slot in each parallel list.
                        codeInputs.value.forEachIndexed { index, _ ->

                            Box(
                                modifier = Modifier
                                    .size(40.scaleWidth(screenWidth).dp)
                                    .background(Color.White, RectangleShape)
                            ) {
                                // The error outline takes priority over focus for every box at
                                // once. Without an error, only boxes whose focusStates slot is
                                // true get the focus outline.
                                Image(
                                    painter = painterResource(
                                        id = if (hasError) {
                                            R.drawable.ic_outline_error
                                        } else if (focusStates.value[index]) {
                                            R.drawable.ic_outline_focus
                                        } else {
                                            R.drawable.ic_outline_non
                                        }
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier.fillMaxSize()
                                )

                                // Each change assigns a new copy of the list with only this box's
                                // slot replaced. Assigning a new list, rather than changing the
                                // old one in place, is what makes the MutableState register a
                                // change and redraw the outlines.
                                val onFocusChange: (FocusState) -> Unit = remember(index) {
                                    { focusState: FocusState ->
                                        focusStates.value = focusStates.value.toMutableList().also {
                                            it[index] = focusState.isFocused
                                        }
                                    }
                                }
                                // Backspace on an empty box moves focus back to the previous box
                                val onKey: (KeyEvent) -> Boolean = remember(index, focusRequesters) {
                                    { event: KeyEvent ->
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace &&
                                            codeInputs.value[index].isEmpty() && index > 0
                                        ) {
                                            // For example, Backspace in an empty box 2 moves focus
                                            // to box 1, and returning true consumes the key. Box
                                            // 0, or any box that still holds a character, returns
                                            // false, so the text field handles the key as usual.
                                            focusRequesters[index - 1].requestFocus()
                                            true
                                        } else {
                                            false
                                        }
                                    }
                                }
                                // takeLast(1) keeps only the newest character. If the box holds
                                // "3" and the user types "7", the field reports "37" and the slot
                                // becomes "7". Deleting yields "", which leaves focus where it is.
                                val onValueChange: (String) -> Unit = remember(focusRequesters, index) {
                                    { newValue: String ->
                                        val digit = newValue.takeLast(1)
                                        codeInputs.value = codeInputs.value.toMutableList().also {
                                            it[index] = digit
                                        }
                                        // focusedIndex records the box that was just edited,
                                        // whether or not focus then moves on.
                                        focusedIndex.value = index
                                        // The last box has no next requester, so focus stays put.
                                        // With six boxes, lastIndex is 5, and typing in box 5 does
                                        // not move focus.
                                        if (digit.isNotEmpty() && index < focusRequesters.lastIndex) {
                                            focusRequesters[index + 1].requestFocus()
                                        }
                                    }
                                }

                                // focusRequester registers this box so the key and value handlers
                                // of neighbouring boxes can move focus into it. onFocusChanged
                                // keeps focusStates, and through it the outline, in step with real
                                // focus.
                                BasicTextField(
                                    value = codeInputs.value[index],
                                    onValueChange = onValueChange,
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .focusRequester(focusRequesters[index])
                                        .onFocusChanged(onFocusChange)
                                        .onKeyEvent(onKey),
                                    textStyle = appTypography.textLarge.copy(textAlign = TextAlign.Center),
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                                    singleLine = true,
                                    cursorBrush = SolidColor(Color.Black),
                                    decorationBox = { innerTextField ->
                                        Box(contentAlignment = Alignment.Center) {
                                            // The decoration box centres the inner field so the
                                            // single character sits in the middle of the outline
                                            // image.
                                            innerTextField()
                                        }
                                    }
                                )
                            }
                        }
                    }

                    // When there is no error, an 8-unit spacer takes the message's place.
                    Box(modifier = Modifier) {
                        if (hasError) {

                            Text(
                                text = errorMessage,
                                color = AppColors.error,
                                style = appTypography.textMedium
                            )

                        } else {

                            Spacer(modifier = Modifier.height(8.scaleWidth(screenWidth).dp))

                        }
                    }
                }

                /*
                    * 注意事項
                    *
                    * */
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.scaleWidth(screenWidth).dp)
                ) {
                    // Heading for the notice rules. It is always shown, even when there are no
                    // rules.
                    Row(modifier = Modifier.padding(top = 12.scaleWidth(screenWidth).dp)) {
                        Text(
                            text = stringResource(id = R.string.e_ticket_receive_popup_notice_title),
                            color = AppColors.noticeText,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 24.sp,
                            style = appTypography.h1
                        )
                    }

                    Column(modifier = Modifier.fillMaxWidth()) {

                        // Rules are numbered from 1, so the first rule is labelled "1.". A null
                        // noticeData or rules list draws nothing under the heading.
                        noticeData?.rules?.forEachIndexed { index: Int, ruleItem: ETicketRuleVo ->

                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                verticalAlignment = Alignment.Top
                            ) {

                                // The fixed 20-unit width lines up the rule texts in one column,
                                // and weight(1f) lets each rule wrap in the remaining width.
                                Text(
                                    text = "${index + 1}.",
                                    modifier = Modifier.width(20.scaleWidth(screenWidth).dp),
                                    color = AppColors.noticeText,
                                    fontWeight = FontWeight.Medium,
                                    style = appTypography.textMedium
                                )

                                Text(
                                    text = ruleItem.content,
                                    modifier = Modifier.weight(1f),
                                    color = AppColors.noticeText,
                                    lineHeight = 21.sp,
                                    style = appTypography.textMedium
                                )
                            }
                        }
                    }
                }
            }

            // These messages are resolved here because stringResource only works during
            // composition, while the click handler runs later. As remember keys, they also rebuild
            // the handler when the resolved text changes.
            val tokenInvalid = stringResource(id = R.string.e_ticket_receive_token_invalid)
            val alreadyClaimed = stringResource(id = R.string.e_ticket_receive_already_claimed)
            val selfTransfer = stringResource(id = R.string.e_ticket_receive_self_transfer)
            val systemError = stringResource(id = R.string.e_ticket_receive_system_error)
            val combinedCodeError = stringResource(id = R.string.e_ticket_receive_combined_code_error)

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.scaleWidth(screenWidth).dp)
            ) {

                val refuseText = stringResource(id = R.string.e_ticket_receive_popup_refuse)
                val onRefuseClick: () -> Unit = remember(onRefuse) { { onRefuse() } }

                val acceptText = stringResource(id = R.string.e_ticket_receive_popup_accept)
                // The handler is rebuilt only when one of these keys changes. codeInputs,
                // focusedIndex, errorState and claimedState are read through their MutableState at
                // click time, so their current values are always used.
                val onAcceptClick: () -> Unit = remember(
                    ticket, combinedCodeError, onAccept, tokenInvalid, alreadyClaimed, selfTransfer, systemError
                ) {
                    {
                        val code = codeInputs.value.joinToString("")
                        // Each slot holds at most one character once set through onValueChange, so
                        // a joined length below the box count means some box is empty. For
                        // example, ["1","2","","","",""] joins to "12", and length 2 < 6.
                        if (code.length < codeInputs.value.size) {
                            // In that example, focusedIndex becomes 2, the first empty box,
                            // because the empty boxes come last. No focus request is made here.
                            focusedIndex.value = code.length
                            errorState.value = true
                        } else {
                            // Both flags are cleared before onAccept runs, so whatever the caller
                            // sets while handling the code starts from a clean state.
                            claimedState.value = false
                            errorState.value = false
                            // The message list is positional: token invalid, already claimed, self
                            // transfer, system error, then combined-code error. onAccept receives
                            // them in that order.
                            onAccept(
                                ticket,
                                code,
                                listOf(tokenInvalid, alreadyClaimed, selfTransfer, systemError, combinedCodeError)
                            )
                        }
                    }
                }

                // Both size functions map a base size to its screen-scaled value and are
                // remembered until screenWidth changes.
                val refuseButtonSize: (Int) -> Float = remember(screenWidth) {
                    { size: Int -> size.scaleWidth(screenWidth) }
                }
                val acceptButtonSize: (Int) -> Float = remember(screenWidth) {
                    { size: Int -> size.scaleWidth(screenWidth) }
                }

                // Arguments are passed by position, so their order must match PopupBottomButtons'
                // parameter list.
                PopupBottomButtons(
                    refuseText,
                    onRefuseClick,
                    true,
                    acceptText,
                    onAcceptClick,
                    refuseButtonSize,
                    acceptButtonSize
                )
            }
        }

        // Drawn after the column inside the same Box, ticketHolder is layered above all of the
        // popup's content.
        ticketHolder()
    }
}
