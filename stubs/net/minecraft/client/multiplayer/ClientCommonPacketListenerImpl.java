// Stand-in for Minecraft's ClientCommonPacketListenerImpl: the client that its packet handlers act on.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;

public abstract class ClientCommonPacketListenerImpl {

	protected final Minecraft minecraft;

	/**
	 * The connection and cookie are dropped here; Minecraft's class keeps both.
	 */
	protected ClientCommonPacketListenerImpl(Minecraft minecraft, Connection connection, CommonListenerCookie commonListenerCookie) {
		this.minecraft = minecraft;
	}
}
