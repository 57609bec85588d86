/*
 * Finds the module class named first in expo-module.config.json, builds it reflectively with the
 * given Activity, runs its getGoogleIdToken async function and renders the outcome as text; run
 * feeds it from system properties.
 */
package ai.evtetra.googlenative

import android.app.Activity
import expo.modules.kotlin.exception.CodedException
import expo.modules.kotlin.modules.AppContext
import expo.modules.kotlin.modules.Module
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The host's part: creates the module expo-module.config.json names and calls getGoogleIdToken. */
fun callGetGoogleIdToken(activity: Activity?, webClientId: String, nonce: String): String {
  // Needs the config in the working directory, written as "modules":[" with no spaces; without a
  // match the !! throws.
  val name = Regex("modules\":\\[\"([^\"]+)").find(File("expo-module.config.json").readText())!!.groupValues[1]
  val module = Class.forName(name).getDeclaredConstructor().newInstance() as Module
  module.appContext = AppContext(activity)
  // Only a CodedException becomes "rejected code: message"; any other exception propagates to the
  // caller.
  return try {
    "resolved " + runBlocking { module.definition().asyncFunctions["getGoogleIdToken"]!!(listOf(webClientId, nonce)) }
  } catch (e: CodedException) {
    "rejected ${e.code}: ${e.message}"
  }
}

/** The start, given -DwebClientId, -Dnonce, -Daccounts and optionally -Dleave. */
@RunWith(RobolectricTestRunner::class)
class Example {
  @Test
  fun run() {
    // type is left unset, so unless something else changed it, the shadow returns a Google ID
    // token.
    ShadowCredentialManager.accounts = System.getProperty("accounts", "")
    ShadowCredentialManager.leave = System.getProperty("leave")
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    println(callGetGoogleIdToken(activity, System.getProperty("webClientId"), System.getProperty("nonce")))
  }
}
