/*
 * Coded error for a sign-in that was interrupted before finishing, which the caller may retry.
 */
package ai.evtetra.googlenative

import expo.modules.kotlin.exception.CodedException

internal class SignInInterruptedException(cause: Throwable) :
  CodedException("ERR_GOOGLE_SIGN_IN_INTERRUPTED", "Sign-in was interrupted; a retry is reasonable", cause)
