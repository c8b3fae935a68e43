package app.click

/** The tooltips TooltipPopup shows; callers name them by position (MAGIC_BRUSH = 1). */
enum class ToolTipStyle {
    MAGIC_BRUSH,
    OBJECT_DETECTED,
    REMOVAL_RESULT,
    ENHANCE_SLIDER,
    ENHANCE_IMAGE,
    DEFAULT,
    REFRESH_ANIME
}
