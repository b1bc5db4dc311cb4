/*
 * Adds no members; any implementation is simply also a Fetcher.
 */
package app.size;

public interface ExtendedFetcher extends Fetcher {
}
