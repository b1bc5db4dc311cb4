/*
 * Holds seven array resource IDs as mutable static fields in a class that cannot be instantiated.
 */
package tw.com.quavazo.app24h;

public final class R$array {
    public static int cancel_refund_notice_desc = 2130903041;
    public static int delete_member_notice_content = 2130903045;
    public static int delete_member_radio_button_list = 2130903046;
    public static int product_review_detail_quality_title = 2130903048;
    public static int product_tab_filter = 2130903049;
    public static int sub_directions_body = 2130903050;
    public static int sub_directions_title = 2130903051;

    private R$array() {
    }
}
