/*
 * Setting row that passes its text, label resource and icon unchanged to SettingItemBase.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic;

import setting.SettingItemBase;

public final class PlainSettingEntry extends SettingItemBase {

    public PlainSettingEntry(String text, int labelRes, Object icon) {
        super(text, labelRes, icon);
    }
}
