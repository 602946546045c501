/*
 * Holds one battle pass reward, made of a rarity, a typed payload and optional sign, size and
 * description, along with its MSON serializer. Serialization writes the payload's own fields, then
 * adds a "type" tag and the lowercase rarity. Deserialization reads "type" to pick the payload
 * class, so both directions must agree on the tags stack, command and currency. Sign, size and
 * description are written only for command and currency payloads, and on read a missing one
 * becomes null or 0.
 */
package su.ixneren.battlepass.common.data;

import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;

import java.lang.reflect.Type;
import java.util.List;

import lombok.Data;

import su.ixneren.component.mson.api.MsonContext;
import su.ixneren.component.mson.api.MsonSerializer;
import su.ixneren.component.mson.api.MsonType;
import su.ixneren.config.api.annotation.Config;
import su.ixneren.lib.utils.EnumMetaRarity;

@Data
public class BattlePassRewardItem {
    private final EnumMetaRarity rarity;
    private final BattlePassItem item;
    private final String sign;
    private final int size;
    private final List<String> description;

    @Config.Serializer(BattlePassRewardItem.class)
    public static class Serializer implements MsonSerializer<BattlePassRewardItem> {
        // Case-insensitive lookup; anything unknown or missing falls back to COMMON
        public static EnumMetaRarity rarity(Json5Element json) {
            if (json != null && json.isJson5Primitive()) {
                String id = json.getAsString();
                for (EnumMetaRarity value : EnumMetaRarity.values()) {
                    if (value.name().equalsIgnoreCase(id)) return value;
                }
            }
            return EnumMetaRarity.COMMON;
        }

        @Override
        public Json5Element serialize(BattlePassRewardItem src, MsonType type, MsonContext ctx) {
            BattlePassItem item = src.getItem();
            // The payload is serialized with its runtime class, so its own fields form the base
            // object that the reward keys are added to.
            Json5Object object = ctx.serializeToJson(item, MsonType.of(item.getClass())).getAsJson5Object();
            object.addProperty("type", item.getTypeId());
            object.addProperty("rarity", src.rarity.name().toLowerCase());
            // Stack payloads never carry sign, size or description in the output, even if they are
            // set.
            if (item instanceof BattlePassItemCommand || item instanceof BattlePassItemCurrency) {
                if (src.sign != null) object.addProperty("sign", src.sign);
                // A zero size and a null sign are omitted, and deserialize maps their absence back
                // to 0 and null; an empty description also comes back as null.
                if (src.size != 0) object.addProperty("size", src.size);
                if (src.description != null && !src.description.isEmpty()) {
                    object.add("description", ctx.serializeToJson(src.description, MsonType.parameterized(List.class, new Type[]{String.class})));
                }
            }
            return object;
        }

        @Override
        public BattlePassRewardItem deserialize(Json5Element json, MsonType type, MsonContext ctx) {
            Json5Object object = json.getAsJson5Object();
            String itemType = object.get("type").getAsString();
            // The type tag picks the payload class; any value other than stack, command or
            // currency throws.
            BattlePassItem item = switch (itemType) {
                case "stack" -> ctx.deserializeFromJson(object, BattlePassItemStack.class);
                case "command" -> ctx.deserializeFromJson(object, BattlePassItemCommand.class);
                case "currency" -> ctx.deserializeFromJson(object, BattlePassItemCurrency.class);
                default -> throw new IllegalStateException("Unexpected battle pass item type: " + itemType);
            };
            return new BattlePassRewardItem(
                rarity(object.get("rarity")),
                item,
                object.has("sign") ? object.get("sign").getAsString() : null,
                object.has("size") ? object.get("size").getAsInt() : 0,
                object.has("description") ? ctx.deserializeFromJson(object.get("description"), MsonType.parameterized(List.class, new Type[]{String.class})) : null
            );
        }
    }
}
