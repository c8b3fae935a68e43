package analytics

/** Keys attached to crash reports (e.g. is_premium); kept in memory. */
class Tracker private constructor() {
    val keys: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    fun setKey(key: String, value: String) {
        keys[key] = value
    }

    companion object {
        private val tracker = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = tracker
    }
}
