// Stand-in for the maker's component library: one instance per type, @Config types read from their files.
package su.ixneren.component;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import lombok.SneakyThrows;

import su.ixneren.component.annotation.PostConstruct;
import su.ixneren.config.ConfigLoader;
import su.ixneren.config.api.annotation.Config;

public final class ComponentHelper {
    private static final Map<Class<?>, Object> COMPONENTS = new HashMap<>();

    // Synchronized is reentrant, so a constructor may get other components.
    @SneakyThrows
    public static synchronized <T> T get(Class<T> type) {
        Object component = COMPONENTS.get(type);
        if (component == null) {
            if (type.isAnnotationPresent(Config.class)) {
                component = ConfigLoader.load(type);
            } else {
                Constructor<T> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                component = constructor.newInstance();
            }
            COMPONENTS.put(type, component);
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(PostConstruct.class)) {
                    method.setAccessible(true);
                    method.invoke(component);
                }
            }
        }
        return type.cast(component);
    }
}
