/*
 * Runs the split install facade of SplitInstallComponent end to end. It installs one module with
 * one language and reads the session's state back by the returned id. It then checks that an
 * unknown session id fails with SESSION_NOT_FOUND and that a deferred uninstall lands in
 * UninstallModuleStore.
 */
package splitinstall.internal

import com.google.android.gms.tasks.Task
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplitInstallTest {

    /**
     * Polls every 10 ms until the task completes or 5 seconds pass and returns the task either
     * way; reading result from a task still incomplete then throws IllegalStateException.
     */
    private fun <T> Task<T>.await(): Task<T> {
        val deadline = System.currentTimeMillis() + 5_000
        while (!isComplete && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return this
    }

    @Test
    fun installRequestRunsToItsSessionState() {
        val app = RuntimeEnvironment.getApplication()
        val component = SplitInstallComponent.create(app)
        assertNull(component.localTestingDir)
        val splits = component.splitInstallFacade

        // Locale.FRENCH has the language code fr, which is the form the session state lists.
        val request = SplitInstallRequest.newBuilder().addModule("scanner").addLanguage(Locale.FRENCH).build()
        val sessionId = splits.startInstall(request).await().result!!
        val state = splits.getSessionState(sessionId).await().result!!
        assertEquals(sessionId, state.sessionId())
        assertEquals(SplitInstallSessionStatus.INSTALLED, state.status())
        assertEquals(listOf("scanner"), state.moduleNames())
        assertEquals(listOf("fr"), state.languages())

        // An id 100 above the one issued is taken as unknown, so the task fails and its exception,
        // not its result, is read.
        val unknown = splits.getSessionState(sessionId + 100).await().exception as SplitInstallException
        assertEquals(SplitInstallErrorCode.SESSION_NOT_FOUND, unknown.errorCode)

        splits.deferredUninstall(listOf("scanner")).await().result
        assertEquals(setOf("scanner"), UninstallModuleStore(app).modulesToUninstall)
    }
}
