// Stand-in for Minecraft's CommonListenerCookie: only a type here, since no server is reached.
package net.minecraft.client.multiplayer;

/**
 * Empty in this stub; Minecraft's is a record carrying the connection's shared state.
 */
public class CommonListenerCookie {
}
