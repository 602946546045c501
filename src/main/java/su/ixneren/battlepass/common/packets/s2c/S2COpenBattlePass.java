/*
 * A server-to-client packet that tells the client to show GuiBattlePass for one pass, along with
 * the popular shop item ids and their purchase counts at matching indices. Lombok's @Value
 * supplies the getters and the all-args constructor that its serializer uses.
 */
package su.ixneren.battlepass.common.packets.s2c;

import hohserg.elegant.networking.api.ElegantPacket;
import hohserg.elegant.networking.api.ServerToClientPacket;

import lombok.Value;

import net.minecraft.client.Minecraft;

import su.ixneren.battlepass.client.gui.GuiBattlePass;
import su.ixneren.battlepass.common.service.BattlePassService;
import su.ixneren.component.ComponentHelper;

@Value
@ElegantPacket
public class S2COpenBattlePass implements ServerToClientPacket {
    String passId;
    String[] mostPopularShopItems;
    long[] purchaseCounts;

    public void onReceive(Minecraft mc) {
        mc.func_152344_a(() -> {

            // Nothing opens when mc.field_71439_g is null or when the client has no pass
            // registered under passId.
            if (mc.field_71439_g == null ||
                    ComponentHelper.get(BattlePassService.class).get(passId) == null)
                return;

            // A screen that already shows this pass is left alone, so a repeated packet does not
            // rebuild it, while any other screen, including the screen of a different pass, is
            // replaced.
            if (!(mc.field_71462_r instanceof GuiBattlePass screen) ||
                    !screen.getPassId().equals(passId))
                mc.func_147108_a(new GuiBattlePass(passId, mostPopularShopItems, purchaseCounts));
        });
    }
}
