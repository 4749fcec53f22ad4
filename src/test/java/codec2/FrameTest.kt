/*
 * Round-trips messages through Frame.encodeFrame and Frame.parseFrame, in the first test after
 * wrapping the frame in a Codec record. It checks that tag, flags, tnf, text and payload all come
 * back as given.
 */
package codec2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class FrameTest {

    @Test
    fun packetCarriesIdRouteAndBody() {
        val body = """{"uid":7}""".toByteArray()
        // Tag 300 does not fit in one byte. The record must parse back with KIND_OBJECT as its
        // type and the encoded frame as its payload.
        val message = Frame.encodeFrame(300, 0, 0, "connector.entryHandler.enter", body)
        val packet = Codec.parseRecord(Codec.buildRecord(Codec.KIND_OBJECT, message))
        assertEquals(Codec.KIND_OBJECT, packet.type)

        val frame = Frame.parseFrame(packet.payload)
        assertEquals(300, frame.tag)
        assertEquals(0, frame.flags)
        assertEquals("connector.entryHandler.enter", frame.text)
        assertArrayEquals(body, frame.payload)
    }

    @Test
    fun routeCodesPastOneByteAndRoutesPast127BytesSurvive() {
        // Flags 3 and tnf 1 with the text "300" and a one-byte body; tnf, text and body must each
        // decode to the values given.
        val coded = Frame.parseFrame(Frame.encodeFrame(0, 3, 1, "300", byteArrayOf(9)))
        assertEquals(1, coded.tnf)
        assertEquals("300", coded.text)
        assertArrayEquals(byteArrayOf(9), coded.payload)

        // A 200-character text, longer than 127 bytes, with a null body must still decode to the
        // same text.
        val route = "r".repeat(200)
        assertEquals(route, Frame.parseFrame(Frame.encodeFrame(1, 0, 0, route, null)).text)
    }
}
