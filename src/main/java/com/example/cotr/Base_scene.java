/*
 * Common base for the game's scenes: its fields copy shared engine objects from the
 * ResourceManager singleton, and its constructor builds the scene by calling the subclass's
 * createScene.
 */
package com.example.cotr;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Base_scene extends Scene
{
	protected ResourceManager resource_manager = ResourceManager.getinstance();
	protected Engine engine = resource_manager.engine;
	protected Camera camera = resource_manager.camera;
	protected Activity activity = resource_manager.activity;
	protected VertexBufferObjectManager vbx = resource_manager.vbx;
	
	public Base_scene()
	{
		// Runs before subclass field initializers, which then overwrite any field that createScene
		// already set.
		createScene();
	}
	public abstract void createScene();
	public abstract void onBackKeyPressed();
	public abstract Scene_Manager.sceneType getSceneType();
	public abstract void disposeScene();

}
