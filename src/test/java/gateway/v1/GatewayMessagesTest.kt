/*
 * Builds protobuf messages with the generated Kotlin builders, sends each through bytes and back,
 * and checks which message fields come back present or absent through the OrNull accessors.
 */
package gateway.v1

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class GatewayMessagesTest {

    @Test
    fun messagesBuildAndSerialise() {
        // An empty clientInfo {} still counts as set, so it is present after parsing, while
        // deviceInfo, never assigned, reads back as null.
        val request = initializationRequest { clientInfo = clientInfo {} }
        val parsed = InitializationRequestOuterClass.InitializationRequest.parseFrom(request.toByteArray())
        assertNotNull(parsed.clientInfoOrNull)
        assertNull(parsed.deviceInfoOrNull)

        val response = initializationResponse { error = ErrorOuterClass.Error.getDefaultInstance() }
        // copy returns a new message, and response itself keeps nativeConfiguration unset.
        val copy = response.copy { nativeConfiguration = NativeConfigurationOuterClass.NativeConfiguration.getDefaultInstance() }
        assertNull(response.nativeConfigurationOrNull)
        val back = InitializationResponseOuterClass.InitializationResponse.parseFrom(copy.toByteArray())
        assertNotNull(back.errorOrNull)
        assertNotNull(back.nativeConfigurationOrNull)

        val device = staticDeviceInfo { android = StaticDeviceInfoOuterClass.StaticDeviceInfo.Android.getDefaultInstance() }
        val device2 = StaticDeviceInfoOuterClass.StaticDeviceInfo.parseFrom(device.toByteArray())
        assertNotNull(device2.androidOrNull)
        assertNull(device2.iosOrNull)
        assertEquals(device2.android, device2.android.copyAndroid {})
        // A message with no field set serialises to zero bytes, so both sizes, and their sum, are
        // 0.
        assertEquals(0, sessionCounters {}.copy {}.serializedSize + developerConsent {}.serializedSize)
    }
}
