/*
 * Builds a search top bar inside a ConstraintLayout scope as three constrained boxes: a leading
 * road-sign slot, the text field in the middle, and a trailing icon slot. Each invocation writes
 * the tracker and resets the scope before it creates references and attaches every box through
 * constrainAs. The leading slot shows a tag or a menu button, depending on the road-sign name. The
 * middle box lays a placeholder under the inner text field. The trailing box picks a clear, camera
 * or search icon from the field text and the vision-search flag.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.compose.ConstraintLayoutScope
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.collection.CollectionNavigationAction
import tw.com.quavazo.app24h.ui.home.roadsign.ConstraintLinkLambda
import tw.com.quavazo.app24h.util.buildSstLogSession

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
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
    private val isShowVisionSearch: State<String?>
) {

    @Composable
    operator fun invoke() {
        // Force readers of the tracker to recompose together with the content
        contentTracker.value = Unit
        // The reset comes before any reference is created or constraint declared, so each pass
        // declares its layout from a reset scope.
        scope.reset()
        // The remember keeps one set of references for the life of this composition, so the boxes
        // keep stable ids across recompositions.
        val refs = remember { scope.createRefs() }
        val startRef = refs.a.b()
        val endRef = refs.a.b()
        val bottomRef = refs.a.b()

        val zeroLink = remember {
            ConstraintAnchorSetter.TOP_LINK
        }

        val iconModifier = with(scope) { Modifier.constrainAs(startRef, zeroLink) }

        Box(modifier = iconModifier) {
            // Coupon and activity road signs are shown as a tag instead of the menu button
            val isTagRoadSign = selectedRoadSignName == stringResource(R.string.product_coupon) ||
                selectedRoadSignName == stringResource(R.string.product_activity)

            if (isTagRoadSign) {
                SearchTopBarTag(roadSignName = selectedRoadSignName)
            } else {
                // The lambda is rebuilt only when the focus manager or the callback changes, and
                // focus is cleared before the menu callback runs.
                val zeroArgAction = remember(focusManager, onRoadSignMenuClicked) {
                    {
                        focusManager.clearFocus()
                        onRoadSignMenuClicked()
                    }
                }
                RoadSignButton(
                    currentRoadSignLogoUrl = selectedRoadSignName,
                    onClick = zeroArgAction
                )
            }
        }

        // This link is rebuilt only when either of the two references it ties together changes.
        val result = remember(startRef, bottomRef) { ConstraintLinkLambda(startRef, bottomRef, 2) }

        Box(
            modifier = with(scope) { Modifier.constrainAs(endRef, result) },
            contentAlignment = androidx.compose.ui.Alignment.CenterStart
        ) {
            if (textFieldValue.text.isEmpty()) {
                // A null or blank placeholder falls back to the default string; for example, "  "
                // fails takeUnless, gives null, and the resource text is used.
                val value = placeholder?.takeUnless { it.isBlank() } ?: stringResource(R.string.home_search_placeholder)
                Text(
                    text = value,
                    color = AppColors.placeholderText,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                    style = AppTextStyles.searchBar.placeholder
                )
            }
            // The inner field is drawn after the placeholder, so it sits on top of it in the Box.
            innerTextField()
        }

        val endZeroLink = remember {
            ConstraintAnchorSetter.END_LINK
        }

        val iconModifier2 = with(scope) { Modifier.constrainAs(bottomRef, endZeroLink) }.buildSstLogSession(
            context = context,
            onClick = photoIconClickAction
        )

        Box(modifier = iconModifier2) {
            // Branches are tried in order, and non-blank text always wins. Text "  " hides the
            // placeholder because it is not empty, yet shows the camera or search icon because it
            // is blank. parseBoolean treats null and anything but a case-insensitive "true" as
            // false.
            when {
                !textFieldValue.text.isBlank() -> {
                    SearchIconButton(
                        drawableRes = R.drawable.ic_clear_search,
                        onClick = remember(changeTextFieldValue) { CollectionNavigationAction(6, changeTextFieldValue) }
                    )
                }
                onPhotoIconClicked != null && java.lang.Boolean.parseBoolean(isShowVisionSearch.value) -> {
                    TopBarIcon(drawableRes = R.drawable.ic_home_topbar_camera)
                }
                else -> {
                    SearchIconButton(drawableRes = R.drawable.ic_search)
                }
            }
        }
    }
}
