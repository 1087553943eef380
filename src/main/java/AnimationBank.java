public final class AnimationBank {
   /**
    * Indexed by id; ObjectState stores an id in one byte, so there are 128.
    */
   public static Animation[] animations;

   public static final void reloadLocale() {
      animations = new Animation[128];
      for(int i = 0; i < animations.length; ++i) {
         animations[i] = new Animation(i);
      }
   }
}
