/*
 * Encodes a JSON document into protobuf-style binary, using a schema held as a JSONObject that
 * maps message type names to per-field descriptions. encode first runs validate over the whole
 * tree, which checks required fields and recurses into nested and repeated messages, and only then
 * hands the root to writeMessage. writeMessage walks the JSON keys, writes each tag through
 * makeTag, and passes values to writeValue or, for repeated fields, to writeArray. writeValue
 * recurses back into writeMessage for nested messages with a fresh ProtoWriter, so the length
 * prefix is known before the bytes are copied. The schema field is the only shared state and must
 * be set before encode runs.
 */
package codec3;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import proto.FieldLabel;
import proto.WireType;
import util.TextUtils2;
import kotlin.text.Charsets;
import strings.StringDecoder;

/**
 * JsonSchemaEncoder 是纯 Java 实现：
 *
 * - 不依赖 ProtocolBuffer.jar
 * - 不使用 DynamicMessage 动态加反射
 * - 直接根据已解析好的 schema（JSONObject），把 JSON 编码成二进制
 *
 * 在 encode() 时：
 *    - 先校验 JSON 结构是否符合 schema 层级
 *    - 再逐字段写入 ProtoWriter
 *
 * 依赖的辅助类：
 * - ProtoWriter  （写二进制数据）
 * - WireType     （数据类型）
 * - FieldLabel   （字段标签）
 *
 * 说明：
 * - 使用 field number + wire type 生成 tag
 * - 支援 nested message / repeated / optional / required
 */
public class JsonSchemaEncoder {

    /** 内部 schema：消息类型名 -> 字段描述 */
    private JSONObject schema;

    /**
     * Leaves the schema null, so setSchema must run before encode, which dereferences it.
     */
    public JsonSchemaEncoder() {}

    /**
     * The schema object is kept by reference, so later changes the caller makes to it are seen by
     * encode.
     */
    public JsonSchemaEncoder(JSONObject schema) {
        this.schema = schema;
    }

    public JSONObject getSchema() {
        return schema;
    }

    /**
     * Replaces the whole type table; MessageCodec.updateSchemas uses this to swap schemas on an
     * existing encoder.
     */
    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * 将 JSON 字符串按指定 messageType 的内部 schema 编码成字节数组。
     *
     * @param messageType 消息类型名
     * @param jsonStr     JSON 字符串（内容须符合 schema 定义）
     * @return            编码后的字节数组
     * @throws Exception  传入参数错误、schema 找不到、校验失败、编码错误时抛出
     */
    public byte[] encode(String messageType, String jsonStr) throws Exception {
        // Inputs that TextUtils2.isEmpty flags are rejected before the schema is consulted, and
        // the exception message carries both inputs.
        if (TextUtils2.isEmpty(messageType) || TextUtils2.isEmpty(jsonStr)) {
            throw new Exception(StringDecoder.decode(new byte[]{}, "") + jsonStr
                    + StringDecoder.decode(new byte[]{}, "") + messageType);
        }
        // isNull is true both for a missing type name and for an explicit JSON null entry, so
        // either case ends here instead of failing inside getJSONObject.
        if (schema.isNull(messageType)) {
            throw new Exception(StringDecoder.decode(new byte[]{}, "") + jsonStr
                    + StringDecoder.decode(new byte[]{}, "") + messageType);
        }

        JSONObject messageSchema = schema.getJSONObject(messageType);
        // Malformed text makes this throw JSONException, which propagates through encode's throws
        // clause.
        JSONObject root = new JSONObject(jsonStr);
        // Validation covers the whole tree before any byte is written, so a failed check never
        // leaves a partial encoding.
        if (!validate(root, messageSchema)) {
            throw new Exception(StringDecoder.decode(new byte[]{}, "") + jsonStr
                    + StringDecoder.decode(new byte[]{}, "") + messageType);
        }

        // Each call gets its own writer, so the encoder keeps no output buffer between calls.
        ProtoWriter writer = new ProtoWriter();
        if (messageSchema != null) {
            writeMessage(writer, messageSchema, root);
            return writer.toByteArray();
        }

        return null;
    }

