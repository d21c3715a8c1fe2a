package unnamed;

import java.util.Collection;

/**
 * A store of bitmaps by key; getValues lists the keys.
 */
public interface BitmapCache {
    Collection getValues();

    boolean put(Object key, Object value);

    Object get(Object key);

    Object peek(Object key);

    Object remove(Object key);
}
