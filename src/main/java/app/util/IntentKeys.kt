/*
 * Holds string constants whose values are the lowercase form of their names, used as keys and type
 * identifiers. Being const val, each use is inlined at compile time.
 */
package app.util

object IntentKeys {
    // General type
    const val TYPE = "type"

    /**
     * TXT1 to TXT10 form a numbered run of ten text keys. The keys below cover a string, times and
     * text.
     */
    const val TXT1 = "txt1"
    const val TXT2 = "txt2"
    const val TXT3 = "txt3"
    const val TXT4 = "txt4"
    const val TXT5 = "txt5"
    const val TXT6 = "txt6"
    const val TXT7 = "txt7"
    const val TXT8 = "txt8"
    const val TXT9 = "txt9"
    const val TXT10 = "txt10"
    const val STR = "str"
    const val HIS = "his"
    const val TIME1 = "time1"
    const val TIME2 = "time2"
    const val TEXT = "text"

    // Type
    const val URL = "url"
    const val WIFI = "wifi"
    const val PHONE = "phone"
    const val MAIL = "mail"
    const val CONTACTS = "contacts"
    const val EVENT = "event"
    const val SMS = "sms"

    /**
     * More type values; each string must differ from every other in this object so that a value
     * maps back to one kind.
     */
    const val FACEBOOK = "facebook"
    const val TWITTER = "twitter"
    const val INSTAGRAM = "instagram"
    const val YOUTUBE = "youtube"
    const val TIKTOK = "tiktok"
    const val WHATSAPP = "whatsapp"
    const val BITCOIN = "bitcoin"
}
