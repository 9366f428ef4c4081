package unnamed;

import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable {

    public final int caseIndex;
    public final ValueSource source;

    public IndexedCallable(ValueSource sourceObj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.source = sourceObj;
    }

    @Override
    public final Object call() {
        // Index 0 wraps firstValue. Any other index, even a negative one, wraps secondValue.
        switch(this.caseIndex) {
            case 0:
                return new ValueWrapper(this.source.firstValue);
            default:
                return new ValueWrapper(this.source.secondValue);
        }
    }

}
