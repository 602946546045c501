// Stand-in for Minecraft 1.7.10 (host): an entity with its UUID.
package net.minecraft.entity;

import java.util.UUID;

public abstract class Entity {
    private final UUID uuid;

    protected Entity() {
        this(UUID.randomUUID());
    }

    protected Entity(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID func_110124_au() {
        return uuid;
    }
}
