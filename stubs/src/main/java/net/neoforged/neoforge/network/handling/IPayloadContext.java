// Stand-in for NeoForge's IPayloadContext: the context a payload handler runs in; nothing here reads it.
package net.neoforged.neoforge.network.handling;

public interface IPayloadContext {
}
