import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts App in MicroEmulator's Headless phone, in this JVM, and reaches the game's classes
 * through the class loader of the running MIDlet, where its resources are found.
 */
final class Phone {
   private final ClassLoader loader;

   /**
    * Starts the game afresh; a JAD gives it the Force-Locale property when forceLocale is not null.
    */
   Phone(String forceLocale) throws Exception {
      File jad = File.createTempFile("program", ".jad");
      jad.deleteOnExit();
      FileOutputStream out = new FileOutputStream(jad);
      // MIDlet-1 names the main class App; the Force-Locale line is left out entirely when null.
      out.write(("MIDlet-1: Program,,App\n" + (forceLocale == null ? "" : "Force-Locale: " + forceLocale + "\n")).getBytes("ISO-8859-1"));
      out.close();
      Headless.main(new String[] {"--propertiesjad", jad.getPath(), "App"});
      // Taken right after the start, so it belongs to the MIDlet just launched.
      loader = MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
   }

   /**
    * A static field when target is a class name, else the target's own field.
    */
   Object get(Object target, String field) throws Exception {
      return field(target, field).get(target instanceof String ? null : target);
   }

   void set(Object target, String field, Object value) throws Exception {
      field(target, field).set(target instanceof String ? null : target, value);
   }

   private Field field(Object target, String name) throws Exception {
      Field f = type(target).getDeclaredField(name);
      // Lets tests read and write private fields.
      f.setAccessible(true);
      return f;
   }

   private Class<?> type(Object target) throws Exception {
      // A String target is always taken as a class name, so a String's own fields cannot be
      // reached.
      return target instanceof String ? loader.loadClass((String) target) : target.getClass();
   }

   /**
    * Calls a static method when target is a class name, else the target's own method.
    */
   Object call(Object target, String method, Object... args) throws Exception {
      for (Method m : type(target).getDeclaredMethods()) {
         // Matches by name and argument count only, so the first method with that count wins.
         if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
            m.setAccessible(true);
            return m.invoke(target instanceof String ? null : target, args);
         }
      }
      throw new NoSuchMethodException(method);
   }

   Object create(String type) throws Exception {
      // Needs a no-argument constructor.
      return loader.loadClass(type).getDeclaredConstructor().newInstance();
   }
}
