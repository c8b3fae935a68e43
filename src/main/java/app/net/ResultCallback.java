/*
 * Bundles five callback roles behind one owner and a kind code, casting the owner to whatever each
 * method expects. It reports session errors and player status to listeners, builds a deferred
 * store step for a session event, handles two activity results (a capture request and the image
 * picker's camera shot), and, after a config fetch job, clears cached state and publishes parsed
 * rollouts. Only onActivityResult reads kind: 2 means a capture request, and any other value means
 * the picker.
 */
package app.net;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.picker.ImagePickerActivity;

import app.cropper.worker.CaptureRequest;
import async.Job;
import async.Jobs;
import async.Step;
import chains.DeferredStep;
import chains.LifecycleStep;
import common.Callback;
import common.ConsumerContracts;
import drm.SessionEvents;
import encoding.EncodingException;
import functions.Callbacks;
import playback.PlayerHost;
import reactive.ValueMapper;
import rollout.RolloutManager;
import scheduling.PairedTask;
import sessions.EventBuilder;
import sessions.EventConstants;
import sessions.SessionStore;
import sessions.StoreAction;
import storage.CachedConfig;
import storage.ConfigContainer;
import storage.ConfigFile;
import tracking.EventTracker;

public final class ResultCallback implements ConsumerContracts.Action, Callback, ActivityResultCallback, ValueMapper, Step {
    public final Object owner;
    public final int kind;

    public ResultCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Forwards the exception held as owner to the listener's onError.
     */
    @Override
    public final void accept(Object listener) {
        Exception error = (Exception) this.owner;
        ((SessionEvents.Listener) listener).onError(error);
    }

    /**
     * Builds a LifecycleStep from three parts: a DeferredStep wrapping a StoreAction over the
     * session store and the builder, the shared empty action, and a PairedTask pairing the
     * constants with the builder.
     */
    @Override
    public final Object apply(Object value) {
        EventConstants constants = (EventConstants) this.owner;
        EventBuilder builder = (EventBuilder) value;
        SessionStore store = constants.store;
        store.getClass();
        StoreAction action = new StoreAction(store, builder);
        DeferredStep step = new DeferredStep(action);
        PairedTask task = new PairedTask(constants, builder);
        Callbacks.EmptyAction empty = Callbacks.EMPTY_ACTION;
        return new LifecycleStep(step, empty, task);
    }

    /**
     * Reports the snapshot's status to the listener's onStatus.
     */
    @Override
    public final void invoke(Object listener) {
        PlaybackSnapshot snapshot = (PlaybackSnapshot) this.owner;
        ((PlayerHost.Listener) listener).onStatus(snapshot.status);
    }

    @Override
    public final void onActivityResult(Object value) {
        switch (this.kind) {
            case 2: {
                CaptureRequest request = (CaptureRequest) this.owner;
                ActivityResult result = (ActivityResult) value;
                int code = result.B;
                Intent data = result.C;
                // On -1, the value of Activity.RESULT_OK, a URI in the returned intent wins; when
                // the intent is missing or carries no data, request.outputUri is used instead. Any
                // other code calls onCancel.
                if (code == -1) {
                    Uri uri = null;
                    if (data != null) {
                        uri = data.getData();
                    }

                    if (uri == null) {
                        uri = request.outputUri;
                    }

                    request.callback.onResult(uri);
                } else {
                    request.callback.onCancel();
                }
                break;
            }
            default: {
                ImagePickerActivity activity = (ImagePickerActivity) this.owner;
                ActivityResult result = (ActivityResult) value;
                int sourceKind = ImagePickerActivity.sourceKind;
                if (result.B == -1) {
                    // Only a set cameraFile leads further: it is turned into a file URI and passed
                    // to handlePicked with false, and an IMAGE_PICKER_CAMERA event with an empty
                    // bundle is logged.
                    File file = activity.getViewModel().cameraFile;
                    if (file != null) {
                        Uri uri = Uri.fromFile(file);
                        activity.handlePicked(false, uri);
                        Bundle bundle = new Bundle();
                        EventTracker.getInstance().client.logEvent(null, "IMAGE_PICKER_CAMERA", bundle, false);
                    }
                }

                // Runs whatever the result code is, so appOpenBlocked is cleared even when the
                // camera was cancelled.
                AdsService.Companion companion = AdsService.Companion;
                companion.getClass();
                AdsService.appOpenBlocked = false;
            }
        }

    }

    /**
     * Returns true for a successful job and false otherwise; only a successful job clears state or
     * publishes anything.
     */
    @Override
    public final Object resume(Job job) {
        RolloutManager manager = (RolloutManager) this.owner;
        manager.getClass();
        boolean done;
        if (job.isSuccessful()) {
            CachedConfig cache = manager.cache;
            synchronized (cache) {
                // The pending job is replaced by one that is already completed, and the cached
                // config file is deleted, each under its own lock and before the result is
                // checked, so a success with a null result still clears both.
                cache.pending = Jobs.completed(null);
            }

            ConfigFile file = cache.file;
            synchronized (file) {
                file.context.deleteFile(file.fileName);
            }

            if (job.getResult() != null) {
                JSONArray rollouts = ((ConfigContainer) job.getResult()).rollouts;
                // Rollouts are parsed and published only when a subscriber is set.
                if (manager.subscriber != null) {
                    try {
                        // keeps the checked catch below legal
                        if (false) {
                            throw (EncodingException) null;
                        }
                        ArrayList list = RolloutManager.parse(rollouts);
                        manager.subscriber.publish(list);
                    } catch (JSONException | EncodingException e) {
                        // rollouts that cannot be read are skipped
                    }
                }
            }

            done = true;
        } else {
            done = false;
        }
        return done;
    }
}
