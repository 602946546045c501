/*
 * Extends a reward with shop data (an id, price, required level, purchase limit and premium flag)
 * and provides its MSON serializer. The serializer writes the reward's JSON first and then adds
 * the shop keys. On read it parses the same object as a reward before reading the shop keys, so
 * one flat JSON object holds both. A blank or missing id is replaced by one derived from the
 * payload. Sentinels mark no level requirement (-1) and no purchase limit (Integer.MIN_VALUE).
 */
package su.ixneren.battlepass.common.data;

import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import su.ixneren.component.mson.api.MsonContext;
import su.ixneren.component.mson.api.MsonSerializer;
import su.ixneren.component.mson.api.MsonType;
import su.ixneren.config.api.annotation.Config;
import su.ixneren.lib.utils.EnumMetaRarity;

@Data
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class BattlePassShopItem extends BattlePassRewardItem {
    private final String id;
    private final int price;
    private final int requiredLevel;
    private final int purchaseLimit;
    private final boolean premium;

    public BattlePassShopItem(
        String id,
        EnumMetaRarity rarity,
        BattlePassItem item,
        String sign,
        int size,
        List<String> description,
        int price,
        int requiredLevel,
        int purchaseLimit,
        boolean premium
    ) {
        super(rarity, item, sign, size, description);
        // Null, empty or whitespace-only ids fall back to a content-derived id, so equal payloads
        // get the same id.
        this.id = id == null || id.trim().isEmpty() ? createFallbackId(item) : id;
        this.price = price;
        this.requiredLevel = requiredLevel;
        this.purchaseLimit = purchaseLimit;
        this.premium = premium;
    }

    public boolean isLockedByLevel(int level) {
        // For example, requiredLevel 10 locks levels up to 9 and unlocks at level 10.
        return requiredLevel != -1 && level < requiredLevel;
    }

    /**
     * Integer.MIN_VALUE marks an unlimited item, which is never out of stock.
     */
    public boolean isOutOfStock(int purchased) {
        // With a limit of 3, purchased 2 is still in stock and purchased 3 is out of stock.
        return purchaseLimit != Integer.MIN_VALUE && purchased >= purchaseLimit;
    }

    // Stable id derived from the item's contents, used when no shop_id is configured
    private static String createFallbackId(BattlePassItem item) {
        String value;
        if (item instanceof BattlePassItemStack stack) {
            // The NUL separators keep field boundaries distinct, so id "ab" with nbt "c" and id
            // "a" with nbt "bc" produce different strings.
            value = "stack" + '\0' + stack.getId() + '\0' + stack.getNbt() + '\0' + stack.getAmount();
        } else if (item instanceof BattlePassItemCommand command) {
            value = "command" + '\0' + command.getName() + '\0' + command.getCommand() + '\0' + command.getIcon();
        } else if (item instanceof BattlePassItemCurrency currency) {
            value = "currency" + '\0' + currency.getCurrency() + '\0' + currency.getAmount();
        } else {
            // For any other payload type, the id depends on the class name and on the item's
            // toString.
            value = item.getClass().getName() + '\0' + item;
        }
        // nameUUIDFromBytes hashes the string into a name-based UUID, so the same input gives the
        // same id on every run.
        return UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8)).toString();
    }

    @Config.Serializer(BattlePassShopItem.class)
    public static class Serializer implements MsonSerializer<BattlePassShopItem> {
        @Override
        public Json5Element serialize(BattlePassShopItem src, MsonType type, MsonContext ctx) {
            // Requesting the BattlePassRewardItem type routes through the reward serializer, which
            // writes the payload and reward keys first.
            Json5Object object = ctx.serializeToJson(src, MsonType.of(BattlePassRewardItem.class)).getAsJson5Object();
            object.addProperty("shop_id", src.id);
            object.addProperty("price", src.price);
            object.addProperty("required_level", src.requiredLevel);
            object.addProperty("purchase_limit", src.purchaseLimit);
            object.addProperty("premium", src.premium);
            return object;
        }

        @Override
        public BattlePassShopItem deserialize(Json5Element json, MsonType type, MsonContext ctx) {
            Json5Object object = json.getAsJson5Object();
            BattlePassRewardItem reward = ctx.deserializeFromJson(object, BattlePassRewardItem.class);
            // Missing keys default to price 1000, no level requirement, unlimited purchases and
            // not premium. A missing shop_id reaches the constructor as null and gets the derived
            // id.
            return new BattlePassShopItem(
                object.has("shop_id") ? object.get("shop_id").getAsString() : null,
                reward.getRarity(),
                reward.getItem(),
                reward.getSign(),
                reward.getSize(),
                reward.getDescription(),
                object.has("price") ? object.get("price").getAsInt() : 1000,
                object.has("required_level") ? object.get("required_level").getAsInt() : -1,
                object.has("purchase_limit") ? object.get("purchase_limit").getAsInt() : Integer.MIN_VALUE,
                object.has("premium") && object.get("premium").getAsBoolean()
            );
        }
    }
}
