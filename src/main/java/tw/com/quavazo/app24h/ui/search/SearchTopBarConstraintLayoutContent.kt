/*
 * Builds the content of a search top bar laid out in a ConstraintLayout with three children: a
 * road-sign selector linked to the top, the text field area linked between the other two, and a
 * trailing icon linked to the end. The class keeps its inputs as fields, and its invoke composable
 * draws the children from them. It writes the shared tracker and composition-source state first,
 * then resets the scope, then lays out the children. After every composition it runs a side effect
 * that receives the scope, the start and end constraint-set states and the channel.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import kotlinx.coroutines.channels.Channel
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.home.roadsign.ConstraintLinkLambda
import tw.com.quavazo.app24h.util.clickableWithContext

class SearchTopBarConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val context: Context,
    private val photoIconClickAction: () -> Unit,
    private val selectedRoadSignName: String,
    private val focusManager: FocusManager,
    private val onRoadSignMenuClicked: () -> Unit,
    private val textFieldValue: TextFieldValue,
    private val placeholder: String?,
    private val innerTextField: @Composable () -> Unit,
    private val changeTextFieldValue: (TextFieldValue) -> Unit,
    private val onPhotoIconClicked: (() -> Unit)?,
    private val isShowVisionSearch: State<String>
) {
    @Composable
    operator fun invoke() {
        // This write runs on every composition of this content, so any code reading the tracker
        // sees each recomposition.
        contentTracker.value = Unit
        // Only an Unknown source is replaced; any other value already set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }

        // Resetting before creating refs means every composition starts the scope fresh instead of
        // adding to the state of the last pass.
        scope.reset()
        with(scope) {
            // Remembered, so the same three references survive recomposition and the constraints
            // keep pointing at the same children.
            val (component1, component2, component4) = remember { createRefs() }

            Box(
                modifier = Modifier.constrainAs(component1, remember {
                    ConstraintAnchorSetter.TOP_LINK
                }),
                contentAlignment = Alignment.TopStart
            ) {
                // Coupon and activity road signs are shown as a plain label without the menu
                if (selectedRoadSignName == stringResource(R.string.product_coupon) ||
                    selectedRoadSignName == stringResource(R.string.product_activity)
                ) {
                    // These names are compared with localized strings, so the match follows the
                    // current locale.
                    RoadSignLabel(selectedRoadSignName)
                } else {
                    // Focus is cleared before the menu callback runs, so the text field gives up
                    // focus when the menu is opened.
                    RoadSignButton(
                        label = selectedRoadSignName,
                        onClick = {
                            focusManager.clearFocus()
                            onRoadSignMenuClicked()
                        }
                    )
                }
            }

            Box(
                modifier = Modifier.constrainAs(component2, remember(component1, component4) {
                    // Keyed on both refs, so the link is rebuilt only if either reference changes.
                    ConstraintLinkLambda(component1, component4, 2)
                }),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder shows only for empty text; a null or blank placeholder such as "
                // " falls back to the default string.
                if (textFieldValue.text.isEmpty()) {
                    Text(
                        // 如果 placeholder 有值，使用 placeholder 文字；否則顯示預設文字
                        text = placeholder?.takeIf { it.isNotBlank() } ?: stringResource(R.string.home_search_placeholder),
                        color = AppColors.placeholderText,
                        fontWeight = FontWeight.Normal,
                        style = AppTextStyles.bodyPlaceholder
                    )
                }
                // Drawn after the placeholder in the same Box, so the field sits on top of it.
                innerTextField()
            }

            Box(
                modifier = Modifier
                    .constrainAs(
                        component4,
                        remember {
                            ConstraintAnchorSetter.END_LINK
                        }
                    )
                    .clickableWithContext(context, photoIconClickAction = photoIconClickAction),
                contentAlignment = Alignment.TopStart
            ) {
                // Branches are checked in order: text "abc" shows the clear button even when
                // vision search is on. Text "  " is not empty, so the placeholder is hidden, but
                // it is blank, so no clear button appears. toBoolean is true only for "true" in
                // any case, so "1" gives the search icon.
                when {
                    // 1. 當有輸入內容時，顯示清除按鈕
                    textFieldValue.text.isNotBlank() -> {
                        // Clearing passes a new empty TextFieldValue, which also resets the
                        // selection to position 0.
                        SearchIconButton(
                            iconRes = R.drawable.ic_clear_search,
                            onClick = { changeTextFieldValue(TextFieldValue("")) }
                        )
                    }

                    // 2. 當沒有內容，且有啟用 Vision Search 功能 (onPhotoIconClicked 不為 null)，顯示相機
                    onPhotoIconClicked != null && isShowVisionSearch.value.toBoolean() -> {
                        // This icon has no handler of its own; clicks on it reach the enclosing
                        // Box's clickableWithContext, which calls photoIconClickAction.
                        CameraIcon(R.drawable.ic_home_topbar_camera)
                    }

                    // 3. 預設情況，顯示搜尋放大鏡
                    else -> {
                        SearchIconButton(iconRes = R.drawable.ic_search)
                    }
                }
            }
        }

        // SideEffect runs after each successful composition; the effect object is reused until
        // scope or channel changes.
        SideEffect(remember(scope, channel) {
            SearchTopBarConstraintLayoutSideEffect(scope, start, end, channel)
        })
    }
}
