package premium;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The plans screen's restore action as the suspend block its restore button launches in the view
 * model's scope.
 */
public final class RestorePurchaseTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PremiumPlanViewModel viewModel;

    public RestorePurchaseTask(PremiumPlanViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.restorePurchases(continuation);
    }
}
