// Stand-in for Minecraft 1.7.10 (host): the names of entity types.
package net.minecraft.entity;

public class EntityList {
    /** The name such as "Skeleton"; null for entities that have none, such as players. */
    public static String func_75621_b(Entity entity) {
        // Minecraft looks the name up by class instead.
        return entity instanceof EntityLiving living ? living.entityListName : null;
    }
}
