/*
 * Carries a client's request to buy a battle pass. On arrival, onReceive asks BattlePassService
 * for the enabled pass named by passId and hands the purchase and the sending player to it.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;
import su.ixneren.lib.api.network.SyncablePacket;

/**
 * Пакет покупки пасса
 *
 * @param passId Пасс айди
 */
@ElegantPacket
@Value
public class C2SBuyBattlePass extends SyncablePacket implements ClientToServerPacket {
    String passId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // A null result means no enabled pass matches passId, so the packet is ignored and nothing
        // is sent back.
        BattlePass pass = ComponentHelper.get(BattlePassService.class).getEnabled(passId);
        if (pass != null) pass.buyPass(player);
    }
}
