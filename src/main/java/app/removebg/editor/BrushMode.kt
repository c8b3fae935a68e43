package app.removebg.editor

/**
 * What a brush stroke does to the mask: ERASE cuts it away, RESTORE paints it back. The ordinal is
 * the editor's tab index.
 */
enum class BrushMode {
    ERASE,
    RESTORE
}
