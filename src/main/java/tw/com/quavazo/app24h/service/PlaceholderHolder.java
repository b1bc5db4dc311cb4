/*
 * Final class with no fields or methods, only the default constructor.
 */
package tw.com.quavazo.app24h.service;

public final class PlaceholderHolder {
}
