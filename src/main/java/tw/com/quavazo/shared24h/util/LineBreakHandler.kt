package tw.com.quavazo.shared24h.util

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * 透過 stripping 函數保留 <br> 標籤的換行符號。
 *
 * 當 isLineBreak 為 true 時，將 <br> tag 轉換成換行符號。
 *
 */
internal class LineBreakHandler(
    private val str: Ref.ObjectRef<String>,
    private val isLineBreak: Boolean
) : Lambda<Unit>(3), (String, Map<String, String>, Boolean) -> Unit {
    override fun invoke(
        name: String,
        attributes: Map<String, String>,
        isNumbersSeparateRemoved: Boolean
    ) {
        // Only the tag name is checked. Attributes and the third argument are ignored, and other
        // tags append nothing.
        if (isLineBreak && name == "br") {
            str.element += "\n"
        }
    }
}
