/*
 * Holds the JSON payload and the token that the result task sends to the server to obtain a prime.
 */
package tech.velreto.tpdirect.api.samsungpay;

public final class TokenResult {
    public final String payload;
    public final String token;

    public TokenResult(String payload, String token) {
        this.payload = payload;
        this.token = token;
    }
}
