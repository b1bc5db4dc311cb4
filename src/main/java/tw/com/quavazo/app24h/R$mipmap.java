/*
 * Holds 30 mipmap resource IDs with consecutive values from 2131623936 to 2131623965, stored as
 * mutable static fields in a class that cannot be instantiated. Most launcher names come in a
 * base, _foreground and _round form, each with its own ID. In every dated set the three forms take
 * adjacent values.
 */
package tw.com.quavazo.app24h;

public final class R$mipmap {
    /**
     * Unlike the dated sets, its _foreground and _round forms sit at 2131623946 and 2131623956, so
     * adjacency cannot be relied on.
     */
    public static int ic_launcher = 2131623936;
    public static int ic_launcher_618_2026 = 2131623937;
    public static int ic_launcher_618_2026_foreground = 2131623938;
    public static int ic_launcher_618_2026_round = 2131623939;
    public static int ic_launcher_anniversary_2026 = 2131623940;
    public static int ic_launcher_anniversary_2026_foreground = 2131623941;
    public static int ic_launcher_anniversary_2026_round = 2131623942;
    public static int ic_launcher_fathersday_2026 = 2131623943;
    public static int ic_launcher_fathersday_2026_foreground = 2131623944;
    public static int ic_launcher_fathersday_2026_round = 2131623945;
    /**
     * Same name as a drawable field whose value is 2131231050, so the class used decides which
     * resource a lookup gets.
     */
    public static int ic_launcher_foreground = 2131623946;
    public static int ic_launcher_mothers_day_2026 = 2131623947;
    public static int ic_launcher_mothers_day_2026_foreground = 2131623948;
    public static int ic_launcher_mothers_day_2026_round = 2131623949;
    public static int ic_launcher_pchome1111_2026 = 2131623950;
    public static int ic_launcher_pchome1111_2026_foreground = 2131623951;
    public static int ic_launcher_pchome1111_2026_round = 2131623952;
    public static int ic_launcher_pchome1212_2026 = 2131623953;
    public static int ic_launcher_pchome1212_2026_foreground = 2131623954;
    public static int ic_launcher_pchome1212_2026_round = 2131623955;
    public static int ic_launcher_round = 2131623956;
    public static int ic_launcher_shopping99_2026 = 2131623957;
    public static int ic_launcher_shopping99_2026_foreground = 2131623958;
    public static int ic_launcher_shopping99_2026_round = 2131623959;
    public static int ic_launcher_summerfest_2026 = 2131623960;
    public static int ic_launcher_summerfest_2026_foreground = 2131623961;
    public static int ic_launcher_summerfest_2026_round = 2131623962;
    /**
     * The last three entries follow the launcher names directly, at 2131623963 to 2131623965.
     */
    public static int ic_notification = 2131623963;
    public static int overview_mask = 2131623964;
    public static int splash_screen = 2131623965;

    private R$mipmap() {
    }
}
