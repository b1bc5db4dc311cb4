/*
 * Maps NavDestEnum ordinals to case numbers: HOME to 1 and REGION to 2. Every other constant is
 * left at 0.
 */
package tw.com.quavazo.app24h.ui.customer.scanner;

import tw.com.quavazo.app24h.service.NavDestEnum;

public abstract class NavDestSwitchMap {

    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum;

    static {
        int[] iArr = new int[NavDestEnum.values().length];
        try {
            iArr[NavDestEnum.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[NavDestEnum.REGION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$NavDestEnum = iArr;
    }
}
