/*
 * Carries a client's request to open a battle pass screen. onReceive finds the enabled pass by
 * passId and calls open for the sender. Unlike the purchase packets, it does not extend
 * SyncablePacket.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;

/**
 * Клиентский пакет открытия баттл пасса
 *
 * @param passId Пасс айди
 */
@ElegantPacket
@Value
public class C2SOpenBattlePass implements ClientToServerPacket {
    String passId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // When no enabled pass matches, nothing is opened and the client gets no reply.
        BattlePass pass = ComponentHelper.get(BattlePassService.class).getEnabled(passId);
        if (pass != null) pass.open(player);
    }
}
