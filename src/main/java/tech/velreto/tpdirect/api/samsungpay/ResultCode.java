/*
 * Carries a Samsung Pay result code; the result task reports -7 as a cancel by the user.
 */
package tech.velreto.tpdirect.api.samsungpay;

public final class ResultCode {
    public int errorCode;
}
