/*
 * Builds the search bar's text input and an optional cancel label inside a ConstraintLayout scope,
 * drawn by calling the instance as a composable. Each composition writes the tracker, resets the
 * scope and reuses remembered refs for the input and the cancel label. The input's modifier chain
 * constrains it against the cancel ref, attaches the focus requester, reports focus changes,
 * handles touches and adds a test tag. The search key goes to SearchKeyboardActions and the
 * field's decoration to SearchTextFieldDecorator. The cancel label's visibility depends on focus,
 * text and the selected road sign, and its click goes to AutoCompleteClickAction.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.ArgLambda
import tw.com.quavazo.app24h.util.clickableWithEventDefaults

// Content of the search field's constraint layout: the text input and, optionally, a cancel button.
internal class SearchTextFieldContent3(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val textFieldValue: TextFieldValue,
    private val changeTextFieldValue: (TextFieldValue) -> Unit,
    private val showCancelButton: Boolean,
    private val focusRequester: FocusRequester,
    private val onAutoComplete: (String) -> Unit,
    private val currentOnInputClicked: State<() -> Unit>,
    private val textStyle: TextStyle,
    private val kbOptions: KeyboardOptions,
    private val defaultPlaceholder: String,
    private val placeholder: String,
    private val focusManager: FocusManager,
    private val onSearchClicked: (String, String, String) -> Unit,
    private val selectedRoadSignId: String,
    private val interactionSource: MutableInteractionSource,
    private val cursorBrush: Brush,
    private val context: Context,
    private val onCancelClicked: () -> Unit,
    private val resetTextField: () -> Unit,
    private val maxLength: Int,
    private val isFocused: MutableState<Boolean>,
    private val photoIconClickAction: () -> Unit,
    private val selectedRoadSignName: String,
    private val onRoadSignMenuClicked: () -> Unit,
    private val onPhotoIconClicked: () -> Unit,
    private val isShowVisionSearch: State<Boolean>
) {
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Clears the constraints from the previous pass so that only this pass's constrainAs calls
        // apply.
        scope.reset()
        // Remembered so the refs stay the same across recompositions; only the first two refs are
        // used.
        val refs = remember { scope.createRefs() }
        val helperStart = refs.component1()
        val helperCancel = refs.component2()

        // Rebuilt only when changeTextFieldValue changes, so maxLength is whatever it was when
        // this was built.
        val layoutModifier = remember(changeTextFieldValue) { ArgLambda(maxLength, changeTextFieldValue, 3) }
        // The input's constraints change when the cancel label is added or removed, so both values
        // are keys.
        val constrainCancel = remember(showCancelButton, helperCancel) {
            ConstrainSpreadLambda(showCancelButton, helperCancel)
        }
        val constrainedModifier = with(scope) { Modifier.constrainAs(helperStart, constrainCancel) }
        val baseModifier = constrainedModifier.focusRequester(focusRequester)
        // isFocused is passed as the state object rather than its value, so focus updates reach it
        // without a rebuild; only the text and onAutoComplete rebuild it.
        val searchModifier = remember(textFieldValue, onAutoComplete) {
            androidx.compose.runtime.e_2(
                textFieldValue,
                onAutoComplete,
                isFocused,
                2
            )
        }
        val focusModifier = baseModifier.onFocusChanged(searchModifier)

        // pointerInput is keyed on Unit, so its handler is not restarted when this lambda changes;
        // passing the State lets the handler read the newest click callback.
        val onTouch = remember(currentOnInputClicked) { androidx.compose.foundation.t_2(currentOnInputClicked, 8) }
        val pointerModifier = focusModifier.pointerInput(Unit, onTouch)
        val semanticsModifier = pointerModifier.testTag("topbar_search_input_kw")
        // Rebuilt when any of these six inputs change, so the search key always sees the current
        // text, placeholders and road sign id.
        val keyboardOptions = remember(
            textFieldValue,
            defaultPlaceholder,
            placeholder,
            focusManager,
            onSearchClicked,
            selectedRoadSignId
        ) {
            SearchKeyboardActions(
                textFieldValue,
                defaultPlaceholder,
                placeholder,
                focusManager,
                onSearchClicked,
                selectedRoadSignId
            )
        }
        // The value named keyboardOptions is the search action and goes to onSearch; the keyboard
        // options themselves come from kbOptions.
        BasicTextField(
            value = textFieldValue,
            onValueChange = layoutModifier,
            modifier = semanticsModifier,
            textStyle = textStyle,
            keyboardOptions = kbOptions,
            keyboardActions = KeyboardActions(onSearch = keyboardOptions),
            singleLine = true,
            interactionSource = interactionSource,
            cursorBrush = cursorBrush,
            decorationBox = SearchTextFieldDecorator(
                context,
                photoIconClickAction,
                selectedRoadSignName,
                focusManager,
                onRoadSignMenuClicked,
                textFieldValue,
                placeholder,
                changeTextFieldValue,
                onPhotoIconClicked,
                isShowVisionSearch
            )
        )

        if(showCancelButton) {
            // For example, an unfocused field with text "  " and road sign "all" gives Gone;
            // typing one letter or choosing any other road sign gives Visible.
            val alphaLayer =
                if(isFocused.value || (!textFieldValue.text.isBlank() || selectedRoadSignId != "all")) {
                    androidx.constraintlayout.compose.Visibility.Visible
                } else {
                    androidx.constraintlayout.compose.Visibility.Gone
                }

            val alphaStr = stringResource(R.string.search_btn_cancel)
            val cancelModifier = with(scope) {
                // The visibility value is the remember key, so the constraint lambda is rebuilt
                // only when the label switches between Visible and Gone.
                Modifier.constrainAs(
                    helperCancel,
                    remember(alphaLayer) { androidx.compose.foundation.text.N_2(alphaLayer, 5) }
                )
            }
            // isFocused is passed as a state object and is not a key, so its changes do not
            // rebuild this action.
            val hideKeyboard = remember(onCancelClicked, focusManager, resetTextField) {
                AutoCompleteClickAction(
                    onCancelClicked,
                    focusManager,
                    resetTextField,
                    isFocused
                )
            }
            val clickCancelModifier = cancelModifier.clickableWithEventDefaults(context, onClick = hideKeyboard)

            // Shadows the constructor's textStyle, so the cancel label uses the app's button
            // typography rather than the input's style.
            val textStyle = AppTextStyles.typography.button

            Text(
                alphaStr,
                clickCancelModifier,
                androidx.compose.ui.graphics.Color.White,
                textAlign = TextAlign.Center,
                style = textStyle
            )
        }
    }
}
