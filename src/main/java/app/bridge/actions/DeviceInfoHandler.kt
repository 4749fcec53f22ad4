package app.bridge.actions

import app.crypto.MixSystem
import app.crypto.Strategy
import kotlinx.coroutines.runBlocking

class DeviceInfoHandler : Strategy() {
    @Throws(InterruptedException::class)
    override fun query(): String {
        // runBlocking holds the calling thread until collectDeviceData finishes.
        return runBlocking {
            MixSystem.collectDeviceData()
        }
    }
}
