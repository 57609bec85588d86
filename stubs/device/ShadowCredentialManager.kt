// Stand-in for the device's credential service and Google account sheet; its ID tokens are not signed.
package ai.evtetra.googlenative

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Answers from the device's accounts and from how the user leaves the sheet. */
@Implements(CredentialManager::class)
class ShadowCredentialManager {
  companion object {
    /** Google accounts, comma-separated; one already signed in to the app ends in `*`. */
    var accounts = ""

    /** The GetCredentialException type, less its prefix, that the user leaves the sheet with. */
    var leave: String? = null

    /** The type of credential handed back, if not a Google ID token. */
    var type: String? = null
  }

  @Implementation
  protected fun getCredential(
    context: Context,
    request: GetCredentialRequest,
    signal: CancellationSignal?,
    executor: Executor,
    callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
  ) {
    val option = GetGoogleIdOption.createFrom(request.credentialOptions[0].credentialRetrievalData)
    val id = accounts.split(",").firstOrNull { it != "" && (!option.filterByAuthorizedAccounts || it.endsWith("*")) }
      ?.removeSuffix("*")
    val error = if (id == null) "NO_CREDENTIAL" else leave
    executor.execute {
      if (error != null) {
        callback.onError(GetCredentialException("android.credentials.GetCredentialException.TYPE_$error", error))
      } else {
        val token = "$id.${option.serverClientId}.${option.nonce}"
        val data = GoogleIdTokenCredential.Builder().setId(id!!).setIdToken(token).build().data
        callback.onResult(GetCredentialResponse(Credential(type ?: GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data)))
      }
    }
  }
}
