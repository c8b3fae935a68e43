/*
 * Declares the app's HTTP endpoints as a Retrofit interface. They cover image uploads for
 * background removal, object scanning, erasing, restyling, enhancing and anime generation, along
 * with style and background catalog fetches, device token registration, an IP lookup and a raw
 * streaming download. Every call except fetchUrl returns a Deferred that wraps a Retrofit
 * Response, so the caller awaits the result and checks the HTTP status itself; error codes do not
 * arrive as exceptions. Relative paths resolve against the Retrofit base URL. The two declarations
 * with absolute URLs bypass it, and fetchUrl takes its full address per call.
 */
package app.network;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import ixvelio.app.remove.data.BackgroundResponse;
import ixvelio.app.remove.data.RestyleEffectsResponse;
import ixvelio.app.remove.network.model.AnimeResponse;
import ixvelio.app.remove.network.model.AnimeVideoResponse;
import ixvelio.app.remove.network.model.EnhanceImageResponse;
import ixvelio.app.remove.network.model.EraseObjectResponseV5;
import ixvelio.app.remove.network.model.IpInfoModel;
import ixvelio.app.remove.network.model.LargeImageResponse;
import ixvelio.app.remove.network.model.RemoveBackgroundResponse;
import ixvelio.app.remove.network.model.RestyleImageResponse;
import ixvelio.app.remove.network.model.ScanObjectResponse;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

import kotlin.Unit;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;
import retrofit2.http.GET;
import kotlin.coroutines.Continuation;

public interface ApiService {

  /**
   * Form-encoded registration of the device's push token, with device, country, app and referrer
   * details. The boolean is sent as its text form, and the absolute URL means the base URL is not
   * used.
   */
  @FormUrlEncoded
  @POST("https://tokens.example/api/apps/register_token.php")
  Deferred<Response<Unit>> registerToken(@Field("deviceID") String deviceId,
                                @Field("token_id") String token,
                                @Field("code") String country,
                                @Field("package") String pkg,
                                @Field("os_version") String osVersion,
                                @Field("version") String versionName,
                                @Field("phone_name") String name,
                                @Field("country") String countryName,
                                @Field("referrer") String referrer,
                                @Field("install_from_store") boolean storeBuild);


  /**
   * The image travels as a single multipart part, and the caller builds that part, including its
   * name and content type.
   */
  @Multipart
  @POST("api/rmbg/v1")
  Deferred<Response<RemoveBackgroundResponse>> removeBackground(
      @Part MultipartBody.Part image);

  // Scan Object
  @Multipart
  @POST("api/v6/ai_detection")
  Deferred<Response<ScanObjectResponse>> scanObject(@Query("lang") String lang,
                                           @Part  MultipartBody.Part image,
                                           @Part  MultipartBody.Part detection);


  // Restyle
  @Multipart
  @POST("api/v1/restyle")
  Deferred<Response<RestyleImageResponse>> restyleImage(
          @Part MultipartBody.Part image,
          @Part MultipartBody.Part style,
          @Part MultipartBody.Part outputSize
  );

  /**
   * Catalog of styles for restyleImage. The response type is shared with getAnimeStyles.
   */
  @GET("api/v1/restyle/styles")
  Deferred<Response<RestyleEffectsResponse>> getRestyleStyles();

  @GET("api/rmbg/v1/backgrounds")
  Deferred<Response<BackgroundResponse>> getBackgrounds();

  /**
   * Each argument is a prebuilt multipart part, so the field names come from how the caller
   * creates the parts, not from this declaration.
   */
  @Multipart
  @POST("api/v6/erase")
  Deferred<Response<EraseObjectResponseV5>> eraseObject(@Part MultipartBody.Part image,
                                               @Part MultipartBody.Part mask,
                                               @Part MultipartBody.Part maskPath,
                                               @Part MultipartBody.Part imageId,
                                               @Part MultipartBody.Part multiSize);

  @Multipart
  @POST("api/v6/save_large_image")
  Deferred<Response<LargeImageResponse>> saveLargeImage(
          @Part MultipartBody.Part inPaintedId,
          @Part MultipartBody.Part maskId,
          @Part MultipartBody.Part imageId,
          @Part MultipartBody.Part outputSize);


  @Multipart
  @POST("api/v2/enhance")
  Deferred<Response<EnhanceImageResponse>> enhanceImage(
      @Part MultipartBody.Part imageId,
      @Part MultipartBody.Part type,
      @Tag RequestCallback fileDescriptor);

  /**
   * Same shape as enhanceImage but on a separate path, which TimeoutInterceptor also matches to
   * give it longer timeouts.
   */
  @Multipart
  @POST("api/v2/pro/enhance")
  Deferred<Response<EnhanceImageResponse>> enhanceProImage(
      @Part MultipartBody.Part imageId,
      @Part MultipartBody.Part type,
      @Tag RequestCallback fileDescriptor);

  @Multipart
  @POST("api/imagen/v1")
  Deferred<Response<AnimeResponse>> generateAnime(
          @Part MultipartBody.Part image,
          @Part MultipartBody.Part style,
          @Part MultipartBody.Part seed,
          @Part MultipartBody.Part outputSize,
          @Part MultipartBody.Part textPrompt
  );

  /**
   * Unlike the other image calls, this one is form-encoded and sends plain string identifiers
   * instead of multipart parts.
   */
  @FormUrlEncoded
  @POST("api/imagen/v1/video")
  Deferred<Response<AnimeVideoResponse>> generateAnimeVideo(
          @Field("image_id") String imageId,
          @Field("output_image_id") String outputImageId,
          @Field("style") String style
  );

  @GET("api/imagen/v1/styles")
  Deferred<Response<RestyleEffectsResponse>> getAnimeStyles();

  /**
   * The absolute URL sends this lookup away from the base endpoint. AuthHeaderInterceptor only
   * adds auth headers to URLs that contain the base endpoint, so this request goes out without
   * them.
   */
  @GET("https://ipinfo.io/json")
  Deferred<Response<IpInfoModel>> getIpInfo();

  @Streaming
  @GET
  Object fetchUrl(@Url String path, Continuation<? super Response<ResponseBody>> continuation);
}
