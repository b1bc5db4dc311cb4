/*
 * Holds three style resource IDs as mutable static fields in a class that cannot be instantiated.
 */
package tw.com.quavazo.app24h;

public final class R$style {
    public static int CustomDialog = 2131820717;
    public static int Theme_AnimatedSplashScreen = 2131820858;
    public static int Theme_app24h = 2131820886;

    private R$style() {
    }
}
