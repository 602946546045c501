/*
 * Carries a client's request to collect every reward of a battle pass at once. onReceive finds the
 * enabled pass by passId and calls takeAllRewards for the sending player.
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
 * Пакет для взятия всех наград баттлпасса
 *
 * @param passId Пасс айди
 */
@ElegantPacket
@Value
public class C2STakeAllRewards implements ClientToServerPacket {
    String passId;

    @Override
    public void onReceive(EntityPlayerMP player) {
        // A null result, meaning no enabled pass has this id, makes the packet do nothing.
        BattlePass pass = ComponentHelper.get(BattlePassService.class).getEnabled(passId);
        if (pass != null) pass.takeAllRewards(player);
    }
}
