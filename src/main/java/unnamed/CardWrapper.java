/*
 * Wrapper type that hands its LinearWrapper straight to WrapperBase.
 */
package unnamed;

public final class CardWrapper extends WrapperBase {
    public CardWrapper(LinearWrapper linearWrapper) {
        super(linearWrapper);
    }
}
