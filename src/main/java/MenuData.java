public final class MenuData {
   /**
    * The current language's menu texts, as App.loadTexts read them.
    */
   public static String[] menus;

   public static final void reloadLocale() {
      // Null when the load fails; App.loadTexts has then shown the error screen.
      menus = App.loadTexts(LocalizedStrings.getMenusPath());
   }
}
