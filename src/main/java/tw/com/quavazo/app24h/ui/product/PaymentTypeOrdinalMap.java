/*
 * Builds a lookup from each ProductMobilePaymentType constant's ordinal to a fixed case number
 * from 1 to 10, used to switch on payment type. The array is sized to all constants, so any
 * constant not listed keeps 0. Each assignment has its own try, so a constant missing at run time
 * raises NoSuchFieldError, which is swallowed. Its slot stays 0 while the rest are still filled,
 * and the field is assigned once, during class initialisation.
 */
package tw.com.quavazo.app24h.ui.product;

import tw.com.quavazo.shared24h.client.ProductMobilePaymentType;

public abstract class PaymentTypeOrdinalMap {

    public static final int[] $SwitchMap$tw$com$pchome$shared24h$client$ProductMobilePaymentType;

    static {
        int[] ordinals = new int[ProductMobilePaymentType.values().length];
        try {
            // Case numbers follow listing order: LIP is 1, PSP is 10.
            ordinals[ProductMobilePaymentType.LIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.APL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.GLP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.PI.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.SSP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.JKP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.AFE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.UUP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.TWP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ProductMobilePaymentType.PSP.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$tw$com$pchome$shared24h$client$ProductMobilePaymentType = ordinals;
    }
}
