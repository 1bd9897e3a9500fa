/*
 * Builds the main menu: a background that fades in, credits and how-to buttons that slide into
 * place, a looping robot animation, and a child menu scene with a single play item. Releasing
 * either button plays the select sound and asks the scene manager for the credits or how-to scene.
 * Clicking play plays the same sound and asks for the loading scene. The child menu's background
 * is disabled, so the menu art stays visible behind the play item.
 */
package com.ralridor.game;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Main_menu extends Base_scene implements MenuScene.IOnMenuItemClickListener{

    /**
     * ID given to the play item and matched again in onMenuItemClicked.
     */
    private final int MENU_PLAY = 0;
    
    private Sprite menu;
    private MenuScene childmenu; 
    private ButtonSprite credits;
    private ButtonSprite howto;
    private AnimatedSprite robo_animated;

    @Override
    public void createScene() {
        menu=new Sprite(0,0,resource_manager.menu_bg_region,vbx);
        // Standard alpha blending, so the fade from alpha 0 to 1 over 1.5 s draws partly
        // transparent frames.
        menu.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        menu.registerEntityModifier(new AlphaModifier(1.5f, 0.0f, 1.0f));

        credits= new ButtonSprite(0, 20,resource_manager.credit_region,vbx)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,	float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp())
                {
                    resource_manager.select.play();
                    Scene_Manager.getInstance().createCreditsScene();
                }
                return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        howto= new ButtonSprite(320 , 20,resource_manager.how_to_region,vbx)
        {

            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if(pSceneTouchEvent.isActionUp())
                {

                    resource_manager.select.play();
                    Scene_Manager.getInstance().createhowtoScene();
                }
                return super.onAreaTouched(pSceneTouchEvent,pTouchAreaLocalX, pTouchAreaLocalY);
            }

        };

        // Both buttons move in y from 0 to 10 over one second, so each ends at y 10 rather than
        // the y 20 given to its constructor.
        credits.registerEntityModifier(new MoveYModifier(1,0, 10));
        howto.registerEntityModifier(new MoveYModifier(1,0, 10));

        // Registering them as touch areas routes touches to their onAreaTouched; attaching alone
        // only draws them.
        registerTouchArea(credits);
        registerTouchArea(howto);

        attachChild(menu);
        attachChild(credits);
        attachChild(howto);
        createMenuChildScene();

        robo_animated= new AnimatedSprite(0, 0, resource_manager.robo_menu_animation_region, vbx);

        long[] animate_duration = {50, 50, 50, 50, 50, 50};
        robo_animated.animate(animate_duration, 0, 5, true);
        attachChild(robo_animated);
        resource_manager.loadMusic();
    }



    @Override
    public void onBackKeyPressed() {
        // Back on the main menu ends the process.
        System.exit(0);
    }

    @Override
    public Scene_Manager.sceneType getSceneType() {
        return Scene_Manager.sceneType.MAIN_MENU;
    }

    @Override
    public void disposeScene() {
        menu.detachSelf();
        menu=null;
        credits.detachSelf();
        credits=null;
        howto.detachSelf();
        howto=null;
        robo_animated.detachSelf();
        robo_animated=null;
        this.detachSelf();
        this.dispose();

    }

    private void createMenuChildScene() {
        childmenu = new MenuScene(camera);

        // The decorator scales the play item to 1.2 while it is selected and back to 1 when it is
        // not.
        IMenuItem play_item = new ScaleMenuItemDecorator(new SpriteMenuItem(MENU_PLAY, resource_manager.play_region, vbx) ,1.2f,1);
        // Slides the play item in y from 0 to 160 over 1.5 s.
        play_item.registerEntityModifier(new MoveYModifier(1.5f, 0, 160));
        childmenu.addMenuItem(play_item);

        childmenu.setOnMenuItemClickListener(this);
        childmenu.setBackgroundEnabled(false);
        // Lays out the items already added, so it comes after addMenuItem.
        childmenu.buildAnimations();
        // Attaches the menu as this scene's child scene; its click listener is this class.
        setChildScene(childmenu);
    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY) {
        // Only MENU_PLAY is handled; any other ID does nothing.
        switch(pMenuItem.getID()){
            case MENU_PLAY:
                resource_manager.select.play();
                Scene_Manager.getInstance().createloadingScene();
                break;
        }
        return false;
    }

}
