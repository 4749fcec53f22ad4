package app.crypto

import app.analytics2.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MixSystem {
    /**
     * The device's description (model, maker, OS, SDK, language, package) as JSON text.
     */
    suspend fun collectDeviceData(): String = withContext(Dispatchers.IO) {
        DeviceInfo.buildDeviceInfoJson(ActivityHelper.getActivity()).toString()
    }
}
