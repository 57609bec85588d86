/*
 * Each case primes the shared ShadowCredentialManager settings, calls getGoogleIdToken through
 * callGetGoogleIdToken and checks the leading word plus the token or error code.
 */
package ai.evtetra.googlenative

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Drives getGoogleIdToken as the host does, against the device stand-in. */
@RunWith(RobolectricTestRunner::class)
class EvtetraGoogleNativeModuleTest {
  /**
   * Every call resets all three companion fields, so one case's settings never leak into the next.
   */
  private fun call(accounts: String, leave: String? = null, type: String? = null, activity: Boolean = true): String {
    ShadowCredentialManager.accounts = accounts
    ShadowCredentialManager.leave = leave
    ShadowCredentialManager.type = type
    val current = if (activity) Robolectric.buildActivity(Activity::class.java).setup().get() else null
    return callGetGoogleIdToken(current, "web", "n1").substringBefore(":")
  }

  @Test
  fun signsIn() {
    // Tokens read id.web.n1; under the authorized-accounts filter the shadow offers only starred
    // bob@x, so he wins over the first-listed ann@x.
    assertEquals("resolved bob@x.web.n1", call("ann@x,bob@x*"))
    assertEquals("resolved ann@x.web.n1", call("ann@x,bob@x"))
  }

  @Test
  fun failures() {
    val err = "rejected ERR_GOOGLE_SIGN_IN_"
    assertEquals(err + "NO_CREDENTIAL", call(""))
    assertEquals(err + "CANCELLED", call("a", "USER_CANCELED"))
    assertEquals(err + "INTERRUPTED", call("a", "INTERRUPTED"))
    assertEquals(err + "FAILED", call("a", "UNKNOWN"))
    assertEquals(err + "PARSING", call("a", type = "other"))
    assertEquals("rejected ERR_MISSING_ACTIVITY", call("a", activity = false))
  }
}
