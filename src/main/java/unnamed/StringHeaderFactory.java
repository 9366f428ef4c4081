/*
 * Wraps a string so that two instances are equal, and hash alike, exactly when their strings are
 * equal; toString prints StringHeaderFactory{value='...'}.
 */
package unnamed;

public final class StringHeaderFactory
{
    public final String value;
    public StringHeaderFactory(String value) { this.value = value; }

    @Override
    public final boolean equals(Object obj)
    {
        if(obj instanceof StringHeaderFactory)
        {
            StringHeaderFactory other = (StringHeaderFactory) obj;
            // A null value makes equals and hashCode throw NullPointerException; objects of any
            // other class are never equal.
            return this.value.equals(other.value);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return this.value.hashCode();
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("StringHeaderFactory{value='").append(this.value).append("'");
        sb.append('}');
        return sb.toString();
    }
}
