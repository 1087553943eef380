public final class TableData {
   /**
    * The current language's tables, as App.loadTexts read them.
    */
   public static String[] tables;

   public static final void reloadLocale() {
      // A failed load leaves null here, after the error screen with code 85.
      tables = App.loadTexts(LocalizedStrings.getTablesPath());
   }
}
