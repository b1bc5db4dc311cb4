package tw.com.quavazo.app24h.ui.customer.account.basic;

import setting.SettingItemBase;
import tw.com.quavazo.app24h.R;

/**
 * Setting row for a verification status. The icon is passed boxed as an Integer drawable resource.
 */
public final class VerifiedStatusEntry extends SettingItemBase {
    // Variant 1 shows the "not verified" label and icon, every other variant the "verified" ones.
    public VerifiedStatusEntry(String text, int variant) {
        super(text, variant == 1 ? R.string.basic_setting_not_verified : R.string.basic_setting_is_verified, Integer.valueOf(variant == 1 ? R.drawable.ic_action_attention : R.drawable.ic_action_check_circle_solid));
    }
}
