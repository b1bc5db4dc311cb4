/*
 * Holds three long colors for a button as a value type. Both equals and hashCode use all three
 * fields, and toString builds its label through TextUtils2.
 */
package unnamed;

import androidx.compose.ui.graphics.u;

public final class ButtonColors {

    public ButtonColors(long textColor, long bgColor, long borderColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
    }

    public final long textColor;
    public final long bgColor;
    public final long borderColor;

    @Override
    public String toString() {
        return TextUtils2.appendTwoStrings(TextUtils2.newBuilderConcatFive("ButtonStyle(textColor=", u.j(textColor), ", bgColor=", u.j(bgColor), ", borderColor="), u.j(borderColor), ")");
    }

    @Override
    public int hashCode() {
        int colorConstant = u.j;
        // Expands to (Long.hashCode(textColor) * 31 + Long.hashCode(bgColor)) * 31 +
        // Long.hashCode(borderColor). With hashes 1, 2 and 3 that is (31 + 2) * 31 + 3 = 1026.
        return Long.hashCode(borderColor) + TextUtils2.combineLongHash(Long.hashCode(textColor) * 31, 31, bgColor);
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once. Null fails the instanceof test and gives false.
        if (this != obj) {
            if (!(obj instanceof ButtonColors)) {
                return false;
            }

            ButtonColors buttonColors = (ButtonColors) obj;
            return u.d(textColor, buttonColors.textColor) && u.d(bgColor, buttonColors.bgColor) && u.d(borderColor, buttonColors.borderColor);
        }

        return true;
    }
}
