/*
 * Holds one static, untyped ArrayList shared by every reader and writer. The field is not final,
 * so it can be replaced.
 */
package tw.com.quavazo.app24h.ui.home;

import java.util.ArrayList;

public abstract class HomeRecentItems {
    public static ArrayList items = new ArrayList<>();
}
