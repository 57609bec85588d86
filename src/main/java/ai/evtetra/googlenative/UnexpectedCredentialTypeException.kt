/*
 * Coded error for a credential of the wrong kind, which shares its code with the parsing error and
 * has no cause.
 */
package ai.evtetra.googlenative

import expo.modules.kotlin.exception.CodedException

internal class UnexpectedCredentialTypeException(type: String) :
  CodedException("ERR_GOOGLE_SIGN_IN_PARSING", "Unexpected credential type: $type", null)
