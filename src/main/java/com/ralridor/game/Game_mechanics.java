/*
 * Static helpers for gameplay: explosion animation and removal, a touch-area test, power-up
 * effects, and checks on health and item counts. The speed field is shared state. power_speed
 * raises it, and move_left and move_right add it to their base force of 25. The full and empty
 * fields only hold the result of the latest check.
 */
package com.ralridor.game;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class Game_mechanics {

	private static boolean full = true; 
	private static boolean empty = false;
	static int speed =0;

	private static long[] duration_explosion = {50,50,50,50,50};

	public static void animate_n_remove_explosion(final Engine engine,final AnimatedSprite explode)
	{
		
		// Plays frames 0 to 4 once at 50 ms each, one duration entry per frame, so an explosion
		// lasts about 250 ms before removal.
		explode.animate(duration_explosion,0,4, false,new AnimatedSprite.IAnimationListener() {
			
			// Called when explosion animations finish.
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Removal is queued onto the engine's update thread rather than done inside the
				// animation callback.
				engine.runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						// Detach and delete the explosion sprite from the display.
						explode.detachSelf();
					}
				});
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}
		});
	}
	
	
	//to check position of invsible buttons is not occupying the touch buttons
	public static boolean check_position(TouchEvent touchevnt)
	{
		// Only touches right of x 260 with y at least 80 return true: (300, 100) gives true, while
		// (240, 100) and (300, 50) give false.
		if((touchevnt.getX()<=220  && touchevnt.getY()>=80) ){
			return false;
		}else if(touchevnt.getX()>260  && touchevnt.getY()>=80){
			return true;
		}else{
			return false;
		}
	}
	
		
	
	public static void power_speed(final AnimatedSprite robo)
	{
		speed = 25;
	}
	
	public static void power_size(final AnimatedSprite robo)
	{
		robo.setScale(1, 1);
	}
	
	public static void power_invisible(final AnimatedSprite robo)
	{
		robo.setVisible(false);
	}
	
	public static int power_health(int health)
	{
		return health + 1;
	}
	
	public static boolean check_health_grenade_empty(int grenade_health)
	{
		if(grenade_health<=0){
			empty = true;
		}else{
			empty = false;
		}
		return empty;
	}
	
	public static void move_left(Body robo, boolean hold)
	{
		if(hold==true){
			// Horizontal force at the body's centre, so it turns nothing: speed 0 gives -25, and
			// after power_speed it gives -50.
			robo.applyForce(-25 - speed,0,robo.getWorldCenter().x,robo.getWorldCenter().y);
		}
	}
	
	public static void move_right(Body robo, boolean hold)
	{
		if(hold==true){
			robo.applyForce(25 + speed,0,robo.getWorldCenter().x,robo.getWorldCenter().y);
		}
	}
	
	//for full powers
	public static boolean check_full(int items_count)
	{
		// Five or more items count as full; four gives false.
		if(items_count>=5){
			full = true;
		}else{
			full = false;
		}
		return full;
	}
}
