/*
 * Holds an error code and message that the result task passes unchanged to the error listener.
 */
package tech.velreto.tpdirect.api.samsungpay;

public final class ErrorResult {
    public final int code;
    public final String message;

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
