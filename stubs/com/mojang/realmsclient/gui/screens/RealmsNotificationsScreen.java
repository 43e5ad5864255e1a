// Stand-in for Minecraft's Realms notification screen: only a type here, since Realms is not reached.
package com.mojang.realmsclient.gui.screens;

public class RealmsNotificationsScreen {
}
