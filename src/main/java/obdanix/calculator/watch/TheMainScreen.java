/*
 * Runs a watch face that switches between a clock and a four-function calculator, drawn as OpenGL
 * ES sprites in a 320 by 480 camera space. update turns each touch-down into a key highlight code
 * and each touch-up into an action: toggling the face, clearing, choosing an operator, entering a
 * digit, opening help or toggling sound. Digits reach the BigDecimal operands input_1 and input_2
 * through f_NumberPressed, and an operator key evaluates the pending i_todo on them, leaving the
 * result in input_1. present reads the same fields each frame to draw either the time, weekday and
 * second ticker or the key highlight, current operand and operator icon.
 */
package obdanix.calculator.watch;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import obdanix.calculator.watch.framework.Game;
import obdanix.calculator.watch.framework.Input;
import obdanix.calculator.watch.framework.gl.Camera2D;
import obdanix.calculator.watch.framework.gl.SpriteBatcher;
import obdanix.calculator.watch.framework.gl.TextureRegion;
import obdanix.calculator.watch.framework.impl.GLScreen;
import obdanix.calculator.watch.framework.math.OverlapTester;
import obdanix.calculator.watch.framework.math.Rectangle;
import obdanix.calculator.watch.framework.math.Vector2;

/**
 * Keeps all calculator and display state in plain fields. update writes them and present only
 * reads them, so both must agree on what i_mode, i_todo and i_pressed mean.
 */
public class TheMainScreen extends GLScreen {
	/**
	 * Scratch strings that present refills from input_1 and input_2 each calculator frame before
	 * drawing; no value in them carries over between frames.
	 */
	String input_value1 = "";
	String input_value2 = "";
	/**
	 * Text of the last evaluated operation. Operator keys parse it back into input_1, and clear
	 * sets it to "".
	 */
	String result_value = "";
	/**
	 * True from an operator key until the first digit of the next operand; while it is set and
	 * i_mode is 0, f_NumberPressed sends digits to input_2 instead of input_1.
	 */
	boolean bactionbuttonpressed = false;
	/**
	 * Makes clear a two-step key while the second operand is typed: the first press zeroes only
	 * input_2 and the second press in a row resets everything. Every digit press sets it back to
	 * false.
	 */
	boolean bcancelpressed = false;
	/**
	 * Set by the point key; while true, digits are added as decimals instead of shifting the
	 * number left. Each operator and clear key resets it.
	 */
	boolean bdotpressed = false;
	/**
	 * Decimals typed since the point; f_NumberPressed adds none once it reaches 3.
	 */
	int numberofdecs = 0;
	/**
	 * 0 shows the clock face and 1 the calculator; a tap on modeBounds flips it.
	 */
	int i_watchmode = 0;
	/**
	 * BigDecimal.valueOf(0.0) has the text "0.0" with scale 1, and digit entry keeps that scale,
	 * so whole numbers read "73.0". The length limit in f_NumberPressed and the ".0" trimming in
	 * f_drawNumbers expect that form.
	 */
	BigDecimal input_1 = BigDecimal.valueOf(0.0);
	BigDecimal input_2 = BigDecimal.valueOf(0.0);
	/**
	 * Code of the key under a finger between touch-down and touch-up: 1 to 9 for those digits, 10
	 * for zero, 11 clear, 12 times, 13 minus, 14 divide, 15 plus/equals, 0 for none. present draws
	 * the matching highlight only in calculator mode.
	 */
	int i_pressed = 0;
	
	/*
	0 - entering number 1
	1 - entering number 2
	2 - showing the result
	*/
	int i_mode = 0; 
	
	/*
		1 - plus
		2 - times
		3 - minus
		4 - divide
	*/
	
	int i_todo = 0;
    /**
     * touchToWorld converts touches into the same units that every rectangle and sprite position
     * in this class uses.
     */
    Camera2D guiCam;
    /**
     * Shared by all drawing methods. f_drawNumbers, f_showday, f_displaythetime and f_drawtime
     * only add sprites, so they must run between a beginBatch and an endBatch in present.
     */
    SpriteBatcher batcher;
    /**
     * Top-left square of the face, matching where present draws the sound icon, centred at (32,
     * 448).
     */
    Rectangle soundBounds;
    /**
     * Calendar.DAY_OF_WEEK, from 1 to 7, read again each frame.
     */
    int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    /**
     * Keeps the state time of the second ticker; present advances it by deltaTime each clock frame
     * and uses it to pick a key frame from Assets.SecondTicker.
     */
    LogoAnim StickAnim;
    Rectangle modeBounds;
    Rectangle clearBounds;
    Rectangle minusBounds;
    Rectangle divideBounds;
    Rectangle timesBounds;
    Rectangle sevenBounds;
    Rectangle eightBounds;
    Rectangle nineBounds;
    Rectangle zeroBounds;
    Rectangle fourBounds;
    Rectangle fiveBounds;
    Rectangle sixBounds;
    Rectangle dotBounds;
    Rectangle oneBounds;
    Rectangle twoBounds;
    Rectangle threeBounds;
    Rectangle plusequalsBounds;
    Rectangle highscoresBounds;
    Rectangle helpBounds;
    /**
     * One vector reused for every touch event: it is overwritten with the event position and then
     * converted to world units in place.
     */
    Vector2 touchPoint;

