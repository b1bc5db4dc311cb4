/*
 * Holds color resource IDs as public static fields. They are not final, so they are not
 * compile-time constants, and each read fetches the current value.
 */
package tw.com.quavazo.app24h;

public final class R$color {
    public static int colorNotification = 2131099700;
    public static int ic_launcher_618_2026_background = 2131099739;
    public static int ic_launcher_anniversary_2026_background = 2131099740;
    /**
     * Shares its name with a drawable field but has a different value, so the class a caller reads
     * from decides which resource it gets.
     */
    public static int ic_launcher_background = 2131099741;
    public static int ic_launcher_cny_sale_2026_background = 2131099742;
    public static int ic_launcher_fathersday_2026_background = 2131099743;
    public static int ic_launcher_mothers_day_2026_background = 2131099744;
    public static int ic_launcher_pchome1111_2026_background = 2131099745;
    public static int ic_launcher_pchome1212_2026_background = 2131099746;
    public static int ic_launcher_shopping99_2026_background = 2131099747;
    public static int ic_launcher_summerfest_2026_background = 2131099748;
    public static int transparent = 2131099793;
    public static int white = 2131099809;

    private R$color() {
    }
}
