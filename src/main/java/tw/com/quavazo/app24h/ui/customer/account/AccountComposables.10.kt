package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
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
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.order.SectionDivider
import tw.com.quavazo.app24h.util.scaledDp

object AccountComposables {

    /**
     * The whole row, text and arrow alike, navigates to "account_bind" when tapped, and indication
     * is null, so a tap shows no ripple.
     */
    @Composable
    fun BindPromotionBanner(onNavigateTo: (String) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = scaledDp(16, AppScreen.widthDp),
                    top = scaledDp(10, AppScreen.widthDp),
                    end = scaledDp(12, AppScreen.widthDp),
                    bottom = scaledDp(10, AppScreen.widthDp)
                )
                .clickable(
                    interactionSource = remember { EmptyInteractionSource },
                    indication = null,
                    onClick = { onNavigateTo("account_bind") }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "\u524d\u5f80\u7d81\u5b9a\uff0c\u53ef\u4eab\u66f4\u591a\u512a\u60e0",
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                style = AppTextStyles.scaled(AppTextStyles.t9)
            )

            // The arrow scales with the screen width against a 375dp design, capped at 1.4
            val screenWidth = AppScreen.widthDp
            // Example: a 412dp width gives 412 / 375 ≈ 1.10, 600dp gives 1.6 and is capped at 1.4,
            // and 320dp shrinks the arrow to about 0.85. A width of 0 or less keeps the arrow at
            // 1.0.
            val iconScale = if (screenWidth > 0 && screenWidth != 375) {
                val ratio = screenWidth / 375.0f
                if (ratio >= 1.4f) 1.4f else ratio
            } else {
                1.0f
            }
            // The up-arrow drawable is turned 90 degrees clockwise so it points right.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_up),
                contentDescription = null,
                modifier = Modifier.rotate(90.0f).scale(iconScale),
                tint = AppColors.iconTint
            )
        }
        // The divider sits after the Row, outside the clickable area, so tapping it does not
        // navigate.
        SectionDivider()
    }

    /**
     * Title, subtitle and card number are shown exactly as passed in; nothing here formats or
     * masks them.
     */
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
        // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so
        // recomposition reuses the same one.
        val viewModel: AccountViewModel = viewModel()
        // This scope is cancelled when the screen leaves composition, which also cancels an
        // unfinished delete.
        val scope = rememberCoroutineScope()
        // Plain remember keeps this only for the current composition; a configuration change
        // closes the dialog.
        var showDeleteConfirm by remember { mutableStateOf(false) }

        Column(modifier = Modifier.fillMaxSize()) {
            // TopBar
            CommonComposables.TopBarWithBack(
                showBackButton = true,
                title = stringResource(R.string.account_title_credit_edit),
                onBackClick = onBackClicked
            )

            // SpaceBetween keeps the card details at the top and pushes the delete button to the
            // bottom.
            Column(
                modifier = Modifier.fillMaxSize()
                    .background(Color.White)
                    .padding(horizontal = scaledDp(16, AppScreen.widthDp), vertical = scaledDp(12, AppScreen.widthDp)),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(21, AppScreen.widthDp))) {
                    // Title Section
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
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
                    Text(text = stringResource(R.string.account_delete_credit_online))
                }
            }
        }

        // Delete Confirmation Dialog
        CommonComposables.ConfirmDialog(
            show = showDeleteConfirm,
            message = stringResource(R.string.delete_credit_card_alert),
            cancelText = stringResource(R.string.btn_no),
            confirmText = stringResource(R.string.btn_yes),
            onDismiss = { showDeleteConfirm = false },
            onConfirm = {
                showDeleteConfirm = false
                scope.launch {
                    // The dialog is hidden before this launch, so it cannot be confirmed again
                    // while the delete runs. The view model receives onNavigateTo and decides
                    // where to go afterwards.
                    viewModel.deleteCreditCard(cardId, isEditMode, onNavigateTo)
                }
            }
        )
    }
}
