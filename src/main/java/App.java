import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public final class App extends MIDlet implements Runnable {
   /**
    * Set in the constructor, before anything touches LocalizedStrings, whose class initialisation
    * reads the application properties through it.
    */
   public static App instance;
   /**
    * The game clock in milliseconds; it runs only while the MIDlet is started.
    */
   public static int gameTime;
   /**
    * Volatile so the clock thread sees pauseApp and destroyApp clear it; run stops once this no
    * longer names it.
    */
   private volatile Thread clock;

   public App() {
      instance = this;
   }

   protected final void startApp() {
      // The first start creates the sound player, shows the main screen and loads the data;
      // a start after a pause only resumes the music and the clock.
      if(SoundPlayer.instance == null) {
         new SoundPlayer();
         // The main screen goes up before anything loads, so an error screen raised by a load
         // below, the string table's included, stays on top of it.
         Form main = new Form(null);
         Display.getDisplay(this).setCurrent(main);
         main.setTitle(LocalizedStrings.getString0());
         SoundPlayer.soundEnabled = SoundPlayer.loadTracks();
         TableData.reloadLocale();
         World.reloadLocale();
         MenuData.reloadLocale();
         AnimationBank.reloadLocale();
      }

      SoundPlayer.playTrack(0, true);
      // Each start makes a new thread; one left from before a pause exits once clock names
      // another.
      clock = new Thread(this);
      clock.start();
   }

   protected final void pauseApp() {
      clock = null;
      SoundPlayer.pauseTrack();
   }

   protected final void destroyApp(boolean unconditional) {
      clock = null;
      SoundPlayer.stopTrack();
   }

   public final void run() {
      // Counting from now keeps the time spent paused out of gameTime.
      long last = System.currentTimeMillis();
      while(clock == Thread.currentThread()) {
         long now = System.currentTimeMillis();
         // The int wraps after about 24 days of running.
         gameTime += (int)(now - last);
         last = now;
         try {
            Thread.sleep(10L);
         } catch (InterruptedException e) {
         }
      }
   }

   /**
    * Reads a text file: a big-endian 16-bit count, then each entry as readUTF reads it. A failed
    * load shows the error screen with code 85 and gives null.
    */
   public static final String[] loadTexts(String path) {
      try {
         // A missing resource makes the first read fail, so it also ends in the catch below.
         DataInputStream input = new DataInputStream(instance.getClass().getResourceAsStream(path));
         String[] texts = new String[input.readUnsignedShort()];
         for(int i = 0; i < texts.length; ++i) {
            texts[i] = input.readUTF();
         }

         input.close();
         return texts;
      } catch (Exception e) {
         handleError(e, 85);
         return null;
      }
   }

   public static final void handleError(Exception e, int code) {
      // The exception text goes below the line with the code.
      showError(code).append(e.toString());
   }

   /**
    * Shows the error screen: the error message, then the prefix and the code.
    */
   public static final Form showError(int code) {
      Form screen = new Form(null);
      // The trailing newline puts the appended exception text on its own line.
      screen.append(LocalizedStrings.errorMessage + LocalizedStrings.errorPrefix + code + "\n");
      Display.getDisplay(instance).setCurrent(screen);
      return screen;
   }
}
