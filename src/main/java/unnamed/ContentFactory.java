/*
 * Builds the page content for the variant fixed at construction: variant 0 yields a list page, and
 * every other value, negatives included, yields a detail page.
 */
package unnamed;

public final class ContentFactory extends FactoryBase {

    public final int variant;

    public ContentFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final PageContent createContent() {
        switch (this.variant) {
            case 0:
                return new ListPageContent(this);
            default:
                return new DetailPageContent(this);
        }
    }
}
