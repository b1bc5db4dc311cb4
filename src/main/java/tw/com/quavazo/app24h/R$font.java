/*
 * Holds six font resource IDs with consecutive values from 2131296256 to 2131296261, each in a
 * mutable static field.
 */
package tw.com.quavazo.app24h;

public final class R$font {
    public static int montserrat_bold = 2131296256;
    public static int montserrat_medium = 2131296257;
    public static int montserrat_regular = 2131296258;
    public static int noto_sans_tc_bold = 2131296259;
    public static int noto_sans_tc_medium = 2131296260;
    public static int noto_sans_tc_regular = 2131296261;

    private R$font() {
    }
}
