/*
 * Declares an empty final class that holds no state and defines no methods.
 */
package tw.com.quavazo.shared24h.client;

public final class ClientHelperA {}
