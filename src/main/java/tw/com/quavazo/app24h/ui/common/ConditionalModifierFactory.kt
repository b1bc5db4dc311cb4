package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Visibility

/**
 * Throws NullPointerException when tag is null, rather than leaving the modifier untagged.
 */
fun requiredTestTag(tag: String?): Modifier.() -> Modifier = {
    testTag(tag!!)
}

fun testTagOf(tag: String): Modifier.() -> Modifier = {
    testTag(tag)
}

/**
 * Pins the element to the top of the parent, centred horizontally, and hides it when the text is blank.
 */
fun constrainTopCentered(text: String): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    centerHorizontallyTo(parent)
    visibility = if (!text.isBlank()) Visibility.Visible else Visibility.Gone
}

/**
 * For name "color", the tag is "color_select_item_attribute".
 */
fun selectItemAttributeTag(name: String): Modifier.() -> Modifier = {
    testTag("%s_select_item_attribute".format(name))
}
