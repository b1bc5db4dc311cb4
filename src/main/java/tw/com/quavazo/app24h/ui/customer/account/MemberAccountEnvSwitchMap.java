/*
 * Holds two lookup tables, built once at class initialization, that map enum ordinals to 1-based
 * case numbers. The first covers MemberAccountType (EntUnit 1, EntAdmin 2) and the second
 * EnvironmentType (PRODUCTION 1, DEV 2). Each array is as long as its enum's values(), and any
 * constant not listed keeps 0.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import tw.com.quavazo.app24h.service.EnvironmentType;
import tw.com.quavazo.app24h.ui.customer.setting.MemberAccountType;

public abstract class MemberAccountEnvSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$MemberAccountType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$service$EnvironmentType;

    static {
        int[] accountTypes = new int[MemberAccountType.values().length];
        // If a listed constant is absent at run time, NoSuchFieldError is swallowed and its slot
        // stays 0, so class initialization still succeeds.
        try {
            accountTypes[MemberAccountType.EntUnit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            accountTypes[MemberAccountType.EntAdmin.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$MemberAccountType = accountTypes;
        int[] environmentTypes = new int[EnvironmentType.values().length];
        try {
            environmentTypes[EnvironmentType.PRODUCTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            environmentTypes[EnvironmentType.DEV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$service$EnvironmentType = environmentTypes;
    }
}
