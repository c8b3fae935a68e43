package model

import state.ErrorType

/** A load's outcome as the brush editor shows it: an error dialog with retry, or nothing. */
sealed class LoadState {
    class Error(val title: ErrorType, val message: String?) : LoadState()
}
