package app.editor

/**
 * The object-removal editor's screen states. EditPhotoViewModel emits the events in the second
 * group; [toScreenState] turns each into the state EditPhotoObserver handles (the first group).
 */
enum class EditorScreenState {
    None, Discard, Erase, Undo, Redo, RetryDetection, Processing, Processed, OutOfFreeUsage,
    ShowPrimaryPromo, ShowSecondaryPromo, ShowInterstitialAd, ShowDownSaleProcessing, ShowDownSaleNotCancel,

    DeleteObjectSuccess, ShowInterstitialAds, SavingImage, HideSavingImage, SaveDone, InternetError,
    NoObjectDetected, DetectedObject, PickupDone, UndoDone, RedoDone, ResetDone;

    fun toScreenState(): EditorScreenState = when (this) {
        DeleteObjectSuccess -> Erase
        ShowInterstitialAds -> ShowInterstitialAd
        SavingImage -> ShowDownSaleProcessing
        HideSavingImage -> None
        SaveDone -> Processed
        InternetError -> ShowSecondaryPromo
        NoObjectDetected, DetectedObject -> RetryDetection
        PickupDone -> OutOfFreeUsage
        UndoDone -> Undo
        RedoDone -> Redo
        ResetDone -> Discard
        else -> this
    }
}
