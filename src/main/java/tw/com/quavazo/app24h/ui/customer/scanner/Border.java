/*
 * Immutable value object pairing a stroke width with a packed colour value, with equality, hashing
 * and text all built from both fields.
 */
package tw.com.quavazo.app24h.ui.customer.scanner;

import androidx.compose.ui.graphics.Color;

import tw.com.quavazo.app24h.util.JavaInterop;

public final class Border {
    public final float strokeWidth;
    public final long color;

    public Border(float strokeWidth, long color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Border)) {
            return false;
        }
        Border border = (Border) other;
        // Width equality is delegated to JavaInterop.dpEquals, while colour is compared as a raw
        // long.
        return JavaInterop.dpEquals(this.strokeWidth, border.strokeWidth) && this.color == border.color;
    }

    @Override
    public final int hashCode() {
        // Hash is the width's hash times 31 plus the colour's hash.
        return (Float.hashCode(this.strokeWidth) * 31) + Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return "Border(strokeWidth=" + JavaInterop.dpToString(this.strokeWidth) + ", color=" + JavaInterop.colorToString(this.color) + ")";
    }
}
