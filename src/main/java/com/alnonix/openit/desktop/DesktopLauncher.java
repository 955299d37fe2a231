package com.alnonix.openit.desktop;

import com.alnonix.openit.Openit_main;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		// Portrait, as on a phone: the board at the top, the menu in the middle.
		config.setWindowedMode(480, 800);
		config.setTitle("Openit");
		// The constructor runs the game loop on this thread and returns only after the window
		// closes.
		new Lwjgl3Application(new Openit_main(), config);
	}
}
