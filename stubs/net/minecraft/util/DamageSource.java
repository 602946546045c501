// Stand-in for Minecraft 1.7.10 (host): the cause of damage.
package net.minecraft.util;

import lombok.RequiredArgsConstructor;

import net.minecraft.entity.Entity;

@RequiredArgsConstructor
public class DamageSource {
    private final Entity entity;

    /** The entity that dealt the damage, or null. */
    public Entity func_76346_g() {
        return entity;
    }
}
