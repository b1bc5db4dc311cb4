/*
 * Table from TPDAPIHelper.TPDAPI ordinals to switch case numbers: GetLinePayPrime gives 1,
 * ConfirmLinePay gives 2 and every other constant gives 0.
 */
package app.payment;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public abstract class ApiSwitchMap {
    public static final int[] $SwitchMap$tech$velreto$tpdirect$api$TPDAPIHelper$TPDAPI = new int[TPDAPIHelper.TPDAPI.values().length];

    static {
        // If a constant is missing at run time, NoSuchFieldError is caught and that entry stays 0.
        try {
            $SwitchMap$tech$velreto$tpdirect$api$TPDAPIHelper$TPDAPI[TPDAPIHelper.TPDAPI.GetLinePayPrime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$tech$velreto$tpdirect$api$TPDAPIHelper$TPDAPI[TPDAPIHelper.TPDAPI.ConfirmLinePay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
