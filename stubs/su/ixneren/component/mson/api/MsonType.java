// Stand-in for the maker's mson library: a type with its generic arguments.
package su.ixneren.component.mson.api;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import lombok.Value;

@Value
public class MsonType {
    Class<?> raw;
    Type[] arguments;

    public static MsonType of(Class<?> type) {
        return new MsonType(type, new Type[0]);
    }

    public static MsonType parameterized(Class<?> raw, Type[] arguments) {
        return new MsonType(raw, arguments);
    }

    public static MsonType of(Type type) {
        if (type instanceof ParameterizedType p)
            return parameterized((Class<?>) p.getRawType(), p.getActualTypeArguments());
        if (type instanceof WildcardType w)
            return of(w.getUpperBounds()[0]);
        return type instanceof Class<?> c ? of(c) : of(Object.class);
    }

    // The i-th generic argument, Object when not given.
    public MsonType argument(int i) {
        return i < arguments.length ? of(arguments[i]) : of(Object.class);
    }
}
