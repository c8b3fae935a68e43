package app.network;

import fk.e0_2;
import fk.v_2;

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

import wj.h0_2;

import xl.z_2;

import zi.m_2;

import annotations.l_2;
import annotations.o_2;
import annotations.q_2;
import annotations.t_2;
import annotations.w_2;
import annotations.x_2;
import annotations.y_2;

public interface ApiService {

  /**
   * One of only two endpoints with an absolute URL. This one goes to a separate token host, while
   * most others use relative paths.
   */
  @zl.e_2
  @o_2("https://tokens.example/api/apps/register_token.php")
  h0_2<z_2<m_2>> registerToken(@zl.c_2("deviceID") String deviceId,
                                @zl.c_2("token_id") String token,
                                @zl.c_2("code") String country,
                                @zl.c_2("package") String pkg,
                                @zl.c_2("os_version") String osVersion,
                                @zl.c_2("version") String versionName,
                                @zl.c_2("phone_name") String name,
                                @zl.c_2("country") String countryName,
                                @zl.c_2("referrer") String referrer,
                                @zl.c_2("install_from_store") boolean storeBuild);


  @l_2
  @o_2("api/rmbg/v1")
  h0_2<z_2<RemoveBackgroundResponse>> removeBackground(
      @q_2 v_2.c_2 image);

  // Scan Object
  @l_2
  @o_2("api/v6/ai_detection")
  h0_2<z_2<ScanObjectResponse>> scanObject(@t_2("lang") String lang,
                                           @q_2  v_2.c_2 image,
                                           @q_2  v_2.c_2 detection);


  // Restyle
  @l_2
  @o_2("api/v1/restyle")
  h0_2<z_2<RestyleImageResponse>> restyleImage(
          @q_2 v_2.c_2 image,
          @q_2 v_2.c_2 style,
          @q_2 v_2.c_2 outputSize
  );

  @zl.f_2("api/v1/restyle/styles")
  h0_2<z_2<RestyleEffectsResponse>> getRestyleStyles();

  @zl.f_2("api/rmbg/v1/backgrounds")
  h0_2<z_2<BackgroundResponse>> getBackgrounds();

  @l_2
  @o_2("api/v6/erase")
  h0_2<z_2<EraseObjectResponseV5>> eraseObject(@q_2 v_2.c_2 image,
                                               @q_2 v_2.c_2 mask,
                                               @q_2 v_2.c_2 maskPath,
                                               @q_2 v_2.c_2 imageId,
                                               @q_2 v_2.c_2 multiSize);

  @l_2
  @o_2("api/v6/save_large_image")
  h0_2<z_2<LargeImageResponse>> saveLargeImage(
          @q_2 v_2.c_2 inPaintedId,
          @q_2 v_2.c_2 maskId,
          @q_2 v_2.c_2 imageId,
          @q_2 v_2.c_2 outputSize);


  /**
   * This path and the one on enhanceProImage are the strings TimeoutInterceptor matches to double
   * timeouts, so changing either path drops that.
   */
  @l_2
  @o_2("api/v2/enhance")
  h0_2<z_2<EnhanceImageResponse>> enhanceImage(
      @q_2 v_2.c_2 imageId,
      @q_2 v_2.c_2 type,
      @x_2 RequestTag fileDescriptor);

  @l_2
  @o_2("api/v2/pro/enhance")
  h0_2<z_2<EnhanceImageResponse>> enhanceProImage(
      @q_2 v_2.c_2 imageId,
      @q_2 v_2.c_2 type,
      @x_2 RequestTag fileDescriptor);

  @l_2
  @o_2("api/imagen/v1")
  h0_2<z_2<AnimeResponse>> generateAnime(
          @q_2 v_2.c_2 image,
          @q_2 v_2.c_2 style,
          @q_2 v_2.c_2 seed,
          @q_2 v_2.c_2 outputSize,
          @q_2 v_2.c_2 textPrompt
  );

  /**
   * Unlike the image endpoints, this one sends plain string fields keyed image_id, output_image_id
   * and style.
   */
  @zl.e_2
  @o_2("api/imagen/v1/video")
  h0_2<z_2<AnimeVideoResponse>> generateAnimeVideo(
          @zl.c_2("image_id") String imageId,
          @zl.c_2("output_image_id") String outputImageId,
          @zl.c_2("style") String style
  );

  /**
   * Returns the same RestyleEffectsResponse type as getRestyleStyles.
   */
  @zl.f_2("api/imagen/v1/styles")
  h0_2<z_2<RestyleEffectsResponse>> getAnimeStyles();

  /**
   * Absolute URL, so AuthHeaderInterceptor adds tokens only if it passes the base endpoint check.
   */
  @zl.f_2("https://ipinfo.io/json")
  h0_2<z_2<IpInfoModel>> getIpInfo();

  /**
   * The path is supplied on each call rather than by annotation, and the result arrives through
   * continuation.
   */
  @w_2
  @zl.f_2
  Object fetchUrl(@y_2 String path, dj.d_2<? super z_2<e0_2>> continuation);
}
