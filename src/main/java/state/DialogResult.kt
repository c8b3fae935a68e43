package state

/** What a view model asks its screen to show: an error dialog, a choice made, or nothing. */
sealed class DialogResult {
    interface WithEvent {
        val event: EditorEvent
    }

    /** A result that carries the event to repeat or apply ([value]). */
    open class Choice(@JvmField val value: EditorEvent) : DialogResult()

    /** An error to show; its event is what the dialog's retry repeats. */
    class Error(
        @JvmField val type: ErrorType,
        @JvmField val message: String?,
        override val event: EditorEvent
    ) : Choice(event), WithEvent

    class YesToAllEvent(@JvmField val error: EditorEvent) : DialogResult()

    object Dismissed : DialogResult()
}
