package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topBorder

/*
 * The parts that the login e-mail, login mobile and contact e-mail pages share: the page with its
 * top bar, its content and one button at the bottom, their texts and the code input with its
 * resend link.
 */

/**
 * A page titled [title]: [content] in a column spaced by [spacing] (design dp), and at the bottom
 * one button ([buttonText], [buttonEnabled]); a tap outside the inputs or on the button clears the
 * focus first.
 */
@Composable
fun VerifyPage(
    title: String,
    onBack: () -> Unit,
    spacing: Int,
    buttonText: String,
    buttonEnabled: Boolean,
    onButtonClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val focusManager = LocalFocusManager.current
    Column(modifier = Modifier.fillMaxSize()) {
        CommonComposables.TopBarWithBack(title = title, onBack = onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .clickable(interactionSource = EmptyInteractionSource.INSTANCE, indication = null) { focusManager.clearFocus() },
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = scaledDp(16, AppScreen.designWidth),
                    vertical = scaledDp(12, AppScreen.designWidth),
                ),
                verticalArrangement = Arrangement.spacedBy(scaledDp(spacing, AppScreen.designWidth)),
                content = content,
            )
            Column(
                modifier = Modifier
                    .topBorder(AppColors.divider)
                    .padding(
                        horizontal = scaledDp(32, AppScreen.designWidth),
                        vertical = scaledDp(12, AppScreen.designWidth),
                    ),
            ) {
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        onButtonClick()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = buttonEnabled,
                    shape = AppShapes.button,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = Color.White),
                ) {
                    Text(text = buttonText)
                }
            }
        }
    }
}

/** A page's explaining text or a field's title. */
@Composable
fun SubtleText(text: String) {
    Text(text = text, color = AppColors.textSubtle, lineHeight = 21.sp, style = AppTextStyles.body)
}

/** The value a page shows (the current or the new address or number). */
@Composable
fun ValueText(text: String) {
    Text(text = text, color = AppColors.textPrimary, fontWeight = FontWeight.Bold, lineHeight = 21.sp, style = AppTextStyles.body)
}

/** The code input ([authCode], [errorMessage] under it) with the resend link beside it. */
@Composable
fun AuthCodeRow(
    authCode: MutableState<String>,
    errorMessage: String,
    onResend: () -> Unit,
    focusStatusChanged: (Boolean) -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
    ) {
        Box(modifier = Modifier.weight(1f)) {
            CommonComposables.NormalPasswordTextField(
                text = authCode.value,
                onValueChange = { authCode.value = it },
                placeholder = stringResource(R.string.new_mobile_input_auth_code_placeholder),
                isPasswordVerified = true,
                keyboardType = KeyboardType.Number,
                focusStatusChanged = focusStatusChanged,
                errorMessage = errorMessage,
            )
        }
        Box(
            modifier = Modifier.height(scaledDp(40, AppScreen.designWidth)),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.new_mobile_resend_auth_code),
                modifier = Modifier.clickable(interactionSource = EmptyInteractionSource.INSTANCE, indication = null, onClick = onResend),
                color = AppColors.textLink,
                fontWeight = FontWeight.Bold,
                lineHeight = 21.sp,
                style = AppTextStyles.body,
            )
        }
    }
}
