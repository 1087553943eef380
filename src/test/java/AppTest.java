/*
 * Checks App's lifecycle in a freshly started emulated phone: that a start sets the instance,
 * plays the title music and advances gameTime, that a pause freezes gameTime and the music while a
 * later start resumes both, and that a failed text load puts up the error screen. Each test builds
 * its own Phone, so the game starts anew each time.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class AppTest {
   @Test
   public void startShowsTheMainScreenPlaysTheTitleAndRunsTheClock() throws Exception {
      Phone phone = new Phone("fr");
      MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      assertSame(midlet, phone.get("App", "instance"));
      // playTrack(0, true) in startApp is expected to leave track 7 current and playing.
      assertEquals(7, phone.get("SoundPlayer", "currentTrack"));
      assertEquals(true, phone.get("SoundPlayer", "isPlaying"));
      int time = (Integer) phone.get("App", "gameTime");
      // The clock thread adds the elapsed milliseconds every 10 ms, so 200 ms of sleep should add
      // at least 100 even with scheduling slack.
      Thread.sleep(200);
      assertTrue((Integer) phone.get("App", "gameTime") >= time + 100);
      // String 0 of the "fr" language becomes the main screen's title.
      assertEquals("Texte 0", shown(midlet).getTitle());
   }

   @Test
   public void pauseStopsTheClockAndTheMusicAndAStartResumesThem() throws Exception {
      Phone phone = new Phone("en");
      MIDletAccess access = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
      // The 50 ms sleep lets the clock thread see clock set to null and leave its loop before the
      // reference time is read.
      access.pauseApp();
      Thread.sleep(50);
      int time = (Integer) phone.get("App", "gameTime");
      Thread.sleep(200);
      assertEquals(time, phone.get("App", "gameTime"));
      assertEquals(false, phone.get("SoundPlayer", "isPlaying"));
      // A pause keeps the current track; stopTrack would set it to -1.
      assertEquals(7, phone.get("SoundPlayer", "currentTrack"));

      // SoundPlayer.instance is already set, so this start skips the loading branch and only
      // restarts the music and a new clock thread.
      access.startApp();
      Thread.sleep(200);
      assertTrue((Integer) phone.get("App", "gameTime") >= time + 100);
      assertEquals(true, phone.get("SoundPlayer", "isPlaying"));
      assertEquals(7, phone.get("SoundPlayer", "currentTrack"));
   }

   @Test
   public void aFailedLoadShowsTheErrorScreenWithItsCode() throws Exception {
      Phone phone = new Phone("en");
      MIDlet midlet = MIDletBridge.getCurrentMIDlet();
      // Waiting here lets the main screen go up first, so the screen read after the failed load is
      // the error form.
      shown(midlet);
      assertNull(phone.call("App", "loadTexts", "/missing.bin"));
      Displayable screen = shown(midlet);
      assertTrue(screen instanceof Form);
      String text = ((StringItem) ((Form) screen).get(0)).getText();
      // The first item holds the error message, the prefix and code 85, which loadTexts passes to
      // handleError.
      assertTrue(text, text.startsWith("We're sorry, an error has occurred.") && text.contains("Error 85"));
   }

   /**
    * The screen that the phone shows once its display queue has run.
    */
   static Displayable shown(MIDlet midlet) throws InterruptedException {
      // setCurrent takes effect later, so a fixed wait comes before reading the current screen.
      Thread.sleep(300);
      return Display.getDisplay(midlet).getCurrent();
   }
}
