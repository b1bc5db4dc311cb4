/*
 * Holds one id resource; R$layout reuses the name animation_view with a different value.
 */
package tw.com.quavazo.app24h;

public final class R$id {
    public static int animation_view = 2131361864;

    private R$id() {
    }
}
