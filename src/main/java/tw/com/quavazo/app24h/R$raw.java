/*
 * Holds seven raw resource IDs as mutable static fields in a class that cannot be instantiated.
 */
package tw.com.quavazo.app24h;

public final class R$raw {
    public static int company = 2131689472;
    /**
     * Values jump from 2131689472 to 2131689475 here, so IDs cannot be computed from one another.
     */
    public static int ic_box_loading_lottie = 2131689475;
    public static int ic_loading_lottie = 2131689476;
    public static int motion_scene_customer = 2131689477;
    public static int motion_scene_customer_login = 2131689478;
    public static int r18 = 2131689479;
    public static int search_tutorial = 2131689480;

    private R$raw() {
    }
}
