/*
 * Holds the effect selection screen's state in a MutableStateFlow and applies user actions to it:
 * choosing a category, choosing an effect and dismissing the tutorial. Each change reads the
 * current snapshot, builds a new one with EffectSelectionUiState.copy and publishes it with
 * compareAndSet, retrying if another update landed in between. Choosing an effect also writes the
 * effect and a default render type into the repository's selection and logs an analytics event.
 * Dismissing the tutorial is saved in shared preferences.
 */
package app.anime.effectselection;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.lifecycle.ViewModelKt;

import app.base.BaseViewModel;

import app.models.AnimeSettings;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.network.ApiService;

import util.PremiumStatusKt;

import app.remote.AppRemoteConfig;
import app.remote.ImageRepository;
import app.remote.BitmapHandler;

import analytics.AnalyticsHolder;

import app.anime.RenderType;

import java.util.ArrayList;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.repository.SubscriptionRepository;

public final class EffectSelectionViewModel extends BaseViewModel {
    public final ImageRepository animeRepository;
    public final MutableStateFlow<EffectSelectionUiState> uiState;

    public EffectSelectionViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, ImageRepository animeRepository) {
        super(context, apiService, bitmapHandler, subscriptionRepository);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiService, "call");
        Intrinsics.checkNotNullParameter(animeRepository, "animeRepository");
        this.animeRepository = animeRepository;
        // The state starts as the empty snapshot; the load coroutine is launched in
        // viewModelScope, so it is cancelled when the view model is cleared.
        this.uiState = StateFlowKt.MutableStateFlow(new EffectSelectionUiState());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialLoadCoroutine(this, null));
    }

    public final void selectEffect(Effect effect) {
        EffectSelectionUiState updated;
        Intrinsics.checkNotNullParameter(effect, "effect");
        // A premium effect picked by a non-premium user only raises the premium prompt: mask 383
        // sets every bit except 0x80, so showPremium = true is the only value taken from the
        // arguments, and the method returns before the repository or analytics are touched.
        if (effect.isPremium() && !PremiumStatusKt.isPremiumUser()) {
            EffectSelectionUiState value;
            do {
                value = this.uiState.getValue();
                updated = EffectSelectionUiState.copy((EffectSelectionUiState) value, null, null, null, false, false, false, false, true, false, 383);
            } while (!this.uiState.compareAndSet(value, updated));
            return;
        }
        ImageRepository animeRepository = this.animeRepository;
        // Each configured render type name is matched case-insensitively against the RenderType
        // labels, and names with no match are dropped. The first match, or null if none match,
        // becomes the default; for example, if the first name matches nothing and the second does,
        // the second one's RenderType is used.
        Iterable<String> types = AppRemoteConfig.getAnimeTransformConfig().renderTypes;
        ArrayList<RenderType> renderTypes = new ArrayList<>();
        for (String type : types) {
            Intrinsics.checkNotNullParameter(type, "type");
            RenderType match = null;
            for (RenderType renderType : RenderType.values()) {
                if (StringsKt.equals(renderType.label, type, true)) {
                    match = renderType;
                    break;
                }
            }
            if (match != null) {
                renderTypes.add(match);
            }
        }
        animeRepository.selection = AnimeSettings.copy(animeRepository.selection, effect, CollectionsKt.firstOrNull(renderTypes), 4);
        // Both flags come from the snapshot before the update: with a photo already picked the
        // render type choice is shown, otherwise the image picker is shown.
        boolean showImagePicker = !((EffectSelectionUiState) this.uiState.getValue()).isPhotoPicked;
        boolean isPhotoPicked = ((EffectSelectionUiState) this.uiState.getValue()).isPhotoPicked;
        MutableStateFlow stateFlow = this.uiState;
        Object current;
        // Mask 467 leaves bits 4, 8 and 0x20 clear, so the update sets selectedEffect,
        // showImagePicker and showRenderType (from isPhotoPicked) and keeps everything else.
        do {
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, EffectSelectionUiState.copy((EffectSelectionUiState) current, null, null, effect, showImagePicker, false, isPhotoPicked, false, false, false, 467)));
        String styleId = effect.getStyleId();
        // A missing style id is logged as an empty string, so the bundle always carries the key.
        Pair pair = new Pair("style_id", styleId == null ? "" : styleId);
        Bundle bundle = BundleKt.bundleOf(pair);
        AnalyticsHolder.getInstance().eventLogger.logEvent(null, "ANIME_STYLE_PICKER_SELECT_STYLE", bundle, false);
    }

    public final void selectCategory(EffectCategory category) {
        EffectSelectionUiState updated;
        Intrinsics.checkNotNullParameter(category, "category");
        EffectSelectionUiState value;
        // Selecting the category that is already selected builds a snapshot equal to the old one,
        // so collectors of the flow see no change.
        do {
            value = this.uiState.getValue();
            updated = EffectSelectionUiState.copy((EffectSelectionUiState) value, null, category, null, false, false, false, false, false, false, 509);
        } while (!this.uiState.compareAndSet(value, updated));
    }

    public final void markTutorialShown() {
        IxveLioApplication application = IxveLioApplication.instance;
        // The flag is written with apply, which returns before the write reaches disk; then mask
        // 255 copies every field except showGuideline, which becomes false.
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true).apply();
        MutableStateFlow stateFlow = this.uiState;
        Object value;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, EffectSelectionUiState.copy((EffectSelectionUiState) value, null, null, null, false, false, false, false, false, false, 255)));
    }

    /** The tutorial's dismiss and button clicks: the same as markTutorialShown. */
    public final void hideTutorial() {
        markTutorialShown();
    }
}
