/*
 * Starts the app and checks the watch face, the sound key, the kept setting and the help screen
 * through the sprites drawn each frame. watchFace builds the exact sprite list expected for a
 * given time, in draw order, so a test can compare a whole frame.
 */
package obdanix.calculator.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import obdanix.calculator.watch.framework.impl.Phone;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {
    static final String[] DIGITS = {"t_zero", "t_one", "t_two", "t_three", "t_four", "t_five", "t_six",
            "t_seven", "t_eight", "t_nine"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, which runs from Sunday at 1 to Saturday at 7.
     */
    static final int[] DAY_X = {100, 118, 136, 155, 173, 191, 209};

    @Before
    public void newProcess() {
        // Settings.soundEnabled is static, so it is set back here to what a new process would
        // find.
        Settings.soundEnabled = true;
    }

    static List<String> watchFace(Calendar now) {
        List<String> sprites = new ArrayList<>(List.of("backgroundRegion 160,240", "watchRegion 160,240", "soundOn 32,448"));
        int[][] fields = {{now.get(Calendar.SECOND), 199}, {now.get(Calendar.MINUTE), 149},
                {now.get(Calendar.HOUR_OF_DAY), 99}};
        for (int[] field : fields) {
            // Tens go at the field's x and ones 21 to the right. At 14:07:32 the seconds give
            // t_three 199,315 and t_two 220,315, and the hours give t_one 99,315 and t_four
            // 120,315.
            sprites.add(DIGITS[field[0] / 10] + " " + field[1] + ",315");
            sprites.add(DIGITS[field[0] % 10] + " " + (field[1] + 21) + ",315");
        }
        int day = now.get(Calendar.DAY_OF_WEEK);
        sprites.add("t_timedots 132,315");
        // Sunday to Tuesday sit at y 288, the other days at 289.
        sprites.add("t_dateindicator " + DAY_X[day - 1] + "," + (day < 4 ? 288 : 289));
        return sprites;
    }

    @Test
    public void startShowsTheWatchFace() throws Exception {
        Phone phone = Phone.start();
        assertTrue(phone.screen() instanceof TheMainScreen);
        assertTrue(phone.musicPlaying());

        Calendar before = Calendar.getInstance();
        phone.frame();
        Calendar after = Calendar.getInstance();
        List<String> sprites = phone.sprites();
        // The ticker is the last sprite and is taken off before the rest is compared.
        assertEquals("SecondTicker:0 184,311", sprites.remove(sprites.size() - 1));
        // The frame may fall on either side of a change of second, so either clock reading may
        // match.
        assertTrue(sprites.toString(), sprites.equals(watchFace(before)) || sprites.equals(watchFace(after)));

        // After 800 ms and one more frame the ticker reads 1.
        Thread.sleep(800);
        phone.frame();
        assertTrue(phone.sprites().contains("SecondTicker:1 184,311"));
    }

    @Test
    public void resumeGivesEveryTextureBack() throws Exception {
        Phone phone = Phone.start();
        TheMainScreen screen = (TheMainScreen) phone.screen();
        // A pause and resume must keep the same screen object rather than build a new one.
        phone.pauseAndResume();
        assertEquals(screen, phone.screen());
        List<String> sprites = phone.sprites();
        assertFalse(sprites.toString(), sprites.toString().contains("?"));
        assertTrue(sprites.toString().contains("SecondTicker"));
    }

    @Test
    public void soundKeyFlipsSoundAndMusic() throws Exception {
        Phone phone = Phone.start();
        // View pixel (32, 32) taps the key whose icon is drawn at world (32, 448).
        phone.tap(32, 32);
        assertFalse(Settings.soundEnabled);
        assertTrue(phone.sprites().contains("soundOff 32,448"));
        assertFalse(phone.musicPlaying());
        phone.tap(32, 32);
        assertTrue(Settings.soundEnabled);
        assertTrue(phone.sprites().contains("soundOn 32,448"));
        assertTrue(phone.musicPlaying());
    }

    @Test
    public void soundOffIsKeptAcrossStarts() throws Exception {
        Phone phone = Phone.start();
        phone.tap(32, 32);
        phone.stop();
        // Resetting the static shows that the next start reads sound off from the file.
        Settings.soundEnabled = true;
        phone = Phone.start();
        assertFalse(Settings.soundEnabled);
        assertFalse(phone.musicPlaying());
        assertTrue(phone.sprites().contains("soundOff 32,448"));
    }

    @Test
    public void unreadableSettingsFileKeepsSoundOn() throws Exception {
        Phone phone = Phone.start();
        phone.stop();
        File settings = new File(phone.game.getFilesDir(), Settings.FILE);
        // A directory in place of the file makes the read fail, so load keeps the default.
        assertTrue(settings.delete() && settings.mkdir());
        phone = Phone.start();
        assertTrue(Settings.soundEnabled);
        assertTrue(phone.musicPlaying());
    }

    @Test
    public void helpKeyShowsHelpAndATouchGoesBack() throws Exception {
        Phone phone = Phone.start();
        // (284, 434) is the help key; the text is rebuilt from the "font:" sprites, one character
        // each.
        phone.tap(284, 434);
        assertTrue(phone.screen() instanceof HelpScreen);
        StringBuilder text = new StringBuilder();
        for (String sprite : phone.sprites())
            if (sprite.startsWith("font:"))
                text.append(sprite.charAt(5));
        assertTrue(text.toString(), text.toString().contains("C TWICE: CLEAR ALL"));
        // Any touch leaves help.
        phone.tap(160, 240);
        assertTrue(phone.screen() instanceof TheMainScreen);
        assertTrue(phone.sprites().contains("watchRegion 160,240"));
    }
}
