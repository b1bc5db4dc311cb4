/*
 * Lays out a multi-step e-ticket page: a top bar with a title and optional back and close actions,
 * a divider, then either a loading view or the animated content for the current step plus a bottom
 * button bar. The current step comes from currentPage, a MutableIntState read during composition,
 * so a change to it recomposes the page and animates to the new step. Bottom buttons are chosen
 * from the page type, the step, the history sort state and the ticket state. After the main
 * column, the overlay host and the caller's content are drawn in the same Box, so they appear
 * above the page.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import R.i_2
import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import tw.com.quavazo.app24h.IntStateAction
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.LoadingView
import tw.com.quavazo.app24h.ui.common.OverlayHost
import tw.com.quavazo.app24h.ui.common.OverlayState
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState
import tw.com.quavazo.app24h.ui.product.BottomButtonBar
import tw.com.quavazo.app24h.ui.product.PageTopBar
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Holds every value the page needs as constructor properties, so invoke composes without
 * parameters; the MutableIntState fields are passed on to the step content and to the button
 * actions.
 */
class ActivePageContent(
    val content: @Composable () -> Unit,
    val pageType: PageType,
    val title: String,
    val selectedIndex: MutableIntState,
    val pageCount: MutableIntState,
    val onClose: () -> Unit,
    val screenWidth: Int,
    val isLoading: Boolean,
    val eTicket: ETicketVo?,
    val onNextStep: Function<Unit>,
    val sortState: ETicketHistorySortState,
    val onCancelTransfer: () -> Unit,
    val shareLink: String,
    val context: Context,
    val currentPage: MutableIntState,
    val stepData: x8.a_2,
    val onItemSelected: (Any?) -> Unit,
    val onRetry: () -> Unit,
    val stepHandler: ETicketStepHandler,
    val stepLabel: String,
    val onStepAction: () -> Unit,
    val stepIndex: MutableIntState,
    val expandedState: MutableState<*>,
    val dialogState: MutableState<*>,
    val overlayState: OverlayState
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                // The e-ticket history page is the special case: it gets an empty title, no back
                // action and never the next-step button.
                val type = PageType.E_TICKET_HISTORY
                val pageTitle = if (pageType == type) "" else title
                // Back navigation is only offered past the first step, never for the history page
                val onBack: (() -> Unit)? =
                    if (currentPage.intValue > 1 && pageCount.intValue > 1 && pageType != type) {
                        remember { IntStateAction(currentPage, 2) }
                    } else {
                        null
                    }
                // Remembered on its keys, so the same close action is reused until one of them
                // changes.
                val onCloseClick = remember(selectedIndex, pageCount, onClose) {
                    androidx.compose.foundation.gestures.K_2(onClose, selectedIndex, pageCount, 12)
                }
                PageTopBar(pageTitle, onBack, onCloseClick)
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = k8.a_2.u_2,
                    thickness = scaledDp(1, screenWidth)
                )
                // While loading, the step content and both button bars are left out entirely; only
                // the top bar and the divider stay.
                if (isLoading) {
                    LoadingView()
                } else {
                    // weight(1f) lets the step area take the height left after the top bar,
                    // keeping the bottom bar at the foot of the column.
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .weight(1.0f)
                    ) {
                        // Animates whenever currentPage.intValue changes and hands the new value
                        // to the lambda as page, which ActivePageStep receives along with the
                        // shared states.
                        AnimatedContent(targetState = currentPage.intValue, label = "PageTransition") { page ->
                            ActivePageStep(
                                stepData,
                                eTicket,
                                selectedIndex,
                                sortState,
                                onItemSelected,
                                onRetry,
                                pageType,
                                stepHandler,
                                stepLabel,
                                onStepAction,
                                pageCount,
                                stepIndex,
                                expandedState,
                                dialogState
                            )(this, page)
                        }
                    }
                    // Step 1 of any page other than history shows a single next-step button.
                    if (currentPage.intValue == 1 && pageType != type) {
                        val btnText = stringResource(R.string.btn_voucher_redeem_next_step)
                        // Rebuilt only when one of the listed keys changes.
                        val onClick = remember(pageType, pageCount, selectedIndex, eTicket, onNextStep) {
                            m0.a_2(eTicket, pageType, pageCount, selectedIndex, onNextStep, currentPage, 3)
                        }
                        BottomButtonBar(btnText, onClick)
                    } else if (currentPage.intValue == 1 &&
                        sortState == ETicketHistorySortState.TRANSFERRED &&
                        eTicket?.ticketState == ETicketState.TRANSFERRING
                    ) {
                        // This branch can only run on the history page, since the first condition
                        // already failed for step 1 of any other page. It also needs the
                        // TRANSFERRED sort and a ticket still TRANSFERRING, and a null eTicket
                        // fails the check. When neither branch holds, no bottom bar is shown.
                        val cancelText = stringResource(R.string.e_ticket_transfer_popup_cancel)
                        val onCancel = remember(onCancelTransfer) { i_2(14, onCancelTransfer) }
                        val shareText = stringResource(R.string.e_ticket_transfer_popup_share)
                        val onShare = remember(shareLink, context) {
                            androidx.datastore.migrations.a_2(1, context, shareLink)
                        }
                        // Both modifiers come from the same call with different selector values
                        // and are cached per screen width.
                        val firstButtonModifier = remember(screenWidth) {
                            androidx.compose.foundation.lazy.w_2(screenWidth, 10)
                        }
                        val secondButtonModifier = remember(screenWidth) {
                            androidx.compose.foundation.lazy.w_2(screenWidth, 11)
                        }
                        // Cancel is the first button and share the second, each paired with its
                        // own modifier.
                        BottomButtonBar(
                            cancelText,
                            onCancel,
                            true,
                            shareText,
                            onShare,
                            firstButtonModifier,
                            secondButtonModifier
                        )
                    }
                }
            }
            // Drawn after the column in the same Box, so the overlay sits above the page and
            // content() above both.
            Box(modifier = Modifier.fillMaxSize()) {
                OverlayHost(overlayState)
            }
            content()
        }
    }
}