    /**
     * 按 messageSchema 校验 root：必填字段是否存在，并递归校验嵌套 message 与 repeated 元素。
     */
    private boolean validate(JSONObject root, JSONObject messageSchema) throws Exception {
        if (root == null || messageSchema == null) {
            throw new Exception(StringDecoder.decode(new byte[]{}, "") + root
                    + StringDecoder.decode(new byte[]{}, "") + messageSchema);
        }

        // Iterates the schema's fields rather than the JSON's, because the required check must be
        // able to find fields that are absent from the JSON.
        Iterator<String> it = messageSchema.keys();
        while (it.hasNext()) {
            String key = it.next();
            JSONObject info = messageSchema.getJSONObject(key);
            // Schema entries that lack this attribute are not checked at all.
            if (info.isNull(StringDecoder.decode(new byte[]{}, ""))) {
                continue;
            }

            String label = info.getString(StringDecoder.decode(new byte[]{}, ""));
            String fieldName = info.getString(StringDecoder.decode(new byte[]{}, ""));
            // A field with no nested sub-schema gets an empty object, so the later
            // isNull(fieldName) lookups find nothing and the recursion is skipped.
            JSONObject childMessageSchema = info.isNull(StringDecoder.decode(new byte[]{}, ""))
                    ? new JSONObject()
                    : info.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            // 该值未被使用
            JSONObject nestedMessageSchema = info.isNull(StringDecoder.decode(new byte[]{}, ""))
                    ? new JSONObject()
                    : info.getJSONObject(StringDecoder.decode(new byte[]{}, ""));

            FieldLabel fl = FieldLabel.valueOf(label);

            // Only the three labels marked required, optional and repeated are handled; any other
            // label skips the field.
            switch (fl) {
                case a: // required
                    // isNull is true for a missing key and for an explicit null, so {"id":null}
                    // fails a required id just as leaving it out does.
                    if (root.isNull(key)) {
                        return false;
                    }
                    break;
                case b: // optional
                    break;
                case c: // repeated
                    // An absent repeated field is allowed; when it is present, each element must
                    // be a JSON object, or getJSONObject(i) throws.
                    if (!root.isNull(key)) {
                        if (childMessageSchema.isNull(fieldName)) {
                            continue;
                        }
                        JSONArray ja = root.getJSONArray(key);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject child = ja.getJSONObject(i);
                            if (!validate(child, childMessageSchema.getJSONObject(fieldName))) {
                                return false;
                            }
                        }
                    }
                    // This continue skips the nested-message check below, which would otherwise
                    // call getJSONObject on an array value.
                    continue;
                default:
                    // 其他 label 直接跳过
                    continue;
            }

            // 递归校验嵌套 message（optional/required）
            if (!root.isNull(key)) {
                if (root.isNull(key)) {
                    continue;
                }
                if (childMessageSchema.isNull(fieldName)) {
                    continue;
                }
                // Recursion happens only when the field's sub-schema names a message, and the
                // value must then be a JSON object or getJSONObject throws.
                if (!validate(root.getJSONObject(key), childMessageSchema.getJSONObject(fieldName))) {
                    return false;
                }
            }
        }
        // Reached only when every schema field passed, including every recursive check.
        return true;
    }

    /**
     * 生成 tag：field_number << 3 | wire_type
     */
    private int makeTag(String type, int fieldNumber) {
        // Example: field number 3 whose wire type number is 2 gives (3 << 3) | 2 = 26.
        WireType wt = WireType.fromName(StringDecoder.decode(new byte[]{}, "") + type);
        return (fieldNumber << 3) | wt.getNumber();
    }

    /**
     * 將一個對象（JSON中的 object類型）整體寫入當前 writer。
     *
     * @param writer         當前 ProtoWriter（可以是子結構單獨的那个）
     * @param messageSchema  當前 message 的 schema（字段名 -> 字段描述）
     * @param root           當前要編碼的 JSONObject
     */
    private void writeMessage(ProtoWriter writer, JSONObject messageSchema, JSONObject root) throws JSONException {
        // Fields are written in the JSON object's key order, not sorted by field number.
        Iterator<String> it = root.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object value = root.get(key);
            // Every key in the JSON needs a schema entry; an unknown key makes getJSONObject throw
            // JSONException and aborts the encoding.
            JSONObject fieldSchema = messageSchema.getJSONObject(key);

            String label = fieldSchema.getString(StringDecoder.decode(new byte[]{}, ""));
            String type = fieldSchema.getString(StringDecoder.decode(new byte[]{}, ""));
            int fieldNumber = fieldSchema.getInt(StringDecoder.decode(new byte[]{}, ""));
            FieldLabel fl = FieldLabel.valueOf(label);

            switch (fl) {
                case a: // required
                case b: { // optional
                    // Required and optional fields share this path: one tag, then the value laid
                    // out by writeValue.
                    int tag = makeTag(type, fieldNumber);
                    writer.writeInt32NoTag(tag);
                    writeValue(value, type, writer, messageSchema);
                    break;
                }
                case c: { // repeated
                    if (value == null) {
                        break;
                    }
                    // A repeated value must be a JSONArray; any other type causes a
                    // ClassCastException.
                    JSONArray array = (JSONArray) value;
                    // An empty array emits nothing, not even a tag.
                    if (array.length() > 0) {
                        writeArray(array, fieldSchema, writer, messageSchema);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 將單個標量值 / 子 message 按 type 寫入當前 writer。
     * - 標量：僅把值寫進當前流；tag 在外層寫
     * - nested message：額外 new 一個子 ProtoWriter，寫完後一起做 length-delimited 封包
     */
    private void writeValue(Object value, String type, ProtoWriter writer, JSONObject messageSchema) throws JSONException {
        // The wire type is looked up with the same decoded prefix plus type name that makeTag
        // uses, so the tag and the payload agree.
        WireType wt = WireType.fromName(StringDecoder.decode(new byte[]{}, "") + type);
        byte[] tmp;

        switch (wt) {
            case b: // varint
                // Values go through toString, so 42 and "42" encode alike, while "1.5" throws
                // NumberFormatException.
                writer.writeInt32NoTag(Integer.parseInt(value.toString()));
                break;
            case c:
            case d: // zigzag varint
                // ZigZag maps -1 to 1 and 1 to 2, so small negative numbers stay one byte instead
                // of the ten bytes a sign-extended varint takes.
                writer.writeSInt32(Integer.parseInt(value.toString()));
                break;
            case e: // 64 位小端 double
                writer.writeDouble(Double.parseDouble(value.toString()));
                break;
            case h: // 32 位小端 float
                writer.writeFloat(Float.parseFloat(value.toString()));
                break;
            case f:
                // string -> 先拿到 byte 数組，再作 length-delimited
                tmp = value.toString().getBytes(Charsets.UTF_8);
                writer.writeInt32NoTag(tmp.length); // length-delimited: 先寫長度
                writer.writeByteArray(tmp);
                break;
            default:
                // 其他類型視為嵌套 message：長度 + 子消息字節
                JSONObject msgFieldSchema = messageSchema.isNull(StringDecoder.decode(new byte[]{}, ""))
                        ? new JSONObject()
                        : messageSchema.getJSONObject(StringDecoder.decode(new byte[]{}, ""));

                if (msgFieldSchema.isNull(type)) {
                    // schema 中沒描述這個 type 時不寫入任何內容
                    break;
                }

                byte[] nested = null;
                if (!msgFieldSchema.isNull(type)) {
                    // A separate writer is needed because the length prefix must come before the
                    // child's bytes, and that length is known only after the child is fully
                    // written.
                    ProtoWriter msgWriter = new ProtoWriter();
                    writeMessage(msgWriter, msgFieldSchema.getJSONObject(type), (JSONObject) value);
                    nested = msgWriter.toByteArray();
                }

                if (nested != null) {
                    // length-delimited 封包：先寫長度，再寫字節內容
                    writer.writeInt32NoTag(nested.length);
                    writer.writeByteArray(nested);
                }
                break;
        }
    }

    /**
     * repeated 字段的編碼實現：
     *
     * - f / g 類型：每個元素单獨打一個 tag + value
     *
     * - 其他類型：只寫一次 tag，再寫元素個數，然後依次寫入全部值
     */
    private void writeArray(JSONArray array, JSONObject fieldSchema, ProtoWriter writer, JSONObject messageSchema) throws JSONException {
        // The field number is read here because each element, or the single header, needs a tag
        // built from it.
        String type = fieldSchema.getString(StringDecoder.decode(new byte[]{}, ""));
        int tagNumber = fieldSchema.getInt(StringDecoder.decode(new byte[]{}, ""));
        WireType wt = WireType.fromName(StringDecoder.decode(new byte[]{}, "") + type);

        // For these two wire types, each element is written as its own tag plus value, as if the
        // field appeared once per element.
        if (wt == WireType.f || wt == WireType.g) {
            // 每個元素都帶 tag
            for (int i = 0; i < array.length(); i++) {
                int tag = makeTag(type, tagNumber);
                writer.writeInt32NoTag(tag);
                Object value = array.get(i);
                writeValue(value, type, writer, messageSchema);
            }
        } else {
            // Otherwise the field gets one tag, then the element count (not a byte length), then
            // the values back to back: [1,2,3] becomes tag, 3, 1, 2, 3.
            int size = array.length();
            int tag = makeTag(type,tagNumber);
            writer.writeInt32NoTag(tag);   // 寫 field 的 tag（一整個 repeated field）
            writer.writeInt32NoTag(size); // 再寫元素個數

            for (int i = 0; i < array.length(); i++) {
                Object value = array.get(i);
                writeValue(value, type, writer, messageSchema);
            }
        }
    }
}
