package app.base

/** A request from a view model to its screen about ads: Show opens an interstitial. */
sealed class AdsState {
    object Show : AdsState()
}
