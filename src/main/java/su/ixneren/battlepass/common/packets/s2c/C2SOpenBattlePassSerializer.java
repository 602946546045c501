/*
 * Turns a C2SOpenBattlePass into bytes and back. The only field on the wire is the passId string.
 * The public methods reach the Concretic methods through the Generic step, using ISerializer's
 * String helpers.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SOpenBattlePass.class)
public class C2SOpenBattlePassSerializer implements ISerializer<C2SOpenBattlePass> {
    @Override
    public void serialize(C2SOpenBattlePass value, ByteBuf acc) {
        serialize_C2SOpenBattlePass_Generic(value, acc);
    }

    @Override
    public C2SOpenBattlePass unserialize(ByteBuf buf) {
        return unserialize_C2SOpenBattlePass_Generic(buf);
    }

    void serialize_C2SOpenBattlePass_Generic(C2SOpenBattlePass value, ByteBuf acc) {
        serialize_C2SOpenBattlePass_Concretic(value, acc);
    }

    C2SOpenBattlePass unserialize_C2SOpenBattlePass_Generic(ByteBuf buf) {
        return unserialize_C2SOpenBattlePass_Concretic(buf);
    }

    void serialize_C2SOpenBattlePass_Concretic(C2SOpenBattlePass value, ByteBuf acc) {
        serialize_String_Generic(value.getPassId(), acc);
    }

    C2SOpenBattlePass unserialize_C2SOpenBattlePass_Concretic(ByteBuf buf) {
        // Reads the single string that serialize_C2SOpenBattlePass_Concretic writes. The order and
        // count of reads must stay in step with the writes.
        return new C2SOpenBattlePass(unserialize_String_Generic(buf));
    }
}
