/*
 * Names a property and serves as a key into a Store's values map; equality and hashing use only
 * the name, so two instances with the same name find the same entry.
 */
package unnamed;

public final class PropertyName {
    public final String name;

    public PropertyName(String str) {
        this.name = str;
    }

    /**
     * If no value is stored, Checks.missing receives the name, and null is returned if that call
     * returns.
     */
    public final Object resolve(Store store) {
        Object obj = store.values.get(this);
        if (obj != null) {
            return obj;
        }
        Checks.missing(this.name);
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PropertyName.class != obj.getClass()) {
            return false;
        }
        return this.name.equals(((PropertyName) obj).name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat(new StringBuilder("Prop{name='"), this.name, "'}");
    }
}
