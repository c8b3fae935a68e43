/*
 * Stateless singleton callback that marks sharing as submitted by setting the submitted_sharing
 * flag to true in the snap_edit preferences file.
 */
package app.base;

import android.content.Context;
import android.content.SharedPreferences;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class MarkSharingSubmittedAction extends Lambda implements Function0 {
    public static final MarkSharingSubmittedAction INSTANCE = new MarkSharingSubmittedAction();

    public MarkSharingSubmittedAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        Context context = IxveLioApplication.Companion.get();
        // This is the same private file that the earned-download toast uses for its saved-image
        // counter; apply() writes in the background without blocking the caller.
        SharedPreferences.Editor edit = context.getSharedPreferences("snap_edit", 0).edit();
        edit.putBoolean("submitted_sharing", true);
        edit.apply();
        return Unit.INSTANCE;
    }
}
