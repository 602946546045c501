/*
 * Pairs the S2COpenBattlePass class with Reference.MOD_ID, so the elegant networking library,
 * which finds this class through @PacketProviderMark, knows which mod the packet belongs to.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.IByteBufSerializable;
import hohserg.elegant.networking.impl.IPacketProvider;
import hohserg.elegant.networking.impl.PacketProviderMark;

import su.ixneren.battlepass.Reference;

@PacketProviderMark
public class S2COpenBattlePassProvider implements IPacketProvider {
    @Override
    public Class<? extends IByteBufSerializable> getPacketClass() {
        return S2COpenBattlePass.class;
    }

    @Override
    public String modid() {
        return Reference.MOD_ID;
    }
}
