/*
 * Applies one of several actions to the single argument of invoke, chosen by the integer type
 * code. Most codes attach a Compose test tag to a Modifier, either by passing content with a
 * format pattern to testTagFormattedModifier or by using content as the tag itself. Code 19
 * instead compares an AttributesVo's attrId with content and returns a Boolean. Because the class
 * is itself a one-argument function, callers can pass an instance wherever a (Any?) -> Any? lambda
 * is expected.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import tw.com.quavazo.app24h.service.ComposeUtilsKt.testTagFormattedModifier
import tw.com.quavazo.app24h.ui.categories.region.product.AttributesVo

/**
 * Conditional modifier callbacks that attach test tags built from [content];
 * type 19 instead matches an attribute against [content].
 */
class ActiveRegionHandler(val content: String?, val type: Int) : (Any?) -> Any? {

    /**
     * The target must fit the code: a Modifier for every code except 19, which needs an
     * AttributesVo; any other target throws ClassCastException. Several codes share a pattern, for
     * example 0, 2, 3 and 18 all use "%s_block". Codes outside 0 to 28 reach the else branch and
     * tag with content directly.
     */
    override fun invoke(target: Any?): Any? =
        when (type) {
            0 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_block", target as Modifier)
            1 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_image", target as Modifier)
            2 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_block", target as Modifier)
            3 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_block", target as Modifier)
            4 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_originalprice", target as Modifier)
            // Codes 5, 16, 17, 22 and 28 and the else branch use content unchanged as the tag, as
            // do the `!!` codes 20, 21 and 23 to 27; both the `as String` cast and `!!` throw when
            // content is null.
            5 -> (target as Modifier).testTag(content as String)
            6 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_image", target as Modifier)
            7 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_adult", target as Modifier)
            8 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_slogan", target as Modifier)
            9 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_featuredslogan", target as Modifier)
            10 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_title", target as Modifier)
            11 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_price", target as Modifier)
            12 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_image", target as Modifier)
            13 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_title", target as Modifier)
            14 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_title", target as Modifier)
            15 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_more_btn", target as Modifier)
            16 -> (target as Modifier).testTag(content as String)
            17 -> (target as Modifier).testTag(content as String)
            18 -> testTagFormattedModifier(arrayOf<Any?>(content), 1, "%s_block", target as Modifier)
            // Kotlin == is null-aware here: content "12" matches attrId "12", and a null content
            // matches only a null attrId.
            19 -> (target as AttributesVo).attrId == content
            20 -> (target as Modifier).testTag(content!!)
            21 -> (target as Modifier).testTag(content!!)
            22 -> (target as Modifier).testTag(content as String)
            23 -> (target as Modifier).testTag(content!!)
            24 -> (target as Modifier).testTag(content!!)
            25 -> (target as Modifier).testTag(content!!)
            26 -> (target as Modifier).testTag(content!!)
            27 -> (target as Modifier).testTag(content!!)
            28 -> (target as Modifier).testTag(content as String)
            else -> (target as Modifier).testTag(content as String)
        }

}
