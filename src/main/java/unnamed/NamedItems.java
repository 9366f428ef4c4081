/*
 * Plain holder that pairs a name with a raw, untyped list of items; both fields are public and
 * start null.
 */
package unnamed;

import java.util.ArrayList;

public final class NamedItems
{
	public String name;
	public ArrayList items;
}
