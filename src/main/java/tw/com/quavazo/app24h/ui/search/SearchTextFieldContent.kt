/*
 * Draws the search box of the search screen. The class stores the box's settings and, when invoked
 * with the inner text field slot, wraps SearchTextFieldLayout in a ConstraintLayout with a
 * background colour and horizontal padding. The extension function of the same name fills a
 * constraint layout with three boxes linked start to end: the road sign, the keyword or
 * placeholder, and an icon. The middle box stretches between the other two, so their widths decide
 * how much room the keyword gets.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.quavazo.app24h.util.dpPadding
import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.clickableWithEventDefaults

/**
 * Holds every value the decoration box needs as properties, so calling an instance later draws the
 * box from these stored values alone.
 */
class SearchTextFieldContent(
    val backgroundColor: Color,
    val spacing: Int,
    val context: Context,
    val onSearch: () -> Unit,
    val queryText: String,
    val onFocus: () -> Unit,
    val hint: String,
    val placeholder: String,
    val searchFilterState: androidx.compose.ui.text.TextStyle,
    val onTrailingClick: () -> Unit,
    val focusState: MutableState<Any?>
) {

    // Decoration box of the search text field; the inner text field slot is not placed here.
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        ConstraintLayout(
            modifier = Modifier
                .background(
                    color = backgroundColor, // 搜索框背景色
                    shape = k8.b_2.c
                )
                .padding(horizontal = dpPadding(8, spacing))
        ) {
            // Passes the stored properties on in declaration order, except backgroundColor, which
            // is used only by the background modifier above.
            SearchTextFieldLayout(
                spacing,
                context,
                onSearch,
                queryText,
                onFocus,
                hint,
                placeholder,
                searchFilterState,
                onTrailingClick,
                focusState
            )
        }
    }
}


/**
 * Content of the search text field's constraint layout: the road sign at the start,
 * the search keyword (or the placeholder) in the middle and the search icon at the end.
 */
@Composable
internal fun ConstraintLayoutScope.SearchTextFieldContent(
    screenWidthDp: Int,
    context: Context,
    photoIconClickAction: () -> Unit,
    selectedRoadSignName: String?,
    onRoadSignMenuClicked: (() -> Unit)?,
    value: String,
    defaultPlaceholder: String,
    textStyle: TextStyle,
    onPhotoIconClicked: (() -> Unit)?,
    isShowVisionSearch: State<String>
) {
    // remember keeps the same three references across recompositions, so the constraints below
    // always link to stable references.
    val (roadSignRef, textRef, iconRef) = remember { createRefs() }

    Box(
        modifier = Modifier.constrainAs(roadSignRef) {
            start.linkTo(parent.start)
            centerVerticallyTo(parent)
        }
    ) {
        // Coupon and activity road signs are shown as a plain label instead of a menu button
        if (selectedRoadSignName == stringResource(R.string.product_coupon) ||
            selectedRoadSignName == stringResource(R.string.product_activity)
        ) {
            RoadSignLabel(selectedRoadSignName)
        } else {
            // For any other road sign the menu button appears only when a click handler is given,
            // and a null name falls back to the search_btn_roadsign text; with no handler this box
            // stays empty.
            if (onRoadSignMenuClicked != null) {
                RoadSignMenuButton(
                    onRoadSignMenuClicked,
                    selectedRoadSignName ?: stringResource(R.string.search_btn_roadsign)
                )
            }
        }
    }

    Box(
        modifier = Modifier.constrainAs(textRef) {
            start.linkTo(roadSignRef.end)
            end.linkTo(iconRef.start)
            centerVerticallyTo(parent)
            // The text box fills the space between the road sign and the icon but never grows
            // wider than screenWidthDp.
            width = Dimension.fillToConstraints.atMost(screenWidthDp.dp)
        },
        contentAlignment = Alignment.CenterStart
    ) {
        val textLengthResult = limitTextLength(value)
        // The shown keyword is the prefix that limitTextLength keeps, with "..." appended only
        // when it reports the value as too long.
        val displayText = textLengthResult.validSubstring + if (textLengthResult.isTooLong) "..." else ""
        // The choice tests value itself, not displayText, so an empty keyword always shows
        // defaultPlaceholder.
        if (value.isEmpty()) {
            SearchPlaceholder(defaultPlaceholder)
        } else {
            Text(
                displayText,
                modifier = Modifier.testTag("search_keyword_textfield"),
                style = textStyle
            )
        }
    }

    // The whole icon box is clickable and runs photoIconClickAction whichever icon is shown,
    // including the plain search icon.
    Box(
        modifier = Modifier
            .constrainAs(iconRef) {
                end.linkTo(parent.end)
                centerVerticallyTo(parent)
            }
            .clickableWithEventDefaults(context, onClick = photoIconClickAction)
    ) {
        // The camera icon is only offered when vision search is available
        if (onPhotoIconClicked != null && isShowVisionSearch.value.toBoolean()) {
            VisionSearchIcon(R.drawable.ic_home_topbar_camera)
        } else {
            // Reached when onPhotoIconClicked is null or the state string is not "true" in any
            // letter case, since String.toBoolean accepts only that value.
            SearchIconButton(R.drawable.ic_search)
        }
    }
}

