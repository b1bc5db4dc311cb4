/*
 * Holds two layout resource IDs; animation_view here differs from its R$id namesake.
 */
package tw.com.quavazo.app24h;

public final class R$layout {
    public static int animation_view = 2131558428;
    public static int launch_screen = 2131558443;

    private R$layout() {
    }
}
