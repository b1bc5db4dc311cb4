/*
 * Bundles four small callbacks into one Function1 object: kind picks the branch invoke runs, and
 * index and payload hold the values that branch needs. Depending on kind, invoke passes a tab item
 * to a callback, sets constraints and visibility on a ConstrainScope, returns a Modifier carrying
 * a formatted test tag, or trims a TextFieldValue before passing it on.
 */
package tw.com.quavazo.app24h.ui.common

import tw.com.quavazo.app24h.service.ComposeUtilsKt
import tw.com.quavazo.app24h.ui.search.AutoCompleteResultTypeEnum
import tw.com.quavazo.app24h.util.scaleDp

@Suppress("UNCHECKED_CAST")
class ArgLambda : Function1<Any?, Any?> {
    /**
     * 0, 1 and 2 have their own branches; any other value runs the text-trimming branch.
     */
    @JvmField
    val kind: Int

    /**
     * Read differently per kind: the position given to the callback, the scale for scaleDp, the
     * tag number before 1 is added, or the maximum text length.
     */
    @JvmField
    val index: Int

    @JvmField
    val payload: Any?

    constructor(index: Int, payload: Any?, kind: Int) {
        this.kind = kind
        this.index = index
        this.payload = payload
    }

    /**
     * Builds the same object as the other constructor; only the order of payload and index
     * differs.
     */
    constructor(payload: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.index = index
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = p1 as TabItemVo
                (payload as Function3<Int, TabItemVo, Boolean, Any?>).invoke(index, fragment, false)
                // The callback's own result is dropped, so this branch yields Unit.
                Unit
            }
            1 -> {
                val tabLabel = p1 as androidx.constraintlayout.compose.ConstrainScope
                tabLabel.bottom.linkTo(tabLabel.parent.bottom, scaleDp(8, index))
                tabLabel.centerHorizontallyTo(tabLabel.parent)
                // Only KEYWORD selects Visibility.Visible. Every other value, null included,
                // selects Visibility.Gone.
                val iconContentDescription = payload as AutoCompleteResultTypeEnum?
                val divider = (iconContentDescription === AutoCompleteResultTypeEnum.KEYWORD)
                    .let { isKeyword ->
                        if (isKeyword) {
                            androidx.constraintlayout.compose.Visibility.Visible
                        } else {
                            androidx.constraintlayout.compose.Visibility.Gone
                        }
                    }
                tabLabel.visibility = divider
                Unit
            }
            2 -> {
                val tabLabel = p1 as androidx.compose.ui.Modifier
                val contentDescriptionRes = payload as String?
                val constrainAs = ComposeUtilsKt.formattedTestTag(
                    arrayOf<Any?>(contentDescriptionRes, index + 1),
                    2,
                    "%s_select_CategoryPopup_bread_%s",
                    tabLabel,
                )
                // Only this branch returns a real value, the tagged Modifier; index 0 supplies 1
                // as the second format argument.
                constrainAs
            }
            else -> {
                val iconSpan = p1 as androidx.compose.ui.text.input.TextFieldValue
                val anchor = iconSpan.annotatedString
                val content = index
                // Cuts the entered text down to at most `index` characters.
                val text = if (anchor.text.length > content) {
                    // With index 5, "abcdefg" becomes "abcde"; text of five characters or fewer
                    // passes through unchanged.
                    iconSpan.copy(text = anchor.text.take(content))
                } else {
                    iconSpan
                }
                (payload as Function1<Any?, Any?>).invoke(text)
                Unit
            }
        }
    }
}
