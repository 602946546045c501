// Stand-in for the maker's lib: the client's view of its player's wallet, updated on each server change.
package su.ixneren.lib.api.wallet;

import net.minecraft.client.Minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class WalletClientApi {
    // What the server sent, per player who was the client player at the time.
    private static final Map<UUID, Map<String, Long>> RECEIVED = new HashMap<>();

    private WalletClientApi() {
    }

    public static long get(String currency) {
        return getAll().getOrDefault(currency, 0L);
    }

    public static Map<String, Long> getAll() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null)
            return new TreeMap<>();
        return new TreeMap<>(RECEIVED.getOrDefault(mc.field_71439_g.func_110124_au(), Map.of()));
    }

    // Called by WalletApi: the change reaches the client only while that player is the client player.
    static void sync(UUID player, String currency, long value) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(player))
            RECEIVED.computeIfAbsent(player, k -> new HashMap<>()).put(currency, value);
    }
}
