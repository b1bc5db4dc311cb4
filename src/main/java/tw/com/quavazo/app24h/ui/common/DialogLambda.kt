/*
 * Wraps one of three composable bodies in a single Function3, so one object can be passed wherever
 * such a lambda is expected. Each public constructor builds its body through a companion factory
 * and hands it to the private constructor, which stores it untyped. invoke casts the stored body
 * back and forwards its three arguments unchanged. The bodies are a dialog card with title, text,
 * optional input and buttons; a customer web dialog hosting LoginSuccessContent in AppDialog; and
 * a brand platform agreement panel. All changing data lives in MutableState holders supplied by
 * the caller, which the bodies read and write.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.categories.region.product.BrandPlatformConfirmAction
import tw.com.quavazo.app24h.ui.customer.CustomerWebViewClient
import tw.com.quavazo.app24h.ui.customer.LoginSuccessContent
import tw.com.quavazo.app24h.ui.customer.account.AccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.BrandPlatform
import tw.com.quavazo.app24h.ui.customer.account.CheckboxLabel
import tw.com.quavazo.app24h.ui.customer.account.ConfirmButtonContent
import tw.com.quavazo.app24h.ui.customer.account.MemberBrandProfileVo
import tw.com.quavazo.app24h.ui.webview.WebViewController
import tw.com.quavazo.app24h.util.AppDialog
import tw.com.quavazo.app24h.util.adaptiveDp

/**
 * Holds one of three composable bodies: the content of the common dialog card, the customer web dialog
 * shown inside an AnimatedVisibility, and the brand platform agreement panel shown inside an AnimatedVisibility.
 */
