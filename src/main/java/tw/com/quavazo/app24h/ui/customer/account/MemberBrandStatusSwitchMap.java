/*
 * Static ordinal table for MemberBrandStatus: Edit maps to 1, View to 2 and Add to 3, and any
 * other or missing constant stays 0. The numbering differs from the MemberBrandStatus table in
 * BrandSwitchMaps, where View is 1.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public abstract class MemberBrandStatusSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$MemberBrandStatus;

    static {
        int[] is = new int[MemberBrandStatus.values().length];
        try {
            is[MemberBrandStatus.Edit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MemberBrandStatus.View.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MemberBrandStatus.Add.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$MemberBrandStatus = is;
    }
}
