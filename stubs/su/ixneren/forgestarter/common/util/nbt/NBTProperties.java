// Stand-in for the maker's player-storage library: saves and loads an object's NBT properties, and maps plain objects to NBT.
package su.ixneren.forgestarter.common.util.nbt;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import hohserg.elegant.networking.api.NonSerializable;
import lombok.SneakyThrows;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

public final class NBTProperties {
    private static final Set<Class<?>> PRIMITIVES =
            Set.of(String.class, Integer.class, Long.class, Boolean.class, Float.class, Double.class);

    private NBTProperties() {}

    public static void save(Object object, NBTTagCompound compound) {
        for (NBTProperty property : properties(object)) property.save(compound);
    }

    public static void load(Object object, NBTTagCompound compound) {
        for (NBTProperty property : properties(object)) property.load(compound);
    }

    @SneakyThrows
    private static List<NBTProperty> properties(Object object) {
        List<NBTProperty> found = new ArrayList<>();
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || !NBTProperty.class.isAssignableFrom(f.getType())) continue;
                f.setAccessible(true);
                if (f.get(object) instanceof NBTProperty p) found.add(p);
            }
        return found;
    }

    // A tag list has getters only for strings and compounds, so other primitives sit in it as strings.
    static void saveAll(NBTTagCompound compound, String name, Collection<?> values) {
        NBTTagList list = new NBTTagList();
        for (Object v : values)
            if (v != null) list.func_74742_a(PRIMITIVES.contains(v.getClass()) ? new NBTTagString(String.valueOf(v)) : toCompound(v));
        compound.func_74782_a(name, list);
    }

    @SneakyThrows
    static <T> void loadAll(NBTTagCompound compound, String name, Class<T> type, Collection<T> into) {
        into.clear();
        if (!compound.func_150297_b(name, 9)) return;
        boolean primitive = PRIMITIVES.contains(type);
        NBTTagList list = compound.func_150295_c(name, primitive ? 8 : 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            String s = primitive ? list.func_150307_f(i) : null;
            into.add(type.cast(!primitive ? fromCompound(list.func_150305_b(i), type)
                    : type == String.class ? s : type.getMethod("valueOf", String.class).invoke(null, s)));
        }
    }

    static void write(NBTTagCompound compound, String key, Object v) {
        if (v instanceof String s) compound.func_74778_a(key, s);
        else if (v instanceof Integer i) compound.func_74768_a(key, i);
        else if (v instanceof Long l) compound.func_74772_a(key, l);
        else if (v instanceof Boolean b) compound.func_74757_a(key, b);
        else if (v instanceof Float f) compound.func_74776_a(key, f);
        else if (v instanceof Double d) compound.func_74780_a(key, d);
        else compound.func_74782_a(key, toCompound(v));
    }

    static Object read(NBTTagCompound compound, String key, Class<?> type) {
        type = MethodType.methodType(type).wrap().returnType();
        if (type == String.class) return compound.func_74779_i(key);
        if (type == Integer.class) return compound.func_74762_e(key);
        if (type == Long.class) return compound.func_74763_f(key);
        if (type == Boolean.class) return compound.func_74767_n(key);
        if (type == Float.class) return compound.func_74760_g(key);
        if (type == Double.class) return compound.func_74769_h(key);
        return fromCompound(compound.func_74775_l(key), type);
    }

    @SneakyThrows
    private static NBTTagCompound toCompound(Object object) {
        NBTTagCompound compound = new NBTTagCompound();
        for (Field f : fields(object.getClass())) {
            Object v = f.get(object);
            if (v != null) write(compound, f.getName(), v);
        }
        return compound;
    }

    @SneakyThrows
    private static <T> T fromCompound(NBTTagCompound compound, Class<T> type) {
        var constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        T object = constructor.newInstance();
        for (Field f : fields(type))
            if (compound.func_74764_b(f.getName())) f.set(object, read(compound, f.getName(), f.getType()));
        return object;
    }

    // Non-static, non-transient fields of the class and its superclasses, without @NonSerializable ones.
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(NonSerializable.class)) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        return fields;
    }
}
