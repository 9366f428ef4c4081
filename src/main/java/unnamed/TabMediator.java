/*
 * Keeps one of two setups in the same four fields, depending on which constructor ran. The
 * three-argument form stores a tab layout, a ViewPager2 and a tab configurator. populateTabs later
 * walks the adapter in resourceLoader, has the configurator set up one tab per item, and selects
 * the pager's current item. The no-argument form fills handlers with image handlers keyed by MIME
 * type, puts SVG and GIF decoders in mimeHandlers only when their support flags are set, and
 * stores a resource decoder in resourceLoader. populateTabs casts the fields to the tab types, so
 * it fits only the first form.
 */
package unnamed;

import android.content.res.Resources;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * Links a TabLayout with a ViewPager2 and its adapter. The no-argument constructor instead builds the
 * image plugin configuration (handler maps and the default decoder) in the same fields.
 */
public final class TabMediator {

    /**
     * Typed Object because the two constructors store different things; the inline notes name what
     * the tab setup keeps.
     */
    public Object /* TabLayout */  tabLayout;
    public final Object /* ViewPager2 */ handlers;
    public final Object /* TabConfigurator */ mimeHandlers;
    /**
     * For tabs, this is the adapter read by populateTabs; the tab constructor leaves it null, and
     * populateTabs then adds no tabs.
     */
    public Object /* RecyclerView adapter */ resourceLoader;

    // Set once the image plugin configuration is final
    public boolean configured;



    public TabMediator(TabLayout tabLayout,
                       ViewPager2 viewPager,
                       TabConfigurator tabConfigurationStrategy
    ) {
        super();
        this.tabLayout = tabLayout;
        this.handlers  = viewPager;
        this.mimeHandlers = tabConfigurationStrategy;
    }





    public TabMediator()
    {
        super();

        this.handlers = new HashMap<>(3);

        this.mimeHandlers = new HashMap<>(3);

        final ImageMimeHandler imageMimeHandler = new ImageMimeHandler(
                new SchemeParser(21),
                new SchemeDecoder(21)
        );
        if (this.configured) {
            ErrorHelper.fail(
                    "ImagesPlugin has already been configured and cannot be modified any further"
            );
            throw null;
        }
        // Every supported type maps to the same handler, and a later put replaces an earlier one
        // for the same type, so the default handler below wins any overlap.
        for (final String s1 : (Collection<String>) imageMimeHandler.supportedTypes()) {
            ((HashMap) this.handlers)
                    .put( s1, imageMimeHandler );
        }


        final ImageMimeHandler defaultMimeHandler = new ImageMimeHandler();
        if (this.configured) {
            ErrorHelper.fail("ImagesPlugin has already been configured and cannot be modified any further");
            throw null;
        }
        for ( final String s12 : (Collection<String>) defaultMimeHandler.supportedTypes() ) {
            ((HashMap) this.handlers).put( s12,
                                           defaultMimeHandler);
        }


        // SVG and GIF decoders go into mimeHandlers, separate from the handler map, each keyed by
        // its single MIME type.
        if (
                SvgSupport.available
        ) {
            // Scalable Vector Graphics (SVG)
            final Resources system = Resources.getSystem();
            final SvgImageDecoder mimeHandler = new SvgImageDecoder(system);
            if ( this.configured ) {
                ErrorHelper.fail("ImagesPlugin has already been configured and cannot be modified any further");
                throw null;
            }
            for (final String s : Collections.singleton("image/svg+xml")) {
                ((HashMap)this.mimeHandlers).put(s, mimeHandler);
            }
        }


        // GIF decoding, only when the GIF library is present
        final boolean gifAvailable = GifSupport.available;
        if (
                gifAvailable
        ) {
            final GifImageDecoder gifDecoder = new GifImageDecoder();
            if (!gifAvailable) {
                ErrorHelper.fail("`pl.droidsonroids.gif:android-gif-drawable:*` dependency is missing, please add to your project explicitly if you wish to use GIF media-decoder");
                throw null;
            }
            if (this.configured) {
                ErrorHelper.fail("ImagesPlugin has already been configured and cannot be modified any further");
                throw null;
            }

            for ( final String str8 : Collections.singleton("image/gif")) {
                ((HashMap)this.mimeHandlers).put(
                        str8,
                        gifDecoder
                );
            }
        }

        // Built from system resources rather than an app context.
        final Resources resources = Resources.getSystem();
        final ResourceImageDecoder resourceLoaderInstance
                        = new ResourceImageDecoder(resources);
        resourceLoader = resourceLoaderInstance;
    }


    /**
     * Recreates the tabs from the adapter and selects the pager's current item.
     */
    public void populateTabs() {

        final TabLayout tabLayout81
                = (TabLayout) this.tabLayout;

        tabLayout81.i();

        // Populate it
        final androidx.recyclerview.widget.d adapter
                = (androidx.recyclerview.widget.d) this
                .resourceLoader;

        if ( adapter != null ) {
            // One tab per adapter item; the configurator receives each tab together with its
            // position i.
            final int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                final TabEntry tab
                        = tabLayout81.g();
                ((TabConfigurator) this.mimeHandlers).onConfigureTab(tab, i);
                tabLayout81.a(tab, false);
            }

            // Make sure we reflect the currently set ViewPager item
            if (itemCount > 0) {
                // Example: current item 5 with 3 tabs gives min(5, 2) = 2, so the last tab is
                // chosen.
                int lastTabIndex = tabLayout81.getTabCount() - 1;
                int currentItem = ((ViewPager2) this.handlers)
                        .getCurrentItem();
                int tabIndex = Math.min(currentItem, lastTabIndex);
                // Selection only happens when it would change, avoiding a repeated select of the
                // same tab.
                if (tabIndex != tabLayout81.getSelectedTabPosition()) {
                    tabLayout81.j(
                            tabLayout81.f(tabIndex),
                            true
                    );
                }
            }
        }
    }

}
