/*
 * Writes one field of each kind with ProtoWriter and reads them back with protobuf's
 * CodedInputStream, so the two have to agree on varints, zigzag, little-endian fixed widths and
 * length prefixes. The second test checks that NumberBytes' little- and big-endian conversions
 * mirror each other and that each read undoes its write.
 */
package codec3

import com.google.protobuf.CodedInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import proto.WireType

class ProtoWriterTest {

    // JsonSchemaEncoder's writeValue steps: a varint tag from the field number and the type's wire
    // type, then the value; protobuf-lite must read back what it wrote.
    @Test
    fun writesWhatProtobufLiteReads() {
        val writer = ProtoWriter()
        // A tag is the field number shifted left by three, ORed with the wire type. For example,
        // field 3 with double's wire type 1 gives 25, which is read back as 3 shl 3 or 1.
        fun tag(type: String, field: Int) = writer.writeInt32NoTag(field shl 3 or WireType.fromName(type).number)
        tag("uInt32", 1); writer.writeInt32NoTag(300)
        // writeSInt32 zigzag-codes -5 as 9. The tag carries wire type 0, as uInt32's does.
        tag("sInt32", 20); writer.writeSInt32(-5)
        tag("double", 3); writer.writeDouble(2.5)
        tag("float", 4); writer.writeFloat(1.5f)
        val text = "hé".toByteArray()
        // "hé" is three UTF-8 bytes, so the length prefix written first is 3.
        tag("string", 5); writer.writeInt32NoTag(text.size); writer.writeByteArray(text)
        // A nested message takes wire type 2; a zero length writes an empty message with no body.
        tag("Nested", 6); writer.writeInt32NoTag(0)

        val input = CodedInputStream.newInstance(writer.toByteArray())
        assertEquals(1 shl 3, input.readTag()); assertEquals(300, input.readUInt32())
        assertEquals(20 shl 3, input.readTag()); assertEquals(-5, input.readSInt32())
        assertEquals(3 shl 3 or 1, input.readTag()); assertEquals(2.5, input.readDouble(), 0.0)
        assertEquals(4 shl 3 or 5, input.readTag()); assertEquals(1.5f, input.readFloat(), 0f)
        assertEquals(5 shl 3 or 2, input.readTag()); assertEquals("hé", input.readString())
        assertEquals(6 shl 3 or 2, input.readTag()); assertEquals(0, input.readBytes().size())
        // readTag gives 0 at the end of the input, so nothing may follow the six fields.
        assertEquals(0, input.readTag())
        assertEquals(8, ProtoWriter.FIXED64_SIZE)
        assertEquals(4, ProtoWriter.FIXED32_SIZE)
    }

    @Test
    fun littleEndianBytesAreReversed() {
        // 0x0201 is 513. Little-endian puts its low byte 1 first and big-endian puts it last, and
        // each read must give 513 back.
        assertArrayEquals(byteArrayOf(1, 2, 0, 0), NumberBytes.intToBytesLe(0x0201))
        assertArrayEquals(byteArrayOf(0, 0, 2, 1), NumberBytes.intToBytes(0x0201))
        assertEquals(0x0201, NumberBytes.readIntLe(byteArrayOf(1, 2, 0, 0)))
        assertEquals(0x0201L, NumberBytes.readLongLe(NumberBytes.longToBytesLe(0x0201L)))
        assertEquals(0x0201L, NumberBytes.readLong(NumberBytes.longToBytes(0x0201L)))
    }
}
