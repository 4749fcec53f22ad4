package app.sdk.core

import android.app.Application
import android.os.Looper
import app.core2.AppController
import billing.BillingFacade
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The start runs once a process (SdkBootstrap), and Robolectric keeps static state across the tests of
// one sandbox: each test has a sandbox of its own (another instrumentation), so its app is the first.
@RunWith(RobolectricTestRunner::class)
class SdkBootstrapTest {

    @Test
    @Config(instrumentedPackages = ["app.sdk"])
    fun billingConnectsAtStart() {
        RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppController.getInstance().isBillingReady)
    }

    @Test
    @Config(application = Application::class, instrumentedPackages = ["billing"])
    fun billingStaysOffUnlessTheModeIsTheOffValue() {
        val app = RuntimeEnvironment.getApplication()
        // what App.onCreate does, with the mode (hidden in the app, blank) set to another value than "off"'s
        AppState.init(app)
        AppFlags.mode = "on"
        SdkBootstrap.start(app, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(BillingFacade.isReady())
        assertFalse(AppController.getInstance().isBillingReady)
    }
}
