/*
 * Wraps the JSON reply whose prime, card_info and merchant_reference_info fields the result task
 * reads.
 */
package tech.velreto.tpdirect.api.samsungpay;

import org.json.JSONObject;

public final class PrimeResponse {
    public final JSONObject data;

    public PrimeResponse(JSONObject data) {
        this.data = data;
    }
}
