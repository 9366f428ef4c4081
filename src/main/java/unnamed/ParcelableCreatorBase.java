package unnamed;

import android.os.Parcelable;

/** Base class for creators for Java classes that implement {@link Parcelable}. */
public abstract class ParcelableCreatorBase
    implements Parcelable.Creator {}
