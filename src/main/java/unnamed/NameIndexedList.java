package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class NameIndexedList implements Iterable<NamedItem> {
    public final List<NamedItem> items = new LinkedList<>();
    public final Map<String, List<NamedItem>> itemsByName = new HashMap<>();

    /**
     * Keys in itemsByName must be lowercased with Locale.US to match. Returns null when the name
     * is absent or its list is empty, and throws on a null name.
     */
    public final NamedItem findFirstByName(String name) {
        String lowerName = name.toLowerCase(Locale.US);
        List<NamedItem> list = itemsByName.get(lowerName);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public final Iterator<NamedItem> iterator() {
        // Wrapped so that remove() on the iterator throws instead of changing items.
        return Collections.unmodifiableList(items).iterator();
    }

    @Override
    public final String toString() {
        return items.toString();
    }
}
