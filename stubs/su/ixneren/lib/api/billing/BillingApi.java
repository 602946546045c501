// Stand-in for the maker's billing (real-money payments): every charge answers unpaid and no player has
// donate groups, unless a test's own call to setPaid or setDonateGroups says otherwise.
package su.ixneren.lib.api.billing;

import net.minecraft.entity.player.EntityPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class BillingApi {
    private static boolean paid;
    private static final Map<UUID, Set<String>> DONATE_GROUPS = new HashMap<>();

    private BillingApi() {
    }

    public static boolean charge(EntityPlayer player, int rubles, String purpose) {
        return paid;
    }

    public static Set<String> getDonateGroups(EntityPlayer player) {
        return DONATE_GROUPS.getOrDefault(player.func_110124_au(), Set.of());
    }

    // For tests only.
    public static void setPaid(boolean value) {
        paid = value;
    }

    // For tests only.
    public static void setDonateGroups(UUID player, Set<String> groups) {
        DONATE_GROUPS.put(player, groups);
    }
}
