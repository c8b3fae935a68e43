package state

import androidx.annotation.StringRes

/** Progress of a screen's long task: idle, loading with a message, uploading, or saved. */
sealed class EditorResultState {
    object Idle : EditorResultState()

    abstract class Progress : EditorResultState()

    /** Loading, with the message shown in the loading dialog (0: none). */
    open class Message(@StringRes val messageRes: Int = 0) : Progress()

    class Loading(@StringRes messageRes: Int = 0) : Message(messageRes)

    class Uploading(val progress: Int) : Progress()

    class Saved(val id: Int = 0) : EditorResultState()
}
