public final class World {
   public static final int slotCount = 64;
   /**
    * Offsets of the three columns in slotData, each holding one value a slot.
    */
   public static final int firstColumn = 0;
   public static final int secondColumn = slotCount;
   public static final int thirdColumn = 2 * slotCount;
   /**
    * Column c of slot i sits at the column's offset plus i.
    */
   public static short[] slotData = new short[3 * slotCount];
   public static boolean[] slotInUse = new boolean[slotCount];
   /**
    * The current language's map texts, as App.loadTexts read them.
    */
   public static String[] mapStrings;

   /**
    * A slot is in use while any of its three columns is not zero.
    */
   public static final void refreshSlot(int idx) {
      // Call after writing any of the slot's columns, with idx below slotCount; slotInUse is not
      // updated otherwise.
      slotInUse[idx] = slotData[firstColumn + idx] != 0 || slotData[secondColumn + idx] != 0 || slotData[thirdColumn + idx] != 0;
   }

   public static final void reloadLocale() {
      mapStrings = App.loadTexts(LocalizedStrings.getMapStringsPath());
   }
}
