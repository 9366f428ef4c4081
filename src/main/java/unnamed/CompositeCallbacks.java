/*
 * A single object that implements a long list of numbered injector interfaces plus EventReportHost
 * and WorkOrderHost. It holds an app-level component and an activity-level component, both handed
 * in at construction. Anything that needs one of these interfaces can be given this same instance,
 * which reaches both components through its two final fields.
 */
package unnamed;

public final class CompositeCallbacks
        implements FirstInjector,
        EventReportHost,
        SecondInjector,
        ThirdInjector,
        FourthInjector,
        FifthInjector,
        SixthInjector,
        SeventhInjector,
        EighthInjector,
        NinthInjector,
        TenthInjector,
        EleventhInjector,
        TwelfthInjector,
        ThirteenthInjector,
        FourteenthInjector,
        FifteenthInjector,
        SixteenthInjector,
        SeventeenthInjector,
        EighteenthInjector,
        NineteenthInjector,
        TwentiethInjector,
        TwentyFirstInjector,
        TwentySecondInjector,
        TwentyThirdInjector,
        TwentyFourthInjector,
        TwentyFifthInjector,
        TwentySixthInjector,
        TwentySeventhInjector,
        TwentyEighthInjector,
        TwentyNinthInjector,
        ThirtiethInjector,
        ThirtyFirstInjector,
        ThirtySecondInjector,
        ThirtyThirdInjector,
        ThirtyFourthInjector,
        ThirtyFifthInjector,
        ThirtySixthInjector,
        ThirtySeventhInjector,
        ThirtyEighthInjector,
        ThirtyNinthInjector,
        FortiethInjector,
        FortyFirstInjector,
        FortySecondInjector,
        FortyThirdInjector,
        FortyFourthInjector,
        FortyFifthInjector,
        FortySixthInjector,
        FortySeventhInjector,
        WorkOrderHost,
        FortyEighthInjector,
        FortyNinthInjector,
        FiftiethInjector {
    /**
     * App-level component; final, so it is fixed for this object's lifetime.
     */
    public final AppComponent owner;
    /**
     * Activity-level component; final, so it is fixed for this object's lifetime.
     */
    public final ActivityComponent handler;


    /**
     * Stores owner and handler; both must be supplied here because the fields cannot be set later.
     */
    public CompositeCallbacks(AppComponent owner, RetainedComponent retained, ActivityComponent handler) {
        this.owner = owner;
        this.handler = handler;
    }


}
