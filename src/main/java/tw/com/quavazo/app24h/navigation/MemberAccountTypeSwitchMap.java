/*
 * Maps MemberAccountType ordinals to case numbers. Only ThirdParty is set, to 1, and every other
 * type stays 0.
 */
package tw.com.quavazo.app24h.navigation;

import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType;

public abstract class MemberAccountTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$MemberAccountType;

    static {
        int[] map = new int[MemberAccountType.values().length];
        // The try lets the table still load if ThirdParty is absent at run time, leaving its slot
        // at 0.
        try {
            map[MemberAccountType.ThirdParty.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$MemberAccountType = map;
    }
}
