package state

/** An event a screen hands back to itself, e.g. the action an error dialog's retry repeats. */
interface EditorEvent
