package tech.velreto.tpdirect.api.samsungpay;

/**
 * Receives the Samsung Pay flow's events (a ResultCode, TokenResult, ErrorResult or
 * PrimeResponse), as PaymentEventDispatcher does.
 */
public interface EventCallback {
    void onEvent(Object obj);
}
