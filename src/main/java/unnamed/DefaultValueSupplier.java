/*
 * Supplies a value chosen by the kind code: 0 gives a boxed long zero, 1 a random int, 2 the
 * result of CharDirectionality.a(), 3 a new DefaultState, and any other code
 * BoolConverter.fromList of an empty list. Both constructors only store the kind.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.random.Random;
import kotlin.text.CharDirectionality;

public final class DefaultValueSupplier implements Function0 {
    public final int kind;

    public DefaultValueSupplier(int kind) {
        this.kind = kind;
    }

    public DefaultValueSupplier(Object ignored, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0:
                result = 0L;
                break;
            case 1:
                // The nextInt bound is exclusive, so results run from 65536 up to 65536 +
                // 2147418111 = 2147483647, which is Integer.MAX_VALUE, with no overflow.
                result = Random.e.a().nextInt(2147418112) + 65536;
                break;
            case 2:
                result = CharDirectionality.a();
                break;
            case 3:
                result = new DefaultState();
                break;
            default:
                result = BoolConverter.fromList(new ArrayList(0));
                break;
        }
        return result;
    }
}
