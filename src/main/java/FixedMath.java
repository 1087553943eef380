public final class FixedMath {
   /**
    * The square root in 8.8 fixed point: the root of x/256, times 256, which is the integer root
    * of x * 256. Works bit by bit on integers only.
    */
   public static final int sqrt(int x) {
      // A negative x gives 0; x = 1024 (4.0) gives 512 (2.0).
      long rest = (long)x << 8;
      long root = 0L;
      for(long bit = 1L << 40; bit != 0L; bit >>= 2) {
         if(rest >= root + bit) {
            rest -= root + bit;
            root = (root >> 1) + bit;
         } else {
            root >>= 1;
         }
      }

      return (int)root;
   }
}
