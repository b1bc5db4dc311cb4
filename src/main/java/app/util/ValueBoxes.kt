package app.util

import app.result.EmptyResult
import kotlin.coroutines.Continuation

object ValueBoxes {
  /**
   * One shared instance with all three fields null.
   */
  val EMPTY = EmptyResult(null, null, null)

  var pending: EmptyResult? = null;

  /**
   * The nullable return type makes the value come back boxed.
   */
  fun boxBoolean(value: Boolean): Boolean? = value

  // Always allocates a new instance instead of using the Integer cache.
  fun boxInt(value: Int): java.lang.Integer = java.lang.Integer(value)

  fun requireFrame(frame: Continuation<*>) {
    // No-op.
  }
}
