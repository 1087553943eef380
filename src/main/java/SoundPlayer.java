import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer implements PlayerListener
{
    private static Player[] players = new Player[11];
    private static Player currentPlayer = null;
    public static int currentTrack = -1;
    public static boolean isPlaying = false;
    public static boolean soundEnabled = false;
    public static SoundPlayer instance = null;
    private static int defaultTrack = 0;
    public static int defaultVolume = 1;
    

    public SoundPlayer()
    {
    	System.out.println("sound.... is ");
        instance = this;
    }

    public static final boolean loadTracks()
    {
        boolean success = true;
        try {
            // A file that is missing or fails to load leaves its slot null, and playTrack then
            // skips that track; a null stream makes close() throw, which is caught.
            for (int i = 0; i < players.length; i++) {
                InputStream is = null;
                try{
                    is = App.instance.getClass().getResourceAsStream("/" + i + ".mid");
                    players[i] = Manager.createPlayer(is, "audio/midi");
                    players[i].realize();

                } catch (Exception e) {
                	System.out.println("Exception is "+e + "/" + i + ".mid");
                } finally {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            App.handleError(e, 0x50);
            success = false;
        }
        return success;
    }

    /**
     * The loop argument is ignored; only the id is stored, for use when id 2 is played.
     */
    public static final void setDefaultTrack(int id, boolean loop)
    {
        defaultTrack = id;
    }

    public static final void playTrack(int track, boolean loop)
    {
        // If sound is disabled, do nothing
        if (!soundEnabled)
            return;
        
        // Incoming ids 0 and 1 are remapped to tracks 7 and 8, and id 2 plays whatever
        // setDefaultTrack stored; other ids are used as given.
        if(track == 0)
        	track =7;
        else if (track == 1)
        	track = 8;
        else if (track == 2)
        	track = defaultTrack;
        
        // Check if track index is valid and not already playing
        if (track < 0 || track >= players.length || (currentTrack == track && isPlaying))
        	return;
        
        // Track 10 is not restarted while its player is still running
        if (currentTrack == track && currentTrack == 10 && currentPlayer!=null && currentPlayer.getState() == Player.STARTED)
        {
            return;
        }

        // Check if track exists
        if (players[track] == null)
        {
            return;
        }

        // Stop current track if different
        if (currentTrack != track)
        {
            stopTrack();
            currentTrack = track;
            currentPlayer = players[currentTrack];
        }

        // Start playing
        isPlaying = true;
        // The listener is taken off first, so a player that is played again has it only once.
        currentPlayer.removePlayerListener(instance);
        currentPlayer.addPlayerListener(instance);

        try
        {
            if (loop)
            {
                // A loop count of -1 repeats without end; when loop is false the track plays once,
                // whatever an earlier play set.
                currentPlayer.setLoopCount(-1);
            }
            else
            {
                currentPlayer.setLoopCount(1);
            }
            currentPlayer.start();
        }
        catch (Exception e)
        {
            System.out.println("@@@@@@ Exception in Start Sound @@@@@@");
            e.printStackTrace();
            // On a start failure the current player is stopped and deallocated, and currentTrack
            // resets to -1.
            SoundPlayer.stopTrack();
            isPlaying = false;
        }
    }

    public static final void playTrackOnce(int id)
    {
        playTrack(id, false);
    }

    public static final void playTrackWithoutFlags(int id)
    {
        playTrackWithFlags(id, 0);
    }

    public static final void playTrackWithFlags(int id, int flags)
    {
        // Bit 0 requests looping
        boolean loop = (flags & 1) != 0;
        playTrack(id, loop);
    }

    public static final void stopTrack()
    {
        if (currentPlayer != null)
        {
            try
            {
                currentPlayer.stop();
                // Deallocating releases the player's resources, so a later start must acquire them
                // again; pauseTrack only stops the player, so resuming is cheaper.
                currentPlayer.deallocate();
            }
            catch (Exception e)
            {
            }
            isPlaying = false;
            currentTrack = -1;
        }
    }

    /**
     * Playing Is Paused
     */
    public static final void pauseTrack()
    {
        if (currentPlayer != null)
        {
            try
            {
                currentPlayer.stop();
            }
            catch (Exception e)
            {
            }
            isPlaying = false;
        }
    }
	public final void playerUpdate(Player player, String event, Object eventData) {
	   System.out.println("********");
		// A stop or the end of the media clears isPlaying when the current player has come to rest,
		// so the same track can then be started again; an old player's late stop and the end of
		// each round of a looping track leave it set.
		if (player == currentPlayer && player.getState() != Player.STARTED && (event.equals(PlayerListener.STOPPED) || event.equals(PlayerListener.END_OF_MEDIA))) 
		{
			isPlaying = false;
		}
  }}
