/*
 * Overlay scene with its background disabled, so a scene behind it stays visible, showing only a
 * pause image.
 */
package com.example.cotr;

import org.andengine.entity.sprite.Sprite;

public class Pause_scene extends Base_scene
{
   private Sprite pause_bg;
	
	@Override
	public void createScene() 
	{
	  this.setBackgroundEnabled(false);
		
	  this.pause_bg = new Sprite(240,160,this.resource_manager.pause_bg_region,this.vbx);
	  this.attachChild(pause_bg);
		
	}

	@Override
	public void onBackKeyPressed() 
	{
		
	}

	@Override
	public Scene_Manager.sceneType getSceneType() 
	{
	    // No sceneType constant exists for this scene, so it returns null.
	    return null;
	}
	@Override
	public void disposeScene() 
	{
		this.pause_bg.detachSelf();
		this.pause_bg = null;
		
	}	

}
