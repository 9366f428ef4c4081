/*
 * Lookup interface keyed by Firebase Qualified keys; implementers supply the three provider
 * lookups, and the defaults build class-keyed and direct-value access on top of them.
 */
package unnamed;

import java.util.Set;

import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public interface DependencyContainer
{
    default Set getSet(Qualified key)
    {
        return (Set) getSetProvider(key).get();
    }

    default Provider getProvider(Class cls)
    {
        return getProviderOrNull(Qualified.unqualified(cls));
    }

    default Object getObject(Qualified key)
    {
        Provider provider = getProviderOrNull(key);
        // A missing binding yields null instead of an exception, and get(Class) inherits this.
        if (provider == null)
        {
            return null;
        }
        return provider.get();
    }

    default Object get(Class cls)
    {
        return getObject(Qualified.unqualified(cls));
    }

    Provider getSetProvider(Qualified key);

    Deferred getLazyProvider(Qualified key);

    Provider getProviderOrNull(Qualified key);

}
