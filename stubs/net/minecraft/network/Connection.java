// Stand-in for Minecraft's network Connection: only a type here, since no server is reached.
package net.minecraft.network;

public class Connection {
}
