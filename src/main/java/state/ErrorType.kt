package state

/** The kind of failure an error dialog reports. */
enum class ErrorType {
    NETWORK,
    API,
    SERVER_OUTAGE
}
