/*
 * Coded error for any other Credential Manager sign-in failure, wrapping the original exception as
 * cause.
 */
package ai.evtetra.googlenative

import expo.modules.kotlin.exception.CodedException

internal class SignInFailedException(cause: Throwable) :
  CodedException("ERR_GOOGLE_SIGN_IN_FAILED", "Credential Manager sign-in failed", cause)
