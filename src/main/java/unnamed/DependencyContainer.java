package unnamed;

import java.util.Set;

public interface DependencyContainer
{
    default Set getSet(Key key)
    {
        // Unlike getObject, this has no null check, so getSetProvider must never return null.
        return (Set) getSetProvider(key).get();
    }

    default Provider getProvider(Class cls)
    {
        return getProviderOrNull(Key.of(cls));
    }

    default Object getObject(Key key)
    {
        // A missing binding gives null here rather than an exception.
        Provider provider = getProviderOrNull(key);
        if (provider == null)
        {
            return null;
        }
        return provider.get();
    }

    default Object get(Class cls)
    {
        return getObject(Key.of(cls));
    }

    Provider getSetProvider(Key key);

    DeferredProvider getLazyProvider(Key key);

    Provider getProviderOrNull(Key key);

}
