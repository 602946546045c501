// Stand-in for the maker's lib: the server wallet, in memory per player and currency, starting at 0.
package su.ixneren.lib.api.wallet;

import net.minecraft.entity.player.EntityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WalletApi {
    private static final Map<UUID, Map<String, Long>> BALANCES = new HashMap<>();

    private WalletApi() {
    }

    public static long get(EntityPlayer player, String currency) {
        return BALANCES.getOrDefault(player.func_110124_au(), Map.of()).getOrDefault(currency, 0L);
    }

    public static void add(EntityPlayer player, String currency, long amount) {
        set(player, currency, get(player, currency) + amount);
    }

    // False and no change when the player has less than amount.
    public static boolean take(EntityPlayer player, String currency, long amount) {
        long balance = get(player, currency);
        if (balance < amount)
            return false;
        set(player, currency, balance - amount);
        return true;
    }

    private static void set(EntityPlayer player, String currency, long value) {
        UUID uuid = player.func_110124_au();
        BALANCES.computeIfAbsent(uuid, k -> new HashMap<>()).put(currency, value);
        WalletClientApi.sync(uuid, currency, value);
    }
}
