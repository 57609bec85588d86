/*
 * Exposes one async function to JavaScript that runs Google sign-in through Credential Manager and
 * resolves with the Google ID token string. The call needs a current activity. It first asks only
 * for accounts already authorised for this app, and falls back to every account on the device only
 * when that first pass finds none. Credential Manager failures, and credentials that are of the
 * wrong type or cannot be parsed, are rethrown as coded exceptions whose codes reach the caller.
 */
package ai.evtetra.googlenative

import android.app.Activity
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialInterruptedException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import expo.modules.kotlin.exception.Exceptions
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class EvtetraGoogleNativeModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("EvtetraGoogleNative")

    AsyncFunction("getGoogleIdToken") Coroutine { webClientId: String, nonce: String ->
      val activity = appContext.currentActivity ?: throw Exceptions.MissingActivity()
      val credentialManager = CredentialManager.create(activity)

      // The outer try covers both passes, so a NoCredentialException caught here can only come
      // from the second pass. The specific subclasses are caught before the general
      // GetCredentialException so that each keeps its own code.
      val result = try {
        try {
          // Pass 1: only Google accounts already authorised for this app.
          requestCredential(credentialManager, activity, webClientId, nonce, filterByAuthorizedAccounts = true)
        } catch (e: NoCredentialException) {
          // Pass 2: no authorised account, so offer every Google account on the device.
          requestCredential(credentialManager, activity, webClientId, nonce, filterByAuthorizedAccounts = false)
        }
      } catch (e: GetCredentialCancellationException) {
        throw SignInCancelledException(e)
      } catch (e: GetCredentialInterruptedException) {
        throw SignInInterruptedException(e)
      } catch (e: NoCredentialException) {
        throw NoCredentialAvailableException(e)
      } catch (e: GetCredentialException) {
        throw SignInFailedException(e)
      }

      val credential = result.credential
      // Only a custom credential of the Google ID token type is accepted, and any other credential
      // fails with its type named in the message.
      if (credential !is CustomCredential ||
        credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
      ) {
        throw UnexpectedCredentialTypeException(credential.type)
      }

      try {
        GoogleIdTokenCredential.createFrom(credential.data).idToken
      } catch (e: GoogleIdTokenParsingException) {
        throw TokenParsingException(e)
      }
    }
  }

  /**
   * Builds a request with one Google ID option carrying the server client ID and nonce, then
   * suspends until the user picks an account or the call throws.
   */
  private suspend fun requestCredential(
    credentialManager: CredentialManager,
    activity: Activity,
    webClientId: String,
    nonce: String,
    filterByAuthorizedAccounts: Boolean,
  ): GetCredentialResponse {
    val googleIdOption = GetGoogleIdOption.Builder()
      .setServerClientId(webClientId)
      .setNonce(nonce)
      .setFilterByAuthorizedAccounts(filterByAuthorizedAccounts)
      .build()

    val request = GetCredentialRequest.Builder()
      .addCredentialOption(googleIdOption)
      .build()

    return credentialManager.getCredential(activity, request)
  }
}
