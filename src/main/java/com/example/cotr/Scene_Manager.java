/*
 * Single shared owner of the game's scenes, with one field per scene type. Each create method
 * first loads that scene's resources from ResourceManager, because the scene's constructor builds
 * its sprites from those regions. It then records the scene as current and hands it to the engine.
 * Each dispose method unloads the resources, disposes the scene and clears its field, so it needs
 * that scene to exist.
 */
package com.example.cotr;

import org.andengine.ui.IGameInterface;

public class Scene_Manager 
{
   public enum sceneType
   {
    SPLASH_SCENE,
    MAIN_MENU,
    LOADING_SCENE,
    HOW_TO_SCENE,
    CREDITS_SCENE,
    LEVEL_SCENE,  
   };
   
   private Base_scene main_menu;
   private Base_scene level;
   private Base_scene splashscene;
   private Base_scene loading;
   private Base_scene how_to;
   private Base_scene credits;
   /**
    * Starts as SPLASH_SCENE because createSplashScene passes the splash scene to the activity
    * callback instead of calling setScene.
    */
   private sceneType CurrentSceneType = sceneType.SPLASH_SCENE;
   private Base_scene currentScene;
   
   /**
    * Created when the class loads, so every getInstance call returns this same manager.
    */
   private static final Scene_Manager INSTANCE = new Scene_Manager();
   
   public void setScene(Base_scene scene) 
   {
	     ResourceManager.getinstance().engine.setScene(scene);
	     currentScene = scene;
	     // The scene is dereferenced here, so a null scene throws.
	     CurrentSceneType = scene.getSceneType();
   }
   public void setScene(sceneType type)
   {
	   	// Picks the field stored for the type. That scene must already have been created, since
	   	// setScene(Base_scene) calls methods on it.
	   	switch(type)
		{
		 case SPLASH_SCENE:
			setScene(this.splashscene);
		    break;
		 case MAIN_MENU:
			 setScene(this.main_menu);
		     break;
		 case LOADING_SCENE:
		     setScene(this.loading);
		     break;
		 case LEVEL_SCENE:
		     setScene(this.level);
		     break;
		 case HOW_TO_SCENE:
		     setScene(this.how_to);
		     break;		 
		 case CREDITS_SCENE:
		     setScene(this.credits);
		     break;	
		     
		}
  }
   public static Scene_Manager getInstance()
   {
       return INSTANCE;
   }
   public sceneType getCurrentScenetype()
   {
       return CurrentSceneType;
   }
   public Base_scene getCurrentScene()
   {
     return currentScene;  
   }
   
   public void createSplashScene(IGameInterface.OnCreateSceneCallback ponCreateSceneCallback) 
   {
	     ResourceManager.getinstance().loadSplashScene();	
		 splashscene = new Splash_scene();
		 currentScene = splashscene;
		 ponCreateSceneCallback.onCreateSceneFinished(splashscene);
   }
   public void createmenuScene()
   {
	     ResourceManager.getinstance().loadMenuResources();   
         main_menu = new Main_menu();
		 currentScene = main_menu;
		 setScene(sceneType.MAIN_MENU);
		 // Only the first menu disposes the splash scene, because its field is cleared afterwards.
		 if(splashscene != null)
		 {
			 disposeSplashScene();
		 }
   }
   public void createhowtoScene()
   {
	     ResourceManager.getinstance().load_how_to_resources(); 
	     how_to = new How_to();
		 currentScene = how_to;
		 setScene(sceneType.HOW_TO_SCENE);
   }
   public void createloadingScene()
   {
	  ResourceManager.getinstance().load_loading_resources();  
	  loading = new Loading_scene();
		 currentScene = loading;
		 setScene(sceneType.LOADING_SCENE);	  
   }
   public void createLevelScene()
   {
	  ResourceManager.getinstance().loadLevelScene();
	  level = new Level_scene();
	  currentScene = level;
	  setScene(sceneType.LEVEL_SCENE);
   }
   public void createCreditsScene()
   {
	    ResourceManager.getinstance().loadCreditsScene();
	    credits = new Credits_scene();
	    currentScene = credits;
	    setScene(sceneType.CREDITS_SCENE);
   }
   
   public void disposeSplashScene()
   {
	   ResourceManager.getinstance().unloadSplashScene();
	   splashscene.disposeScene();
	   splashscene = null;
   }
   public void dispose_main_menu()
   {
	   ResourceManager.getinstance().unloadMainMenuScene();
	   main_menu.disposeScene();
	   main_menu = null;
   }
   public void dispose_how_to_scene()
   {
	   ResourceManager.getinstance().unloadHowToScene();
	   how_to.disposeScene();
	   how_to = null;
   }
   public void dispose_loading_scene()
   {
	   ResourceManager.getinstance().unloadLoadingScene();
	   loading.disposeScene();
	   loading = null;
   }
   public void dispose_level_scene()
   {
	   ResourceManager.getinstance().unloadLevelScene();
	   level.disposeScene();
	   level = null;
   }
   public void dispose_credits_scene()
   {
	   ResourceManager.getinstance().unloadCreditsScene();
	   credits.disposeScene();
	   credits = null;
   }
  
}
