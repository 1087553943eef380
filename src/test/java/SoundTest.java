/*
 * Drives SoundPlayer in one emulated phone shared by all tests, stopping the music before each
 * test so that none starts with a track playing. The tests check which track each id plays,
 * looping against single play, that only the current player's own stop or end clears isPlaying,
 * that stop forgets the track while pause keeps it prefetched, and that nothing starts while sound
 * is disabled.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SoundTest {
   private static Phone phone;

   @BeforeClass
   public static void start() throws Exception {
      // The phone starts once for the class, so any state a test changes must be reset by the test
      // itself.
      phone = new Phone("en");
   }

   @Before
   public void stop() throws Exception {
      phone.call("SoundPlayer", "stopTrack");
   }

   @Test
   public void idsZeroOneAndTwoPlayTheirTracks() throws Exception {
      // Id 1 plays track 8, id 2 plays the track given to setDefaultTrack, here 4, and id 0 plays
      // track 7.
      phone.call("SoundPlayer", "playTrack", 1, false);
      assertPlaying(8);
      phone.call("SoundPlayer", "setDefaultTrack", 4, false);
      phone.call("SoundPlayer", "playTrack", 2, false);
      assertPlaying(4);
      phone.call("SoundPlayer", "playTrack", 0, true);
      assertPlaying(7);
   }

   @Test
   public void aLoopedTrackGoesOnAndThenPlayedOnceEnds() throws Exception {
      phone.call("SoundPlayer", "playTrackWithFlags", 6, 1);
      // After 1500 ms the looped track is still playing.
      Thread.sleep(1500);
      assertPlaying(6);

      phone.call("SoundPlayer", "pauseTrack");
      phone.call("SoundPlayer", "playTrackOnce", 6);
      assertPlaying(6);
      // Played once, the same track has ended after 1500 ms and isPlaying is false.
      Thread.sleep(1500);
      assertEquals(false, phone.get("SoundPlayer", "isPlaying"));
   }

   @Test
   public void onlyTheCurrentPlayerComingToRestClearsPlaying() throws Exception {
      phone.call("SoundPlayer", "playTrack", 1, true);
      phone.call("SoundPlayer", "playTrack", 0, true);
      // A device reports the old player's stop late, and the end of a looping track each time round.
      Object listener = phone.get("SoundPlayer", "instance");
      // A late stop from player 8, after track 7 took over, and track 7's own end of media while
      // it loops must both leave track 7 playing.
      phone.call(listener, "playerUpdate", player(8), PlayerListener.STOPPED, null);
      phone.call(listener, "playerUpdate", player(7), PlayerListener.END_OF_MEDIA, null);
      assertPlaying(7);
   }

   @Test
   public void stopForgetsTheTrackAndPauseKeepsIt() throws Exception {
      phone.call("SoundPlayer", "playTrack", 3, true);
      phone.call("SoundPlayer", "stopTrack");
      assertEquals(-1, phone.get("SoundPlayer", "currentTrack"));
      assertEquals(false, phone.get("SoundPlayer", "isPlaying"));
      phone.call("SoundPlayer", "playTrack", 3, true);
      assertPlaying(3);

      phone.call("SoundPlayer", "pauseTrack");
      assertEquals(3, phone.get("SoundPlayer", "currentTrack"));
      // A paused player stays prefetched, so the same track can start again without being
      // reloaded.
      assertEquals(Player.PREFETCHED, player(3).getState());
      phone.call("SoundPlayer", "playTrack", 3, true);
      assertPlaying(3);
   }

   @Test
   public void nothingStartsWithSoundDisabled() throws Exception {
      phone.set("SoundPlayer", "soundEnabled", false);
      try {
         phone.call("SoundPlayer", "playTrack", 1, true);
         assertEquals(-1, phone.get("SoundPlayer", "currentTrack"));
         // Player 8 stays realized, so it was never started.
         assertEquals(Player.REALIZED, player(8).getState());
      } finally {
         // Turning sound back on in finally keeps the shared phone usable for the other tests.
         phone.set("SoundPlayer", "soundEnabled", true);
      }
   }

   private static Player player(int track) throws Exception {
      return ((Player[]) phone.get("SoundPlayer", "players"))[track];
   }

   /**
    * Checks both SoundPlayer's own fields and the state of the device player for the track.
    */
   private static void assertPlaying(int track) throws Exception {
      assertEquals(track, phone.get("SoundPlayer", "currentTrack"));
      assertEquals(true, phone.get("SoundPlayer", "isPlaying"));
      assertEquals(Player.STARTED, player(track).getState());
   }
}
