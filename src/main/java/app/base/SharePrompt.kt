package app.base

/** Whether the share-app prompt was offered in this session (reset when Home closes). */
object SharePrompt {
    @JvmField
    var shown = false
}
