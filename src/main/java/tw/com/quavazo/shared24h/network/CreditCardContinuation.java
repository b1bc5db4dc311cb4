/*
 * Declares an empty final class with no fields or methods.
 */
package tw.com.quavazo.shared24h.network;

public final class CreditCardContinuation {
}
