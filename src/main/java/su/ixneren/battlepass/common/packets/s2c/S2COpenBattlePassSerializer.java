/*
 * Writes S2COpenBattlePass into a ByteBuf as the pass id string, then the item id array, then the
 * purchase count array, and reads the fields back in that same order. Each array goes out as an
 * int length followed by its elements, which are written through the String and Long helpers. The
 * public serialize and unserialize only forward through a Generic step and a Concretic step.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = S2COpenBattlePass.class)
public class S2COpenBattlePassSerializer implements ISerializer<S2COpenBattlePass> {
    public void serialize(S2COpenBattlePass value, ByteBuf acc) {
        serialize_S2COpenBattlePass_Generic(value, acc);
    }


    public S2COpenBattlePass unserialize(ByteBuf buf) {
        return unserialize_S2COpenBattlePass_Generic(buf);
    }

    void serialize_ArrayString_Generic(final String[] value, final ByteBuf acc) {
        // The length comes first so that the reader knows how many elements follow. A null array
        // throws NullPointerException here.
        acc.writeInt(value.length);
        for (final String e : value) {
            serialize_String_Generic(e, acc);
        }
    }

    String[] unserialize_ArrayString_Generic(final ByteBuf buf) {
        // The count read from the buffer sizes the array directly. A negative count makes the
        // array creation throw NegativeArraySizeException.
        final int size = buf.readInt();

        final String[] value = new String[size];
        for (int i = 0; i < size; i++) {
            value[i] = unserialize_String_Generic(buf);
        }
        return value;
    }

    void serialize_ArrayLong_Generic(final long[] value, final ByteBuf acc) {
        acc.writeInt(value.length);

        for (final long e : value) {
            serialize_Long_Generic(e, acc);
        }
    }

    long[] unserialize_ArrayLong_Generic(final ByteBuf buf) {
        // Same layout as the String array: an int count, then that many longs.
        final int size = buf.readInt();

        final long[] value = new long[size];
        for (int i = 0; i < size; i++) {
            value[i] = unserialize_Long_Generic(buf);
        }
        return value;
    }

    void serialize_S2COpenBattlePass_Generic(final S2COpenBattlePass value, final ByteBuf acc) {
        serialize_S2COpenBattlePass_Concretic(value, acc);
    }

    S2COpenBattlePass unserialize_S2COpenBattlePass_Generic(final ByteBuf buf) {
        return unserialize_S2COpenBattlePass_Concretic(buf);
    }


    void serialize_S2COpenBattlePass_Concretic(S2COpenBattlePass value, ByteBuf acc) {

        serialize_String_Generic(value.getPassId(), acc);
        serialize_ArrayString_Generic(value.getMostPopularShopItems(), acc);
        serialize_ArrayLong_Generic(value.getPurchaseCounts(), acc);
    }

    S2COpenBattlePass unserialize_S2COpenBattlePass_Concretic(ByteBuf buf) {
        // The arguments are read left to right, so the pass id, the item ids and the counts come
        // off the buffer in the order serialize wrote them.
        return new S2COpenBattlePass(
                unserialize_String_Generic(buf),
                unserialize_ArrayString_Generic(buf),
                unserialize_ArrayLong_Generic(buf));
    }
}
