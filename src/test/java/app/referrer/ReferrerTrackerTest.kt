/*
 * Checks that the install referrer reaches ReferrerTracker's callback once AppController.initAds
 * runs on a device that has a Play Store. The package manager and application shadows are set up
 * so that binding the referrer intent resolves to an in-process IGetInstallReferrerService.Stub,
 * whose c method answers with the referrer bundle. All of this is in place before initAds runs.
 * The main looper is then idled so that the bind and the callback finish before the assertions.
 */
package app.referrer

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import app.core2.AppController
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferrerTrackerTest {

    @Test
    fun installReferrerIsReadFromThePlayStore() {
        val app = RuntimeEnvironment.getApplication()
        // a Play Store on the device, whose referrer service answers as Play Install Referrer reads it
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val bind = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service)
        // The vending package is installed with a versionCode, and the bind intent is given a
        // resolver, so that both a lookup of the package and a resolve of the intent find the
        // store's service.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = service.packageName
            @Suppress("DEPRECATION")
            versionCode = 90_000_000
        })
        shadowOf(app.packageManager).addResolveInfoForIntent(bind, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = service.packageName; name = service.className }
        })
        // Binding this intent hands back the stub itself, so the referrer call runs in the test
        // process. Only install_referrer's value is checked below; the two timestamps are seconds
        // 1,700,000,000 and 1,700,000,060, one minute apart.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, service,
            object : IGetInstallReferrerService.Stub() {
                override fun c(args: Bundle) = Bundle().apply {
                    putString("install_referrer", "utm_source=qr&utm_medium=scan")
                    putLong("referrer_click_timestamp_seconds", 1_700_000_000L)
                    putLong("install_begin_timestamp_seconds", 1_700_000_060L)
                }
            })
        val received = mutableListOf<String>()
        // Each referrer string the tracker delivers is appended, so a second delivery would show
        // as a second entry and fail the equality below.
        ReferrerTracker.getInstance().setCallback { received += it }

        // as the app's start reaches it (the start before ran without a Play Store)
        AppController.getInstance().initAds(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("utm_source=qr&utm_medium=scan"), received)
        // Besides the callback, the tracker must mark the referrer as handled in its static flag
        // and record that it has reported the install.
        assertTrue(ReferrerTracker.clientReferrerHandled)
        assertTrue(ReferrerTracker.getInstance().hasReportedInstall())
    }
}
