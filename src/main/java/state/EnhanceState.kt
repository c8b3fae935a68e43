package state

/**
 * The enhance screen's states: the view model's progress (loading, hidden when a result is
 * shown, saving, saved, done, reset for a new image, no faces found, error) and the screen's own
 * blocked/ready.
 */
sealed class EnhanceState {
    object Blocked : EnhanceState()
    object Ready : EnhanceState()
    object Loading : EnhanceState()
    object Error : EnhanceState()
    object Idle : EnhanceState()
    object Done : EnhanceState()
    object Saving : EnhanceState()
    object Restarted : EnhanceState()
    object Hidden : EnhanceState()
    object Saved : EnhanceState()
    object NoFaces : EnhanceState()
    object Reset : EnhanceState()
}
