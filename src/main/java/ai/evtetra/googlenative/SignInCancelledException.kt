/*
 * Coded error raised when the user dismisses the Google sign-in sheet, keeping the original cause.
 */
package ai.evtetra.googlenative

import expo.modules.kotlin.exception.CodedException

internal class SignInCancelledException(cause: Throwable) :
  CodedException("ERR_GOOGLE_SIGN_IN_CANCELLED", "The user cancelled the sign-in sheet", cause)
