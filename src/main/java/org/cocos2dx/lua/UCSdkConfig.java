/*
 * Exposes one compile-time constant game ID, with the value 0.
 */
package org.cocos2dx.lua;

public class UCSdkConfig {
	public static final int gameId = 0; // UC_GAME_ID

}
