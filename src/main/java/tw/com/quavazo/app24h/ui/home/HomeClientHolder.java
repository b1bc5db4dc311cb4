/*
 * Holds one SingleFetcher, made when the class loads and shared by every reader of client.
 */
package tw.com.quavazo.app24h.ui.home;

import tw.com.quavazo.shared24h.client.SingleFetcher;

public abstract class HomeClientHolder {
    public static final SingleFetcher client = new SingleFetcher();
}
