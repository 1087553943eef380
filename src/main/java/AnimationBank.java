public final class AnimationBank {
   /**
    * Indexed by id; ObjectState stores an id in one unsigned byte, so there are 256.
    */
   public static Animation[] animations;

   public static final void reloadLocale() {
      // Each reload makes new instances, so references kept from before no longer match the array
      // entries.
      animations = new Animation[256];
      for(int i = 0; i < animations.length; ++i) {
         animations[i] = new Animation(i);
      }
   }
}
