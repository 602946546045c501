// Stand-in for the maker's mson library: a hand-written mapping of one type.
package su.ixneren.component.mson.api;

import de.marhali.json5.Json5Element;

public interface MsonSerializer<T> {
    Json5Element serialize(T src, MsonType type, MsonContext ctx);

    T deserialize(Json5Element json, MsonType type, MsonContext ctx);
}