    /**
     * Builds the camera, a sprite batcher with capacity 100 and all the hit rectangles.
     */
    public TheMainScreen(Game game) {
        super(game);

        guiCam = new Camera2D(glGraphics, 320, 480);
        batcher = new SpriteBatcher(glGraphics, 100);
        soundBounds = new Rectangle(0, 480-64, 64, 64);
        StickAnim = new LogoAnim(132, 315);
        // Mode toggle area on the right edge of the face, tested only on touch-up.
        modeBounds = new Rectangle(293-10,339-40,37,40);
        // Keypad grid: columns start at 69, 117, 164 and 211, and rows at 222, 191, 159 and 127
        // after the -40 offset, each key 37 by 25. Rows top to bottom are clear, minus, times,
        // divide; 7, 8, 9, 0; 4, 5, 6, point; 1, 2, 3, plus/equals.
        clearBounds = new Rectangle(69,262-40,37,25);
        minusBounds = new Rectangle(117,262-40,37,25);
        timesBounds = new Rectangle(164,262-40,37,25);
        divideBounds = new Rectangle(211,262-40,37,25);
        
        sevenBounds = new Rectangle(69,231-40,37,25);
        eightBounds = new Rectangle(117,231-40,37,25);
        nineBounds = new Rectangle(164,231-40,37,25);
        zeroBounds = new Rectangle(211,231-40,37,25);
        
        fourBounds = new Rectangle(69,199-40,37,25);
        fiveBounds = new Rectangle(117,199-40,37,25);
        sixBounds = new Rectangle(164,199-40,37,25);
        dotBounds = new Rectangle(211,199-40,37,25);
        
        oneBounds = new Rectangle(69,167-40,37,25);
        twoBounds = new Rectangle(117,167-40,37,25);
        threeBounds = new Rectangle(164,167-40,37,25);
        plusequalsBounds = new Rectangle(211,167-40,37,25);
        
        highscoresBounds = new Rectangle(10, 315, 300, 50);
        helpBounds = new Rectangle(258, 10, 52, 72);
        touchPoint = new Vector2();
    }

    /**
     * Handles this frame's touch events in order. A touch-down only records which key to
     * highlight; every action happens on touch-up, found by testing the point against each
     * rectangle. The keys are tested in both watch modes, so taps on the clock face still change
     * the calculator state.
     */
    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and dropped; only touches drive this screen.
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
            	touchPoint.set(event.x, event.y);
            	guiCam.touchToWorld(touchPoint);
            	
