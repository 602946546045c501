/*
 * Turns a C2SBuyBattlePass into bytes and back. Its wire form is only the passId string. Each
 * public method passes through a Generic step to a Concretic step. The String helpers are called
 * without a receiver and the class extends nothing, so they come from ISerializer.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.impl.ISerializer;
import hohserg.elegant.networking.impl.SerializerMark;

import io.netty.buffer.ByteBuf;

@SerializerMark(packetClass = C2SBuyBattlePass.class)
public class C2SBuyBattlePassSerializer implements ISerializer<C2SBuyBattlePass> {
    @Override
    public void serialize(C2SBuyBattlePass value, ByteBuf acc) {
        serialize_C2SBuyBattlePass_Generic(value, acc);
    }

    @Override
    public C2SBuyBattlePass unserialize(ByteBuf buf) {
        return unserialize_C2SBuyBattlePass_Generic(buf);
    }

    void serialize_C2SBuyBattlePass_Generic(C2SBuyBattlePass value, ByteBuf acc) {
        serialize_C2SBuyBattlePass_Concretic(value, acc);
    }

    C2SBuyBattlePass unserialize_C2SBuyBattlePass_Generic(ByteBuf buf) {
        return unserialize_C2SBuyBattlePass_Concretic(buf);
    }

    void serialize_C2SBuyBattlePass_Concretic(C2SBuyBattlePass value, ByteBuf acc) {
        serialize_String_Generic(value.getPassId(), acc);
    }

    C2SBuyBattlePass unserialize_C2SBuyBattlePass_Concretic(ByteBuf buf) {
        // Reads exactly one string, the same one that serialize_C2SBuyBattlePass_Concretic writes,
        // so both sides must change together if a field is added.
        return new C2SBuyBattlePass(unserialize_String_Generic(buf));
    }
}
