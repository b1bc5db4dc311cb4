/*
 * Builds two static lookup tables, indexed by enum ordinal, that turn MemberBrandStatus and
 * BrandPlatform constants into small case numbers for switch statements; any constant not listed
 * reads as 0.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public abstract class BrandSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$MemberBrandStatus;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$BrandPlatform;

    static {
        // The array length follows values(), so every ordinal is a valid index; a constant missing
        // at runtime raises NoSuchFieldError, which is swallowed so its slot stays 0 instead of
        // failing class setup.
        int[] is = new int[MemberBrandStatus.values().length];
        try {
            is[MemberBrandStatus.View.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MemberBrandStatus.Edit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$MemberBrandStatus = is;
        int[] is1 = new int[BrandPlatform.values().length];
        try {
            is1[BrandPlatform.MUJI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$BrandPlatform = is1;
    }
}
