public final class GameText {
   private static String[] texts;

   /**
    * The entry of the current language's entities table; the table is loaded on first use, and
    * an index outside it gives "".
    */
   public static final String getString(int index) {
      if(texts == null) {
         // A failed load leaves texts null, so each later call tries again.
         reloadLocale();
      }

      return texts != null && index >= 0 && index < texts.length ? texts[index] : "";
   }

   public static final void reloadLocale() {
      texts = App.loadTexts(LocalizedStrings.getEntitiesPath());
   }
}
