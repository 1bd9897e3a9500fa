/*
 * Static gameplay helpers: sprite effects, touch-side tests, item count checks and horizontal
 * pushes on a physics body. Two of the checks store their result in static fields shared by every
 * caller before returning it.
 */
package com.example.cotr;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class Game_mechanics
{
   
   /**
    * One 400 ms entry per frame, matching frames 0 to 4 below.
    */
   private static long[] duration_explosion = {400,400,400,400,400};
   static int speed = 0;
   private static boolean empty = false;
   private static boolean full = true;
   
   public static void animate_n_remove_explosion(final AnimatedSprite explode)
   {
	   // Plays once without looping, about 2 seconds in all, and then the finished listener
	   // detaches the sprite from its parent.
	   explode.animate(duration_explosion,0,4,false,new AnimatedSprite.IAnimationListener() 
	   {
		
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			
		}
		
		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			
		}
		
		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			
		}
		
		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) 
		{
			explode.detachSelf();
			
		}
	});
	   
   }
   public static boolean check_position(TouchEvent touchevnt)
   {
	   	   
	   // True only for touches right of x 240 with y of at least 20. For example, (300, 50) gives
	   // true, while (300, 10) and (100, 50) give false.
	   if(touchevnt.getX() <= 240.0f && touchevnt.getY() >= 20.0f)
	   {
		   return false;   
	   }
	   else if(touchevnt.getX() > 240.0f && touchevnt.getY() >= 20.0f)
	   {
		   return true;
		   
	   }
	return false;  
   }
   public static boolean  check_health_grenade_empty(int value)
   {
	   // Zero and negative values both count as empty.
	   if(value <= 0)
	   {
		  empty = true;
	   }
	   else
	   {
		   empty = false;
	   }
	   return empty;
   }
   public static boolean check_full(int item)
   {
	   // Five or more counts as full, so 4 gives false and 5 gives true.
	   if(item  >= 5)
	   {
		   full = true;
	   }
	   else
	   {
		   full = false;
	   }
	   
	   return full;
   }
   
   public static void move_left(Body robo , boolean hold)
   {
	   // A force of 25 is applied at the body's centre of mass, so it pushes without spinning.
	   // Box2D applies a force for one world step only, so this must be called on each update
	   // while the button is held.
	   if(hold)
	   robo.applyForce(-25, 0, robo.getWorldCenter().x, robo.getWorldCenter().y);   
   }
   public static void move_right(Body robo , boolean hold)
   {
	   if(hold)
	   robo.applyForce(25, 0, robo.getWorldCenter().x, robo.getWorldCenter().y);
   }
  
   public static void power_speed(AnimatedSprite robo)
   {
	   
   }
   public static void power_size(AnimatedSprite robo)
   {
	   robo.setScale(1.0f,1.0f);
   }
   public static void power_invisible(AnimatedSprite robo)
   {
	   robo.setVisible(false);
   }
   public static int power_health(int health)
   {
	   return health + 1;
   }
   
}
