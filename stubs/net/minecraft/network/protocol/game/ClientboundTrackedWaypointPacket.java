// Stand-in for Minecraft's TrackedWaypoint packet: the waypoint it tracks.
package net.minecraft.network.protocol.game;

public record ClientboundTrackedWaypointPacket(String waypoint) {
}
