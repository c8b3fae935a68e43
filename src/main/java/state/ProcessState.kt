package state

/** Steps of picking an image for a feature; the ordinal picks the screen (ObserveStateCollectorJob). */
enum class ProcessState {
    ProcessingPickImage,
    ProcessPickObjectRemovalDone,
    ProcessPickEnhanceDone,
    ProcessPickRestyleDone,
    ProcessPickAnimeDone,
    ProcessPickRemoveBackgroundDone,
    ProcessPickCancelled,
    ProcessPickFailed
}
