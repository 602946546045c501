/*
 * Writes and reads the C2STakeTaskXp packet as two strings, the pass id and then the task id,
 * through the String helpers. The public serialize and unserialize only forward to a Generic step
 * and then a Concretic step, and the read order has to match the write order.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2STakeTaskXp.class)
public class C2STakeTaskXpSerializer implements ISerializer<C2STakeTaskXp> {
    public void serialize(C2STakeTaskXp value, ByteBuf acc) {
        serialize_C2STakeTaskXp_Generic(value, acc);
    }


    public C2STakeTaskXp unserialize(ByteBuf buf) {
        return unserialize_C2STakeTaskXp_Generic(buf);
    }


    void serialize_C2STakeTaskXp_Generic(final C2STakeTaskXp value, final ByteBuf acc) {
        serialize_C2STakeTaskXp_Concretic(value, acc);
    }

    C2STakeTaskXp unserialize_C2STakeTaskXp_Generic(final ByteBuf buf) {
        return unserialize_C2STakeTaskXp_Concretic(buf);
    }


    void serialize_C2STakeTaskXp_Concretic(C2STakeTaskXp value, ByteBuf acc) {

        serialize_String_Generic(value.getPassId(), acc);
        serialize_String_Generic(value.getId(), acc);
    }

    C2STakeTaskXp unserialize_C2STakeTaskXp_Concretic(ByteBuf buf) {
        // Java evaluates constructor arguments left to right, so the first string read becomes the
        // pass id and the second the task id, which is the order serialize writes them.
        return new C2STakeTaskXp(
                unserialize_String_Generic(buf),
                unserialize_String_Generic(buf)
        );
    }
}