            	// The branches are exclusive, so the first rectangle that holds the point sets the
            	// code. The point key gets no code and is never highlighted.
            	if (OverlapTester.pointInRectangle(clearBounds, touchPoint)) {
                	i_pressed = 11;
            	} else if (OverlapTester.pointInRectangle(oneBounds, touchPoint)) {
                	i_pressed = 1;
            	} else if (OverlapTester.pointInRectangle(twoBounds, touchPoint)) {
            			i_pressed = 2;
            	} else if ( OverlapTester.pointInRectangle(threeBounds, touchPoint)) {
            			i_pressed = 3;
            	} else if ( OverlapTester.pointInRectangle(fourBounds, touchPoint)) {
            			i_pressed = 4;
            	} else if ( OverlapTester.pointInRectangle(fiveBounds, touchPoint)) {
            			i_pressed = 5;
            	} else if ( OverlapTester.pointInRectangle(sixBounds, touchPoint)) {
            			i_pressed = 6;
            	} else if ( OverlapTester.pointInRectangle(sevenBounds, touchPoint)) {
            			i_pressed = 7;
            	} else if ( OverlapTester.pointInRectangle(eightBounds, touchPoint)) {
            			i_pressed = 8;
            	} else if ( OverlapTester.pointInRectangle(nineBounds, touchPoint)) {
            			i_pressed = 9;
            	} else if ( OverlapTester.pointInRectangle(zeroBounds, touchPoint)) {
            			i_pressed = 10;
            	} else if ( OverlapTester.pointInRectangle(timesBounds, touchPoint)) {
            			i_pressed = 12;
            	} else if ( OverlapTester.pointInRectangle(minusBounds, touchPoint)) {
            			i_pressed = 13;
            	} else if ( OverlapTester.pointInRectangle(divideBounds, touchPoint)) {
            			i_pressed = 14;
            	} else if ( OverlapTester.pointInRectangle(plusequalsBounds, touchPoint)) {
            			i_pressed = 15;
            	}
            	
            	
            	
            }
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                touchPoint.set(event.x, event.y);
                guiCam.touchToWorld(touchPoint);
                // Reset before any action, so a highlight lasts only while the finger is down.
                i_pressed = 0;
                // This test does not return, so the same tap is still checked against the keys
                // below.
                if (OverlapTester.pointInRectangle(modeBounds, touchPoint)) {
                	Assets.playSound(Assets.clickSound);
                	if (i_watchmode == 0){ 
                		i_watchmode = 1;
                	} else {
                		i_watchmode = 0;
                }
                }
                // Clear depends on i_mode. In 0 it zeroes both operands and drops the operator but
                // keeps result_value; in 1 it follows the two-step rule of bcancelpressed; in 2 it
                // resets everything.
                if (OverlapTester.pointInRectangle(clearBounds, touchPoint)) {
                	Assets.playSound(Assets.clickSound);
                	
                	double test = 0.0006;
                	Log.d("input_1", Double.toString(test));
                	Log.d("input_1", BigDecimal.valueOf(test).toString());
                	// Any clear ends decimal entry, so the next digit shifts the number left
                	// again.
                	bdotpressed = false;
                	numberofdecs = 0;
                	if (i_mode == 0){ 
                		input_1 = BigDecimal.valueOf(0.0);
                		input_2 = BigDecimal.valueOf(0.0);
                		bactionbuttonpressed = false;
                		i_todo = 0;
                	}	else if (i_mode == 1) {
                		// First press while the second operand is typed: only input_2 is zeroed
                		// and input_1 and the operator are kept, so the second number can be
                		// entered again.
                		if (bcancelpressed == false) {
                			input_2 = BigDecimal.valueOf(0.0);
                			bcancelpressed = true;
                		} else {
                			// Second clear in a row with no digit between: full reset back to
                			// entering the first number.
                			input_1 = BigDecimal.valueOf(0.0);
                			input_2 = BigDecimal.valueOf(0.0);
                			result_value = "";
                			i_mode = 0;
                			bcancelpressed = false;
                			bactionbuttonpressed = false;
                			i_todo = 0;
                			}
                	} else if (i_mode == 2) {
        			input_1 = BigDecimal.valueOf(0.0);
        			input_2 = BigDecimal.valueOf(0.0);
        			result_value = "";
        			bcancelpressed = false;
        			bactionbuttonpressed = false;
        			i_mode = 0;
                		i_todo = 0;

                	}
                	// Each return here leaves update, so touch events later in this frame's list
                	// are not handled.
                	return;
                }
                // Operator keys share one pattern. They end decimal entry. In i_mode 2 the shown
                // result becomes input_1. In i_mode 1 the pending operation is evaluated, its
                // result moved into input_1 and i_mode set back to 0. The key's own code then goes
                // into i_todo. For example, 2, plus, 3, minus computes 5, shows it and waits for
                // the number to subtract.
                if (OverlapTester.pointInRectangle(minusBounds, touchPoint)) {
                	Assets.playSound(Assets.clickSound);
                	bdotpressed = false;
                	numberofdecs = 0;
                	// A result shown in i_mode 2 becomes the first operand and input_2 is zeroed,
                	// so the next digits build the second operand.
                	if (i_mode == 2) {
                		i_mode = 1;
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value));
                		input_2 = BigDecimal.valueOf(0.0);
                	} else if (i_mode == 1) {
                		// Evaluates the operation chosen earlier, not this key; this key's code is
                		// stored only after the evaluation.
                		switch (i_todo) {
                		case 1:
                			result_value = input_1.add(input_2).toString();
                			break;
                		case 2:
                			result_value = input_1.multiply(input_2).toString();
                			break;
                		case 3:
                			result_value = input_1.subtract(input_2).toString();
                			break;
                		case 4:
                			// The quotient is computed whenever input_2 is not zero; a zero divisor
                			// leaves input_1 as it stands. Division rounds up at three
                			// decimals: 10 / 4 gives "2.500", and 10 / 3 gives "3.334".
                			result_value = input_1.toString();
                			if (input_2.signum() != 0) {
                				result_value = input_1.divide(input_2, 3, RoundingMode.CEILING).toString();
                			}
                			break;
                		}
                		// The result goes back through a double, so input_1 holds the
                		// Double.toString form: "6.00" from 2.0 × 3.0 becomes 6.0, and "2.500"
                		// becomes 2.5. Adding 0.0 keeps at least one decimal place, so ten million
                		// reads "10000000.0" and not "1.0E+7": the ".0" suffix that entry and
                		// display rely on.
                		// result_value must hold a numeric string here, or Double.parseDouble
                		// throws NumberFormatException.
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value)).add(BigDecimal.valueOf(0.0));
                		input_2 = BigDecimal.valueOf(0.0);
                		i_mode = 0;
                	}
                	
                	// The next digit sees bactionbuttonpressed and starts input_2, so this
                	// operator waits for its second operand.
                	i_todo = 3;
                	bactionbuttonpressed = true;
                	return;
                }
                // Same pattern as minus, leaving 2 (times) pending.
                if (OverlapTester.pointInRectangle(timesBounds, touchPoint)) {
                	Assets.playSound(Assets.clickSound);
                	bdotpressed = false;
                	numberofdecs = 0;
                	if (i_mode == 2) {
                		i_mode = 1;
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value));
                		input_2 = BigDecimal.valueOf(0.0);               		
                	} else if (i_mode == 1) {
                		switch (i_todo) {
                		case 1:
                			result_value = input_1.add(input_2).toString();
                			break;
                		case 2:
                			result_value = input_1.multiply(input_2).toString();
                			break;
                		case 3:
                			result_value = input_1.subtract(input_2).toString();
                			break;
                		case 4:
                			result_value = input_1.toString();
                			if (input_2.signum() != 0) {
                				result_value = input_1.divide(input_2, 3, RoundingMode.CEILING).toString();
                			}
                			break;
                		}
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value)).add(BigDecimal.valueOf(0.0));
                		input_2 = BigDecimal.valueOf(0.0);
                		i_mode = 0;
                	}
                	
                	i_todo = 2;
                	bactionbuttonpressed = true;                	
                	return;
                }
                // Same pattern as minus, leaving 4 (divide) pending.
                if (OverlapTester.pointInRectangle(divideBounds, touchPoint)) {
                	Assets.playSound(Assets.clickSound);
                	bdotpressed = false;
                	numberofdecs = 0;
                	if (i_mode == 2) {
                		i_mode = 1;
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value));
                		input_2 = BigDecimal.valueOf(0.0);                		
                		
                	} else if (i_mode == 1) {
                		switch (i_todo) {
                		case 1:
                			result_value = input_1.add(input_2).toString();
                			break;
                		case 2:
                			result_value = input_1.multiply(input_2).toString();
                			break;
                		case 3:
                			result_value = input_1.subtract(input_2).toString();
                			break;
                		case 4:
                			result_value = input_1.toString();
                			if (input_2.signum() != 0) {
                				result_value = input_1.divide(input_2, 3, RoundingMode.CEILING).toString();
                			}
                			break;
                		}
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value)).add(BigDecimal.valueOf(0.0));
                		input_2 = BigDecimal.valueOf(0.0);
                		i_mode = 0;
                	}
                	
                	i_todo = 4;
                	bactionbuttonpressed = true;
                	return;
                }
                // Digit keys all go through f_NumberPressed, which plays the click and chooses
                // which operand receives the digit.
                if (OverlapTester.pointInRectangle(sevenBounds, touchPoint)) {
                	f_NumberPressed(7);
                	return;
                }
                if (OverlapTester.pointInRectangle(eightBounds, touchPoint)) {
                	f_NumberPressed(8);
                    return;
                }
                if (OverlapTester.pointInRectangle(nineBounds, touchPoint)) {
                	f_NumberPressed(9);
                    return;
                }
                if (OverlapTester.pointInRectangle(zeroBounds, touchPoint)) {
                	f_NumberPressed(0);
                    return;
                }
                if (OverlapTester.pointInRectangle(fourBounds, touchPoint)) {
                	f_NumberPressed(4);
                    return;
                }
                if (OverlapTester.pointInRectangle(fiveBounds, touchPoint)) {
                	f_NumberPressed(5);
                    return;
                }
                if (OverlapTester.pointInRectangle(sixBounds, touchPoint)) {
                	f_NumberPressed(6);
                    return;
                }
                // Only switches on decimal entry. The value does not change, so "7.0" still shows
                // as 7 until a decimal digit follows. A second press has no further effect.
                if (OverlapTester.pointInRectangle(dotBounds, touchPoint)) {
                	Assets.playSound(Assets.clickSound);
                	bdotpressed = true;
                    return;
                }
                if (OverlapTester.pointInRectangle(oneBounds, touchPoint)) {
                	f_NumberPressed(1);
                    return;
                }
                if (OverlapTester.pointInRectangle(twoBounds, touchPoint)) {
                	f_NumberPressed(2);
                    return;
                }
                if (OverlapTester.pointInRectangle(threeBounds, touchPoint)) {
                	f_NumberPressed(3);
                    return;
                }
                // Plus doubles as equals: it evaluates any pending operation like the other
                // operator keys and then leaves plus pending. So 6, times, 7, plus computes
                // "42.00", stores 42.0 in input_1 and shows 42, and the next number typed is added
                // to it.
                if (OverlapTester.pointInRectangle(plusequalsBounds, touchPoint)) {
                	Assets.playSound(Assets.clickSound);
                	bdotpressed = false;
                	numberofdecs = 0;
                	if (i_mode == 2) {
                		i_mode = 1;
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value));
                		input_2 = BigDecimal.valueOf(0.0);         		
                	} else if (i_mode == 1) {
                		switch (i_todo) {
                		case 1:
                			result_value = input_1.add(input_2).toString();
                			break;
                		case 2:
                			result_value = input_1.multiply(input_2).toString();
                			break;
                		case 3:
                			result_value = input_1.subtract(input_2).toString();
                			break;
                		case 4:
                			result_value = input_1.toString();
                			if (input_2.signum() != 0) {
                				result_value = input_1.divide(input_2, 3, RoundingMode.CEILING).toString();
                			}
                			break;
                		}
                		input_1 = BigDecimal.valueOf(Double.parseDouble(result_value)).add(BigDecimal.valueOf(0.0));
                		input_2 = BigDecimal.valueOf(0.0);
                		i_mode = 0;
                	}
                	
                	i_todo =1;
                	bactionbuttonpressed = true;
                }

                // Leaves this screen for HelpScreen through game.setScreen.
                if (OverlapTester.pointInRectangle(helpBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    game.setScreen(new HelpScreen(game));
                    return;
                }

              

                // Flips the stored sound flag and plays or pauses Assets.music to match; pause()
                // writes the flag out.
                if (OverlapTester.pointInRectangle(soundBounds, touchPoint)) {
                    Assets.playSound(Assets.clickSound);
                    Settings.soundEnabled = !Settings.soundEnabled;
                    if (Settings.soundEnabled)
                        Assets.music.play();
                    else
                        Assets.music.pause();
                }
            }
        }

    }
    /**
     * Adds one digit, 0 to 9, to the operand being entered, chosen by i_mode and
     * bactionbuttonpressed. Without the point the value is multiplied by 10 and the digit added;
     * with it the digit becomes the next decimal, up to three. A digit past the length limit is
     * ignored, though the click still plays. Each call ends with bcancelpressed false, so clear
     * returns to its first step.
     */
    public void f_NumberPressed(int inum) {
    	Assets.playSound(Assets.clickSound);
    	
         // Length limits the operand text before the new digit: 8 while a whole number still ends
         // in ".0", otherwise 6. With 8, "123456.0" has 8 characters and accepts a seventh digit,
         // while "1234567.0" has 9 and refuses more, so whole numbers stop at seven digits.
         String temp_value = input_1.toString();   
         int Length = 0;
         if (temp_value.charAt(temp_value.length() - 1) == '0' && temp_value.charAt(temp_value.length() - 2) == '.') {
        	 Length = 8;
         } else {
             Length = 6;
         	}
         // An active point raises the limit from 6 to 7, allowing one more character once decimals
         // show.
         if (bdotpressed == true) {
        	 if (Length == 6){
        		 Length = 7;
        	 }
         }
         
		
         // The same limit, computed for input_2.
         String temp_value2 = input_2.toString();   
         int Length2 = 0;
         if (temp_value2.charAt(temp_value2.length() - 1) == '0' && temp_value2.charAt(temp_value2.length() - 2) == '.') {
        	 Length2 = 8;
         } else {
        	 Length2 = 6;
         	}
         
         if (bdotpressed == true) {
        	 if (Length2== 6){
        		 Length2= 7;
        	 }
         }
         
         
    	// The first operand takes digits only while no operator is waiting. The four branches are
    	// exclusive, so a digit changes at most one operand.
    	if  ((i_mode == 0) && (bactionbuttonpressed == false) && (input_1.toString().length() <= Length)) {
    		if (bdotpressed==true) {
    			// After three decimals further digits leave the value unchanged, so the later
    			// cases of this switch never run.
    			if (numberofdecs <3) {
    				switch (numberofdecs) {
    				case 0:
    					// First decimal adds digit times 0.1: "7.0" plus 5 × 0.1 gives "7.5"; the
    					// next case adds 3 × 0.01 for "7.53".
    					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.1))));
    					break;
    				case 1:
    					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.01))));
    					break;
    				case 2:
    					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.001))));
    					break;
    				case 3:
    					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0001))));
    					break;
    				case 4:
    					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.00001))));
    					break;	
    				case 5:
    					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.000001))));
    					break;
    				case 6:
    					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0000001))));
    					break;
    				}
    				
    				numberofdecs++;
    			}
    			
    		} else {
    		// Whole-number entry shifts left: "7.0" × 10 + 3 gives "73.0", keeping the single
    		// decimal place.
    		input_1 = input_1.multiply(BigDecimal.valueOf(10)).add(BigDecimal.valueOf(inum));
    		}
    		} else if ((i_mode == 0) && (bactionbuttonpressed == true) && (input_2.toString().length() <= Length2)) {
        		if (bdotpressed==true) {
        			if (numberofdecs <3) {
        				switch (numberofdecs) {
        				case 0:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.1))));
        					break;
        				case 1:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.01))));
        					break;
        				case 2:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.001))));
        					break;
        				case 3:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0001))));
        					break;	
        				case 4:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.00001))));
        					break;	
        				case 5:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.000001))));
        					break;
        				case 6:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0000001))));
        					break;
        				}
        				
        				numberofdecs++;
        			}
        			
        		} else {
        		input_2 = input_2.multiply(BigDecimal.valueOf(10)).add(BigDecimal.valueOf(inum));
        		}
        		// From here on the second operand is being typed. Later digits take the i_mode 1
        		// branch, and operator and clear keys test i_mode 1 to evaluate or to clear only
        		// input_2.
        		i_mode = 1;
        		bactionbuttonpressed = false;
        	} else if ((i_mode == 1) && (input_2.toString().length() <= Length2)) {
        		if (bdotpressed==true) {
        			if (numberofdecs <3) {
        				switch (numberofdecs) {
        				case 0:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.1))));
        					break;
        				case 1:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.01))));
        					break;
        				case 2:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.001))));
        					break;
        				case 3:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0001))));
        					break;
        				case 4:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.00001))));
        					break;
        				case 5:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.000001))));
        					break;
        				case 6:
        					input_2 = input_2.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0000001))));
        					break;
        				}
        				numberofdecs++;
        			}
        			
        		} else {
        		input_2 = input_2.multiply(BigDecimal.valueOf(10)).add(BigDecimal.valueOf(inum));
        		}
        	} else if ((i_mode == 2) && (input_1.toString().length() <= Length)) {
        		if (bdotpressed==true) {
        			if (numberofdecs <3) {
        				switch (numberofdecs) {
        				case 0:
        					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.1))));
        					break;
        				case 1:
        					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.01))));
        					break;
        				case 2:
        					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.001))));
        					break;
        				case 3:
        					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0001))));
        					break;
        				case 4:
        					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.00001))));
        					break;
        				case 5:
        					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.000001))));
        					break;
        				case 6:
        					input_1 = input_1.add((BigDecimal.valueOf(inum).multiply(BigDecimal.valueOf(0.0000001))));
        					break;
        					
        				}
        				numberofdecs++;
        			}
        			
        		} else {
        		input_1 = input_1.multiply(BigDecimal.valueOf(10)).add(BigDecimal.valueOf(inum));
        		}
        		i_mode = 0;
        	}
    	 bcancelpressed = false;

    	
    }

    /**
     * Draws one frame: background, then the watch overlay with alpha blending, then the clock or
     * the calculator layer, chosen by i_watchmode. Apart from day, the StickAnim time and the
     * clock digits, it only reads state that update sets.
     */
    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.setViewportAndMatrices();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        
        // The background is drawn before blending is enabled, so it fully replaces the cleared
        // buffer.
        batcher.beginBatch(Assets.background);
        batcher.drawSprite(160, 240, 320, 480, Assets.backgroundRegion);
        batcher.endBatch();
        
        // Standard alpha blending for the overlay and all later sprites; each branch below turns
        // it off again at the end.
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        
        batcher.beginBatch(Assets.watch);
        batcher.drawSprite(160, 240, 320, 480, Assets.watchRegion);
        batcher.endBatch();

        
        // This batch is begun before the mode test, so each branch must end it: the clock branch
        // after the day indicator and the calculator branch after the sound icon.
        batcher.beginBatch(Assets.items);
        if (i_watchmode == 0) {
        batcher.drawSprite(32, 448, 64, 64, Settings.soundEnabled ? Assets.soundOn
                : Assets.soundOff);
        f_displaythetime();
        // day is read at the start of each frame, so it follows midnight.
        f_showday(day);
        batcher.endBatch();


        // The ticker uses another texture, so it needs its own batch after the items batch has
        // ended.
        batcher.beginBatch(Assets.animstuff);
        StickAnim.update(deltaTime);
        TextureRegion keyFrame = Assets.SecondTicker.getKeyFrame(StickAnim.stateTime, 0);
        batcher.drawSprite(184, 311, 8, 25, keyFrame);
        batcher.endBatch();

        gl.glDisable(GL10.GL_BLEND);



        } else {
            // Highlight for the key under the finger; i_pressed is 0 once the touch lifts, so
            // nothing is drawn then.
            if (i_pressed >0) {
                switch (i_pressed) {
                    case 1:
                        batcher.drawSprite(88, 135, 34, 18, Assets.t_button1);
                        break;
                    case 2:
                        batcher.drawSprite(137, 136, 34, 18, Assets.t_button2);
                        break;
                    case 3:
                        batcher.drawSprite(183, 136, 34, 18, Assets.t_button3);
                        break;
                    case 4:
                        batcher.drawSprite(89, 169, 34, 18, Assets.t_button4);
                        break;
                    case 5:
                        batcher.drawSprite(135, 169, 34, 18, Assets.t_button5);
                        break;
                    case 6:
                        batcher.drawSprite(183, 169, 34, 18, Assets.t_button6);
                        break;
                    case 7:
                        batcher.drawSprite(89, 200, 34, 18, Assets.t_button7);
                        break;
                    case 8:
                        batcher.drawSprite(135, 201, 34, 18, Assets.t_button8);
                        break;
                    case 9:
                        batcher.drawSprite(183, 202, 34, 18, Assets.t_button9);
                        break;
                    case 10:
                        batcher.drawSprite(230, 202, 34, 18, Assets.t_button0);
                        break;
                    case 11:
                        batcher.drawSprite(89, 233, 34, 18, Assets.t_buttonc);
                        break;
                    case 12:
                        batcher.drawSprite(183, 234, 34, 18, Assets.t_buttont);
                        break;
                    case 13:
                        batcher.drawSprite(135, 233, 34, 18, Assets.t_buttonm);
                        break;
                    case 14:
                        batcher.drawSprite(230, 234, 34, 18, Assets.t_buttond);
                        break;
                    case 15:
                        batcher.drawSprite(231, 137, 34, 18, Assets.t_buttonp);
                        break;
                }
            }

            // String.valueOf gives the BigDecimal text, such as "73.0". l is the index of its last
            // character, where f_drawNumbers starts.
            input_value1 = String.valueOf(input_1);
            input_value2 = String.valueOf(input_2);
            int l;
            // i_mode picks what is shown: input_1 in 0, which also holds a just-computed result;
            // input_2 in 1; result_value in 2.
            switch (i_mode) {
                case 0:
                    l = input_value1.length() - 1;
                    f_drawNumbers(l, input_value1);
                    break;
                case 1:
                    l = input_value2.length() - 1;
                    f_drawNumbers(l, input_value2);
                    break;
                case 2:
                    l = result_value.length()-1;
                    f_drawNumbers(l, result_value);
                    break;
            }

            // Icon for the pending operation at (224, 340); nothing is drawn while i_todo is 0.
            switch (i_todo) {
                case 1:
                    batcher.drawSprite(224, 340, 5, 5, Assets.img_plusequals);
                    break;
                case 2:
                    batcher.drawSprite(224, 340, 5, 5, Assets.img_times);
                    break;
                case 3:
                    batcher.drawSprite(224, 340, 5, 5, Assets.img_minus);
                    break;
                case 4:
                    batcher.drawSprite(224, 340, 5, 5, Assets.img_divide);
                    break;
            }
            // The weekday indicator is also shown in calculator mode, in the same items batch.
            f_showday(day);

            batcher.drawSprite(32, 448, 64, 64, Settings.soundEnabled ? Assets.soundOn
                    : Assets.soundOff);
            batcher.endBatch();
            gl.glDisable(GL10.GL_BLEND);


        }


}
    /**
     * Marks the weekday given as Calendar.DAY_OF_WEEK, from Sunday (1) at x 100 to Saturday (7) at
     * x 209, about 18 units apart. Any other value draws nothing. It must be called inside the
     * items batch.
     */
    public void f_showday(int day) {
        switch (day) {
            case 1:
                batcher.drawSprite(100, 288, 10, 2, Assets.t_dateindicator);
                break;
            case 2:
                batcher.drawSprite(118, 288, 10, 2, Assets.t_dateindicator);
                break;
            case 3:
                batcher.drawSprite(136, 288, 10, 2, Assets.t_dateindicator);
                break;
            case 4:
                batcher.drawSprite(155, 289, 10, 2, Assets.t_dateindicator);
                break;
            case 5:
                batcher.drawSprite(173, 289, 10, 2, Assets.t_dateindicator);
                break;
            case 6:
                batcher.drawSprite(191, 289, 10, 2, Assets.t_dateindicator);
                break;
            case 7:
                batcher.drawSprite(209, 289, 10, 2, Assets.t_dateindicator);
                break;
        }

    }
    /**
     * Draws a number string on the digit display at height 315, starting at index lx, normally the
     * last character, and moving left. Characters other than digits, '.' and '-' draw nothing but
     * still take a slot. Seven digit slots exist, enough for the seven digits f_NumberPressed
     * allows before the point.
     */
    public void f_drawNumbers(int lx, String temp_value) {
        int i;
        int x = 0;
        int slot = 0;

        // digits are drawn right to left, starting from the last character
        for (i=0;i<temp_value.length();i++) {

        	// A trailing ".0" on the first pass skips two characters, which hides it on a whole
        	// number, so "73.0" is drawn as "73" and "7.50" stays. i also jumps by two, so the
        	// loop still stops after index 0.
        	if (temp_value.endsWith(".0") && i == 0) {
        		i = 2;
        		lx = lx - 2;
        	}
        	
	     	  // x is the horizontal position passed to drawSprite. Each digit takes the next
	     	  // slot, 21 units apart. The point takes no slot; it is drawn 6 units right of the
	     	  // next slot, between two digits. In "7.35", 5 sits at 220, 3 at 199, the point at
	     	  // 184 and 7 at 178.
	     	  if (temp_value.charAt(lx) != '.') {
	     		  switch (slot) {
	     		  case 0:
	     			  x = 220;
	     			  break;
	     		  case 1:
	     			  x = 199;
	     			  break;
	     		  case 2:
	     			  x = 178;
	     			  break;
	     		  case 3:
	     			  x = 157;
	     			  break;
	     		  case 4:
	     			  x = 136;
	     			  break;
	     		  case 5:
	     			  x = 115;
	     			  break;
	     		  case 6:
	     			  x = 94;
	     			  break;
	     		  }

	     		  slot++;
	     	  } else {
	     		 switch (slot) {
	     		  case 0:
	     			  x = 220;
	     			  break;
	     		  case 1:
	     			  x = 205;
	     			  break;
	     		  case 2:
	     			  x = 184;
	     			  break;
	     		  case 3:
	     			  x = 163;
	     			  break;
	     		  case 4:
	     			  x = 142;
	     			  break;
	     		  case 5:
	     			  x = 121;
	     			  break;
	     		  case 6:
	     			  x = 100;
	     			  break;
	     		  }
	     		  
	     	  }
	     	  // A '-' from a negative result gets its own glyph and takes a slot like a digit.
	     	  switch (temp_value.charAt(lx)) {
		     	   	case '.':
		     	   		batcher.drawSprite(x, 315, 20, 35, Assets.t_dot);
		     		  break;
		     	   	case '-':
		     	   		batcher.drawSprite(x, 315, 20, 35, Assets.t_minus);
		     		  break;
		     	    case '0':
		     	       batcher.drawSprite(x, 315, 20, 35, Assets.t_zero);
		     	       break;
		     	   case '1':
		     		   batcher.drawSprite(x, 315, 20, 35, Assets.t_one);
		     	       break;
		     	   case '2':
		     		   	batcher.drawSprite(x, 315, 20, 35, Assets.t_two);
	                   break;
		     	   case '3':
		     		 	batcher.drawSprite(x, 315, 20, 35, Assets.t_three);
	                   break;
		     	   case '4':
		     		   batcher.drawSprite(x, 315, 20, 35, Assets.t_four);
	                   break;
		     	   case '5':
		     		   batcher.drawSprite(x, 315, 20, 35, Assets.t_five);
	                   break;
		     	   case '6':
		     	       batcher.drawSprite(x, 315, 20, 35, Assets.t_six);
	                   break;
		     	   case '7':
		     		   batcher.drawSprite(x, 315, 20, 35, Assets.t_seven);
	                   break;
		     	   case '8':
		     		   batcher.drawSprite(x, 315, 20, 35, Assets.t_eight);
		     		   break;
		     	   case '9':
		     		  batcher.drawSprite(x, 315, 20, 35, Assets.t_nine);		     		  
	                   break;
	        }
	        lx--;
        }
    }
    /**
     * Draws the current time as six digits in 24-hour form, each field padded to two digits, plus
     * a separator sprite. At 9:05:07 the digits 0 9, 0 5 and 0 7 go to positions 1 to 6. A new
     * Calendar is read on each call, so each frame shows the time at which it is drawn.
     */
    public void f_displaythetime(){

     	Calendar calendar = Calendar.getInstance();
     	String str_temp="";
     	//seconds
     	str_temp = String.valueOf(calendar.get(Calendar.SECOND));
     	if (str_temp.length() == 1){
     		f_drawtime(5, '0');
    		f_drawtime(6, str_temp.charAt(0));
 		} else {
 			f_drawtime(5, str_temp.charAt(0));
    		f_drawtime(6, str_temp.charAt(1));
 		}
     	//minutes
     	str_temp = String.valueOf(calendar.get(Calendar.MINUTE));
     	if (str_temp.length() == 1){
     		f_drawtime(3, '0');
    		f_drawtime(4, str_temp.charAt(0));
     		} else {
     		f_drawtime(3, str_temp.charAt(0));
    		f_drawtime(4, str_temp.charAt(1));
     		}
     	//hours
     	str_temp = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
     	if (str_temp.length() == 1){
     		f_drawtime(1, '0');
    		f_drawtime(2, str_temp.charAt(0));
     		} else {
     		f_drawtime(1, str_temp.charAt(0));
    		f_drawtime(2, str_temp.charAt(1));
     		}
     	// Separator between hours (x 120) and minutes (x 149). The gap between minutes and
     	// seconds, near x 184, holds the animated ticker that present draws.
     	batcher.drawSprite(132, 315, 8, 25, Assets.t_timedots);

    }
    /**
     * Draws one character in a fixed time slot: positions 1 and 2 are hours (x 99, 120), 3 and 4
     * minutes (149, 170), 5 and 6 seconds (199, 220). Digits in a pair are 21 apart and fields are
     * 29 apart, leaving room for the separators. Position 0 shares x 220 with position 6, and any
     * other position leaves x at 0.
     */
    public void f_drawtime(int position, char digit) {
    	
    	
    	int x = 0;
    	switch (position) {
    	case 0:
    		x = 220;
    		break;
    	case 1:
    		x = 99;
    		break;	
    	case 2:
    		x = 120;
    		break;	
    	case 3:
    		x = 149;
    		break;	
    	case 4:
    		x = 170;
    		break;
    	case 5:
    		x = 199;
    		break;	
    	case 6:
    		x = 220;
    		break;	
    	
    	}
    
    // Characters other than '.' and the ten digits draw nothing.
    switch (digit){
    case '.':
    	
    	batcher.drawSprite(x, 315, 20, 35, Assets.t_dot);
    	
      break;
    case '0':
       batcher.drawSprite(x, 315, 20, 35, Assets.t_zero);
       break;
   case '1':
	   batcher.drawSprite(x, 315, 20, 35, Assets.t_one);
       break;
   case '2':
	   batcher.drawSprite(x, 315, 20, 35, Assets.t_two);
       break;
   case '3':
	   batcher.drawSprite(x, 315, 20, 35, Assets.t_three);
       break;
   case '4':
	   batcher.drawSprite(x, 315, 20, 35, Assets.t_four);
       break;
   case '5':
	   batcher.drawSprite(x, 315, 20, 35, Assets.t_five);
       break;
   case '6':
       batcher.drawSprite(x, 315, 20, 35, Assets.t_six);
       break;
   case '7':
	   batcher.drawSprite(x, 315, 20, 35, Assets.t_seven);
       break;
   case '8':
	   batcher.drawSprite(x, 315, 20, 35, Assets.t_eight);
	   break;
   case '9':
	  batcher.drawSprite(x, 315, 20, 35, Assets.t_nine);		     		  
       break;
}

    }

    

    /**
     * Returns 1 whatever the state.
     */
    public int f_xposition(){
    	return 1;
    	
    }
    /**
     * Saves Settings, including the sound flag toggled by the sound area, through the game's file
     * IO when the screen pauses.
     */
    @Override
    public void pause() {
        Settings.save(game.getFileIO());
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }


}
