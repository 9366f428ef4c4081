/*
 * Sorted int-keyed map whose put stores ColorStateList values. Keys and values sit in parallel
 * arrays kept in ascending key order. put appends when the key is above the last one and otherwise
 * hands off to insertValue's binary search. Slots marked DELETED are compacted by
 * SparseArrayHelpers.gc, which runs when the garbage flag is set before growth, a size query or a
 * read.
 */
package unnamed;

import android.content.res.ColorStateList;

import java.util.Arrays;

/**
 * Int-keyed map backed by two parallel arrays sorted by key. Removed slots are
 * marked and compacted lazily.
 */
public final class SparseColorArray implements Cloneable
{
    /**
     * Set while marked slots remain uncompacted; size, valueAt and toString check it and call gc
     * first.
     */
    public boolean garbage = false;
    public int[] keys;
    /**
     * Count of occupied slots, which includes marked slots until gc compacts them.
     */
    public int size;
    public Object[] values;

    public SparseColorArray()
    {
        // The initial capacity is the smallest (2^n - 12) byte count of at least 40: 4 and 20 are
        // too small and 52 fits, giving 52 / 4 = 13 slots.
        int idealByteSize = 40;
        for(int byteTarget = 4;byteTarget < 32;++byteTarget)
        {
            int candidate = (1 << byteTarget) -12;
            if(40 <= candidate)
            {
                idealByteSize = candidate;
                break;
            }
        }

        int arrayLength = idealByteSize/4;
        keys = new int[arrayLength];
        values = new Object[arrayLength];
    }

    public final void put(int intKey, ColorStateList objectValue)
    {
        int sizeLocal = size;
        // A key at or below the current last key could belong mid-array or replace an entry, so it
        // goes through the binary search; a larger key is appended and keeps the order.
        if(sizeLocal != 0 && intKey <= this.keys[sizeLocal-1])
        {
            insertValue(intKey, objectValue);
            return;
        }

        // When the arrays are full, compacting marked slots first may free room and avoid growing.
        if(garbage && sizeLocal >= keys.length)
        {
            SparseArrayHelpers.gc(this);
        }

        if(size >= keys.length)
        {
            // The arrays grow to the smallest (2^n - 12) bytes that hold size + 1 ints; e.g. 13
            // entries need 56 bytes, rounded up to 116, which gives 29 slots.
            int byteSizeOptimum = (size+1)*4;
            for(int byteTarget = 4;byteTarget < 32;++byteTarget)
            {
                int idealByteSize = (1 << byteTarget) -12;
                if(byteSizeOptimum <= idealByteSize)
                {
                    byteSizeOptimum = idealByteSize;
                    break;
                }
            }

            int arrayLenOptimum = byteSizeOptimum/4;
            keys = Arrays.copyOf(this.keys, arrayLenOptimum);
            values = Arrays.copyOf(values, arrayLenOptimum);
        }

        keys[size] = intKey;
        values[size] = objectValue;
        size += 1;
    }

    public final void insertValue(int intKey, Object objectValue)
    {
        // A non-negative result is an existing key whose value is replaced in place; a negative
        // result is the complement of the insertion point.
        int index = SearchHelpers.binarySearch(this.size, intKey, keys);
        if(index >= 0)
        {
            values[index] = objectValue;
        }
        else
        {
            index = ~index;
            int sizeLocal;
            // A marked slot at the insertion point is reused without shifting, and the order still
            // holds.
            if(index < size && values[index] == SparseArrayHelpers.DELETED)
            {
                keys[index] = intKey;
                values[index] = objectValue;
            }
            else
            {
                if(garbage && size >= keys.length)
                {
                    SparseArrayHelpers.gc(this);
                    // gc moves the remaining entries, so the insertion point is searched for
                    // again.
                    index = ~SearchHelpers.binarySearch(size, intKey, keys);
                }

                if(size >= keys.length)
                {
                    int byteSizeOptimum = (size+1)*4;
                    for(int byteTarget = 4;byteTarget < 32;++byteTarget)
                    {
                        int idealByteSize = (1 << byteTarget) -12;
                        if(byteSizeOptimum <= idealByteSize)
                        {
                            byteSizeOptimum = idealByteSize;
                            break;
                        }
                    }

                    int arrayLenOptimum = byteSizeOptimum/4;
                    keys = Arrays.copyOf(keys, arrayLenOptimum);
                    values = Arrays.copyOf(values, arrayLenOptimum);
                }

                sizeLocal = this.size;
                if(sizeLocal -index != 0)
                {
                    // Entries from index up to size move one slot right to open the gap at index.
                    kotlin.collections.ArraysKt.copyInto(this.keys, this.keys, index + 1, index, sizeLocal);
                    kotlin.collections.ArraysKt.copyInto(this.values, this.values, index + 1, index, this.size);
                }

                keys[index] = intKey;
                values[index] = objectValue;
                size += 1;
            }
        }
    }

    public final int size()
    {
        // Compacting first makes the count exclude marked slots.
        if(garbage)
        {
            SparseArrayHelpers.gc(this);
        }

        return size;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException
    {
        // Both arrays are cloned, so inserts on the copy leave the original untouched; the value
        // objects themselves are shared.
        SparseColorArray clonedMap = (SparseColorArray)super.clone();
        clonedMap.keys = keys.clone();
        clonedMap.values = this.values.clone();
        return clonedMap;
    }

    public final Object valueAt(int index)
    {
        // Compacting first makes index count only live entries.
        if(garbage)
        {
            SparseArrayHelpers.gc(this);
        }
        return values[index];
    }

    @Override
    public final String toString()
    {
        // size() compacts, so the loop runs over live entries only.
        if(size() <= 0)
        {
            return "{}";
        }

        else
        {
            // The builder is presized at 28 chars per entry and grows if needed.
            StringBuilder builder = new StringBuilder(size*28);
            builder.append('{');

            int count = size;
            for(int i = 0;i < count;++i)
            {
                if(i > 0)
                {
                    builder.append(", ");
                }

                if(this.garbage)
                {
                    SparseArrayHelpers.gc(this);
                }

                int key = this.keys[i];
                builder.append(key);
                builder.append('=');
                Object value = this.valueAt(i);
                // A map stored as its own value prints as (this Map) instead of recursing without
                // end.
                if(value != this)
                {
                    builder.append(value);
                }
                else
                {
                    builder.append("(this Map)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }
}
