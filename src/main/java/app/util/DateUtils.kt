/*
 * Formats, parses and compares calendar times in the device's default time zone and locale. Each
 * helper that formats or uses a calendar builds its own SimpleDateFormat or Calendar per call, so
 * no formatter state is shared between calls. The no-argument getters read now() and delegate to
 * their millisecond overloads, and those values feed the defaults of toMillis and toMillisFull,
 * which convert 1-based months to Calendar's 0-based ones. Most string helpers expect the
 * yyyy-MM-dd or yyyy-MM-dd HH:mm:ss layouts and return a fallback when parsing fails. The
 * time-zone shifts chain formatTimeStamp and parseTime to move instants by zone offsets.
 */
package app.util

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {

    /**
     * Formats in the default time zone. With the default pattern only the date part is printed and
     * the time of day is dropped.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatMillis(millis: Long, pattern: String = "yyyy-MM-dd"): String {
        val date = Date(millis)
        val mSimpleDateFormat = SimpleDateFormat(pattern)
        return mSimpleDateFormat.format(date)
    }

    /**
     * Returns the current month as 1-12 through getMonth(millis).
     */
    fun getMonth(): Int {
        return getMonth(now())
    }

    /**
     * On a ParseException the initial Date() is kept, so unparsable text returns the current time
     * rather than 0. The 0 branch is reached only if parse returns null.
     */
    fun String.parseTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
        val mSimpleDateFormat = SimpleDateFormat(pattern)
        var date: Date? = Date()
        try {
            date = mSimpleDateFormat.parse(this)
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return date?.time ?: 0L
    }

    /**
     * Uses the same fallback as parseTime, so bad text yields the current time. Valid text yields
     * local midnight of that day.
     */
    fun String.parseDate(): Long {
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        var date: Date? = Date()
        try {
            date = mSimpleDateFormat.parse(this)
        } catch (e: Exception) {
            e.printStackTrace();
        }
        return date?.time ?: 0L
    }

    @SuppressLint("SimpleDateFormat")
    fun formatTimeStamp(millis: Long, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        val date = Date(millis)
        val mSimpleDateFormat = SimpleDateFormat(pattern)
        return mSimpleDateFormat.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDoubleTime(time: Double, pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
        // The Double is truncated toward zero to whole milliseconds, so 1.9 formats as 1 ms.
        val date = Date(time.toLong())
        val mSimpleDateFormat = SimpleDateFormat(pattern)
        return mSimpleDateFormat.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatShortDate(millis: Long, pattern: String = "yyyy/MM/dd"): String {
        val date = Date(millis)
        val mSimpleDateFormat = SimpleDateFormat(pattern)
        return mSimpleDateFormat.format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDate(millis: Long, pattern: String = "yyyy-MM"): String {
        val date = Date(millis)
        val mSimpleDateFormat = SimpleDateFormat(pattern)
        return mSimpleDateFormat.format(date)
    }
    /**
     * Both strings must be numeric, or toInt throws NumberFormatException, and a month outside
     * 1-12 throws ArrayIndexOutOfBoundsException.
     */
    fun getDaysInMonth(year: String, month: String): Int {
        val yearInt = year.toInt()
        val monthInt = month.toInt()
        val dayArr = intArrayOf(31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31)
        // Because && binds tighter than ||, the test reads as y % 400 == 0 || (y % 100 != 0 && y %
        // 4 == 0). So 2000 gives February 29 days and 1900 gives 28.
        if (yearInt % 400 == 0 || yearInt % 100 != 0 && yearInt % 4 == 0)
            dayArr[1] = 29
        return dayArr[monthInt - 1]
    }

    fun getDateAfterMonths(months: Int): String {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // Calendar.add clamps the day to the target month's length, so the 31st plus one month
        // lands on the last day of the next month. Negative months go back.
        calendar.add(Calendar.MONTH, months)
        return SimpleDateFormat("yyyy-MM-dd").format(calendar.time)
    }


    fun getHour(): Int {
        return getHour(now())
    }

    fun getHour(millis: Long): Int {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = millis
        // HOUR_OF_DAY is the 0-23 hour in the default time zone.
        return mCalendar.get(Calendar.HOUR_OF_DAY)
    }

    fun getYear(): Int {
        return getYear(now())
    }

    fun getYear(millis: Long): Int {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = millis
        return mCalendar.get(Calendar.YEAR)
    }

    /**
     * Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05". Negative input
     * leaves both parts at 0, giving "00:00".
     */
    fun formatVideoDuration(seconds: Int): String {
        var minute = 0
        var sec = 0
        var rest = seconds
        if (60 <= rest) {
            val minuteInt = rest / 60
            minute = minuteInt
            rest -= minuteInt * 60
        }
        if (0 <= rest) sec = rest

        val builder = StringBuilder()
        // Each part is zero-padded to at least two digits.
        if (minute < 10) {
            builder.append("0")
            builder.append(minute)
            builder.append(":")
        } else {
            builder.append(minute)
            builder.append(":")
        }
        if (sec < 10) {
            builder.append("0")
            builder.append(sec)
        } else {
            builder.append(sec)
        }

        return builder.toString()
    }

    /**
     * Defaults are read from the clock at call time, and the result is local midnight of the given
     * day.
     */
    fun toMillis(year: Int = getYear(), month: Int = getMonth(), day: Int = getDayOfMonth()): Long {
        return toMillisFull(year, month, day, 0, 0, 0)
    }

    fun toMillisFull(
        year: Int = getYear(),
        month: Int = getMonth(),
        day: Int = getDayOfMonth(),
        hour: Int = getHour(),
        minute: Int = getMinute(),
        second: Int = getSecond()
    ): Long {
        val mCalendar = Calendar.getInstance()
        // Calendar months are 0-based, hence month - 1. The default lenient Calendar rolls
        // out-of-range values over, so month 13 becomes January of the next year.
        mCalendar.set(year, month - 1, day, hour, minute, second)
        // set() leaves the milliseconds taken from getInstance() untouched, so they are cleared to
        // make the result fall on a whole second.
        mCalendar.set(Calendar.MILLISECOND, 0)
        return mCalendar.timeInMillis
    }

    fun getMinute(): Int {
        return getMinute(now())
    }

    fun getMinute(millis: Long): Int {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = millis
        return mCalendar.get(Calendar.MINUTE)
    }

    fun getSecond(): Int {
        return getSecond(now())
    }

    fun getSecond(millis: Long): Int {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = millis
        return mCalendar.get(Calendar.SECOND)
    }



    fun getDayOfWeek(): Int {
        return getDayOfWeek(now())
    }

    fun getDayOfWeek(millis: Long): Int {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = Date(millis)
        // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
        return mCalendar.get(Calendar.DAY_OF_WEEK)
    }

    fun toUtcMillis(millis: Long): Long {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = millis

        // Subtracts the zone offset plus the DST offset in force at that instant. In UTC+8 without
        // DST this removes 28,800,000 ms, and west of UTC the result moves later.
        mCalendar.add(
            Calendar.MILLISECOND,
            -(mCalendar.get(Calendar.ZONE_OFFSET) + mCalendar.get(Calendar.DST_OFFSET))
        )
        return mCalendar.timeInMillis
    }

    fun getDateAfterDays(days: Int): Long {
        val calendar = Calendar.getInstance()
        // Starts from today's local midnight through toMillis, so the result is midnight N days
        // away whatever the current time of day. Negative days go back.
        val date = Date(toMillis(getYear(), getMonth(), getDayOfMonth()))
        calendar.time = date
        calendar.add(Calendar.DAY_OF_MONTH, days)
        return calendar.timeInMillis
    }

    @SuppressLint("SimpleDateFormat")
    fun getMaxDayOfMonth(year: Int, month: Int): Int {
        //init year and month
        val mCalendar = Calendar.getInstance()
        // Day 1 is set so that a current day of 29-31 cannot roll the date into the next month
        // when February or a 30-day month is chosen.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1)
        mCalendar.set(Calendar.YEAR, year)
        mCalendar.set(Calendar.MONTH, month - 1)

        //get max day
        return mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    fun toDate(day: String): Date {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Unlike the parse helpers above, malformed text throws ParseException here instead of
        // falling back.
        return format.parse(day)
    }

    fun getTodayCompact(): String {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun getTodayWithSlash(): String {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun getToday(): String {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun isDateToday(time: String): Boolean {
        val today = getToday()
        // Only exact zero-padded yyyy-MM-dd text matches; any other layout compares unequal.
        return time == today
    }


    fun isYesterday(millis: Long): Boolean {
        val yesterdayMillis = addDays(now(), -1)
        // Year, month and day are compared in the default time zone, so any moment of the previous
        // calendar day matches, not just the last 24 hours.
        return (getYear(millis) == getYear(yesterdayMillis))
                && (getMonth(millis) == getMonth(yesterdayMillis))
                && (getDayOfMonth(millis) == getDayOfMonth(yesterdayMillis))
    }

    fun getDayOfMonth(millis: Long): Int {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = millis
        return mCalendar.get(Calendar.DAY_OF_MONTH)
    }

    fun getDayOfMonth(): Int {
        return getDayOfMonth(now())
    }

    fun getMonth(millis: Long): Int {
        val mCalendar = Calendar.getInstance()
        mCalendar.timeInMillis = millis
        // Calendar.MONTH is 0-based, so 1 is added to give 1-12.
        return mCalendar.get(Calendar.MONTH) + 1
    }

    fun now(): Long {
        // Every no-argument getter reads the clock through this method.
        return System.currentTimeMillis()
    }

    // Reads the local wall-clock time as UTC and moves it into the given GMT offset
    @Throws(ParseException::class)
    fun shiftTimeZone(millis: Long, zone: Int): Long {

        // Formatting in the default zone and parsing as UTC adds the default offset. Formatting in
        // GMT+zone then adds zone hours, and parseTime removes the default offset again. The net
        // result is millis plus zone hours when the default offset is the same at both instants,
        // so zone 8 adds 28,800,000 ms. A negative zone such as -5 builds "GMT-5" from the
        // number's own sign.
        val utcFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        val utcDate =
            utcFormat.parse(formatTimeStamp(millis, "yyyyMMddHHmmssSSS")) ?: return 0

        val localTime = SimpleDateFormat("yyyyMMddHHmmssSSS")
        localTime.timeZone = TimeZone.getTimeZone("GMT" + (if (zone >= 0) "+" else "") + zone)
        val localStr = localTime.format(utcDate.time)
        return localStr.parseTime("yyyyMMddHHmmssSSS")
    }

    // Reads the local wall-clock time as UTC and moves it into the default time zone
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun shiftToDefaultTimeZone(millis: Long): Long {

        // These are the same three steps with the default zone in place of GMT+zone. They net out
        // to millis plus the default zone's offset, for example plus 8 hours in a UTC+8 zone
        // without DST.
        val utcFormat = SimpleDateFormat("yyyyMMddHHmmssSSS")
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        val utcDate =
            utcFormat.parse(formatTimeStamp(millis, "yyyyMMddHHmmssSSS")) ?: return 0

        val localTime = SimpleDateFormat("yyyyMMddHHmmssSSS")
        localTime.timeZone = TimeZone.getDefault()
        val localStr = localTime.format(utcDate.time)
        return localStr.parseTime("yyyyMMddHHmmssSSS")
    }

    fun addDays(millis: Long,days:Int): Long {
        val mCalendar = Calendar.getInstance()
        mCalendar.time = Date(millis)
        // Calendar.DATE moves whole calendar days, so the local time of day is kept even across a
        // DST change.
        mCalendar.add(Calendar.DATE, days)
        return mCalendar.timeInMillis
    }

    fun formatCompactNow(format:String):String{
        val date = Date(System.currentTimeMillis())
        // Formats the current moment with the caller's pattern in the default locale.
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun formatWithLocale(millis: Long, format: String): String {
        val date = Date(millis)
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    fun formatMonthDay(time: Long): String {
        val language = Locale.getDefault().language
        // The Chinese branch is chosen by a substring match on the language code. Other languages
        // get the abbreviated month name, a space and a two-digit day. DateFormat.format accepts
        // the Long as milliseconds.
        if (language.contains("zh")) {
            // Chinese month-day text ends with the day character
            return SimpleDateFormat("MMMdd", Locale.getDefault()).format(time) + "\u65e5"
        }
        val simpleDateFormat = SimpleDateFormat("MMM dd", Locale.getDefault())
        return simpleDateFormat.format(time)
    }

    fun getNowDateTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val currentTime = System.currentTimeMillis()
        return sdf.format(Date(currentTime))
    }

    fun isToday(millis: Long): Boolean {
        // Each getter without arguments reads the clock again, and all three fields must match the
        // current local date.
        return getYear(millis) == getYear() && getMonth(millis) == getMonth() && getDayOfMonth(millis) == getDayOfMonth()
    }

    fun daysBetween(startTime: String, endTime: String): Int {
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var from: Date
        var to: Date
        var days = 0
        try {
            from = mSimpleDateFormat.parse(startTime)
            to = mSimpleDateFormat.parse(endTime)
            val cal = Calendar.getInstance()
            cal.time = from
            val time1 = cal.timeInMillis

            cal.time = to
            val time2 = cal.timeInMillis
            // The millisecond gap is divided by 86,400,000 and truncated toward zero. So an end
            // one day after the start gives 1, and an earlier end gives a negative count. Any
            // parse failure returns 0.
            days = ((time2 - time1) / (1000 * 3600 * 24)).toInt()
        } catch (_: Exception) {
            return days
        }
        return days

    }

    fun secondsBetween(startTime: String, endTime: String): Int {
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var from: Date
        var to: Date
        var seconds = 0
        try {
            from = mSimpleDateFormat.parse(startTime)
            to = mSimpleDateFormat.parse(endTime)
            val cal = Calendar.getInstance()
            cal.time = from
            val time1 = cal.timeInMillis

            cal.time = to
            val time2 = cal.timeInMillis
            // The gap is truncated toward zero to whole seconds, and a parse failure of either
            // string returns 0.
            seconds = ((time2 - time1) / 1000).toInt()
        } catch (_: Exception) {
            return seconds
        }
        return seconds

    }

    /**
     * Yields every yyyy-MM-dd day from start to end inclusive. If start is after end, or either
     * string is malformed, the list is empty.
     */
    fun listDatesBetween(startTime: String?, endTime: String?): List<String> {
        val result: MutableList<String> = ArrayList()
        val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            val start: Date = mSimpleDateFormat.parse(startTime)
            val end: Date = mSimpleDateFormat.parse(endTime)
            // 声明辅助时间对象
            val calendarStart = Calendar.getInstance()
            calendarStart.time = start
            val calendarEnd = Calendar.getInstance()
            calendarEnd.time = end
            // Moving the end one day later makes the before() check an inclusive bound, so a start
            // equal to the end gives a one-element list.
            calendarEnd.add(Calendar.DATE, 1)

            //在开始日期时间不等于结束时间的时候，进行循环
            while (calendarStart.before(calendarEnd)) {
                //获取增加后的日期
                val resultDate: String =
                    mSimpleDateFormat.format(calendarStart.time)
                result.add(resultDate)
                calendarStart.add(Calendar.DAY_OF_YEAR, 1)
            }
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return result
    }


}
