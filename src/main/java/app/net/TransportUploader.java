/*
 * Bundles several single-method callbacks into one object that holds a kind code and a target.
 * apply with kind 2 posts a gzip-compressed JSON body over HttpURLConnection and maps the outcome
 * to a c9.b_2.b_3 holding a status code, an optional redirect URL and a value read from the body;
 * any other kind fails a task source with the given throwable. The remaining methods notify a
 * player listener, decide whether a messaging subscriber should start, load a crop result, or pass
 * a failure to RemoteConfigManager. Each method casts target to its own type.
 */
package app.net;

import android.net.Uri;
import android.util.Log;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.config.RemoteConfigManager;

import d9.n_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TransportUploader implements n1.l_2.a_2, androidx.activity.result.b_2, wh.c_2, rh.f_2, sb.f_2, sb.e_2 {

    public final int kind;
    public final Object target;

    public TransportUploader(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void a(ci.c_2.a_2 logEntry) {
        // Only checks that owner.a is non-null; the log entry itself is not read.
        hf.u_2 owner = (hf.u_2) this.target;
        owner.a.getClass();
    }

    public final Object apply(Object obj) throws IOException {
        switch (this.kind) {
            case 2:
                c9.b_2 transportBackend = (c9.b_2) this.target;
                c9.b_2.a_2 request = (c9.b_2.a_2) obj;
                transportBackend.getClass();
                URL url = request.a;
                if (Log.isLoggable(j9.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url);
                }
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                // Connecting may take up to 30000 ms, while the read timeout comes from the
                // backend's g field.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(transportBackend.g);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here; a 3xx reply is handed back with its Location
                // URL so the caller can retry elsewhere.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String str = request.c;
                // The API key header is sent only when the request carries a key in c.
                if (str != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                }
                try {
                    OutputStream outputStream = httpURLConnection.getOutputStream();
                    try {
                        GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
                        try {
                            // The request body b is serialized by the backend's writer through the
                            // gzip stream. The nested try blocks close the gzip stream and then
                            // the connection's output stream, attaching any close failure to the
                            // original error as suppressed.
                            transportBackend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                        } catch (Throwable writeError) {
                            try {
                                gzipStream.close();
                            } catch (Throwable closeError) {
                                writeError.addSuppressed(closeError);
                            }
                            throw writeError;
                        }
                        gzipStream.close();
                    } catch (Throwable streamError) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable closeError) {
                                streamError.addSuppressed(closeError);
                            }
                        }
                        throw streamError;
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (ConnectException | UnknownHostException e) {
                    j9.a_2.b("CctTransportBackend");
                    return new c9.b_2.b_3(500, null, 0L);
                } catch (ne.b_2 | IOException e) {
                    j9.a_2.b("CctTransportBackend");
                    return new c9.b_2.b_3(400, null, 0L);
                }
                int responseCode = httpURLConnection.getResponseCode();
                Integer statusCode = responseCode;
                if (Log.isLoggable(j9.a_2.b("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", statusCode);
                }
                j9.a_2.a(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
                j9.a_2.a(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
                // Codes 301, 302 and 307 fall through to the redirect result below; any other code
                // except 200, such as 404, becomes b_3(404, null, 0).
                if (responseCode != 302 && responseCode != 301) {
                    if (responseCode != 307) {
                        if (responseCode != 200) {
                            return new c9.b_2.b_3(responseCode, null, 0L);
                        }
                        InputStream inputStream = httpURLConnection.getInputStream();
                        c9.b_2.b_3 response;
                        try {
                            InputStream bodyStream;
                            // The body is unzipped only when the server says gzip; otherwise the
                            // raw stream is read directly.
                            if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                                bodyStream = new GZIPInputStream(inputStream);
                            } else {
                                bodyStream = inputStream;
                            }
                            try {
                                // n_2.a parses the body, and its field a becomes the third value
                                // of the result, with no redirect URL.
                                response = new c9.b_2.b_3(responseCode, null, n_2.a(new BufferedReader(new InputStreamReader(bodyStream))).a);
                            } catch (Throwable readError) {
                                if (bodyStream != null) {
                                    try {
                                        bodyStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            if (bodyStream != null) {
                                bodyStream.close();
                            }
                        } catch (Throwable responseError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    responseError.addSuppressed(closeError);
                                }
                            }
                            throw responseError;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                }
                String headerField = httpURLConnection.getHeaderField("Location");
                // For a redirect, the Location header is turned into a URL and returned with the
                // status code.
                return new c9.b_2.b_3(responseCode, new URL(headerField), 0L);
            default:
                sb.j_2 taskSource = (sb.j_2) this.target;
                Throwable it = (Throwable) obj;
                // Throwables that are not Exceptions are wrapped in a RuntimeException because the
                // task source only accepts Exceptions; di.d_2.B is returned afterwards.
                if (it instanceof Exception) {
                    taskSource.a((Exception) it);
                } else {
                    taskSource.a(new RuntimeException(it));
                }
                return di.d_2.B;
        }
    }

    public final void b(Object obj) {
        PlayerStatus status = (PlayerStatus) this.target;
        l1.m0_2.c_2 listener = (l1.m0_2.c_2) obj;
        // The same status value goes to L first and then to O.
        listener.L(status.value);
        listener.O(status.value);
    }

    public final void c(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        rf.k0_2 subscriber = (rf.k0_2) obj;
        com.google.firebase.messaging.a_2 ignored = FirebaseMessaging.m;
        FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
        boolean booleanValue;
        // The auto-init setting is read under the autoInit lock: an explicit value in c wins,
        // otherwise this$0.a.h() decides.
        synchronized (autoInit) {
            autoInit.a();
            Boolean bool = autoInit.c;
            booleanValue = bool != null ? bool.booleanValue() : autoInit.this$0.a.h();
        }
        // The subscriber is started with e(0L) only when auto-init is on, h.a() is non-null and
        // its g flag, read under the subscriber's lock, shows it is not already running.
        if (booleanValue && subscriber.h.a() != null) {
            boolean running;
            synchronized (subscriber) {
                running = subscriber.g;
            }
            if (!running) {
                subscriber.e(0L);
            }
        }
    }

    public final void d(Object obj) {
        CropImageActivity cropImageActivity = (CropImageActivity) this.target;
        Boolean it = (Boolean) obj;
        int ignored = CropImageActivity.e0_3;
        mj.k_2.f(cropImageActivity, "this$0");
        mj.k_2.e(it, "it");
        // A true result uses the Uri stored earlier in b0; false, or a missing b0, cancels with
        // result code 0 and closes the screen.
        Uri option = it ? cropImageActivity.b0 : null;
        if (option == null) {
            cropImageActivity.setResult(0);
            cropImageActivity.finish();
            return;
        }
        // As in the Uri callback, the chosen Uri is stored in X and loaded into the crop view Z if
        // that view exists.
        cropImageActivity.X = option;
        CropImageView cropImageView = cropImageActivity.Z;
        if (cropImageView != null) {
            cropImageView.setImageUriAsync(option);
        }
    }

    public final void e(Exception exception) {
        // Hands the failure, together with the target manager, to RemoteConfigManager.b.
        RemoteConfigManager.b((RemoteConfigManager) this.target, exception);
    }
}
