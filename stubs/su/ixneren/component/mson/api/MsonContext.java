// Stand-in for the maker's mson library: maps objects to JSON5 trees and back, fields by name.
package su.ixneren.component.mson.api;

import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Null;
import de.marhali.json5.Json5Object;
import de.marhali.json5.Json5Primitive;

import java.awt.Color;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.SneakyThrows;

import su.ixneren.config.api.annotation.Config;

public class MsonContext {
    private final Map<Class<?>, Optional<MsonSerializer<Object>>> serializers = new HashMap<>();

    @SneakyThrows
    public Json5Element serializeToJson(Object src, MsonType type) {
        if (src == null) return Json5Null.INSTANCE;
        if (src instanceof Boolean b) return Json5Primitive.of(b);
        if (src instanceof Number n) return Json5Primitive.of(n);
        if (src instanceof String || src instanceof Character) return Json5Primitive.of(src.toString());
        if (src instanceof Enum<?> e) return Json5Primitive.of(e.name());
        if (src instanceof Color c) return Json5Primitive.of(String.format("#%08X", c.getRGB()));
        if (src.getClass().isArray()) {
            Json5Array array = new Json5Array();
            for (int i = 0; i < Array.getLength(src); i++)
                array.add(serializeToJson(Array.get(src, i), MsonType.of(src.getClass().getComponentType())));
            return array;
        }
        if (src instanceof Collection<?> collection) {
            Json5Array array = new Json5Array();
            for (Object element : collection) array.add(serializeToJson(element, type.argument(0)));
            return array;
        }
        if (src instanceof Map<?, ?> map) {
            Json5Object object = new Json5Object();
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                String key = entry.getKey() instanceof Enum<?> e ? e.name() : String.valueOf(entry.getKey());
                object.add(key, serializeToJson(entry.getValue(), type.argument(1)));
            }
            return object;
        }
        // The declared type's serializer first, so a serializer may write its parent's form.
        MsonSerializer<Object> serializer = serializerFor(type.getRaw());
        if (serializer == null) serializer = serializerFor(src.getClass());
        if (serializer != null) return serializer.serialize(src, type, this);
        Json5Object object = new Json5Object();
        for (Field field : fields(src.getClass()))
            object.add(field.getName(), serializeToJson(field.get(src), MsonType.of(field.getGenericType())));
        return object;
    }

    public <T> T deserializeFromJson(Json5Element json, Class<T> type) {
        return deserializeFromJson(json, MsonType.of(type));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @SneakyThrows
    public <T> T deserializeFromJson(Json5Element json, MsonType type) {
        Class<?> raw = type.getRaw();
        if (json == null || json.isJson5Null()) return null;
        Object value;
        if (raw == boolean.class || raw == Boolean.class) value = json.getAsBoolean();
        else if (raw == int.class || raw == Integer.class) value = json.getAsInt();
        else if (raw == long.class || raw == Long.class) value = json.getAsLong();
        else if (raw == float.class || raw == Float.class) value = json.getAsFloat();
        else if (raw == double.class || raw == Double.class) value = json.getAsDouble();
        else if (raw == short.class || raw == Short.class) value = json.getAsShort();
        else if (raw == byte.class || raw == Byte.class) value = json.getAsByte();
        else if (raw == char.class || raw == Character.class) value = json.getAsString().charAt(0);
        else if (raw == String.class) value = json.getAsString();
        else if (raw.isEnum()) value = Enum.valueOf((Class) raw, json.getAsString());
        else if (raw == Color.class) value = new Color(Integer.parseUnsignedInt(json.getAsString().substring(1), 16), true);
        else if (raw.isArray()) {
            Json5Array array = json.getAsJson5Array();
            value = Array.newInstance(raw.getComponentType(), array.size());
            for (int i = 0; i < array.size(); i++)
                Array.set(value, i, deserializeFromJson(array.get(i), MsonType.of(raw.getComponentType())));
        } else if (Collection.class.isAssignableFrom(raw)) {
            Collection<Object> collection = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
            for (Json5Element element : json.getAsJson5Array()) collection.add(deserializeFromJson(element, type.argument(0)));
            value = collection;
        } else if (Map.class.isAssignableFrom(raw)) {
            Map<Object, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Json5Element> entry : json.getAsJson5Object().entrySet())
                map.put(deserializeFromJson(Json5Primitive.of(entry.getKey()), type.argument(0)),
                        deserializeFromJson(entry.getValue(), type.argument(1)));
            value = map;
        } else if (serializerFor(raw) != null) {
            value = serializerFor(raw).deserialize(json, type, this);
        } else {
            // A fresh instance keeps its defaults for missing keys; unknown keys are ignored.
            value = construct(raw);
            Json5Object object = json.getAsJson5Object();
            for (Field field : fields(raw)) {
                Object fieldValue = deserializeFromJson(object.get(field.getName()), MsonType.of(field.getGenericType()));
                if (object.has(field.getName()) && (fieldValue != null || !field.getType().isPrimitive()))
                    field.set(value, fieldValue);
            }
        }
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    private MsonSerializer<Object> serializerFor(Class<?> type) {
        return serializers.computeIfAbsent(type, t -> {
            for (Class<?> nested : t.getDeclaredClasses()) {
                Config.Serializer mark = nested.getAnnotation(Config.Serializer.class);
                if (mark != null && mark.value() == t) return Optional.of((MsonSerializer<Object>) construct(nested));
            }
            return Optional.empty();
        }).orElse(null);
    }

    // Instance fields of the class and its parents, whatever their access (the items keep theirs private).
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    @SneakyThrows
    private static Object construct(Class<?> type) {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }
}
