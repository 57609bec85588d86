package ai.evtetra.googlenative

import expo.modules.kotlin.exception.CodedException

/**
 * Raised when neither pass finds a Google account to offer on the device.
 */
internal class NoCredentialAvailableException(cause: Throwable) :
  CodedException("ERR_GOOGLE_SIGN_IN_NO_CREDENTIAL", "No Google account is available on this device", cause)
