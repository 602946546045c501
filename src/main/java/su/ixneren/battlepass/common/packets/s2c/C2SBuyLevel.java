/*
 * Carries a client's request to buy battle pass levels. onReceive looks up the enabled pass by
 * passId and forwards the player, level and price to buyLevels.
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
 * Пакет покупки уровня
 *
 * @param passId Пасс айди
 * @param level Уровень
 * @param price Цена
 */
@ElegantPacket
@Value
public class C2SBuyLevel extends SyncablePacket implements ClientToServerPacket {
    String passId;
    /**
     * Both ints reach buyLevels exactly as the client sent them. Any bounds on them are enforced
     * inside BattlePass.buyLevels.
     */
    int level, price;

    @Override
    public void onReceive(EntityPlayerMP player) {
        BattlePass pass = ComponentHelper.get(BattlePassService.class).getEnabled(passId);
        if (pass != null) pass.buyLevels(player, level, price);
    }
}
