/*
 * Backs BitmapCache with a HashMap guarded by the instance lock, so entries never expire and equal
 * keys overwrite each other; peek acts just like get.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps bitmaps in memory for as long as the process lives.
 */
public class MemoryStore implements BitmapCache {

    private final Map<Object, Object> map = new HashMap<Object, Object>();

    @Override
    public synchronized Collection getValues() {
        // Returns a copy of the keys, so a caller can iterate while others change the map.
        return new ArrayList<Object>(map.keySet());
    }

    @Override
    public synchronized boolean put(Object key, Object value) {
        map.put(key, value);
        return true;
    }

    @Override
    public synchronized Object get(Object key) {
        return map.get(key);
    }

    @Override
    public synchronized Object peek(Object key) {
        return map.get(key);
    }

    @Override
    public synchronized Object remove(Object key) {
        return map.remove(key);
    }
}
