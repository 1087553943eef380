/*
 * Checks LocalizedStrings through reflection: that its getters read the table of the language
 * chosen at start, that a Force-Locale property wins over the phone's language and an unknown code
 * falls back to index 0, that setLocale turns the strings, the item texts, the three text modules
 * and the file paths to the new language, and that a null entry reads as an empty string.
 */
import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class LanguagesTest {
   @Test
   public void theThreeKindsOfGetterReadTheLanguageSetForTheTest() throws Exception {
      Phone phone = new Phone("fr");
      assertEquals("Texte 1", phone.call("LocalizedStrings", "getString1"));
      // Multiline getters keep the line break inside the entry; getStringBuffer7 gives an object
      // whose toString is the text.
      assertEquals("Texte 42\nLigne 2", phone.call("LocalizedStrings", "getMultilineString42"));
      assertEquals("Texte 7", phone.call("LocalizedStrings", "getStringBuffer7").toString());
      assertEquals("Texte 225\nLigne 2", phone.call("LocalizedStrings", "getMultilineString225"));
   }

   @Test
   public void forceLocaleComesFirstThenThePhonesLanguage() throws Exception {
      Phone phone = new Phone("it");
      // A known Force-Locale code sets localeIndex and marks the locale as forced.
      assertEquals(4, phone.get("LocalizedStrings", "localeIndex"));
      assertEquals(true, phone.get("LocalizedStrings", "localeForced"));

      phone = new Phone("xx");
      // An unrecognised code gives index 0 and leaves localeForced false.
      assertEquals(0, phone.get("LocalizedStrings", "localeIndex"));
      assertEquals(false, phone.get("LocalizedStrings", "localeForced"));

      // With no Force-Locale the language comes from the JVM default locale, here set to French;
      // restoring it in finally keeps later tests on the machine's own setting.
      Locale machine = Locale.getDefault();
      Locale.setDefault(Locale.FRENCH);
      try {
         phone = new Phone(null);
         assertEquals(3, phone.get("LocalizedStrings", "localeIndex"));
         assertEquals("Texte 0", phone.call("LocalizedStrings", "getString0"));
      } finally {
         Locale.setDefault(machine);
      }
   }

   @Test
   public void setLocaleTurnsTheStringsTheItemsAndTheModulesToTheNewLanguage() throws Exception {
      Phone phone = new Phone("en");
      Object item = phone.create("ItemInfo");
      phone.set(item, "nameIndex", 3);
      phone.set(item, "descIndex", 4);
      // Index 99 lies outside the table, and the test expects the hint to read as an empty string.
      phone.set(item, "hintIndex", 99);
      assertEquals("Text 3", phone.call(item, "getName"));
      assertEquals("Text 4", phone.call(item, "getDescription"));
      assertEquals("", phone.call(item, "getHint"));

      // After setLocale(1) the item keeps its indexes but reads the new texts, and every path
      // below ends in _es.
      phone.call("LocalizedStrings", "setLocale", 1);
      assertEquals("Texto 0", phone.call("LocalizedStrings", "getString0"));
      assertEquals("Texto 3", phone.call(item, "getName"));
      assertEquals("Texto 1", ((String[]) phone.get("TableData", "tables"))[1]);
      assertEquals("Texto 1", ((String[]) phone.get("World", "mapStrings"))[1]);
      assertEquals("Texto 1", ((String[]) phone.get("MenuData", "menus"))[1]);
      assertEquals(18, phone.call("LocalizedStrings", "getLocaleCode"));
      assertEquals("base_es.str", phone.call("LocalizedStrings", "getBaseFileName"));
      assertEquals("/tables_es.bin", phone.call("LocalizedStrings", "getTablesPath"));
      assertEquals("/entities_es.bin", phone.call("LocalizedStrings", "getEntitiesPath"));
      assertEquals("/menus_es.bin", phone.call("LocalizedStrings", "getMenusPath"));
      assertEquals("/mapstrings_es.bin", phone.call("LocalizedStrings", "getMapStringsPath"));
   }

   @Test
   public void aNullEntryGivesAnEmptyString() throws Exception {
      Phone phone = new Phone("en");
      // Entry 0 becomes null, which getString0 is expected to turn into an empty string.
      phone.set("LocalizedStrings", "stringData", new byte[][] {null});
      assertEquals("", phone.call("LocalizedStrings", "getString0"));
   }
}
