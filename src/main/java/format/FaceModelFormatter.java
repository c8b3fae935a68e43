package format;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Writes one (face id, model) pair of the enhance save event's face_models list as "id:model".
 */
public final class FaceModelFormatter implements Function1<Pair<Integer, Integer>, CharSequence> {
    public static final FaceModelFormatter FORMATTER = new FaceModelFormatter();

    @Override
    public final CharSequence invoke(Pair<Integer, Integer> faceModel) {
        return faceModel.getFirst() + ":" + faceModel.getSecond();
    }
}
