/*
 * Sets up the engine and starts the scene flow. The engine options fix a 480 by 320 camera in
 * landscape with ratio scaling, sound, music, multitouch, a screen-on wake lock and dithering. The
 * engine is capped at 60 frames per second. Resources come next: the engine, camera, vertex buffer
 * manager and activity are handed to the resource manager, which scenes read later. The scene
 * manager then builds the splash scene, and it is returned as the first scene.
 */
package com.ralridor.game;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdTargetingOptions;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class Game_activity extends BaseGameActivity{

	public static int CAMERA_WIDTH;
	public static int CAMERA_HEIGHT;

	private Camera camera;
	private Engine engine;
	
	private ResourceManager resourcemanager;

	private AdLayout adview;
	private AdTargetingOptions adoptions;
	private FrameLayout flayout;
	private RenderSurfaceView surfaceview;
	private FrameLayout.LayoutParams surfaceViewLayoutParams;
	private FrameLayout.LayoutParams frameLayoutLayoutParams;
	FrameLayout.LayoutParams adViewLayoutParams;

	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// The 60 per second cap also sets the pace of per-update movement, such as the credits
		// scroll of one unit per update.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	public EngineOptions onCreateEngineOptions() {
		camera=new Camera(0, 0, 480, 320);

		final EngineOptions engineoptions=new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(480, 320), camera);

		engineoptions.getAudioOptions().setNeedsSound(true);
		engineoptions.getAudioOptions().setNeedsMusic(true);
		engineoptions.getTouchOptions().setNeedsMultiTouch(true);
		engineoptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineoptions.getRenderOptions().setDithering(true);

		return engineoptions;
	}

	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {

		// Must run before any scene is built, because every scene's constructor reads the engine,
		// camera and vertex buffer manager from the resource manager.
		ResourceManager.prepare(getEngine(),camera,getVertexBufferObjectManager(),this);
		resourcemanager = ResourceManager.getinstance();
		
		// Tells the engine resources are ready, so it moves on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		Scene_Manager.getInstance().createSplashScene(pOnCreateSceneCallback);
		// The splash scene is read back as the current scene, so createSplashScene must have set
		// it before this call.
		pOnCreateSceneCallback.onCreateSceneFinished(Scene_Manager.getInstance().getCurrentScene());
	}

	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {	
			// Each back press is passed to the current scene, which decides whether to exit or
			// open the menu.
			Scene_Manager.getInstance().getCurrentScene().onBackKeyPressed();
		}
		return false ;
	}
	
	@Override
	public void onDestroyResources() throws Exception
    {
    	super.onDestroyResources();
    }
}
