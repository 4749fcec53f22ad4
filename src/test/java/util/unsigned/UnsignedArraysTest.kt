/*
 * Checks that UnsignedArraysKt prints and compares signed primitive arrays by reading each element
 * as unsigned, and that it accepts null arrays.
 */
package util.unsigned

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UnsignedArraysTest {

    @Test
    fun printsAndComparesAsUnsigned() {
        // -1 has every bit set, so it reads as 255 at 8 bits, and as 65535, 4294967295 and 2^64 −
        // 1 at 16, 32 and 64 bits.
        assertEquals("[255, 0, 1]", UnsignedArraysKt.contentToString(byteArrayOf(-1, 0, 1)))
        assertEquals("[65535]", UnsignedArraysKt.contentToString(shortArrayOf(-1)))
        assertEquals("[4294967295, 7]", UnsignedArraysKt.contentToString(intArrayOf(-1, 7)))
        assertEquals("[18446744073709551615]", UnsignedArraysKt.contentToString(longArrayOf(-1)))
        assertEquals("null", UnsignedArraysKt.contentToString(null as IntArray?))

        assertTrue(UnsignedArraysKt.contentEquals(byteArrayOf(-1), byteArrayOf(255.toByte())))
        assertFalse(UnsignedArraysKt.contentEquals(longArrayOf(1), longArrayOf(1, 2)))
        assertTrue(UnsignedArraysKt.contentEquals(null as ShortArray?, null))
    }
}
