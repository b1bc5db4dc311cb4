/*
 * Order tab title that shows a fixed name in a fixed color. Equality and hash depend only on name.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.runtime.Composable
import tw.com.quavazo.app24h.util.parseColorLong

class UltravolLabel(private val name: String) : OrderTabTitle(){
    /**
     * Parsed once per instance when the object is constructed, not on each read.
     */
    override val color: Long = "#000B92".parseColorLong()

    @Composable
    override fun label(): String {
        return name
    }

    override fun toString(): String {
        return "Ultravol(name=" + name + ")"

    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // A different OrderTabTitle subclass with the same name is never equal to this label.
        if (other !is UltravolLabel) {
            return false
        }

        if (name != other.name) {
            return false
        }

        return true
    }
}
