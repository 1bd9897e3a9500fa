/*
 * Shows one full-screen pause image with the scene background switched off, and detaches and drops
 * that image when disposed.
 */
package com.ralridor.game;

import org.andengine.entity.sprite.Sprite;

public class Pause_scene extends Base_scene {

	private Sprite pause_bg;

	@Override
	public void createScene() {
		setBackgroundEnabled(false);
		pause_bg = new Sprite(0, 0, resource_manager.pause_bg_region, vbx);
		attachChild(pause_bg);
	}

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public Scene_Manager.sceneType getSceneType() {
		return null;
	}

	@Override
	public void disposeScene() {
		pause_bg.detachSelf();
		pause_bg = null;
	}

}
