/*
 * Fills two static ordinal tables when the class is first initialised. A switch over a
 * LightBoxType or OrderPayType value indexes the matching array with ordinal() and branches on the
 * stored number. Each array is sized from values().length, so any ordinal is in range, and
 * constants left unassigned hold 0 and so reach the default branch. Each store sits in its own
 * try, so a constant missing at run time throws NoSuchFieldError, drops only its own entry, and
 * class initialisation still completes.
 */
package tw.com.quavazo.app24h.ui.customer.order;

// Ordinal-to-case tables for switches over LightBoxType and OrderPayType.
public abstract class LightBoxPaySwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$LightBoxType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayType;

    static {
        // Sixteen LightBoxType constants get 1 through 16 in listing order. For example, ShipFee's
        // ordinal maps to 6, the sixth case of the switch that reads it.
        int[] lightBoxTypes = new int[LightBoxType.values().length];
        try {
            lightBoxTypes[LightBoxType.Apple.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.KKBox.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.Kobo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.Readmoo.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.SerialNo.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.ShipFee.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.ActivityDiscount.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.Voucher.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.OtherDiscount.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.GreenDiscount.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.CreditDiscount.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.CreditInfo.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.AtmPay.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.IbonPay.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.Installation.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            lightBoxTypes[LightBoxType.QuickSet.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$LightBoxType = lightBoxTypes;
        // This numbering differs from the other tables: ATM is 2 here but 1 in DownloadSwitchMap,
        // and CRDPeriod is 4 here but 3 in PayTypeSwitchMap. Each table therefore pairs only with
        // its own switch.
        int[] payTypes = new int[OrderPayType.values().length];
        try {
            payTypes[OrderPayType.IBO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            payTypes[OrderPayType.ATM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            payTypes[OrderPayType.CRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            payTypes[OrderPayType.CRDPeriod.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            payTypes[OrderPayType.CUP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            payTypes[OrderPayType.ShipFee.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayType = payTypes;
    }
}
