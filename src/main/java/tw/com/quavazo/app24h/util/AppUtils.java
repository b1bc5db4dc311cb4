/*
 * Declares a final class with no fields, methods or behaviour of its own.
 */
package tw.com.quavazo.app24h.util;

public final class AppUtils {}
