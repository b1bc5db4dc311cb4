/*
 * Enumerates response outcomes, each pairing a numeric status code with a message template; the
 * two getMsg overloads return that template either as stored or with one value substituted through
 * String.format.
 */
package tech.velreto.tpdirect.constant;

public enum TPDResponseStatus {
    SUCCESS(0, "Success"),

    CERTIFICATE_POST_SERVER_FAILED(1001, "Certificate server connection exception (http status code: {%s})"),
    CERTIFICATE_POST_SERVER_LOCAL_EXCEPTION(1002, "Certificate local connection exception (exception message: {%s})"),
    CERTIFICATE_POST_SERVER_GET_WRONG_CONTENT(1003, "Certificate data error"),

    POST_SERVER_FAILED(1004, "Connection exception (http status code: {%s})"),
    POST_SERVER_LOCAL_EXCEPTION(1005, "Local connection exception (exception message: {%s})"),
    SERVER_GET_WRONG_CONTENT(1006, "Response data error"),

    /**
     * Unknown error uses 915, outside the 1001 to 1006 range used by the connection and content
     * codes.
     */
    UNKNOWN_ERROR(915, "Unknown error");

    private int status;
    private String msg;

    public String getMsg() {
        return msg;
    }

    /**
     * Fills the template's single %s with holder, so POST_SERVER_FAILED with "500" gives
     * "Connection exception (http status code: {500})"; templates without %s come back unchanged
     * because String.format ignores extra arguments.
     */
    public String getMsg(String holder) {
        return String.format(msg, holder);
    }

    TPDResponseStatus(int status, String msg) {
        this.status = status;
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }
}
