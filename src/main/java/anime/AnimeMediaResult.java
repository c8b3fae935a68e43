package anime;

import android.net.Uri;

import mj.k_2;

/**
 * Paths and identifiers of a generated anime image and its video.
 */
public final class AnimeMediaResult {


    public final String animeImagePath;

    public final Uri animeImageGalleryUri;

    public final String outputImageId;

    public final String videoUrl;

    public final String videoGalleryPath;

    public final String videoInternalStoragePath;

    public AnimeMediaResult(String animeImagePath, Uri animeImageGalleryUri, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath) {
        k_2.f(animeImagePath, "animeImagePath");
        k_2.f(outputImageId, "outputImageId");
        k_2.f(videoUrl, "videoUrl");
        k_2.f(videoGalleryPath, "videoGalleryPath");
        k_2.f(videoInternalStoragePath, "videoInternalStoragePath");
        this.animeImagePath = animeImagePath;
        this.animeImageGalleryUri = animeImageGalleryUri;
        this.outputImageId = outputImageId;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
    }

    /**
     * Mask 63 sets all six bits, so every string becomes "" and the gallery uri is null.
     */
    public AnimeMediaResult() {
        this(null, null, 63);
    }

    /**
     * Bits 1, 4, 8, 16 and 32 replace the matching argument with ""; the video fields get null
     * when their bit is clear. Bit 2 is not read, so the gallery uri is always null.
     */
    public AnimeMediaResult(String animeImagePath, String outputImageId, int mask) {
        this((mask & 1) != 0 ? "" : animeImagePath, null, (mask & 4) != 0 ? "" : outputImageId, (mask & 8) != 0 ? "" : null, (mask & 16) != 0 ? "" : null, (mask & 32) != 0 ? "" : null);
    }

    /**
     * Copies [result]; a set bit in [mask] keeps the corresponding value of [result].
     */
    public static AnimeMediaResult copy(AnimeMediaResult result, Uri galleryUri, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, int mask) {
        // animeImagePath and outputImageId have no replacement argument, so a clear bit gives
        // null.
        String newAnimeImagePath = ((mask & 0x1) != 0) ? result.animeImagePath : null;
        Uri newGalleryUri = ((mask & 0x2) != 0) ? result.animeImageGalleryUri : galleryUri;
        String newOutputImageId = ((mask & 0x4) != 0) ? result.outputImageId : null;
        String newVideoUrl = ((mask & 0x8) != 0) ? result.videoUrl : videoUrl;
        String newVideoGalleryPath = ((mask & 0x10) != 0) ? result.videoGalleryPath : videoGalleryPath;
        String newVideoInternalStoragePath = ((mask & 0x20) != 0) ? result.videoInternalStoragePath : videoInternalStoragePath;
        k_2.f(newAnimeImagePath, "animeImagePath");
        k_2.f(newOutputImageId, "outputImageId");
        k_2.f(newVideoUrl, "videoUrl");
        k_2.f(newVideoGalleryPath, "videoGalleryPath");
        k_2.f(newVideoInternalStoragePath, "videoInternalStoragePath");
        return new AnimeMediaResult(newAnimeImagePath, newGalleryUri, newOutputImageId, newVideoUrl, newVideoGalleryPath, newVideoInternalStoragePath);
   }

   @Override
   public final boolean equals(Object other) {
      // All six fields, including the nullable uri, must match for equality.
      if (this == other) return true;
      if (!(other instanceof AnimeMediaResult)) return false;
      final AnimeMediaResult that = (AnimeMediaResult) other;

      if (!k_2.a(this.animeImagePath, that.animeImagePath)) {
         return false;
      }
      if (!k_2.a(this.animeImageGalleryUri, that.animeImageGalleryUri)) {
         return false;
      }
      if (!k_2.a(this.outputImageId, that.outputImageId)) {
         return false;
      }
      if (!k_2.a(this.videoUrl, that.videoUrl)) {
         return false;
      }
      if (!k_2.a(this.videoGalleryPath, that.videoGalleryPath)) {
         return false;
      }
      if (!k_2.a(this.videoInternalStoragePath, that.videoInternalStoragePath)) {
         return false;
      }
      return true;
   }


   @Override
   public final int hashCode() {
      // Only the gallery uri may be null; it counts as 0. The remaining fields are folded in with
      // multiplier 31 in declaration order.
      int hashCode = (this.animeImagePath.hashCode() * 31);
      final Uri uri = this.animeImageGalleryUri;
      return this.videoInternalStoragePath.hashCode() + eg.a_2.c(videoGalleryPath, eg.a_2.c(videoUrl, eg.a_2.c(outputImageId, (hashCode + (uri == null ? 0 : uri.hashCode())) * 31, 31), 31), 31);
   }


   @Override
   public final String toString() {
      // Text has the form AnimeMediaResult(animeImagePath=..., ..., videoInternalStoragePath=...).
      StringBuilder b = android.support.v4.media.a_2.b("AnimeMediaResult(animeImagePath=");
      b.append(this.animeImagePath);
      b.append(", animeImageGalleryUri=");
      b.append(this.animeImageGalleryUri);
      b.append(", outputImageId=");
      b.append(this.outputImageId);
      b.append(", videoUrl=");
      b.append(this.videoUrl);
      b.append(", videoGalleryPath=");
      b.append(this.videoGalleryPath);
      b.append(", videoInternalStoragePath=");
      return androidx.navigation.u_2.b(b, this.videoInternalStoragePath, ')');
   }
}
