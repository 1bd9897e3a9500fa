package com.ralridor.game;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base for every scene: copies the shared engine, camera, activity and vertex buffer manager from
 * the ResourceManager singleton.
 */
public abstract class Base_scene extends Scene{
	protected ResourceManager  resource_manager;
	protected Engine engine;
	protected Camera camera;
	protected Activity activity;
	protected VertexBufferObjectManager vbx;
	
	public Base_scene(){
		resource_manager = ResourceManager.getinstance();
		
		engine = resource_manager.engine;
		camera = resource_manager.camera;
		activity= resource_manager.activity;
		vbx = resource_manager.vbx;
		
		// This runs before the subclass's field initializers, so a subclass field with an
		// initializer is reset after createScene. ResourceManager.prepare must already have run.
		createScene();
	}
	//implemented by child class, builds the content of the scene
	public abstract void createScene();
	//same as above, to detach used sprites
	public abstract void disposeScene();
	//implemented by child class for back button perssed in android
	public abstract void onBackKeyPressed();
	//referrs to the type of current scene
	public abstract Scene_Manager.sceneType getSceneType();
}
