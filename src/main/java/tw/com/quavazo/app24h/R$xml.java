/*
 * Holds six xml resource IDs with consecutive values from 2131951617 to 2131951622, each in a
 * mutable static field of a class that cannot be instantiated.
 */
package tw.com.quavazo.app24h;

public final class R$xml {
    public static int app_24h_shortcuts = 2131951617;
    public static int backup_rules = 2131951618;
    public static int data_extraction_rules = 2131951619;
    public static int file_paths = 2131951620;
    public static int network_security_config = 2131951621;
    public static int path_provider = 2131951622;

    private R$xml() {
    }
}
