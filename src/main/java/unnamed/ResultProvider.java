package unnamed;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Has a single abstract method, so a lambda returning an ActivityResultRegistry can implement it.
 */
public interface ResultProvider {
    ActivityResultRegistry apply();
}
