package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ClientToServerPacket;
import hohserg.elegant.networking.api.ElegantPacket;

import lombok.Value;

import net.minecraft.entity.player.EntityPlayerMP;

import su.ixneren.battlepass.common.service.BattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;

/**
 * Пакет для взятия награды баттл пасса
 *
 * @param passId Пасс айди
 * @param level Уровень
 * @param prem Это премиум?
 */
@ElegantPacket
@Value
public class C2STakeReward implements ClientToServerPacket {
    String passId;
    int level;
    /**
     * The order passId, level, prem sets the constructor order that the serializer reads into.
     */
    boolean prem;

    @Override
    public void onReceive(EntityPlayerMP player) {
        BattlePass pass = ComponentHelper.get(BattlePassService.class).getEnabled(passId);
        if (pass != null) pass.takeReward(player, level, prem);
    }
}
