/*
 * Builds three ordinal-to-case tables at class initialization. The first covers ReceiveAddrType
 * (Normal 1, Cvs 2); the other two cover four constants each of CVSEnum and CVSType, numbered 1 to
 * 4 in the order listed. Each array's length is its enum's values() length, and any constant not
 * listed stays 0. Example: looking up CVSType.HILIFE's ordinal yields 3.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public abstract class ReceiveAddrCvsSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$ReceiveAddrType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$CVSEnum;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$CVSType;

    static {
        int[] addrTypes = new int[ReceiveAddrType.values().length];
        // Each assignment has its own try, so a missing constant leaves only its own slot at 0 and
        // the rest are still filled.
        try {
            addrTypes[ReceiveAddrType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            addrTypes[ReceiveAddrType.Cvs.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$ReceiveAddrType = addrTypes;
        // EMPTY is listed as well, so it maps to case 4 rather than staying at 0.
        int[] cvsEnums = new int[CVSEnum.values().length];
        try {
            cvsEnums[CVSEnum.SEVEN_ELEVEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cvsEnums[CVSEnum.FAMILY_MART.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cvsEnums[CVSEnum.HI_LIFE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cvsEnums[CVSEnum.EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$CVSEnum = cvsEnums;
        int[] cvsTypes = new int[CVSType.values().length];
        try {
            cvsTypes[CVSType.SEVEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cvsTypes[CVSType.FAMI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cvsTypes[CVSType.HILIFE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            // NONE likewise maps to case 4 in the CVSType table.
            cvsTypes[CVSType.NONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$CVSType = cvsTypes;
    }
}
