public final class Animation {
   private final int id;

   /**
    * AnimationBank.reloadLocale makes one for each index from 0 to 255.
    */
   public Animation(int id) {
      this.id = id;
   }

   /**
    * The index of this animation in AnimationBank.animations.
    */
   public final int getId() {
      return this.id;
   }
}
