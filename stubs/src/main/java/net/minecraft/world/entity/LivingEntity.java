// Stand-in for Minecraft's class of this name.
package net.minecraft.world.entity;

public abstract class LivingEntity {
}
