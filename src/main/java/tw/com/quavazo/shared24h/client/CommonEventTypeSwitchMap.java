/*
 * Builds a table once at class load that maps CommonClient.EventType ordinals to case numbers:
 * MARCO_TAG 1, SST 2, VENRASS 3 and RMN 4.
 */
package tw.com.quavazo.shared24h.client;

public abstract class CommonEventTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$CommonClient$EventType;

    static {
        int[] switchMap = new int[CommonClient.EventType.values().length];
        // A NoSuchFieldError from a constant absent at run time is caught, so that slot keeps 0
        // and the rest still fill.
        try {
            switchMap[CommonClient.EventType.MARCO_TAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CommonClient.EventType.SST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CommonClient.EventType.VENRASS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[CommonClient.EventType.RMN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$CommonClient$EventType = switchMap;
    }
}
