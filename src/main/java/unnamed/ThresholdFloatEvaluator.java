/*
 * Interpolates floats like FloatEvaluator but returns 0 for any result below 0.1; from 0 to 1,
 * fraction 0.05 gives 0 and fraction 0.5 gives 0.5.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ThresholdFloatEvaluator implements TypeEvaluator {
    public final FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float elapsedTime, Object startValue, Object endValue) {
        float result = floatEvaluator.evaluate(elapsedTime, (Float) startValue, (Float) endValue);
        if (result < 0.1f) {
            return 0.0f;
        }
        return result;
    }
}
