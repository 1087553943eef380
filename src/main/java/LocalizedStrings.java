/*
 * Serves localized text for one of five locales. At class load it picks a locale index from a
 * forced app property or the device locale. On first use it reads a length-prefixed byte table
 * from the matching base_<code>.str resource, and the numbered getters hand out entries by fixed
 * index. Entries are decoded as ISO-8859-1, and the Multiline getters turn each '|' into a
 * newline. setLocale swaps the index, reloads the table at once and then tells the other data
 * classes to reload, while the path getters build per-locale resource names from the same index.
 */
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LocalizedStrings {
   /**
    * Declared before localeIndex so it is already filled when detectLocale runs during static
    * initialisation. Positions matter: indexOfLocale returns them, and getLocaleCode and every
    * path getter read them through localeIndex, so reordering changes every mapping.
    */
   public static final String[] locales = new String[]{"en", "es", "de", "fr", "it"};
   /**
    * Written by detectLocale: true only when the forced property or the device locale matched an
    * entry of locales, false when it fell back to index 0.
    */
   public static boolean localeForced = false;
   /**
    * When false, getLocaleCode returns 1 whatever localeIndex holds; the file paths still follow
    * localeIndex.
    */
   public static boolean enabled = true;
   /**
    * Runs during class initialisation, so App.instance must already be set before anything touches
    * this class, or detectLocale fails on the call.
    */
   public static int localeIndex = detectLocale();
   /**
    * Null until the first lookup or a reload; one byte array per entry, or a null slot for an
    * entry that failed to read.
    */
   private static byte[][] stringData;
   public static String errorPrefix = "Error ";
   /**
    * Built at class init straight from this literal, not from the table, so it stays the same
    * after setLocale; the bars become line breaks, including one blank line before the details
    * label.
    */
   public static String errorMessage = replaceBarsWithNewlines("We're sorry, an error has occurred. Please try starting the application again.||Error Details:|");
   

   /**
    * Has no leading slash, because loadStrings adds it; for example index 2 gives base_de.str.
    */
   public static final String getBaseFileName() {
      return "base_" + locales[localeIndex] + ".str";
   }

   /**
    * The path getters include the leading slash themselves, for example /tables_fr.bin for index
    * 3, so they are absolute resource paths.
    */
   public static final String getTablesPath() {
      return "/tables_" + locales[localeIndex] + ".bin";
   }

   public static final String getEntitiesPath() {
      return "/entities_" + locales[localeIndex] + ".bin";
   }

   public static final String getMenusPath() {
      return "/menus_" + locales[localeIndex] + ".bin";
   }

   public static final String getMapStringsPath() {
      return "/mapstrings_" + locales[localeIndex] + ".bin";
   }

   /**
    * Maps localeIndex to a numeric code: 0 gives 1, 1 gives 18, 2 gives 17, 3 gives 19 and 4 gives
    * 20. Any other index gives 1, and so does the disabled case.
    */
   public static final int getLocaleCode() {
      if(!enabled) {
         return 1;
      } else {
         switch(localeIndex) {
         case 0:
            return 1;
         case 1:
            return 18;
         case 2:
            return 17;
         case 3:
            return 19;
         case 4:
            return 20;
         default:
            return 1;
         }
      }
   }

   /**
    * Does nothing when the index is unchanged, so repeated calls cause no reload. index is not
    * range-checked: a value outside 0 to 4 makes getBaseFileName throw out of this call after
    * localeIndex has already changed.
    */
   public static final void setLocale(int index) {
      if(localeIndex != index) {
         // Must be assigned before unloadStrings, because loadStrings reads localeIndex to choose
         // which file to open.
         localeIndex = index;
         // The string table for the new locale is loaded before any of the other classes is told
         // to reload.
         unloadStrings();
         TableData.reloadLocale();
         GameText.reloadLocale();
         World.reloadLocale();
         MenuData.reloadLocale();
         AnimationBank.reloadLocale();
      }

   }

   /**
    * Each numbered getter returns entry N of the table through lookupString, or an empty string
    * when N is out of range or its entry could not be read.
    */
   public static final String getString0() {
      return lookupString(0);
   }

   public static final String getString1() {
      return lookupString(1);
   }

   public static final String getString2() {
      return lookupString(2);
   }

   public static final String getString3() {
      return lookupString(3);
   }

   public static final String getString4() {
      return lookupString(4);
   }

   public static final String getString5() {
      return lookupString(5);
   }

   public static final String getString6() {
      return lookupString(6);
   }

   /**
    * Returns a fresh StringBuffer on every call, so a caller can edit it without affecting later
    * lookups of the same entry.
    */
   public static final StringBuffer getStringBuffer7() {
      return new StringBuffer(lookupString(7));
   }

   public static final String getString8() {
      return lookupString(8);
   }

   public static final String getString9() {
      return lookupString(9);
   }

   public static final String getString10() {
      return lookupString(10);
   }

   public static final String getString11() {
      return lookupString(11);
   }

   public static final String getString12() {
      return lookupString(12);
   }

   public static final String getString13() {
      return lookupString(13);
   }

   public static final String getString14() {
      return lookupString(14);
   }

   public static final String getString15() {
      return lookupString(15);
   }

   public static final String getString16() {
      return lookupString(16);
   }

   public static final String getString17() {
      return lookupString(17);
   }

   public static final String getString18() {
      return lookupString(18);
   }

   public static final String getString19() {
      return lookupString(19);
   }

   public static final String getString20() {
      return lookupString(20);
   }

   public static final String getString21() {
      return lookupString(21);
   }

   public static final String getString22() {
      return lookupString(22);
   }

   public static final String getString23() {
      return lookupString(23);
   }

   public static final String getString24() {
      return lookupString(24);
   }

   public static final String getString25() {
      return lookupString(25);
   }

   public static final String getString26() {
      return lookupString(26);
   }

   public static final String getString27() {
      return lookupString(27);
   }

   public static final String getString28() {
      return lookupString(28);
   }

   public static final String getString29() {
      return lookupString(29);
   }

   public static final String getString30() {
      return lookupString(30);
   }

   public static final String getString31() {
      return lookupString(31);
   }

   public static final String getString32() {
      return lookupString(32);
   }

   public static final String getString33() {
      return lookupString(33);
   }

   public static final String getString34() {
      return lookupString(34);
   }

   public static final String getString35() {
      return lookupString(35);
   }

   public static final String getString36() {
      return lookupString(36);
   }

   public static final String getString37() {
      return lookupString(37);
   }

   public static final String getString38() {
      return lookupString(38);
   }

   public static final String getString39() {
      return lookupString(39);
   }

   public static final String getString40() {
      return lookupString(40);
   }

   public static final String getString41() {
      return lookupString(41);
   }

   /**
    * The bars become newlines, so for example "A||B" comes back as A, a blank line, then B.
    */
   public static final String getMultilineString42() {
      return replaceBarsWithNewlines(lookupString(42));
   }

   public static final String getMultilineString43() {
      return replaceBarsWithNewlines(lookupString(43));
   }

   public static final String getMultilineString44() {
      return replaceBarsWithNewlines(lookupString(44));
   }

   public static final String getString45() {
      return lookupString(45);
   }

   public static final String getString46() {
      return lookupString(46);
   }

   public static final String getString47() {
      return lookupString(47);
   }

   public static final String getString48() {
      return lookupString(48);
   }

   public static final String getString49() {
      return lookupString(49);
   }

   public static final String getString50() {
      return lookupString(50);
   }

   public static final String getString51() {
      return lookupString(51);
   }

   public static final String getString52() {
      return lookupString(52);
   }

   public static final String getMultilineString53() {
      return replaceBarsWithNewlines(lookupString(53));
   }

   public static final String getString54() {
      return lookupString(54);
   }

   public static final String getString55() {
      return lookupString(55);
   }

   public static final String getMultilineString56() {
      return replaceBarsWithNewlines(lookupString(56));
   }

   public static final String getString57() {
      return lookupString(57);
   }

   public static final String getString58() {
      return lookupString(58);
   }

   /**
    * The numbering has gaps here and further on; a getter only reads the entry index written in
    * its body.
    */
   public static final String getString60() {
      return lookupString(60);
   }

   public static final String getString61() {
      return lookupString(61);
   }

   public static final String getString62() {
      return lookupString(62);
   }

   public static final String getString63() {
      return lookupString(63);
   }

   public static final String getString64() {
      return lookupString(64);
   }

   public static final String getString65() {
      return lookupString(65);
   }

   public static final String getString66() {
      return lookupString(66);
   }

   public static final String getString67() {
      return lookupString(67);
   }

   public static final String getString68() {
      return lookupString(68);
   }

   public static final String getString69() {
      return lookupString(69);
   }

   public static final String getString70() {
      return lookupString(70);
   }

   public static final String getString71() {
      return lookupString(71);
   }

   public static final String getString72() {
      return lookupString(72);
   }

   public static final String getString73() {
      return lookupString(73);
   }

   public static final String getString74() {
      return lookupString(74);
   }

   public static final String getString75() {
      return lookupString(75);
   }

   public static final String getString76() {
      return lookupString(76);
   }

   public static final String getString77() {
      return lookupString(77);
   }

   public static final String getString78() {
      return lookupString(78);
   }

   public static final String getString79() {
      return lookupString(79);
   }

   public static final String getString80() {
      return lookupString(80);
   }

   public static final String getString81() {
      return lookupString(81);
   }

   public static final String getString82() {
      return lookupString(82);
   }

   public static final String getString83() {
      return lookupString(83);
   }

   public static final String getString84() {
      return lookupString(84);
   }

   public static final String getString86() {
      return lookupString(86);
   }

   public static final String getString87() {
      return lookupString(87);
   }

   public static final String getString88() {
      return lookupString(88);
   }

   public static final String getString89() {
      return lookupString(89);
   }

   public static final String getString90() {
      return lookupString(90);
   }

   public static final String getString91() {
      return lookupString(91);
   }

   public static final String getString92() {
      return lookupString(92);
   }

   public static final String getString93() {
      return lookupString(93);
   }

   public static final String getString94() {
      return lookupString(94);
   }

   public static final String getString95() {
      return lookupString(95);
   }

   public static final String getString96() {
      return lookupString(96);
   }

   public static final String getMultilineString97() {
      return replaceBarsWithNewlines(lookupString(97));
   }

   public static final String getString98() {
      return lookupString(98);
   }

   public static final String getMultilineString99() {
      return replaceBarsWithNewlines(lookupString(99));
   }

   public static final String getString100() {
      return lookupString(100);
   }

   public static final String getString101() {
      return lookupString(101);
   }

   public static final String getString102() {
      return lookupString(102);
   }

   public static final String getString103() {
      return lookupString(103);
   }

   public static final String getString104() {
      return lookupString(104);
   }

   public static final String getString105() {
      return lookupString(105);
   }

   public static final String getString106() {
      return lookupString(106);
   }

   public static final String getString107() {
      return lookupString(107);
   }

   public static final String getString108() {
      return lookupString(108);
   }

   public static final String getString109() {
      return lookupString(109);
   }

   public static final String getMultilineString110() {
      return replaceBarsWithNewlines(lookupString(110));
   }

   public static final String getString111() {
      return lookupString(111);
   }

   public static final String getString112() {
      return lookupString(112);
   }

   public static final String getString113() {
      return lookupString(113);
   }

   public static final String getMultilineString114() {
      return replaceBarsWithNewlines(lookupString(114));
   }

   public static final String getString115() {
      return lookupString(115);
   }

   public static final String getMultilineString116() {
      return replaceBarsWithNewlines(lookupString(116));
   }

   public static final String getString117() {
      return lookupString(117);
   }

   public static final String getString118() {
      return lookupString(118);
   }

   public static final String getString119() {
      return lookupString(119);
   }

   public static final String getString120() {
      return lookupString(120);
   }

   public static final String getString121() {
      return lookupString(121);
   }

   public static final String getString122() {
      return lookupString(122);
   }

   public static final String getString123() {
      return lookupString(123);
   }

   public static final String getString124() {
      return lookupString(124);
   }

   public static final String getMultilineString125() {
      return replaceBarsWithNewlines(lookupString(125));
   }

   public static final String getString126() {
      return lookupString(126);
   }

   public static final String getString127() {
      return lookupString(127);
   }

   public static final String getString128() {
      return lookupString(128);
   }

   public static final String getString129() {
      return lookupString(129);
   }

   public static final String getString130() {
      return lookupString(130);
   }

   public static final String getString131() {
      return lookupString(131);
   }

   public static final String getString132() {
      return lookupString(132);
   }

   public static final String getString133() {
      return lookupString(133);
   }

   public static final String getString134() {
      return lookupString(134);
   }

   public static final String getString135() {
      return lookupString(135);
   }

   public static final String getString136() {
      return lookupString(136);
   }

   public static final String getString137() {
      return lookupString(137);
   }

   public static final String getString138() {
      return lookupString(138);
   }

   public static final String getString139() {
      return lookupString(139);
   }

   public static final String getString140() {
      return lookupString(140);
   }

   public static final String getString141() {
      return lookupString(141);
   }

   public static final String getString142() {
      return lookupString(142);
   }

   public static final String getString143() {
      return lookupString(143);
   }

   public static final String getString144() {
      return lookupString(144);
   }

   public static final String getString145() {
      return lookupString(145);
   }

   public static final String getString146() {
      return lookupString(146);
   }

   public static final String getString147() {
      return lookupString(147);
   }

   public static final String getString148() {
      return lookupString(148);
   }

   public static final String getString149() {
      return lookupString(149);
   }

   public static final String getString150() {
      return lookupString(150);
   }

   public static final String getString151() {
      return lookupString(151);
   }

   public static final String getString152() {
      return lookupString(152);
   }

   public static final String getString153() {
      return lookupString(153);
   }

   public static final String getString154() {
      return lookupString(154);
   }

   public static final String getString155() {
      return lookupString(155);
   }

   public static final String getString156() {
      return lookupString(156);
   }

   public static final String getString157() {
      return lookupString(157);
   }

   public static final String getString158() {
      return lookupString(158);
   }

   public static final String getString159() {
      return lookupString(159);
   }

   public static final String getString160() {
      return lookupString(160);
   }

   public static final String getString161() {
      return lookupString(161);
   }

   public static final String getString162() {
      return lookupString(162);
   }

   public static final String getString163() {
      return lookupString(163);
   }

   public static final String getString164() {
      return lookupString(164);
   }

   public static final String getString165() {
      return lookupString(165);
   }

   public static final String getString166() {
      return lookupString(166);
   }

   public static final String getString167() {
      return lookupString(167);
   }

   public static final String getString168() {
      return lookupString(168);
   }

   public static final String getString169() {
      return lookupString(169);
   }

   public static final String getString170() {
      return lookupString(170);
   }

   public static final String getString171() {
      return lookupString(171);
   }

   /**
    * Multiline variants go through the same lookup and then swap bars for newlines; an empty
    * result stays empty.
    */
   public static final String getMultilineString172() {
      return replaceBarsWithNewlines(lookupString(172));
   }

   public static final String getMultilineString173() {
      return replaceBarsWithNewlines(lookupString(173));
   }

   public static final String getString174() {
      return lookupString(174);
   }

   public static final String getString175() {
      return lookupString(175);
   }

   public static final String getString176() {
      return lookupString(176);
   }

   public static final String getString177() {
      return lookupString(177);
   }

   public static final String getString178() {
      return lookupString(178);
   }

   public static final String getString179() {
      return lookupString(179);
   }

   public static final String getString180() {
      return lookupString(180);
   }

   public static final String getString181() {
      return lookupString(181);
   }

   public static final String getString182() {
      return lookupString(182);
   }

   public static final String getString183() {
      return lookupString(183);
   }

   public static final String getString184() {
      return lookupString(184);
   }

   public static final String getString185() {
      return lookupString(185);
   }

   public static final String getMultilineString186() {
      return replaceBarsWithNewlines(lookupString(186));
   }

   public static final String getMultilineString187() {
      return replaceBarsWithNewlines(lookupString(187));
   }

   public static final String getMultilineString188() {
      return replaceBarsWithNewlines(lookupString(188));
   }

   public static final String getMultilineString189() {
      return replaceBarsWithNewlines(lookupString(189));
   }

   public static final String getMultilineString190() {
      return replaceBarsWithNewlines(lookupString(190));
   }

   public static final String getMultilineString191() {
      return replaceBarsWithNewlines(lookupString(191));
   }

   public static final String getMultilineString192() {
      return replaceBarsWithNewlines(lookupString(192));
   }

   /**
    * Entries 193 to 200 come back as separate StringBuffer copies, one new object per call, built
    * from a fresh String each time.
    */
   public static final StringBuffer getStringBuffer193() {
      return new StringBuffer(lookupString(193));
   }

   public static final StringBuffer getStringBuffer194() {
      return new StringBuffer(lookupString(194));
   }

   public static final StringBuffer getStringBuffer195() {
      return new StringBuffer(lookupString(195));
   }

   public static final StringBuffer getStringBuffer196() {
      return new StringBuffer(lookupString(196));
   }

   public static final StringBuffer getStringBuffer197() {
      return new StringBuffer(lookupString(197));
   }

   public static final StringBuffer getStringBuffer198() {
      return new StringBuffer(lookupString(198));
   }

   public static final StringBuffer getStringBuffer199() {
      return new StringBuffer(lookupString(199));
   }

   public static final StringBuffer getStringBuffer200() {
      return new StringBuffer(lookupString(200));
   }

   public static final String getString201() {
      return lookupString(201);
   }

   public static final String getString202() {
      return lookupString(202);
   }

   public static final String getString203() {
      return lookupString(203);
   }

   public static final String getString204() {
      return lookupString(204);
   }

   public static final String getString205() {
      return lookupString(205);
   }

   public static final String getString206() {
      return lookupString(206);
   }

   public static final String getString207() {
      return lookupString(207);
   }

   public static final String getString208() {
      return lookupString(208);
   }

   public static final String getString209() {
      return lookupString(209);
   }

   public static final String getString210() {
      return lookupString(210);
   }

   public static final String getString211() {
      return lookupString(211);
   }

   public static final String getString212() {
      return lookupString(212);
   }

   public static final String getString213() {
      return lookupString(213);
   }

   public static final String getString214() {
      return lookupString(214);
   }

   public static final String getString215() {
      return lookupString(215);
   }

   public static final String getString216() {
      return lookupString(216);
   }

   public static final String getString217() {
      return lookupString(217);
   }

   public static final String getString218() {
      return lookupString(218);
   }

   public static final String getString219() {
      return lookupString(219);
   }

   public static final String getString220() {
      return lookupString(220);
   }

   public static final String getString221() {
      return lookupString(221);
   }

   public static final String getString222() {
      return lookupString(222);
   }

   public static final String getString223() {
      return lookupString(223);
   }

   public static final String getString224() {
      return lookupString(224);
   }

   /**
    * Last getter; like the others it triggers the lazy load if the table is still null.
    */
   public static final String getMultilineString225() {
      return replaceBarsWithNewlines(lookupString(225));
   }

   /**
    * Clears the table and asks the collector to free the old arrays, then loads the current
    * locale's file at once. It therefore reloads rather than only unloading, and the next lookup
    * finds the table already filled.
    */
   public static final void unloadStrings() {
      stringData = null;
      System.gc();
      loadStrings();
   }

   /**
    * Runs once, from the static initialiser of localeIndex. It returns an index into locales and
    * falls back to 0 when nothing usable is found.
    */
   private static int detectLocale() {
      localeForced = false;
      String detectedLocale = null;
      // A Force-Locale app property takes precedence and is matched whole, not cut to two letters,
      // so it must equal one of the codes exactly.
      String forcedLocale = App.instance.getAppProperty("Force-Locale");
      if(forcedLocale != null) {
         detectedLocale = forcedLocale;
      } else {
         String locale;
         try {
            // Reading the property may throw on platforms that restrict it; the catch treats that
            // the same as an absent locale.
            locale = System.getProperty("microedition.locale");
         } catch (Exception e) {
            locale = null;
         }

         if(locale == null) {
            // With no device locale, index 0 is used and localeForced stays false.
            return 0;
         }

         // Keeps only the language part; for example "fr-FR" becomes "fr" and maps to index 3.
         detectedLocale = locale.substring(0, 2);
      }

      int index;
      // An unknown code falls back to index 0, and localeForced is set only on a real match.
      if((index = indexOfLocale(detectedLocale)) == -1) {
         return 0;
      } else {
         localeForced = true;
         return index;
      }
   }

   /**
    * compareTo equal to 0 means the strings are equal. The codes are distinct, so the order of the
    * checks does not change the result, and -1 means no match.
    */
   private static int indexOfLocale(String code) {
      return code.compareTo(locales[0]) == 0?0:(code.compareTo(locales[2]) == 0?2:(code.compareTo(locales[1]) == 0?1:(code.compareTo(locales[3]) == 0?3:(code.compareTo(locales[4]) == 0?4:-1))));
   }

   /**
    * Loads lazily on first use. If loading leaves the table null, every later call tries to load
    * it again.
    */
   private static String lookupString(int index) {
      if(stringData == null) {
         loadStrings();
      }

      // Out-of-range indices, negative ones included, give an empty string instead of throwing.
      if(stringData != null && index >= 0 && index < stringData.length) {
         try {
            // Decodes one byte per character as ISO-8859-1. An entry left null by loadStrings
            // throws NullPointerException on .length, and the catch turns that into an empty
            // string.
            return new String(stringData[index], 0, stringData[index].length, "ISO-8859-1");
         } catch (Exception e) {
            return "";
         }
      } else {
         return "";
      }
   }

   private static void loadStrings() {
      // Computed outside the try, so a bad localeIndex makes this method throw instead of reaching
      // the error handler.
      String fileName = getBaseFileName();
      InputStream input = null;

      try {
         // locales[localeIndex] is a String, so the resource is resolved through String's class.
         // The leading slash makes the path absolute whatever that class's package is.
         input = locales[localeIndex].getClass().getResourceAsStream("/" + fileName);
         if(input == null) {
            // If execution continues past this report, the DataInputStream below wraps null, and
            // its first read throws into the outer catch.
            App.showError(84);
         }

         DataInputStream dataInputStream = new DataInputStream(input);
         // The file starts with a little-endian short entry count. Each entry is then a
         // little-endian short byte length followed by that many bytes. A negative count throws
         // before stringData is assigned, which leaves the table null.
         stringData = new byte[readShort(dataInputStream)][];

         for(int i = 0; i < stringData.length; ++i) {
            try {
               // A length above 32767 comes back negative, so new byte[length] throws and the
               // entry stays null. The loop then reads the next entry from wherever the stream now
               // stands.
               short length = readShort(dataInputStream);
               stringData[i] = new byte[length];
               // readFully either fills all length bytes or throws EOFException, so a truncated
               // file leaves this entry and every later one null.
               dataInputStream.readFully(stringData[i], 0, length);
            } catch (Exception e) {
               stringData[i] = null;
            }
         }
      } catch (Exception e) {
         // Any failure outside a single entry, including a null stream, goes to the app error
         // handler with the same code as the missing-file report.
         App.handleError(e, 84);
      } finally {
         // A null stream makes close() throw, which is caught.
         try {
            input.close();
         } catch (Exception e) {
         }
      }

   }

   /**
    * Used by the static errorMessage at class init and by every Multiline getter; text must not be
    * null.
    */
   private static String replaceBarsWithNewlines(String text) {
      return text.replace('|', '\n');
   }

   // Reads a little-endian 16-bit value
   private static short readShort(DataInput input) throws IOException {
      // The low byte comes first in the file.
      byte low = input.readByte();
      byte high = input.readByte();
      // The mask keeps a negative low byte from sign-extending over the high byte. Bytes 0xFF,
      // 0x00 give 255, not -1, and bytes 0x34, 0x12 give 0x1234, which is 4660.
      return (short)(high << 8 | low & 255);
   }
}
