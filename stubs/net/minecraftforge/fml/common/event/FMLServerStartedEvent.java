// Stand-in for the host (Forge 1.12.2): the server has started.
package net.minecraftforge.fml.common.event;

public class FMLServerStartedEvent {
}
