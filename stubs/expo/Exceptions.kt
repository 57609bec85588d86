// Stand-in for the Expo host's coded errors.
package expo.modules.kotlin.exception

/** An error whose code the host hands to JS. */
open class CodedException(val code: String, message: String?, cause: Throwable?) : Exception(message, cause)

/** Errors the host defines. */
object Exceptions {
  /** No Activity is on screen. */
  class MissingActivity : CodedException("ERR_MISSING_ACTIVITY", "No current activity", null)
}
