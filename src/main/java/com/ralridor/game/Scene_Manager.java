/*
 * Keeps one shared instance that creates, shows and disposes the game's scenes, with one field per
 * scene kind. Each create method loads that scene's resources through ResourceManager, builds the
 * scene, and shows it through setScene(sceneType). That method maps the type to its field and
 * hands the scene to the engine. Dispose methods unload the resources, let the scene release its
 * children and null the field, so a disposed kind must be created again before it is shown. The
 * splash scene is handed back through the engine's create-scene callback instead.
 */
package com.ralridor.game;

import org.andengine.ui.IGameInterface;

public class Scene_Manager {

	// ===========================================================
	// Constants
	// ===========================================================

	public enum sceneType {
		SPLASH_SCENE, MAIN_MENU, LOADING_SCENE, HOW_TO_SCENE, CREDITS_SCENE, LEVEL_SCENE
	}

	// ===========================================================
	// Fields
	// ===========================================================

	private sceneType CurrentSceneType = sceneType.SPLASH_SCENE;
	private Base_scene splashscene;
	private Base_scene main_menu;
	private Base_scene loading;
	private Base_scene how_to;
	private Base_scene credits;
	private Base_scene level;
	private Base_scene currentScene;

	/**
	 * The engine switches first, then both current-scene fields follow; the recorded type comes
	 * from the scene itself, not from the caller.
	 */
	public void setScene(Base_scene scene) {
		ResourceManager.getinstance().engine.setScene(scene);
		currentScene = scene;
		CurrentSceneType = scene.getSceneType();
	}

	/**
	 * The matching create method must have run first, since a null field reaches
	 * scene.getSceneType() and throws.
	 */
	public void setScene(sceneType stype) {
		switch (stype) {
		case CREDITS_SCENE:
			setScene(credits);
			break;
		case HOW_TO_SCENE:
			setScene(how_to);
			break;
		case LEVEL_SCENE:
			setScene(level);
			break;
		case LOADING_SCENE:
			setScene(loading);
			break;
		case MAIN_MENU:
			setScene(main_menu);
			break;
		case SPLASH_SCENE:
			setScene(splashscene);
			break;
		default:
			break;
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public static Scene_Manager getInstance() {
		return INSTANCE;
	}

	public sceneType getCurrentScenetype() {
		return this.CurrentSceneType;
	}

	public Base_scene getCurrentScene() {
		return this.currentScene;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourceManager.getinstance().loadSplashScene();
		splashscene = new Splash_scene();
		// setScene is not used here: the callback gives the scene to the engine, and
		// CurrentSceneType keeps its initial SPLASH_SCENE.
		currentScene = splashscene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashscene);
	}

	public void createmenuScene() {
		ResourceManager.getinstance().loadMenuResources();
		main_menu = new Main_menu();
		currentScene = main_menu;
		setScene(sceneType.MAIN_MENU);
		// The splash is disposed only after the menu has replaced it on the engine; the null check
		// skips a second disposal, because disposeSplashScene nulls the field.
		if (splashscene != null) {
			disposeSplashScene();
		}

	}

	public void createhowtoScene() {
		ResourceManager.getinstance().load_how_to_resources();
		how_to = new How_to();
		currentScene = how_to;
		setScene(sceneType.HOW_TO_SCENE);
	}

	public void createloadingScene() {
		ResourceManager.getinstance().load_loading_resources();
		loading = new Loading_scene();
		currentScene = loading;
		setScene(sceneType.LOADING_SCENE);
	}

	public void createLevelScene() {
		ResourceManager.getinstance().loadLevelScene();
		level = new Level_scene();
		currentScene = level;
		setScene(sceneType.LEVEL_SCENE);
	}

	public void createCreditsScene() {
		ResourceManager.getinstance().loadCreditsScene();
		credits = new Credits_scene();
		currentScene = credits;
		setScene(sceneType.CREDITS_SCENE);
	}

	// dispose methods
	public void disposeSplashScene() {
		ResourceManager.getinstance().unloadSplashScene();
		splashscene.disposeScene();
		splashscene = null;
	}

	public void dispose_main_menu() {
		ResourceManager.getinstance().unloadMainMenuScene();
		main_menu.disposeScene();
		main_menu = null;
	}

	public void dispose_how_to_scene() {
		ResourceManager.getinstance().unloadHowToScene();
		how_to.disposeScene();
		how_to = null;
	}

	public void dispose_loading_scene() {
		ResourceManager.getinstance().unloadLoadingScene();
		loading.disposeScene();
		loading = null;
	}

	public void dispose_level_scene() {
		ResourceManager.getinstance().unloadLevelScene();
		level.disposeScene();
		level = null;
	}

	public void dispose_credits_scene() {
		ResourceManager.getinstance().unloadCreditsScene();
		credits.disposeScene();
		credits = null;
	}

	/**
	 * Built when the class loads; getInstance always returns this object.
	 */
	private static final Scene_Manager INSTANCE = new Scene_Manager();
}
