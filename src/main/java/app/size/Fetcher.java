/*
 * Single-method contract: turn an h_2 input into a result object.
 */
package app.size;

import coil.h_2;

public interface Fetcher {
   Object fetch(h_2 input);
}
