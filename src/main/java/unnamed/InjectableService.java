/*
 * Adds a flag to BaseService that records whether its members have been filled in.
 */
package unnamed;

import com.valvazo.android.services.support.BaseService;

/**
 * A service whose members the app component fills in once, on its first onCreate.
 */
public abstract class InjectableService extends BaseService {
    public boolean injected;
}
