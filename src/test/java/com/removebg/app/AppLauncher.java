package com.removebg.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Starts the app as Android would: the launcher activity from the manifest, then every activity the
 * screens start in turn, letting the main looper (and its delayed work) run in between. Used by the
 * start command (StartApp) and the start test.
 */
public final class AppLauncher {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    private AppLauncher() {
    }

    /** The controller that started an activity here, to take it through later steps of its lifecycle. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        return CONTROLLERS.get(activity);
    }

    /** The activity the app reaches from its launcher once nothing more is started within the wait. */
    public static Activity launch(Duration waitPerScreen) {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("No launcher activity in the manifest");
        Intent intent = main.setClassName(app, found.get(0).activityInfo.name);
        Activity current = start(intent);
        for (int screens = 0; screens < 10; screens++) {
            Activity next = next(waitPerScreen);
            if (next == null) break;
            current = next;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return current;
    }

    /** Starts the next activity the app starts within the wait (the main looper runs meanwhile), or null. */
    public static Activity next(Duration wait) {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (long waited = 0; waited < wait.toMillis() && next == null; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next == null ? null : start(next);
    }

    /** Starts the activity an intent names, through its whole start-up (create, start, resume, visible). */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            Activity activity = controller.setup().get();
            CONTROLLERS.put(activity, controller);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the TextViews (buttons included) shown on the activity's window, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
