// Stand-in for Fabric's ModInitializer, for the older Fabric classes only: nothing calls it.
package net.fabricmc.api;

public interface ModInitializer {

	void onInitialize();
}
