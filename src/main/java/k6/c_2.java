package k6;

import com.fenreria.sdk.AssetCache;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * Function merged under one class, told apart by kind. Kind 1 moves a downloaded file into the
 * asset cache under the key (AssetCache.storeFile), giving the cached file.
 */
public final class c_2 implements Function<Object, Object> {
    public final int kind;
    public final Object a;
    public final Object b;

    public c_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public Object apply(Object value) {
        return ((AssetCache) this.a).storeFile((File) value, (String) this.b);
    }
}
