/*
 * Maps ReceiveAddrType ordinals to case numbers (Normal 1, Cvs 2) once at class initialization.
 * Unlisted constants stay 0, and a missing constant is skipped through the caught
 * NoSuchFieldError.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public abstract class ReceiveAddrTypeSwitchMap {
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
