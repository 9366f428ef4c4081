/*
 * Holds a shared instance whose get returns the same DefaultValueSupplier every time, created once
 * when the provider is constructed.
 */
package unnamed;

public final class LazyProvider implements com.google.common.base.Supplier
{
	public static final LazyProvider instance;
	
	public final com.google.common.base.Supplier delegate;
	
	static
	{
		instance = new LazyProvider();
	}
	
    public LazyProvider()
    {
        this.delegate = com.google.common.base.Suppliers.ofInstance(new DefaultValueSupplier());
    }
    
	@Override
	public final Object get() 
	{
		return (DefaultValueSupplier)this.delegate.get();
	}
}
