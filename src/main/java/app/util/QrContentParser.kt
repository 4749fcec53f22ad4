/*
 * Converts between a map that describes a QR payload and the text stored in the code, in both
 * directions. encodeContent reads the "type" key and the txtN or timeN keys for that type, then
 * builds a vCard, VEVENT, MATMSG, SMSTO, WIFI or web string. parse goes the other way: it picks a
 * parser by the string's prefix or by its URL host, and returns a map that uses the same key
 * names. The private parsers share splitUnescaped and splitPairs, which turn "key:value" segments
 * into lists, and they ignore any list that does not hold exactly two items.
 */
package app.util

import java.net.URL
import java.net.URLEncoder
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object QrContentParser {

    // Encode map from app state -> QR string
    fun encodeContent(map: Map<String, Any>): String {
        // The cast throws if "type" is missing or is not a String, and each branch casts its own
        // keys the same way, so a map that lacks a key its type needs raises an exception instead
        // of giving a partial string.
        val type = map["type"] as String
        // A type not listed here falls to the else branch and yields an empty string.
        return when (type) {
            "contacts" -> {
                // Each field has ';' escaped as "\;", the form that splitUnescaped steps over. The
                // name is written to both N and FN.
                val name = (map["txt1"] as String).replace(";", "\\;")
                val phone = (map["txt2"] as String).replace(";", "\\;")
                val email = (map["txt3"] as String).replace(";", "\\;")
                val org = (map["txt4"] as String).replace(";", "\\;")
                val title = (map["txt5"] as String).replace(";", "\\;")
                val addr = (map["txt6"] as String).replace(";", "\\;")
                val note = (map["txt7"] as String).replace(";", "\\;")
                "BEGIN:VCARD\nVERSION:3.0\nTEL:$phone\nEMAIL:$email\nNOTE:$note\nN:$name\nFN:$name\nORG:$org\nTITLE:$title\nADR:$addr\nEND:VCARD"
            }

            "bitcoin" -> "bitcoin:${URLEncoder.encode(map["txt1"] as String)}?amount=${map["txt2"]!!}"

            "event" -> {
                val summary = (map["txt1"] as String).replace(";", "\\;")
                val loc = (map["txt2"] as String).replace(";", "\\;")
                // Both values must be Date objects; each is written as yyyyMMdd, then "T", then
                // HHmmss, then "Z", which is the shape parseEvent reads back.
                val time1 = map["time1"] as Date
                val time2 = map["time2"] as Date
                val sdfDate = SimpleDateFormat("yyyyMMdd")
                val sdfTime = SimpleDateFormat("HHmmss")
                // Setting UTC on both formatters makes the trailing Z match the written time;
                // without it the device's local time would be written but labelled as UTC.
                sdfDate.timeZone = TimeZone.getTimeZone("UTC")
                sdfTime.timeZone = TimeZone.getTimeZone("UTC")
                "BEGIN:VEVENT\nSUMMARY:%s\nLOCATION:%s\nDTSTART:%sT%sZ\nDTEND:%sT%sZ\nEND:VEVENT".format(
                    summary, loc,
                    sdfDate.format(time1), sdfTime.format(time1),
                    sdfDate.format(time2), sdfTime.format(time2)
                )
            }

            "facebook" -> {
                val txt1 = map["txt1"] as String
                val txt2 = map["txt2"]!!
                if (txt2 != "url") "https://www.facebook.com/${URLEncoder.encode(txt1)}" else txt1
            }

            "instagram" -> {
                val txt1 = map["txt1"] as String
                val txt2 = map["txt2"]!!
                if (txt2 != "url") "https://www.instagram.com/${URLEncoder.encode(txt1)}" else txt1
            }

            "mail" -> {
                // MATMSG fields end in ';', so semicolons inside them are escaped to keep
                // parseMail's splitter from cutting a field early.
                val to = (map["txt1"] as String).replace(";", "\\;")
                val sub = (map["txt2"] as String).replace(";", "\\;")
                val body = (map["txt3"] as String).replace(";", "\\;")
                "MATMSG:TO:$to;SUB:$sub;BODY:$body;"
            }

            "phone" -> "tel:${map["txt1"] as String}"

            "sms" -> {
                val txt1 = (map["txt1"] as String).replace(";", "\\;")
                // Only ';' is escaped; parseSms splits at the first ':' after the prefix, so a ':'
                // in the message stays in txt2.
                val txt2 = (map["txt2"] as String).replace(";", "\\;")
                "SMSTO:$txt1:$txt2"
            }

            "text" -> map["txt1"] as String

            "tiktok" -> {
                val txt1 = map["txt1"] as String
                if (txt1.startsWith("@")) "https://www.tiktok.com/$txt1"
                else "https://www.tiktok.com/@$txt1"
            }

            "twitter" -> {
                val txt1 = map["txt1"] as String
                val txt2 = map["txt2"]!!
                // Uses the same rule as the Facebook branch: "url" passes txt1 through, and
                // anything else is treated as an encoded user name.
                if (txt2 != "url") "https://twitter.com/${URLEncoder.encode(txt1)}" else txt1
            }

            "url" -> {
                val txt1 = map["txt1"] as String
                if (txt1.indexOf("://") > 0) txt1 else "http://$txt1"
            }

            "wifi" -> {
                val txt1 = (map["txt1"] as String).replace(";", "\\;")
                val txt2 = (map["txt2"] as String).replace(";", "\\;")
                // txt3 is written through its toString as the T field; the SSID and password are
                // escaped so parseWifi keeps each one whole.
                val txt3 = map["txt3"]!!
                "WIFI:T:$txt3;S:$txt1;P:$txt2;"
            }

            "whatsapp" -> {
                val txt1 = map["txt1"] as String
                // The number goes into the path unencoded, and only the message is URL-encoded
                // into the text query.
                val txt2 = map["txt2"] as String
                "https://wa.me/$txt1?text=${URLEncoder.encode(txt2)}"
            }

            "youtube" -> {
                val txt1 = map["txt1"] as String
                val txt2 = map["txt2"]!!
                // "url" passes txt1 through, "video" treats it as a video id, and any other value
                // treats it as a channel handle.
                when (txt2) {
                    "url" -> txt1
                    "video" -> "https://www.youtube.com/watch?v=${URLEncoder.encode(txt1)}"
                    else -> if (txt1.startsWith("@")) "https://www.youtube.com/${URLEncoder.encode(txt1)}"
                    else "https://www.youtube.com/@${URLEncoder.encode(txt1)}"
                }
            }

            else -> ""
        }
    }

    // Parse QR string into Map
    fun parse(value: String): Map<String, Any> {
        // Computed before the branches for the host checks; when value is not a parsable URL it is
        // empty, so only the prefix tests in those branches can match.
        val host = extractHost(value)

        return when {
            value.startsWith("WIFI:") || value.startsWith("wifi:") -> parseWifi(value)

            value.startsWith("TEL:") || value.startsWith("tel:") -> parsePhone(value)

            value.startsWith("MATMSG:") || value.startsWith("matmsg:") -> parseMail(value)

            value.startsWith("SMSTO:") || value.startsWith("smsto:") -> parseSms(value)

            value.startsWith("BEGIN:VCARD") -> parseContact(value)

            value.startsWith("BEGIN:VEVENT") -> parseEvent(value)

            value.startsWith("bitcoin:") -> parseBitcoin(value)

            // whatsapp
            value.startsWith("WhatsApp://") || host.startsWith("wa.me") || host.contains(".wa.me") || host.startsWith("whatsapp.com") || host.contains(
                ".whatsapp.com"
            ) -> mapOf("type" to "whatsapp", "txt1" to value)

            // facebook
            value.startsWith("fb://") || host.startsWith("facebook.com") || host.contains(".facebook.com") -> mapOf(
                "type" to "facebook",
                "txt1" to value
            )

            // twitter
            value.startsWith("twitter://") || host.startsWith("twitter.com") || host.contains(".twitter.com") -> mapOf(
                "type" to "twitter",
                "txt1" to value
            )

            // instagram
            value.startsWith("instagram://") || host.startsWith("instagram.com") || host.contains(
                ".instagram.com"
            ) -> mapOf("type" to "instagram", "txt1" to value)

            // tiktok
            value.startsWith("snssdk1233://") || value.startsWith("snssdk2329://") || value.startsWith(
                "snssdk1128://"
            ) || host.startsWith("tiktok.com") || host.contains(".tiktok.com") -> mapOf(
                "type" to "tiktok",
                "txt1" to value
            )

            // youtube
            value.startsWith("youtube://") || host.startsWith("youtube.com") || host.contains(".youtube.com") -> mapOf(
                "type" to "youtube",
                "txt1" to value
            )

            // Only http and https strings whose host matched no earlier branch reach this; other
            // schemes such as ftp fall through to text.
            value.startsWith("http://") || value.startsWith("https://") -> mapOf(
                "type" to "url",
                "txt1" to value
            )

            else -> mapOf("type" to "text", "txt1" to value)
        }
    }

    /**
     * The URL constructor throws for a string with no known protocol, and any exception gives an
     * empty host, so "wa.me/123" is classed as text.
     */
    private fun extractHost(value: String): String {
        return try {
            URL(value).host
        } catch (_: Exception) {
            ""
        }
    }

    private fun parseWifi(text: String): Map<String, Any> {
        var txt1 = "" // SSID
        var txt2 = "" // password
        var txt3 = "" // encryption
        // "WIFI:" is five characters, so at least one more is needed before a body exists. Keys
        // are upper-cased, and a repeated key keeps its last value. "WIFI:T:WPA;S:home;P:secret;;"
        // gives txt3 "WPA", txt1 "home" and txt2 "secret".
        if (text.length >= 6) {
            val parts = splitUnescaped(text.substring(5))
            for (p in parts) {
                if (p.size == 2) {
                    when (p[0].uppercase()) {
                        "T" -> txt3 = p[1]
                        "S" -> txt1 = p[1]
                        "P" -> txt2 = p[1]
                    }
                }
            }
        }
        return mapOf("type" to "wifi", "txt1" to txt1, "txt2" to txt2, "txt3" to txt3)
    }

    private fun parseBitcoin(text: String): Map<String, Any> {
        // Skips the eight-character "bitcoin:" prefix.
        val body = text.substring(8)
        var txt1 = ""
        var txt2 = ""
        val sep = body.indexOf("?")
        if (sep >= 0) {
            txt1 = body.substring(0, sep)
            val rest = body.substring(sep + 1)
            if (rest.isNotEmpty()) {
                val pairs = rest.split("&")
                // A pair holding an extra '=' splits into more than two items and is skipped. Only
                // AMOUNT is kept, matched in any case, so "bitcoin:abc?amount=0.5&label=x" gives
                // txt1 "abc" and txt2 "0.5", both as strings.
                val params = pairs.map { it.split("=") }
                for (p in params) {
                    if (p.size == 2) {
                        when (p[0].uppercase()) {
                            "AMOUNT" -> txt2 = p[1]
                        }
                    }
                }
            }
        }
        return mapOf("type" to "bitcoin", "txt1" to txt1, "txt2" to txt2)
    }

    private fun parseMail(text: String): Map<String, Any> {
        var txt1 = ""
        var txt2 = ""
        var txt3 = ""
        // "MATMSG:" is seven characters. Only the first ':' of a part splits it, so "BODY:x:y"
        // gives the body "x:y". Absent fields stay empty.
        if (text.length >= 8) {
            val parts = splitUnescaped(text.substring(7))
            for (p in parts) {
                if (p.size == 2) {
                    when (p[0].uppercase()) {
                        "TO" -> txt1 = p[1]
                        "SUB" -> txt2 = p[1]
                        "BODY" -> txt3 = p[1]
                    }
                }
            }
        }
        return mapOf("type" to "mail", "txt1" to txt1, "txt2" to txt2, "txt3" to txt3)
    }

    private fun parsePhone(text: String): Map<String, Any> {
        // Both "tel:" and "TEL:" are four characters; when nothing follows the prefix, the map has
        // no txt1 key at all.
        return if (text.length >= 5) mapOf("type" to "phone", "txt1" to text.substring(4))
        else mapOf("type" to "phone")
    }

    private fun parseSms(text: String): Map<String, Any> {
        var txt1 = ""
        var txt2 = ""
        // The first ':' ends the prefix, and the next one separates the number from the message.
        // sep >= 1 requires a non-empty number, so "SMSTO::hi" leaves both fields empty, and
        // "SMSTO:123:hi:there" gives "123" and "hi:there".
        val start = text.indexOf(":")
        if (start >= 0 && text.length >= start + 2) {
            val rest = text.substring(start + 1)
            val sep = rest.indexOf(":")
            if (sep >= 1) {
                txt1 = rest.substring(0, sep)
                if (rest.length >= sep + 2) txt2 = rest.substring(sep + 1)
            }
        }
        return mapOf("type" to "sms", "txt1" to txt1, "txt2" to txt2)
    }

    private fun parseContact(text: String): Map<String, Any> {
        var name = ""
        var phone = ""
        var email = ""
        var org = ""
        var title = ""
        var addr = ""
        var note = ""

        // All three spellings of the line-break tag become newlines before splitting, so a payload
        // that uses them parses like one that uses plain line breaks.
        val normalized = text.replace("<BR />", "\n")
            .replace("<BR/>", "\n")
            .replace("<BR>", "\n")

        val lines = splitPairs(normalized.split("\n"))
        for (line in lines) {
            if (line.size == 2) {
                val key = line[0].uppercase()
                // The first matching condition wins and a later line overwrites an earlier one.
                // Keys are tested by substring, so "TEL;TYPE=CELL:555" sets phone to "555", while
                // N and FN must match exactly. BEGIN, VERSION and END match nothing.
                when {
                    key == "N" || key == "FN" -> name = line[1]
                    key.indexOf("TEL") >= 0 || key.indexOf("PHONE") >= 0 -> phone = line[1]
                    key.indexOf("EMAIL") >= 0 -> email = line[1]
                    key.indexOf("ORG") >= 0 -> org = line[1]
                    key.indexOf("TITLE") >= 0 -> title = line[1]
                    key.indexOf("ADR") >= 0 -> addr = line[1]
                    key.indexOf("NOTE") >= 0 -> note = line[1]
                }
            }
        }
        return mapOf(
            "type" to "contacts",
            "txt1" to name,
            "txt2" to phone,
            "txt3" to email,
            "txt4" to org,
            "txt5" to title,
            "txt6" to addr,
            "txt7" to note
        )
    }

    private fun parseEvent(text: String): Map<String, Any> {
        var summary = ""
        var location = ""
        var description = ""
        // Start and end default to the current time when DTSTART or DTEND is absent or malformed.
        var start = Date()
        var end = Date()

        // Holds the 14-digit form that is left once T and Z are removed, read as UTC to match
        // encodeContent.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss")
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        val normalized = text.replace("<BR />", "\n")
            .replace("<BR/>", "\n")
            .replace("<BR>", "\n")

        val lines = splitPairs(normalized.split("\n"))
        for (line in lines) {
            if (line.size == 2) {
                val key = line[0].uppercase()
                when (key) {
                    "SUMMARY" -> summary = line[1]
                    "LOCATION" -> location = line[1]
                    "COMMENT" -> description = line[1]
                    "DTSTART" -> start =
                        sdf.parse(line[1].replace("T", "").replace("Z", ""), ParsePosition(0)) ?: start
                    "DTEND" -> end = sdf.parse(line[1].replace("T", "").replace("Z", ""), ParsePosition(0)) ?: end
                }
            }
        }

        return mapOf(
            "type" to "event",
            "txt1" to summary,
            "txt2" to location,
            "txt3" to description,
            "time1" to start,
            "time2" to end
        )
    }

    // Helper: split parts by ; but keep \; inside values
    private fun splitUnescaped(text: String): List<List<String>> {
        val list = mutableListOf<String>()
        var buffer = text
        while (buffer.isNotEmpty()) {
            // A ';' that follows a backslash is skipped over. For "a\;b;c" the first match is at 2
            // (after '\'), the search moves on to 4, and the parts are "a\;b" and "c", with the
            // backslash kept.
            var idx = buffer.indexOf(";")
            while (idx >= 0 && idx > 0 && buffer.substring(idx - 1, idx) == "\\") {
                idx = buffer.indexOf(";", idx + 1)
            }
            if (idx >= 0) {
                // a leading ';' is skipped without adding an empty part
                if (idx > 0) list.add(buffer.substring(0, idx))
                // The buffer keeps only the text after the separator, so each pass consumes one
                // part.
                buffer = if (buffer.length >= idx + 1) buffer.substring(idx + 1) else ""
            } else {
                // A final segment with no trailing ';' is still added as a part.
                list.add(buffer)
                buffer = ""
            }
        }
        // Each part is split at its first ':', e.g. "P:a:b" gives ["P", "a:b"]; a part without ':'
        // gives one item, which callers skip.
        return splitPairs(list)
    }

    // Split each item at its first : into key-value
    private fun splitPairs(parts: List<String>): List<List<String>> =
        parts.map { it.split(":", limit = 2) }
}
