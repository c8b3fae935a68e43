/*
 * Immutable value holding one generated result: an image path, an optional gallery uri, an output
 * image id and three video strings. Five of the six fields are checked non-null on construction,
 * and only the gallery uri may be null. The three-argument constructor builds a result whose video
 * fields are empty, and copy derives a new instance from an existing one under a bit mask. equals,
 * hashCode and toString cover all six fields in the same order.
 */
package anime;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeMediaResult {


    public final String animeImagePath;

    /**
     * The only nullable field: it is not checked in the constructor, and both the three-argument
     * and no-argument constructors leave it null.
     */
    public final Uri animeImageGalleryUri;

    public final String outputImageId;

    public final String videoUrl;

    public final String videoGalleryPath;

    public final String videoInternalStoragePath;

    public AnimeMediaResult(String animeImagePath, Uri animeImageGalleryUri, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath) {
        // Each of the five string arguments is checked before any field is assigned, so a null
        // string makes construction throw instead of producing a half-filled object.
        Intrinsics.checkNotNullParameter(animeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(outputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(videoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        this.animeImagePath = animeImagePath;
        this.animeImageGalleryUri = animeImageGalleryUri;
        this.outputImageId = outputImageId;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
    }

    public AnimeMediaResult() {
        // 63 is binary 111111, so bits 1 and 4 are set and both null strings are replaced by ""
        // before they reach the null checks; the result has all strings empty and a null uri.
        this(null, null, 63);
    }

    /**
     * Bits 1 and 4 replace the matching argument with ""; the video fields start empty. Bit 2 is
     * not read, so the gallery uri is always null.
     */
    public AnimeMediaResult(String animeImagePath, String outputImageId, int mask) {
        this((mask & 1) != 0 ? "" : animeImagePath, null, (mask & 4) != 0 ? "" : outputImageId, "", "", "");
    }

    /**
     * Copies [result]; a set bit in [mask] keeps the corresponding value of [result].
     */
    public static AnimeMediaResult copy(AnimeMediaResult result, Uri galleryUri, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, int mask) {
        // animeImagePath and outputImageId have no replacement argument, so they are always kept.
        String newAnimeImagePath = result.animeImagePath;
        // Worked case: copy(r, u, "x", g, p, 0x8) keeps r.animeImageGalleryUri? No: bit 0x2 is
        // clear, so u is used; bit 0x8 is set, so r.videoUrl is kept and "x" is ignored.
        Uri newGalleryUri = ((mask & 0x2) != 0) ? result.animeImageGalleryUri : galleryUri;
        String newOutputImageId = result.outputImageId;
        String newVideoUrl = ((mask & 0x8) != 0) ? result.videoUrl : videoUrl;
        String newVideoGalleryPath = ((mask & 0x10) != 0) ? result.videoGalleryPath : videoGalleryPath;
        String newVideoInternalStoragePath = ((mask & 0x20) != 0) ? result.videoInternalStoragePath : videoInternalStoragePath;
        // Kept values come from an already-checked instance, so these checks only throw when a
        // passed replacement string is null.
        Intrinsics.checkNotNullParameter(newAnimeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(newOutputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(newVideoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(newVideoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(newVideoInternalStoragePath, "videoInternalStoragePath");
        return new AnimeMediaResult(newAnimeImagePath, newGalleryUri, newOutputImageId, newVideoUrl, newVideoGalleryPath, newVideoInternalStoragePath);
   }

   /**
    * Compares all six fields one by one with Intrinsics.areEqual, which treats two nulls as equal,
    * so two results with null gallery uris match when everything else matches.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) return true;
      if (!(other instanceof AnimeMediaResult)) return false;
      final AnimeMediaResult that = (AnimeMediaResult) other;

      if (!Intrinsics.areEqual(this.animeImagePath, that.animeImagePath)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.animeImageGalleryUri, that.animeImageGalleryUri)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.outputImageId, that.outputImageId)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.videoUrl, that.videoUrl)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.videoGalleryPath, that.videoGalleryPath)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.videoInternalStoragePath, that.videoInternalStoragePath)) {
         return false;
      }
      return true;
   }


   @Override
   public final int hashCode() {
      // Combines the fields with the usual 31 multiplier in declaration order; a null gallery uri
      // contributes 0, which keeps the hash consistent with equals.
      int hashCode = (this.animeImagePath.hashCode() * 31);
      final Uri uri = this.animeImageGalleryUri;
      hashCode = ((hashCode + (uri == null ? 0 : uri.hashCode())) * 31 + outputImageId.hashCode()) * 31;
      return ((hashCode + videoUrl.hashCode()) * 31 + videoGalleryPath.hashCode()) * 31 + this.videoInternalStoragePath.hashCode();
   }


   @Override
   public final String toString() {
      // Produces text such as AnimeMediaResult(animeImagePath=a, animeImageGalleryUri=null, ...),
      // printing the uri as "null" when it is absent.
      StringBuilder b = new StringBuilder("AnimeMediaResult(animeImagePath=");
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
      return b.append(this.videoInternalStoragePath).append(')').toString();
   }
}
