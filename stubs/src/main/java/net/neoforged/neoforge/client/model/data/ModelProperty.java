// Stand-in for NeoForge's class of this name.
package net.neoforged.neoforge.client.model.data;

public final class ModelProperty<T> {
}
