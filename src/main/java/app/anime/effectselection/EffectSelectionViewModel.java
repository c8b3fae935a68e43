package app.anime.effectselection;

import android.content.Context;
import android.os.Bundle;

import ads2.ViewModelScope;

import app.base.BaseViewModel;

import fm.RenderTypeResolver;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.network.ApiService;

import nn.SuspendAdsCheck;

import app.remote.AnimeConfig;
import app.remote.AnimeRepository;
import app.remote.BitmapHandler;

import qd.AnalyticsHolder;

import app.anime.RenderType;

import java.util.ArrayList;

import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.repository.SubscriptionRepository;

import ya.BundleUtils;

/**
 * Holds the effect selection screen state in a MutableStateFlow and stores the chosen effect and
 * render type in the repository.
 */
public final class EffectSelectionViewModel extends BaseViewModel {
    public final AnimeRepository animeRepository;
    public final MutableStateFlow uiState;

    public EffectSelectionViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiService apiService, AnimeRepository animeRepository) {
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiService, "call");
        Intrinsics.checkNotNullParameter(animeRepository, "animeRepository");
        super(context, apiService, bitmapHandler, subscriptionRepository);
        this.animeRepository = animeRepository;
        // Starts from the empty default state, then hands InitialLoadCoroutine this view model's
        // scope.
        this.uiState = StateFlowKt.MutableStateFlow(new EffectSelectionUiState());
        androidx.activity.n_2.g(ViewModelScope.getViewModelScope(this), null, 0, new InitialLoadCoroutine(this, null), 3);
    }

    public final void selectEffect(Effect effect) {
        EffectSelectionUiState updated;
        Intrinsics.checkNotNullParameter(effect, "effect");
        // For a premium effect with a false SuspendAdsCheck result, only showPremium is set. The
        // repository, the selected effect and analytics stay unchanged.
        if (effect.isPremium() && !((Boolean) androidx.activity.n_2.k(new SuspendAdsCheck(null))).booleanValue()) {
            Object value;
            // Retries until no other update slipped in between the read and the compare-and-set.
            // copy is rebuilt from the fresh value on each attempt.
            do {
                value = this.uiState.getValue();
                updated = EffectSelectionUiState.copy((EffectSelectionUiState) value, null, null, null, false, false, false, false, true, false, 383);
            } while (!this.uiState.compareAndSet(value, updated));
            return;
        }
        AnimeRepository animeRepository = this.animeRepository;
        // Config strings are matched against RenderType keys ignoring case. Unknown strings are
        // dropped and duplicates kept, in config order.
        Iterable<String> types = AnimeConfig.getInstance().renderTypes;
        ArrayList<RenderType> renderTypes = new ArrayList<>();
        for (String type : types) {
            Intrinsics.checkNotNullParameter(type, "type");
            RenderType match = null;
            for (RenderType renderType : RenderType.values()) {
                if (StringsKt.equals(renderType.key, type, true)) {
                    match = renderType;
                    break;
                }
            }
            if (match != null) {
                renderTypes.add(match);
            }
        }
        // Uses the first matched render type, or null when none matched.
        animeRepository.renderTypeState = RenderTypeResolver.addEffect(animeRepository.renderTypeState, effect, CollectionsKt.firstOrNull(renderTypes), 4);
        // Both values come from a single state read taken before the update loop.
        boolean showImagePicker = !((EffectSelectionUiState) this.uiState.getValue()).isPhotoPicked;
        boolean isPhotoPicked = ((EffectSelectionUiState) this.uiState.getValue()).isPhotoPicked;
        MutableStateFlow stateFlow = this.uiState;
        Object current;
        // Mask 467 keeps every field except selectedEffect, showImagePicker and showRenderType.
        // With a photo picked, the render type choice is shown; without one, the image picker is.
        // Exactly one of the two is true.
        do {
            current = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(current, EffectSelectionUiState.copy((EffectSelectionUiState) current, null, null, effect, showImagePicker, false, isPhotoPicked, false, false, false, 467)));
        String styleId = effect.getStyleId();
        Pair pair = new Pair("style_id", styleId == null ? "" : styleId);
        Bundle bundle = BundleUtils.bundleOf(pair);
        AnalyticsHolder.getInstance().eventLogger.logEvent(null, "ANIME_STYLE_PICKER_SELECT_STYLE", bundle, false);
    }

    /**
     * Only selectedCategory changes, since mask 509 has every bit set except 2.
     */
    public final void selectCategory(EffectCategory category) {
        EffectSelectionUiState updated;
        Intrinsics.checkNotNullParameter(category, "category");
        Object value;
        do {
            value = this.uiState.getValue();
            updated = EffectSelectionUiState.copy((EffectSelectionUiState) value, null, category, null, false, false, false, false, false, false, 509);
        } while (!this.uiState.compareAndSet(value, updated));
    }

    public final void markTutorialShown() {
        IxveLioApplication application = IxveLioApplication.instance;
        // The preference write is applied asynchronously, and the state below is updated without
        // waiting for it.
        IxveLioApplication.Companion.getInstance().getSharedPreferences("snap_edit", 0).edit().putBoolean("SHOWN_ANIME_STYLE_SELECTION_TUTORIAL", true).apply();
        // Mask 255 leaves only bit 0x100 clear, so showGuideline becomes false and every other
        // field is kept.
        MutableStateFlow stateFlow = this.uiState;
        Object value;
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, EffectSelectionUiState.copy((EffectSelectionUiState) value, null, null, null, false, false, false, false, false, false, 255)));
    }
}
