/*
 * Builds immutableListCollector with Collector.of from a supplier, an accumulator, a combiner and
 * a finisher, each chosen by an int argument. The static block builds two further collectors from
 * other choices when the class loads.
 */
package unnamed;

import java.util.stream.Collector;

public abstract class ImmutableCollectors {
    public static final Collector immutableListCollector = Collector.of(
            new CollectionSupplier(0),
            new CollectorAccumulator(0),
            new CollectorCombiner(0),
            new DelegatingFunction(0));

    static {
        Collector.of(
                new CollectionSupplier(2),
                new CollectorAccumulator(1),
                new CollectorCombiner(1),
                new DelegatingFunction(1));

        Collector.of(
                new CollectionSupplier(1),
                new com.google.common.collect.a(),
                new com.google.common.collect.b(),
                new com.google.common.collect.c());
    }
}
