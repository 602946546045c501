/*
 * Turns a C2STakeReward into bytes and back. The wire layout is the passId string, then level as
 * an int, then prem as a boolean. The public methods reach the Concretic methods through the
 * Generic step.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2STakeReward.class)
public class C2STakeRewardSerializer implements ISerializer<C2STakeReward> {
    @Override
    public void serialize(C2STakeReward value, ByteBuf acc) {
        serialize_C2STakeReward_Generic(value, acc);
    }

    @Override
    public C2STakeReward unserialize(ByteBuf buf) {
        return unserialize_C2STakeReward_Generic(buf);
    }

    void serialize_C2STakeReward_Generic(C2STakeReward value, ByteBuf acc) {
        serialize_C2STakeReward_Concretic(value, acc);
    }

    C2STakeReward unserialize_C2STakeReward_Generic(ByteBuf buf) {
        return unserialize_C2STakeReward_Concretic(buf);
    }

    void serialize_C2STakeReward_Concretic(C2STakeReward value, ByteBuf acc) {
        serialize_String_Generic(value.getPassId(), acc);
        serialize_Int_Generic(value.getLevel(), acc);
        // Lombok names the boolean getter isPrem rather than getPrem.
        serialize_Boolean_Generic(value.isPrem(), acc);
    }

    C2STakeReward unserialize_C2STakeReward_Concretic(ByteBuf buf) {
        // Arguments are evaluated left to right, so the reads run string, int, boolean. This
        // matches the write order and the field order of Lombok's constructor in C2STakeReward.
        return new C2STakeReward(unserialize_String_Generic(buf), unserialize_Int_Generic(buf), unserialize_Boolean_Generic(buf));
    }
}
