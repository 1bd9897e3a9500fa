/*
 * Android entry activity for the AndEngine game. AndEngine calls its callbacks in a fixed order:
 * engine options, engine, resources, scene, then populate. The camera built in the options step is
 * handed to ResourceManager.prepare before any scene is made, and the scene step opens on the
 * splash scene through Scene_Manager. The back key is routed to whichever scene is current.
 */
package com.example.cotr;

import android.os.Bundle;
import android.view.KeyEvent;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class Game_activity extends BaseGameActivity
{
	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;
	
	private Camera camera;
	private Engine engine;
	private ResourceManager resourcemanager;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) 
	{
		super.onCreate(pSavedInstanceState);
	}
	
	@Override
	protected synchronized void onResume() 
	{
		super.onResume();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) 
	{
		// Caps the engine's updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() 
	{
      // The world is a fixed 480 by 320. RatioResolutionPolicy keeps that 3:2 ratio on any screen
      // by letterboxing.
      this.camera = new Camera(0, 0, 480,320);
      EngineOptions engineoptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(480, 320), this.camera);
      engineoptions.getAudioOptions().setNeedsSound(true);
      engineoptions.getAudioOptions().setNeedsMusic(true);
      engineoptions.getTouchOptions().setNeedsMultiTouch(true);
      engineoptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
      engineoptions.getRenderOptions().setDithering(true);
      return engineoptions;
      
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pCallback) throws IOException
	{
	  // Must run before any scene is created, since every Base_scene copies its engine objects
	  // from the ResourceManager when it is constructed.
	  ResourceManager.prepare(this.getEngine(), this.camera, this.getVertexBufferObjectManager(), this);
	  resourcemanager = ResourceManager.getinstance();
	  pCallback.onCreateResourcesFinished();
		
	}
	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pCallback) throws IOException 
	{
	  Scene_Manager.getInstance().createSplashScene(pCallback);	
	  // At this point the current scene is the splash scene that createSplashScene just set.
	  pCallback.onCreateSceneFinished(Scene_Manager.getInstance().getCurrentScene());
		
	}
	
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pCallback) throws IOException 
	{
		pCallback.onPopulateSceneFinished();
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
       if(keyCode == KeyEvent.KEYCODE_BACK)
       {
		  // super.onKeyDown is not called, and false is returned for every key.
		  Scene_Manager.getInstance().getCurrentScene().onBackKeyPressed();
       }
	   return false;
    }

}
