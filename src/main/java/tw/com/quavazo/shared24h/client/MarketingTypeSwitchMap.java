/*
 * Builds a table once at class load that maps MarketingClient.MarketingType ordinals to case
 * numbers 1 to 5, in the order PCOIN, GIFT, ORDER, BONUS, RAISE_BONUS.
 */
package tw.com.quavazo.shared24h.client;

public abstract class MarketingTypeSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$MarketingClient$MarketingType;

    static {
        // The array is sized to the full enum, so indexing by any ordinal stays in bounds.
        // Unlisted constants read 0 and match none of the numbered cases.
        int[] switchMap = new int[MarketingClient.MarketingType.values().length];
        try {
            switchMap[MarketingClient.MarketingType.PCOIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MarketingClient.MarketingType.GIFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MarketingClient.MarketingType.ORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MarketingClient.MarketingType.BONUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[MarketingClient.MarketingType.RAISE_BONUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$MarketingClient$MarketingType = switchMap;
    }
}
