package unnamed;

import android.util.Pair;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {

    public final int caseIndex;
    public final Pair source;

    public IndexedCallable(Pair sourceObj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = sourceObj;
    }

    @Override
    public final Object call() {
        // Index 0 wraps the first value. Any other index, even a negative one, wraps the second.
        switch(this.caseIndex) {
            case 0:
                return new ValueWrapper(this.source.first);
            default:
                return new ValueWrapper(this.source.second);
        }
    }

}
