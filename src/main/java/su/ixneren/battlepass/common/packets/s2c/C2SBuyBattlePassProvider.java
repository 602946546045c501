/*
 * Supplies the networking layer with C2SBuyBattlePass as the packet class this provider stands
 * for, tied through modid to the mod id kept in Reference.MOD_ID.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import su.ixneren.battlepass.Reference;

@PacketProviderMark
public class C2SBuyBattlePassProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return C2SBuyBattlePass.class;
    }

    @Override
    public String modid() {
        return Reference.MOD_ID;
    }
}
