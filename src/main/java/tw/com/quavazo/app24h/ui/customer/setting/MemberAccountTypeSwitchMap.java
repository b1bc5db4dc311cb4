/*
 * Maps MemberAccountType ordinals to case numbers 1 to 5 in the order Normal, EntUnit, EntAdmin,
 * ThirdParty, ThirdPartyUnset. This order differs from the order in which the parser checks
 * strings.
 */
package tw.com.quavazo.app24h.ui.customer.setting;

public abstract class MemberAccountTypeSwitchMap {

    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$MemberAccountType;

    static {
        // Constants not listed keep 0. A listed constant missing at run time is skipped by its
        // catch.
        int[] iArr = new int[MemberAccountType.values().length];
        try {
            iArr[MemberAccountType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MemberAccountType.EntUnit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MemberAccountType.EntAdmin.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MemberAccountType.ThirdParty.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[MemberAccountType.ThirdPartyUnset.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$setting$MemberAccountType = iArr;
    }
}
