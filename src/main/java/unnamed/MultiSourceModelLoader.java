/*
 * Glide model loader that serves one of three model types, chosen by kind: 0 for byte arrays, 1
 * for data-URL strings, and any other value for files. Each load pairs a DataKey built from the
 * model, which serves as the cache key, with a fetcher. That fetcher reads through the factory
 * object, cast to the decoder type for that kind.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;

import java.io.File;

public final class MultiSourceModelLoader implements ModelLoader {
    public final int kind;
    public final Object factory;

    public MultiSourceModelLoader(Object factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final boolean handles(Object o) {
        switch (this.kind) {
            case 0:
                byte[] array = (byte[]) o;
                return true;
            case 1:
                // Only strings beginning with data:image are accepted here, while the other kinds
                // accept every model.
                return o.toString().startsWith("data:image");
            default:
                File file = (File) o;
                return true;
        }
    }

    @Override
    public final LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                byte[] array = (byte[]) model;
                return new LoadData(new DataKey(array), new ByteArrayFetcher(1, array, (ByteArrayDecoder) this.factory));
            case 1:
                return new LoadData(new DataKey(model), new ByteArrayFetcher(model.toString(), (DataUrlCodec) this.factory));
            default:
                File file = (File) model;
                return new LoadData(new DataKey(file), new FileFetcher(0, file, (FileDecoder) this.factory));
        }
    }
}
