/*
 * Builds three lookup tables that a switch indexes with an enum constant's ordinal() to get its
 * case number. Each array is sized from values().length, so every ordinal is in range. Any
 * constant left unassigned reads 0, which matches no case and takes the default branch. Each store
 * has its own try, so a constant absent at run time raises NoSuchFieldError and skips only its own
 * slot.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import tw.com.quavazo.shared24h.client.CommonClient;

// Ordinal-to-case tables for switches over DownloadType, SoftwareType and OrderPayType.
public abstract class DownloadSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$DownloadType;
    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$CommonClient$SoftwareType;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayType;

    static {
        int[] downloadTypes = new int[DownloadType.values().length];
        try {
            downloadTypes[DownloadType.Apple.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            downloadTypes[DownloadType.KKBox.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            downloadTypes[DownloadType.Kobo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            downloadTypes[DownloadType.Readmoo.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$DownloadType = downloadTypes;
        // Four SoftwareType constants take 1 to 4, the same count as the DownloadType table.
        int[] softwareTypes = new int[CommonClient.SoftwareType.values().length];
        try {
            softwareTypes[CommonClient.SoftwareType.APP_STORE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            softwareTypes[CommonClient.SoftwareType.KKBOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            softwareTypes[CommonClient.SoftwareType.KOBO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            softwareTypes[CommonClient.SoftwareType.READMOO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$shared24h$client$CommonClient$SoftwareType = softwareTypes;
        // Only two pay types are numbered here, so CRD reads 0. ATM is 1 here but 2 in
        // LightBoxPaySwitchMap, so these tables cannot be swapped for one another.
        int[] payTypes = new int[OrderPayType.values().length];
        try {
            payTypes[OrderPayType.ATM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            payTypes[OrderPayType.IBO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$order$OrderPayType = payTypes;
    }
}
