package anime

/** Where a result is shared; [social] is the number `AnimeResultViewModel.share` takes. */
enum class Platform(val social: Int) {
    Facebook(1),
    Instagram(2),
    Tiktok(3),
    More(4),
}
