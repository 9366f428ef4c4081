/*
 * Array-backed LIFO pool: the first size slots of pool hold the free objects, acquire pops the top
 * one, and release pushes after rejecting duplicates and a full array. addIfRoom pushes without
 * the duplicate check, and addWithGrow pushes after enlarging the array, creating 16 slots when
 * pool is null.
 */
package unnamed;

public class ObjectPool implements androidx.core.util.Pools.Pool {
    public Object[] pool;
    public int size;

    public ObjectPool() {
        this.pool = new Object[256];
    }

    public ObjectPool(int maxSize) {
        if (maxSize <= 0) {
            ViewModelErrors.illegalArgument("The max pool size must be > 0");
            throw null;
        }
        this.pool = new Object[maxSize];
    }

    public ObjectPool(int first, int second) {
    }

    @Override
    public Object acquire() {
        if (this.size <= 0) {
            return null;
        }
        int i2 = this.size - 1;
        Object obj = this.pool[i2];
        obj.getClass();
        // The slot is cleared so the pool keeps no reference to an object it has handed out.
        this.pool[i2] = null;
        this.size = i2;
        return obj;
    }

    @Override
    public boolean release(Object instance) {
        Object[] objArr = this.pool;
        instance.getClass();
        // Duplicates are found by identity, scanning every occupied slot.
        for (int i = 0; i < this.size; i++) {
            if (objArr[i] == instance) {
                Checks.illegalState("Already in the pool!");
                return false;
            }
        }
        if (this.size >= objArr.length) {
            return false;
        }
        objArr[this.size] = instance;
        this.size = this.size + 1;
        return true;
    }

    public void addIfRoom(Object object) {
        if (this.size >= this.pool.length) {
            return;
        }
        Object[] objArr = this.pool;
        int i2 = this.size;
        this.size += 1;
        objArr[i2] = (Object) object;
    }

    public void addWithGrow(Object object) {
        int size = this.size;
        Object[] objArr = this.pool;
        if (objArr == null) {
            objArr = new Object[16];
            this.pool = objArr;
        } else if (size == objArr.length) {
            // Grows by a quarter, at least one slot: 16 becomes 20, 20 becomes 25, 2 becomes 3.
            int i = size + Math.max(1, size >> 2);
            Object[] objArr2 = new Object[i];
            System.arraycopy(objArr, 0, objArr2, 0, size);
            this.pool = objArr2;
            objArr = objArr2;
        }
        objArr[size] = (Object) object;
        this.size = size + 1;
    }
}
