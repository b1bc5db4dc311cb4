/*
 * Setting row with empty text, the "not set" label resource and no icon.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic;

import setting.SettingItemBase;
import tw.com.quavazo.app24h.R;

public final class NotSetEntry extends SettingItemBase {
    public NotSetEntry() {
        super("", R.string.basic_setting_not_set, null);
    }
}
