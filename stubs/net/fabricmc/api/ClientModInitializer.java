// Stand-in for Fabric's ClientModInitializer, for the older Fabric classes only: nothing calls it.
package net.fabricmc.api;

public interface ClientModInitializer {

	void onInitializeClient();
}
