// Stand-in for the maker's player-storage library: the name a storage is saved under.
package su.ixneren.forgestarter.common.service.storage.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PlayerStorage {
    String value();
}
