package time

/**
 * A calendar period (years, months, days, hours, minutes) read from an ISO-8601 duration such as
 * the billing period "P1M", "P1Y", "P1W" or "P3D". Weeks count as seven days.
 */
data class TimePeriod(
    val years: Int = 0,
    val months: Int = 0,
    val days: Int = 0,
    val hours: Int = 0,
    val minutes: Int = 0,
) {
    companion object {
        private val PATTERN = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?)?")

        fun days(days: Int) = TimePeriod(days = days)

        /** Throws IllegalArgumentException when the text is not an ISO-8601 period. */
        fun parse(text: String): TimePeriod {
            val match = PATTERN.matchEntire(text.trim().uppercase())
            require(match != null && text.trim().length > 1) { "Not an ISO-8601 period: $text" }
            val part = { i: Int -> match.groupValues[i].ifEmpty { "0" }.toInt() }
            return TimePeriod(part(1), part(2), part(3) * 7 + part(4), part(5), part(6))
        }
    }
}
