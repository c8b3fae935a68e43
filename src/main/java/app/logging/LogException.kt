package app.logging

/** An exception made only to carry a logged message's stack trace. */
class LogException : Exception()
