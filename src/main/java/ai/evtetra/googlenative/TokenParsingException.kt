/*
 * Coded error raised when the returned Google ID token credential data fails to parse, wrapping
 * the parser's exception.
 */
package ai.evtetra.googlenative

import expo.modules.kotlin.exception.CodedException

internal class TokenParsingException(cause: Throwable) :
  CodedException("ERR_GOOGLE_SIGN_IN_PARSING", "Google returned a credential that could not be parsed", cause)
