/*
 * Builds its own table with the same mapping, Normal to 1 and Cvs to 2, when this class is first
 * initialized. Unlisted or missing constants leave a slot value of 0.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public abstract class ReceiveAddrTypeSwitchMapHolder {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$account$ReceiveAddrType;

    static {
        int[] addrTypes = new int[ReceiveAddrType.values().length];
        try {
            addrTypes[ReceiveAddrType.Normal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            addrTypes[ReceiveAddrType.Cvs.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$account$ReceiveAddrType = addrTypes;
    }
}