class DialogLambda private constructor(
	private val content: Any
) : Function3<Any?, Any?, Any?, Any?> {

	/**
	 * Builds the dialog card body. When rightButtonText is non-blank, onRightButtonClick must be
	 * non-null, because the two-button branch forces it with !!. When rightButtonText is null or
	 * blank, rightButtonEvent and onRightButtonClick are ignored.
	 */
	constructor(
		title: AnnotatedString?,
		titleText: String,
		description: String?,
		inputPlaceholder: String?,
		inputState: MutableState<String>,
		rightButtonText: String?,
		leftButtonText: String,
		leftButtonEvent: AnalyticsEventVo,
		onLeftButtonClick: () -> Unit,
		onRightButtonClick: (() -> Unit)?,
		rightButtonEvent: AnalyticsEventVo
	) : this(
		dialogCardContent(
			title, titleText, description, inputPlaceholder, inputState, rightButtonText,
			leftButtonText, leftButtonEvent, onLeftButtonClick, onRightButtonClick, rightButtonEvent
		)
	)

	/**
	 * Builds the customer web dialog body, passing every argument to customerDialogContent in the
	 * same order.
	 */
	constructor(
		onDismiss: () -> Unit,
		client: CustomerWebViewClient,
		controller: WebViewController,
		bridge: WebBridge,
		dialogState: MutableState<*>,
		pageState: MutableState<*>,
		onClose: () -> Unit,
		titleState: MutableState<*>,
		loadingState: MutableState<*>,
		progressState: MutableIntState,
		loginState: MutableState<*>
	) : this(
		customerDialogContent(
			onDismiss, client, controller, bridge, dialogState, pageState,
			onClose, titleState, loadingState, progressState, loginState
		)
	)

	/**
	 * Builds the agreement panel body. The panel writes to checkedState and showTermsState, and
	 * the other values go to the confirm action.
	 */
	constructor(
		scope: CoroutineScope,
		platform: BrandPlatform,
		viewModel: AccountViewModel,
		context: Context,
		profile: MemberBrandProfileVo,
		onConfirm: () -> Unit,
		checkedState: MutableState<Boolean>,
		showTermsState: MutableState<Boolean>,
		progressState: MutableState<*>,
		resultState: MutableState<*>,
		errorState: MutableState<*>
	) : this(
		brandPlatformContent(
			scope, platform, viewModel, context, profile, onConfirm,
			checkedState, showTermsState, progressState, resultState, errorState
		)
	)

	// Called with the scope receiver, the Composer and the changed flags.
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
		(content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)

	/**
	 * These factories are private, so the bodies can only be created through the constructors'
	 * delegation.
	 */
	private companion object {

		// Returns a ColumnScope body made of a centered outer column that holds a padded text
		// column and a button row. Apart from the input callback, nothing is remembered, so each
		// recomposition draws from the captured arguments.
		fun dialogCardContent(
			title: AnnotatedString?,
			titleText: String,
			description: String?,
			inputPlaceholder: String?,
			inputState: MutableState<String>,
			rightButtonText: String?,
			leftButtonText: String,
			leftButtonEvent: AnalyticsEventVo,
			onLeftButtonClick: () -> Unit,
			onRightButtonClick: (() -> Unit)?,
			rightButtonEvent: AnalyticsEventVo
		): @Composable ColumnScope.() -> Unit = {
			Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
				// Design sizes pass through adaptiveDp with AppScreen.designWidth: 16 horizontal
				// and 32 vertical padding, with 8 between items.
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.padding(
							horizontal = adaptiveDp(16, AppScreen.designWidth),
							vertical = adaptiveDp(32, AppScreen.designWidth)
						),
					verticalArrangement = Arrangement.spacedBy(adaptiveDp(8, AppScreen.designWidth)),
					horizontalAlignment = Alignment.CenterHorizontally
				) {
					// A non-null annotated title is shown instead of titleText. Both branches
					// share the test tag, so tests find the title either way.
					if (title != null) {
						Text(
							text = title,
							modifier = Modifier.testTag("app_dialog_title"),
							fontWeight = FontWeight.Bold,
							textAlign = TextAlign.Center,
							overflow = TextOverflow.Ellipsis,
							style = AppTextStyles.typography.body1
						)
					} else {
						Text(
							text = titleText,
							modifier = Modifier.testTag("app_dialog_title"),
							fontWeight = FontWeight.Bold,
							textAlign = TextAlign.Center,
							overflow = TextOverflow.Ellipsis,
							style = AppTextStyles.typography.body1
						)
					}
					// A description that is null, empty or only whitespace produces no text
					// element.
					if (!description.isNullOrBlank()) {
						Text(
							text = description,
							modifier = Modifier.testTag("app_dialog_description"),
							fontWeight = FontWeight.Normal,
							textAlign = TextAlign.Center,
							style = AppTextStyles.bodyStyle(AppTextStyles.typography)
						)
					}
					// The field appears whenever a placeholder is non-null, even an empty one. Its
					// text is kept in inputState, where whoever holds that state can read it.
					if (inputPlaceholder != null) {
						Box(Modifier.padding(top = adaptiveDp(8, AppScreen.designWidth))) {
							// The change callback is remembered without keys. It keeps writing to
							// the inputState captured on first composition, even if a different
							// holder is passed later.
							AppTextField(
								value = inputState.value,
								onValueChange = remember { { text: String -> inputState.value = text } },
								placeholder = inputPlaceholder,
								singleLine = false
							)
						}
					}
				}
				// The button row uses 24 start and end padding, 16 bottom padding and 8 between
				// buttons, all in design units.
				Row(
					modifier = Modifier.padding(
						start = adaptiveDp(24, AppScreen.designWidth),
						end = adaptiveDp(24, AppScreen.designWidth),
						bottom = adaptiveDp(16, AppScreen.designWidth)
					),
					horizontalArrangement = Arrangement.spacedBy(adaptiveDp(8, AppScreen.designWidth))
				) {
					// Two buttons appear only when rightButtonText has visible characters. Each
					// sits in a Box with weight 1f, so both take equal halves of the row width.
					if (!rightButtonText.isNullOrBlank()) {
						Box(Modifier.weight(1f)) {
							SecondaryButton(
								text = leftButtonText,
								textStyle = AppTextStyles.typography.body2,
								testTag = "app_dialog_left_button",
								event = leftButtonEvent,
								onClick = onLeftButtonClick
							)
						}
						Box(Modifier.weight(1f)) {
							PrimaryButton(
								text = rightButtonText,
								textStyle = AppTextStyles.typography.body2,
								testTag = "app_dialog_right_button",
								event = rightButtonEvent,
								onClick = onRightButtonClick!!
							)
						}
					} else {
						// Only one button: the left button's text and action shown as the primary button
						PrimaryButton(
							text = leftButtonText,
							textStyle = AppTextStyles.typography.body2,
							testTag = "app_dialog_right_button",
							event = leftButtonEvent,
							onClick = onLeftButtonClick
						)
					}
				}
			}
		}

		// Returns an AnimatedVisibilityScope body that opens AppDialog. Back press dismisses it,
		// outside taps do not, and the platform default width is turned off. The third argument,
		// true, is passed through as given.
		fun customerDialogContent(
			onDismiss: () -> Unit,
			client: CustomerWebViewClient,
			controller: WebViewController,
			bridge: WebBridge,
			dialogState: MutableState<*>,
			pageState: MutableState<*>,
			onClose: () -> Unit,
			titleState: MutableState<*>,
			loadingState: MutableState<*>,
			progressState: MutableIntState,
			loginState: MutableState<*>
		): @Composable AnimatedVisibilityScope.() -> Unit = {
			AppDialog(
				onDismiss,
				DialogProperties(
					dismissOnBackPress = true,
					dismissOnClickOutside = false,
					usePlatformDefaultWidth = false
				),
				true
			) {
				// onDismiss goes both to AppDialog and to LoginSuccessContent, so closing from
				// either one runs the same callback.
				LoginSuccessContent(
					client, controller, bridge, dialogState, pageState, onDismiss,
					onClose, titleState, loadingState, progressState, loginState
				)
			}
		}

		// Returns an AnimatedVisibilityScope body with a checkbox row above a full-width confirm
		// button. It is padded 16 at start and end and 12 at the bottom.
		fun brandPlatformContent(
			scope: CoroutineScope,
			platform: BrandPlatform,
			viewModel: AccountViewModel,
			context: Context,
			profile: MemberBrandProfileVo,
			onConfirm: () -> Unit,
			checkedState: MutableState<Boolean>,
			showTermsState: MutableState<Boolean>,
			progressState: MutableState<*>,
			resultState: MutableState<*>,
			errorState: MutableState<*>
		): @Composable AnimatedVisibilityScope.() -> Unit = {
			Column(
				modifier = Modifier.padding(
					start = adaptiveDp(16, AppScreen.designWidth),
					end = adaptiveDp(16, AppScreen.designWidth),
					bottom = adaptiveDp(12, AppScreen.designWidth)
				)
			) {
				Row(verticalAlignment = Alignment.CenterVertically) {
					// The box shows checkedState.value. Its keyless remembered callback writes
					// every toggle back into the same holder.
					Checkbox(
						checked = checkedState.value,
						onCheckedChange = remember { { checked: Boolean -> checkedState.value = checked } },
						colors = CheckboxDefaults.colors(checkedColor = AppColors.Primary)
					)
					// Tapping the label only sets showTermsState to true. Nothing in this panel
					// sets it back to false.
					CheckboxLabel(remember { { showTermsState.value = true } })
				}
				// The click handler is a BrandPlatformConfirmAction object. It is rebuilt only
				// when scope, platform, viewModel, context, profile or onConfirm changes. The
				// state holders are not keys, so passing a new checkedState, progressState,
				// resultState or errorState alone keeps the earlier action.
				Button(
					onClick = remember(scope, platform, viewModel, context, profile, onConfirm) {
						// The action receives checkedState along with the progress, result and
						// error holders. It can therefore see the box's current value at click
						// time and report back through those holders.
						BrandPlatformConfirmAction(
							scope, platform, viewModel, context, profile,
							checkedState, progressState, onConfirm, resultState, errorState
						)
					},
					modifier = Modifier.fillMaxWidth(),
					shape = AppShapes.ButtonShape,
					colors = ButtonDefaults.buttonColors(
						containerColor = AppColors.Primary,
						contentColor = Color.White
					),
					content = ConfirmButtonContent
				)
			}
		}
	}
}
