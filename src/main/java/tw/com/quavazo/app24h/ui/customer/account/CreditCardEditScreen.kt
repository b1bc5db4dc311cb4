/*
 * Shows one saved credit card's title, subtitle and number, and lets the member delete it. The
 * delete button only raises a local flag that opens a yes/no dialog. Confirming clears the flag
 * and starts MemberSettingViewModel.deleteCreditCard in a coroutine tied to this screen. It hands
 * over the card id, the edit-mode flag and the navigation callback, so the view model decides
 * where the screen goes after a delete. Nothing is loaded here: every value shown comes in through
 * the parameters.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

// Moved here from the AccountComposables object in AccountComposables.kt, so the credit-card
// detail screen builds on its own.
    @Composable
    fun CreditCardEditScreen(
        title: String,
        subtitle: String,
        cardNumber: String,
        cardId: String,
        isEditMode: Boolean,
        onBackClicked: () -> Unit,
        onNavigateTo: (String) -> Unit
    ) {
        // viewModel() returns the MemberSettingViewModel held by the current ViewModelStoreOwner,
        // so composables under that owner get the same instance rather than a new one.
        val viewModel: MemberSettingViewModel = viewModel()
        // This scope follows the composable: leaving the screen cancels a delete that is still
        // running in it.
        val scope = rememberCoroutineScope()
        // Plain remember, so an open confirmation dialog is closed again when a configuration
        // change recreates the screen.
        var showDeleteConfirm by remember { mutableStateOf(false) }

        // The top bar sits above, and the body below fills the rest of the height.
        Column(modifier = Modifier.fillMaxSize()) {
            // TopBar
            CommonComposables.TopBarWithBack(
                showBack = true,
                title = stringResource(R.string.account_title_credit_edit),
                onBack = onBackClicked
            )

            // SpaceBetween pushes the delete button to the bottom edge while the title and number
            // rows stay at the top. All paddings are scaled from AppScreen.designWidth.
            Column(
                modifier = Modifier.fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = scaledDp(16, AppScreen.designWidth), vertical = scaledDp(12, AppScreen.designWidth)),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // The title row and the card-number row, kept 21 scaled units apart.
                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(21, AppScreen.designWidth))) {
                    // Title Section
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The title sits on the left, and the row's SpaceBetween pushes the
                        // subtitle to the right edge.
                        Text(
                            text = title,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.scaled(AppTextStyles.t9)
                        )
                        Text(
                            text = subtitle,
                            color = AppColors.textBlack,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.body
                        )
                    }

                    // Card Number Section
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The fixed label on the left; the number on the right is shown exactly as
                        // cardNumber was passed in.
                        Text(
                            text = stringResource(R.string.credit_card_number_label),
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.body
                        )
                        Text(
                            text = cardNumber,
                            color = AppColors.textBlack,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 21.sp,
                            style = AppTextStyles.body
                        )
                    }
                }

                // Delete Button
                Button(
                    onClick = { showDeleteConfirm = true },
                    modifier = Modifier.fillMaxWidth(),
                    shape = AppShapes.buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AppColors.background,
                        contentColor = Color.White
                    )
                ) {
                    // The button only opens the confirmation dialog below; nothing is deleted
                    // until the member answers yes.
                    Text(text = stringResource(R.string.account_delete_credit_online))
                }
            }
        }

        // Delete Confirmation Dialog
        CommonComposables.ConfirmDialog(
            show = showDeleteConfirm,
            content = stringResource(R.string.delete_credit_card_alert),
            dismissText = stringResource(R.string.btn_no),
            confirmText = stringResource(R.string.btn_yes),
            onDismiss = { showDeleteConfirm = false },
            onConfirm = {
                showDeleteConfirm = false
                scope.launch {
                    // The flag was cleared first, so the dialog is gone before the delete runs.
                    // isEditMode and onNavigateTo pass through unchanged, leaving the follow-up
                    // navigation to the view model.
                    viewModel.deleteCreditCard(cardId, isEditMode, onNavigateTo)
                }
            }
        )
    }
