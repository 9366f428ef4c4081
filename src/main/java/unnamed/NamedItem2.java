package unnamed;

/**
 * Base item holding a fixed name, which toString returns as is.
 */
public abstract class NamedItem2 extends ReflectionFactory {

    public final String name;

    public NamedItem2(String name) {
        this.name = name;
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.name;
    }
}
