package state

/** What a view model asks its screen to show: an error dialog, a choice made, or nothing. */
sealed class DialogResult {
    interface WithEvent {
        val event: EditorEvent
    }

    class Error(
        @JvmField val type: ErrorType,
        @JvmField val message: String?,
        override val event: EditorEvent,
        @JvmField val isFatal: Boolean = false
    ) : DialogResult(), WithEvent

    class Choice(@JvmField val value: EditorEvent) : DialogResult()

    class YesToAllEvent(@JvmField val error: EditorEvent) : DialogResult()

    object Dismissed : DialogResult()
}
