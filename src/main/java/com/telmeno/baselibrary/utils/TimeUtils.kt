/*
 * Date and time helpers built on Calendar, SimpleDateFormat and java.time, mostly using the
 * "yyyy-MM-dd HH:mm:ss" pattern with the default locale and time zone. Each call builds its own
 * formatter, so no formatter is shared between threads.
 */
package com.telmeno.baselibrary.utils

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    /**
     * 获取当前日期，时间部分归零，即当前日期的0分0秒
     *
     * @return 当前日期对象，时间部分归零
     */
    fun getCurrentDate(): Date {
        // 创建Calendar实例
        val calendar = Calendar.getInstance()

        // 将时间部分归零
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // 返回Date对象
        return calendar.time
    }

    /**
     * time is epoch milliseconds, shown as a calendar date in the default time zone.
     */
    fun getDayTime(time: Long): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = Date(time)
        return simpleDateFormat.format(date)
    }
    // 检查字符串日期是否在预期的时间范围内
    fun isWithinTimeFrame(currentTime: String?, start: LocalDateTime, end: LocalDateTime): Boolean {
        // Null or empty input is never in range. Both bounds are exclusive, so a time equal to
        // start or end gives false, and text not in the seconds pattern makes parse throw.
        currentTime ?: return false
        if (currentTime.isEmpty()) {
            return false
        }
        val startTimestamp = LocalDateTime.parse(currentTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        return (startTimestamp.isAfter(start)) && (startTimestamp.isBefore(end))
    }
    // 获取当前时间，日期部分重置
    fun getCurrentTime(): Date {
        var calendar: Calendar = Calendar.getInstance()

        // 将日期部分重置
        calendar.set(Calendar.YEAR, 0)
        calendar.set(Calendar.MONTH, 0)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // 返回Date对象
        return calendar.time
    }
    //  字符串转Date
    fun parseDateTime(dateString: String?, format: String = "yyyy-MM-dd HH:mm:ss"): Date {
        // A null string gives Date(0), the epoch, and text that does not match format makes parse
        // throw.
        return dateString?.let { SimpleDateFormat(format, Locale.getDefault()).parse(it) } ?: Date(0)
    }

    fun formatDateTime(date: Date, format: String): String {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        return formatter.format(date)
    }

    // 获取当前日期时间的字符串形式，格式为 "yyyy-MM-dd HH:mm:ss"
    fun getFormattedDateTime(): String {
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(calendar.time)
    }

    fun formatStringDateTime(input: String): String {
        // 1. 使用 `DateTimeFormatter` 解析原字符串 (`yyyy-MM-dd HH:mm:ss`)
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val localDateTime = LocalDateTime.parse(input, inputFormatter)
        // 2. 使用 `DateTimeFormatter` 格式化为新的字符串 (`yyyy-MM-dd HH:mm`)
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
        return localDateTime.format(outputFormatter)
    }

    /// 获取当前时间戳：秒级别
    fun getCurrentTimestamp(): Long {
        // Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000.
        return Calendar.getInstance().timeInMillis / 1000
    }

    // 字符串转LocalDateTime
    fun parseLocalDateTime(dateString: String?, format: String = "yyyy-MM-dd HH:mm:ss"): LocalDateTime? {
        // If format fails, a second try uses "yyyy-MM-dd HH:mm", so text without seconds still
        // parses. Null input gives null, and a failing second try throws.
        val localTime = try {
            dateString?.let {
                LocalDateTime.parse(it, DateTimeFormatter.ofPattern(format))
            }
        } catch (e: DateTimeParseException) {
            dateString?.let {
                LocalDateTime.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
            }
        }
        return localTime
    }

    /** A duration in milliseconds as minutes and seconds, for example 90500 gives "01:30". */
    fun getDurTime(millis: Long): String =
        String.format(Locale.ROOT, "%02d:%02d", millis / 60000, millis / 1000 % 60)
}
