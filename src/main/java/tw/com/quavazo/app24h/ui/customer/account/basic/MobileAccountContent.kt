/*
 * Renders the mobile-number section of the basic account screen as a callable composable that
 * picks one of three layouts (register, verify, remove) from the status it is given, or a blank
 * white box. Every piece of screen state is passed in through the constructor, mostly as
 * MutableState holders owned by the caller, so the text field, the error texts and the action
 * callbacks all read and write the same values. The number typed in the register layout is the
 * same mobileInput holder that the verify layout masks and hands to its actions. The callbacks are
 * built once per key set with remember, so recompositions reuse the same instances.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.AppActions
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.AppTextField
import tw.com.quavazo.app24h.ui.common.CommonActions
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.CustomerActions
import tw.com.quavazo.app24h.ui.customer.account.AccountActions
import tw.com.quavazo.app24h.ui.customer.account.SubmitMobileAction
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topBorder

// Content shown for each MobileStatus inside the mobile number AnimatedContent.
class MobileAccountContent(
    val focusManager: FocusManager,
    val scope: CoroutineScope,
    val viewModel: BasicAccountViewModel,
    val verifyToken: MutableState<String>,
    val onMessage: (String) -> Unit,
    val context: Context,
    val onMobileUpdated: (String) -> Unit,
    val uiState: State<BasicAccountUiState>,
    val mobileInput: MutableState<String>,
    val mobileErrorMessage: MutableState<String>,
    val mobilePattern: Regex,
    val isLoading: MutableState<Boolean>,
    val resendCountdown: MutableState<Int>,
    val verifyErrorMessage: MutableState<String>,
    val showVerifyError: MutableState<Boolean>,
    val displayMobile: String,
    val removeMobile: String,
    val isRemoving: MutableState<Boolean>,
) {
    /**
     * Called with the current status. The scope argument is not read inside the body. Each branch
     * fills the whole content area with a white background, so switching status never exposes what
     * lies behind.
     */
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, status: MobileStatus?) {
        // A null status is handled by the final else branch, as is any status not listed here.
        when (status) {
            MobileStatus.REGISTER -> {
                // Remembered without keys, so the same source object stays in place for as long as
                // this branch remains in the composition.
                val interactionSource: MutableInteractionSource = remember { EmptyInteractionSource }
                // Keyed only on focusManager, so a new handler is made only when the focus manager
                // instance changes. The constant passed alongside it is left as it stands.
                val onBackgroundClick = remember(focusManager) { CommonActions(focusManager, 11) }
                // Background click without indication
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onBackgroundClick,
                        ),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The upper column holds the description and the input. Because the parent
                    // uses SpaceBetween, it sits at the top while the button column below is
                    // pushed to the bottom edge.
                    Column(modifier = Modifier.padding(horizontal = scaledDp(16, AppScreen.designWidth))) {
                        // A different description is shown when any OAuth login is bound
                        val hasOAuthLogin = listOf(
                            uiState.value.primaryOAuth.isBound,
                            uiState.value.secondaryOAuth.isBound,
                            uiState.value.tertiaryOAuth.isBound,
                        ).any { it }
                        // Read once and shared by both Text calls below, so they take their style
                        // from the same typography value.
                        val typography = AppTypography.typography
                        Text(
                            text = stringResource(
                                if (hasOAuthLogin) R.string.new_mobile_update_description_oau
                                else R.string.new_mobile_update_description
                            ),
                            modifier = Modifier.padding(top = scaledDp(24, AppScreen.designWidth)),
                            color = AppColors.textSubtle,
                            lineHeight = 21.sp,
                            style = AppTypography.bodyStyle(typography),
                        )
                        // This inner column adds its own top padding, and the title adds another
                        // top padding of the same size, so the two stack above the field.
                        Column(modifier = Modifier.padding(top = scaledDp(16, AppScreen.designWidth))) {
                            Text(
                                text = stringResource(R.string.new_mobile_input_phone_number_title),
                                modifier = Modifier.padding(
                                    top = scaledDp(16, AppScreen.designWidth),
                                    bottom = scaledDp(12, AppScreen.designWidth),
                                ),
                                color = AppColors.textSubtle,
                                lineHeight = 21.sp,
                                style = AppTypography.bodyStyle(typography),
                            )
                            // The value always comes from mobileInput, and the change handler is
                            // remembered with no keys, so it holds the one mobileInput holder it
                            // was first given. The error text under the field is whatever
                            // mobileErrorMessage currently holds, so an empty message is passed
                            // through unchanged.
                            AppTextField(
                                value = mobileInput.value,
                                onValueChange = remember { AccountActions(mobileInput, 22) },
                                placeholder = stringResource(R.string.new_mobile_input_phone_number_placeholder_setting),
                                keyboardType = KeyboardType.Number,
                                errorMessage = mobileErrorMessage.value,
                            )
                        }
                    }
                    Column(
                        modifier = Modifier
                            .topBorder(AppColors.divider, 1)
                            .padding(
                                horizontal = scaledDp(32, AppScreen.designWidth),
                                vertical = scaledDp(12, AppScreen.designWidth),
                            ),
                    ) {
                        // The button spans the full width inside the bottom bar, and the bar is
                        // drawn with a one-unit divider line along its top edge.
                        Button(
                            onClick = remember(context, mobilePattern, scope, viewModel) {
                                // The submit callback is rebuilt only when context, mobilePattern,
                                // scope or viewModel changes. The state holders passed alongside
                                // (input, error, loading flag, countdown) are not part of the
                                // keys, so the callback keeps the holder objects it was first
                                // built with.
                                SubmitMobileAction(
                                    context,
                                    mobilePattern,
                                    scope,
                                    mobileInput,
                                    mobileErrorMessage,
                                    viewModel,
                                    isLoading,
                                    resendCountdown,
                                )
                            },
                            modifier = Modifier.fillMaxWidth(),
                            shape = AppShapes.button,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = AppColors.primary,
                                contentColor = Color.White,
                            ),
                            content = SubmitButtonContent,
                        )
                    }
                }
            }

            MobileStatus.VERIFY -> {
                // Only the first four and the last three digits are shown
                val mobile = mobileInput.value
                // Worked example: the input "0123456789" has 10 characters and becomes "0123" +
                // "***" + "789" = "0123***789". Exactly three stars replace however many middle
                // digits there are, so an 8-character input hides only one digit. An input of 7
                // characters or fewer, including an empty one, is shown unmasked.
                val masked = if (mobile.length > 7) mobile.substring(0, 4) + "***" + mobile.substring(mobile.length - 3) else mobile
                // The three remembered callbacks are passed by position after the source, masked
                // number, error text and error-visibility flag. Each one is keyed separately, so a
                // change in context rebuilds all three, while a change in onMessage or
                // onMobileUpdated rebuilds only the first.
                VerificationContent(
                    VerifySource.MOBILE,
                    masked,
                    verifyErrorMessage.value,
                    showVerifyError.value,
                    remember(scope, viewModel, verifyToken, onMessage, context, onMobileUpdated) {
                        // Receives both the verification and the mobile error holders, plus
                        // onMobileUpdated, so it can write to either error state and report the
                        // new number back to the caller.
                        VerifyCodeAction(
                            scope,
                            viewModel,
                            onMessage,
                            context,
                            mobileInput,
                            isLoading,
                            verifyToken,
                            showVerifyError,
                            mobileErrorMessage,
                            onMobileUpdated,
                            verifyErrorMessage,
                        )
                    },
                    remember(scope, viewModel, verifyToken, context) {
                        // Shares the resendCountdown holder with the submit action in the register
                        // layout, so both layouts see the same countdown value. The trailing
                        // constant is left as it stands.
                        BasicAccountActions(
                            scope,
                            viewModel,
                            context,
                            verifyErrorMessage,
                            mobileErrorMessage,
                            mobileInput,
                            verifyToken,
                            resendCountdown,
                            showVerifyError,
                            1,
                        )
                    },
                    remember(context) {
                        // Keyed on context alone, and holds only the two error messages and the
                        // error-visibility flag, without the view model or scope.
                        CustomerActions(context, verifyErrorMessage, mobileErrorMessage, showVerifyError, 4)
                    },
                )
            }

            // Repeats the register header but has no background click handler, so tapping empty
            // space here goes through no action. There is also no bottom button bar.
            MobileStatus.REMOVE -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column(modifier = Modifier.padding(horizontal = scaledDp(16, AppScreen.designWidth))) {
                        // Computed the same way as in the register layout, so both layouts show
                        // the same description for the same bound-login state.
                        val hasOAuthLogin = listOf(
                            uiState.value.primaryOAuth.isBound,
                            uiState.value.secondaryOAuth.isBound,
                            uiState.value.tertiaryOAuth.isBound,
                        ).any { it }
                        val typography = AppTypography.typography
                        Text(
                            text = stringResource(
                                if (hasOAuthLogin) R.string.new_mobile_update_description_oau
                                else R.string.new_mobile_update_description
                            ),
                            modifier = Modifier.padding(top = scaledDp(24, AppScreen.designWidth)),
                            color = AppColors.textSubtle,
                            lineHeight = 21.sp,
                            style = AppTypography.bodyStyle(typography),
                        )
                        Column(modifier = Modifier.padding(top = scaledDp(16, AppScreen.designWidth))) {
                            Text(
                                text = stringResource(R.string.new_mobile_input_phone_number_title),
                                modifier = Modifier.padding(
                                    top = scaledDp(16, AppScreen.designWidth),
                                    bottom = scaledDp(12, AppScreen.designWidth),
                                ),
                                color = AppColors.textSubtle,
                                lineHeight = 21.sp,
                                style = AppTypography.bodyStyle(typography),
                            )
                            // SpaceBetween pushes the number to the start and the remove link to
                            // the end of the row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                            ) {
                                // Shows displayMobile exactly as it was given. The masking in the
                                // verify layout applies only to mobileInput, not to this value.
                                Text(
                                    text = displayMobile,
                                    color = AppColors.textPrimary,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 21.sp,
                                    style = AppTypography.bodyStyle(typography),
                                )
                                // Uses the clickable overload without an explicit interaction
                                // source, so this link keeps the default press indication, unlike
                                // the register background.
                                Text(
                                    text = stringResource(R.string.contact_mobile_remove_title),
                                    modifier = Modifier.clickable(
                                        onClick = remember(removeMobile, scope, uiState, onMessage) {
                                            // Rebuilt when removeMobile, scope, uiState or
                                            // onMessage changes. The isRemoving holder is passed
                                            // along but is not a key.
                                            AppActions(10, uiState, removeMobile, scope, isRemoving, onMessage)
                                        },
                                    ),
                                    color = AppColors.textLink,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 21.sp,
                                    style = AppTypography.bodyStyle(typography).copy(textAlign = TextAlign.Center),
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // Fallback for null or any other status: an empty white box that takes all the
                // space, so the animated container still has full-size content to lay out.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White),
                )
            }
        }
    }
}
