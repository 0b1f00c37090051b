/*
 * Drives the main screen by tapping keys and checks both its fields and the digits it draws. Each
 * test starts the app with sound on and taps MODE once, which the first test shows leaves
 * i_watchmode at 1 with no time dots. press taps a space-separated list of key names, and shown
 * reads the display back from the drawn sprites.
 */
package obdanix.calculator.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import obdanix.calculator.watch.framework.impl.Phone;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    /**
     * Each key's centre in view pixels, as the README lists them.
     */
    static final Map<String, int[]> KEYS = Map.ofEntries(Map.entry("MODE", new int[]{301, 161}),
            Map.entry("C", new int[]{87, 245}), Map.entry("-", new int[]{135, 245}),
            Map.entry("x", new int[]{182, 245}), Map.entry("/", new int[]{229, 245}),
            Map.entry("7", new int[]{87, 276}), Map.entry("8", new int[]{135, 276}),
            Map.entry("9", new int[]{182, 276}), Map.entry("0", new int[]{229, 276}),
            Map.entry("4", new int[]{87, 308}), Map.entry("5", new int[]{135, 308}),
            Map.entry("6", new int[]{182, 308}), Map.entry(".", new int[]{229, 308}),
            Map.entry("1", new int[]{87, 340}), Map.entry("2", new int[]{135, 340}),
            Map.entry("3", new int[]{182, 340}), Map.entry("+=", new int[]{229, 340}));
    /**
     * Listed in the order of the characters "0123456789.-", so a glyph's index here picks its
     * character in shown.
     */
    static final List<String> GLYPHS = Arrays.asList("t_zero", "t_one", "t_two", "t_three", "t_four", "t_five",
            "t_six", "t_seven", "t_eight", "t_nine", "t_dot", "t_minus");
    Phone phone;
    TheMainScreen screen;

    @Before
    public void calculator() {
        // The flag is static and outlives a test, so it is reset before each start.
        Settings.soundEnabled = true;
        phone = Phone.start();
        screen = (TheMainScreen) phone.screen();
        press("MODE");
    }

    void press(String keys) {
        // A name not in KEYS gives null here and a NullPointerException.
        for (String key : keys.split(" "))
            phone.tap(KEYS.get(key)[0], KEYS.get(key)[1]);
    }

    /**
     * The number drawn on the display, read left to right.
     */
    String shown() throws IllegalAccessException {
        TreeMap<Integer, Character> glyphs = new TreeMap<>();
        for (String sprite : phone.sprites()) {
            // Sprites read as "name x,y", so splitting on a space or comma gives name, x and y;
            // only glyphs at y 315, the display row, count.
            String[] parts = sprite.split("[ ,]");
            if (GLYPHS.contains(parts[0]) && parts[2].equals("315"))
                glyphs.put(Integer.parseInt(parts[1]), "0123456789.-".charAt(GLYPHS.indexOf(parts[0])));
        }
        StringBuilder number = new StringBuilder();
        // The TreeMap orders glyphs by x, so the text reads left to right; two glyphs at the same
        // x would keep only the last.
        glyphs.values().forEach(number::append);
        return number.toString();
    }

    @Test
    public void modeKeyTogglesWatchAndCalculator() throws Exception {
        assertEquals(1, screen.i_watchmode);
        assertEquals("0", shown());
        assertFalse(phone.sprites().contains("t_timedots 132,315"));
        press("MODE");
        assertEquals(0, screen.i_watchmode);
        assertTrue(phone.sprites().contains("t_timedots 132,315"));
    }

    @Test
    public void digitsAndDotBuildTheNumber() throws Exception {
        phone.touch(MotionEvent.ACTION_DOWN, 87, 276);
        // While the finger is down, the pressed key is drawn at world (89, 200); the up removes
        // it.
        assertTrue(phone.sprites().contains("t_button7 89,200"));
        phone.touch(MotionEvent.ACTION_UP, 87, 276);
        assertFalse(phone.sprites().contains("t_button7 89,200"));
        press(". 5 0");
        assertEquals("7.50", shown());
        assertEquals("7.50", screen.input_1.toString());
    }

    @Test
    public void operatorsChainLeftToRight() throws Exception {
        press("2 +=");
        assertTrue(phone.sprites().contains("img_plusequals 224,340"));
        // The next operator applies the pending one first: 2 + 3 shows 5 when x is pressed, then 5
        // x 4 shows 20.
        press("3 x");
        assertEquals("5", shown());
        assertTrue(phone.sprites().contains("img_times 224,340"));
        press("4 +=");
        assertEquals("20", shown());
        press("C 7 . 5 / 2 +=");
        assertEquals("3.75", shown());
        press("C 9 - 1 0 +=");
        assertEquals("-1", shown());
        press("C 5 0 0 0 x 2 0 0 0 +=");
        // 5000 x 2000 is 10,000,000, which is read from input_1 rather than from the display.
        assertEquals("10000000.0", screen.input_1.toString());
    }

    @Test
    public void clearOnceClearsTheSecondOperandTwiceAll() throws Exception {
        // One C after the second operand clears only that operand: i_mode 1 and i_todo 2 stay, and
        // 4 then gives 5 x 4 = 20.
        press("5 x 3 C");
        assertEquals("0", shown());
        assertEquals(1, screen.i_mode);
        assertEquals(2, screen.i_todo);
        press("4 +=");
        assertEquals("20", shown());
        press("3 C C");
        assertEquals(0, screen.i_mode);
        assertEquals(0, screen.i_todo);
        assertEquals("0", shown());
        // C right after an operator drops the pending operation, so 2 += shows just 2.
        press("6 x C");
        assertEquals(0, screen.i_todo);
        press("2 +=");
        assertEquals("2", shown());
    }

    @Test
    public void entryStopsAtItsLengthAndThreeDecimals() throws Exception {
        // Of nine digits typed, seven are kept; after a dot only three decimals are kept, with a
        // leading 0 added.
        press("1 2 3 4 5 6 7 8 9");
        assertEquals("1234567", shown());
        press("C . 1 2 3 4");
        assertEquals("0.123", shown());
    }

    @Test
    public void divisionRoundsUpAndSkipsAZeroDivisor() throws Exception {
        // 10 / 3 is 3.333..., shown as 3.334, so the third decimal rounds up; dividing by 0 leaves
        // 5 as it was.
        press("1 0 / 3 +=");
        assertEquals("3.334", shown());
        press("C 2 / 4 +=");
        assertEquals("0.5", shown());
        press("C 5 / 0 +=");
        assertEquals("5", shown());
    }
}
