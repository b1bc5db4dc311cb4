/*
 * Passes the constant 10 to its parent and discards the value it is given.
 */
package app.compose.state;

import app.base.AbstractHelper;

public final class LazyLayoutItemHolder extends AbstractHelper {
   public LazyLayoutItemHolder(Object value) {
      super(10);
   }
}
