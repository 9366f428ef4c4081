/*
 * Holds one serialized publish subject that every post feeds and every observe call reads.
 * Subscribers get only events posted after they subscribe, passed through a mapping and filter
 * chain built from the requested class.
 */
package com.valvazo.android.services.support.event.eventbus;


import java.util.Objects;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

import unnamed.CastFunction;
import unnamed.InstanceOfPredicate;
import unnamed.SafeParcelWriter;
import unnamed.UiSchedulers;
import unnamed.ViewModelScopes;

public final class RxBus {
    public final SerializedSubject subject;

    public RxBus() {
        // SerializedSubject lets post be called from several threads without breaking the
        // subject's one-at-a-time delivery.
        this.subject = new SerializedSubject(PublishSubject.create());
    }

    /**
     * Each call builds a new chain that is delivered on UiSchedulers.mainThread().
     */
    public final Observable observe(Class eventClass) {
        return this.subject
                .map(SafeParcelWriter.EVENT_MAPPER)
                .filter(new InstanceOfPredicate(eventClass))
                .map(new CastFunction(eventClass, 0))
                .map(ViewModelScopes.RESULT_MAPPER)
                .observeOn(UiSchedulers.mainThread());
    }

    public final void post(Object event) {
        Objects.toString(event);


        this.subject.onNext(event);
    }
}
