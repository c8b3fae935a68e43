package app.editor;

import android.app.Dialog;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

/**
 * The best tier of the editor's quality dialog, which only premium users save: the dialog is
 * shown to free users, so it opens the premium plans (source select_tier_popup).
 */
public final class DialogShownListener extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final EditPhotoActivity activity;

    public DialogShownListener(EditPhotoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Dialog dialog) {
        Intent intent = new Intent(activity, PremiumPlanActivity.class);
        intent.putExtra("source", "select_tier_popup");
        activity.premiumLauncher.launch(intent);
        return Unit.INSTANCE;
    }
}
