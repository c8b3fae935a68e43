/*
 * Runs one of three deferred jobs chosen by the kind passed at construction. Kind 0 shows controls
 * and schedules their hiding, kind 1 hands a scheduler's task to its executor, and any other kind
 * performs the setup of an event transport manager. The setup fills the manager's context, config,
 * sessions repository, state monitor, transport and application-info builder in sequence, since
 * later steps read fields set by earlier ones. Only after marking the manager initialized does it
 * drain the events queued earlier and dispatch each on the manager's executor.
 */
package app.handlers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import b2.DispatchRunnable;

import b9.TransportFactory;

import dg.EventTransport;
import dg.FirebaseSessionsRepository;
import dg.PendingEvent;
import dg.TransportManager;

import eg.OptionalValue;
import eg.Rate;

import fg.AndroidApplicationInfo;
import fg.ApplicationInfo;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kd.CoreApp;

import kf.Provider;

import sd.ScheduledTask;
import sd.TaskScheduler;

import t1.DelayedRunnable;

import tf.LogSourceConfig;

import uf.AppStateMonitor;

import vf.ConfigResolver;
import vf.LogSourceFlag;

import vg.ProtoMessage;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DelayedRunnable r1;
                ClickListenerThree handler = (ClickListenerThree) target;
                handler.showAnimator.start();
                r1 = handler.hideRunnable;
                // The controls are shown at once, and the hide runnable is posted on the
                // controller view to run 2000 ms later.
                handler.controllerView.postDelayed(r1, 2000);
                break;
            case 1:
                TaskScheduler scheduler = (TaskScheduler) target;
                // Does not run the task here. It wraps the scheduler in a new ScheduledTask and
                // submits it to the owner's executor.
                scheduler.owner.getExecutor().execute(new ScheduledTask(scheduler));
                break;
            default:
                TransportManager transportManager = (TransportManager) target;
                CoreApp firebaseApp = transportManager.firebaseApp;
                firebaseApp.ensureActive();
                // Stores the application context and its package name; both are read again when
                // the application info is built below.
                transportManager.packageName = (transportManager.appContext = firebaseApp.applicationContext).getPackageName();
                transportManager.configResolver = ConfigResolver.getInstance();
                FirebaseSessionsRepository repository = new FirebaseSessionsRepository(transportManager.appContext, new Rate(100, 1, TimeUnit.MINUTES));
                transportManager.sessionsRepository = repository;
                Object transportState = EventTransport.sharedState;
                AppStateMonitor appStateMonitor = AppStateMonitor.getInstance();
                transportManager.appStateMonitor = appStateMonitor;
                Provider<TransportFactory> transportFactoryProvider = transportManager.transportFactoryProvider;
                ConfigResolver settings = transportManager.configResolver;
                LogSourceFlag logSourceFlag;
                synchronized (LogSourceFlag.class) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = new LogSourceFlag();
                    }
                    logSourceFlag = LogSourceFlag.instance;
                }

                // Both outcomes of this test give the same default, so FIREPERF stays the source
                // whenever enforceDefault is set.
                String logSource = LogSourceConfig.enforceDefault ? "FIREPERF" : "FIREPERF";
                if (!LogSourceConfig.enforceDefault) {
                    logSourceFlag.getClass();
                    // Reads the remote value fpr_log_source, defaulting to -1. A known id with a
                    // non-null name is written to the device cache and used. An unknown id or a
                    // null name falls back to the cached name, or to FIREPERF when nothing is
                    // cached. For example, if -1 comes back and is not a key of logSourceNames,
                    // the cached value decides.
                    long configuredSource = settings.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                    Map<Long, String> sources = LogSourceFlag.logSourceNames;
                    if (sources.containsKey(configuredSource)) {
                        String name = sources.get(configuredSource);
                        if (name != null) {
                            settings.deviceCache.setValue("com.google.firebase.perf.LogSourceName", name);
                            logSource = name;
                        } else {
                            OptionalValue<String> result = settings.getCachedValue(logSourceFlag);
                            logSource = result.isPresent() ? result.get() : "FIREPERF";
                        }
                    } else {
                        OptionalValue<String> result = settings.getCachedValue(logSourceFlag);
                        logSource = result.isPresent() ? result.get() : "FIREPERF";
                    }
                }
                transportManager.transport = new EventTransport(transportFactoryProvider, logSource);
                // The monitor's subscriber list holds only a weak reference to the shared
                // instance, so registering does not keep it reachable; the add is done under the
                // list's lock.
                WeakReference<TransportManager> reference = new WeakReference<>(TransportManager.instance);
                synchronized (appStateMonitor.subscribers) {
                    appStateMonitor.subscribers.add(reference);
                }
                TransportManager manager = transportManager;
                ApplicationInfo.Builder appInfoBuilder = ApplicationInfo.newBuilder();
                manager.applicationInfoBuilder = appInfoBuilder;
                firebaseApp.ensureActive();
                String appId = firebaseApp.options.applicationId;
                // Each setter below is preceded by ensureMutable on its builder, so the message
                // can be written.
                appInfoBuilder.ensureMutable();
                ApplicationInfo.setGoogleAppId(appInfoBuilder.message, appId);
                ProtoMessage.Builder androidInfoBuilder = AndroidApplicationInfo.newBuilder();
                String packageName = manager.packageName;
                androidInfoBuilder.ensureMutable();
                AndroidApplicationInfo.setPackageName((AndroidApplicationInfo) androidInfoBuilder.message, packageName);
                androidInfoBuilder.ensureMutable();
                AndroidApplicationInfo.applySdkVersion((AndroidApplicationInfo) androidInfoBuilder.message);
                Context context = manager.appContext;
                String versionName = "";
                // A missing package leaves the version name empty, as does a null versionName, so
                // the field set below is never null.
                try {
                    String appPackageName = context.getPackageName();
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appPackageName, 0);
                    String rawVersionName = packageInfo.versionName;
                    versionName = rawVersionName == null ? "" : rawVersionName;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                androidInfoBuilder.ensureMutable();
                AndroidApplicationInfo.setVersionName((AndroidApplicationInfo) androidInfoBuilder.message, versionName);
                AndroidApplicationInfo androidInfo = (AndroidApplicationInfo) androidInfoBuilder.buildPartial();
                appInfoBuilder.ensureMutable();
                ApplicationInfo.setAndroidAppInfo(appInfoBuilder.message, androidInfo);
                // Set before draining, so the queue is emptied only after setup finishes. poll may
                // still return null if the queue empties between the isEmpty check and the poll,
                // and the null check below skips that case.
                transportManager.initialized.set(true);
                while (!transportManager.pendingEvents.isEmpty()) {
                    PendingEvent pendingEvent = manager.pendingEvents.poll();
                    if (pendingEvent != null) {
                        // Each queued event is handed to the executor wrapped in a
                        // DispatchRunnable of kind 2, rather than sent on this thread.
                        manager.executor.execute(new DispatchRunnable(manager, 2, pendingEvent));
                    }
                }
                break;
        }
    }
}
