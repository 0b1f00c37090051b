/*
 * Loads every texture, region, animation, font, music track and click sound into static fields, so
 * the drawing and input code can read them directly. Call load before any field is read, because
 * each field stays null until then. Most regions are pixel rectangles cut from the shared items
 * atlas. The other regions come from background, watch and animstuff. reload re-uploads only those
 * four textures and leaves the region objects in place. playSound checks the sound setting each
 * time it is called.
 */
package obdanix.calculator.watch;

import obdanix.calculator.watch.framework.Music;
import obdanix.calculator.watch.framework.Sound;
import obdanix.calculator.watch.framework.gl.Animation;
import obdanix.calculator.watch.framework.gl.Font;
import obdanix.calculator.watch.framework.gl.Texture;
import obdanix.calculator.watch.framework.gl.TextureRegion;
import obdanix.calculator.watch.framework.impl.GLGame;

public class Assets {

    /**
     * Holds background.png, which is drawn through backgroundRegion, a 320x480 region starting at
     * its top-left corner.
     */
    public static Texture background;
    public static TextureRegion backgroundRegion;
    public static Texture watch;
    public static TextureRegion watchRegion;

    /**
     * Shared atlas from items.png; every TextureRegion below except the background, watch and
     * animation frames is a rectangle of it.
     */
    public static Texture items;
    /**
     * Digit and symbol regions for the display, each given as x, y, width and height in atlas
     * pixels by load.
     */
    public static TextureRegion t_one;
    public static TextureRegion t_two;
    public static TextureRegion t_three;
    public static TextureRegion t_four;
    public static TextureRegion t_five;
    public static TextureRegion t_six;
    public static TextureRegion t_seven;
    public static TextureRegion t_eight;
    public static TextureRegion t_nine;
    public static TextureRegion t_zero;
    public static TextureRegion t_minus;
    public static TextureRegion t_e;
    public static TextureRegion t_timedots;
    public static TextureRegion t_space;
    public static TextureRegion t_dot;
    public static TextureRegion t_times;
    public static TextureRegion t_divide;
    public static TextureRegion t_plusequals;

    public static TextureRegion img_times;
    public static TextureRegion img_divide;
    public static TextureRegion img_plusequals;
    public static TextureRegion img_minus;
    public static TextureRegion img_error;

    /**
     * Keypad button regions, each 68x40 pixels in the atlas.
     */
    public static TextureRegion t_button0;
    public static TextureRegion t_button1;
    public static TextureRegion t_button2;
    public static TextureRegion t_button3;
    public static TextureRegion t_button4;
    public static TextureRegion t_button5;
    public static TextureRegion t_button6;
    public static TextureRegion t_button7;
    public static TextureRegion t_button8;
    public static TextureRegion t_button9;
    public static TextureRegion t_buttonc;
    public static TextureRegion t_buttont;
    public static TextureRegion t_buttond;
    public static TextureRegion t_buttonp;
    public static TextureRegion t_buttonm;

    public static TextureRegion t_dateindicator;
    public static TextureRegion helpButton;
    public static TextureRegion pauseMenu;
    public static TextureRegion logo;

    /**
     * Two-frame animation built in load from 8x25 rectangles of animstuff.
     */
    public static Animation SecondTicker;
    public static Texture animstuff; //SPRITE MAP IMAGES

    public static Texture itemsb;

    public static TextureRegion soundOn;
    public static TextureRegion soundOff;
    
    public static TextureRegion bobHit;
    public static TextureRegion platform;

    public static Font font;

    public static Music music;
    public static Sound clickSound;
    
    
    
    /**
     * Each Texture is created before the regions that reference it, since every TextureRegion
     * constructor here takes its texture as the first argument.
     */
    public static void load(GLGame game) {

        background = new Texture(game, "background.png");
        backgroundRegion = new TextureRegion(background, 0, 0, 320, 480);

        // The watch region is 640x960, double the background region in each dimension.
        watch = new Texture(game, "rcmain3.png");
        watchRegion = new TextureRegion(watch, 0, 0, 640, 960);

        animstuff = new Texture(game, "anims.png");
        items = new Texture(game, "items.png");
        helpButton = new TextureRegion(items, 160, 150, 52, 72);
        pauseMenu = new TextureRegion(items, 224, 130, 192, 90);
        img_times = new TextureRegion(items, 553, 274, 11, 11);
        img_plusequals = new TextureRegion(items, 540, 274, 11, 11);
        img_minus = new TextureRegion(items, 514, 274, 11, 11);
        img_divide = new TextureRegion(items, 527, 274, 11, 11);
        // Digit glyphs sit on one atlas row at y=241, stepping 35 pixels right: t_one at x=0,
        // t_nine at 280 and t_zero at 315. t_dot at 350 and t_minus at 385 continue the same row.
        t_one = new TextureRegion(items, 0, 241, 35, 62);
        t_two = new TextureRegion(items, 35, 241, 35, 62);
        t_three = new TextureRegion(items, 70, 241, 35, 62);
        t_four = new TextureRegion(items, 105, 241, 35, 62);
        t_five = new TextureRegion(items, 140, 241, 35, 62);
        t_six = new TextureRegion(items, 175, 241, 35, 62);
        t_seven = new TextureRegion(items, 210, 241, 35, 62);
        t_eight = new TextureRegion(items, 245, 241, 35, 62);
        t_nine = new TextureRegion(items, 280, 241, 35, 62);
        t_zero = new TextureRegion(items, 315, 241, 35, 62);
        t_times = new TextureRegion(items, 315, 241, 197, 47);
        t_divide = new TextureRegion(items, 315, 241, 197, 47);
        t_minus = new TextureRegion(items, 385, 241, 35, 62);
        t_e = new TextureRegion(items, 525, 350, 197, 47);
        t_timedots = new TextureRegion(items, 702, 260, 8, 25);
        t_space = new TextureRegion(items, 525, 425, 197, 47);
        t_dot = new TextureRegion(items, 350, 241, 35, 62);
        t_plusequals = new TextureRegion(items, 315, 222, 197, 47);
        // Buttons sit in rows at y=366 and y=417, with the bottom row between y=468 and y=470. The
        // columns sit at x=8, 92, 173, 252 and 334, so 0 to 4 are on the first row and 5 to 9 on
        // the second.
        t_button0 = new TextureRegion(items, 8, 366, 68, 40);
        t_button1 = new TextureRegion(items, 92, 366, 68, 40);
        t_button2 = new TextureRegion(items, 173, 366, 68, 40);
        t_button3 = new TextureRegion(items, 252, 366, 68, 40);
        t_button4 = new TextureRegion(items, 334, 366, 68, 40);
        t_button5 = new TextureRegion(items, 8, 417, 68, 40);
        t_button6 = new TextureRegion(items, 92, 417, 68, 40);
        t_button7 = new TextureRegion(items, 173, 417, 68, 40);
        t_button8 = new TextureRegion(items, 252, 417, 68, 40);
        t_button9 = new TextureRegion(items, 334, 417, 68, 40);
        t_buttonc = new TextureRegion(items, 8, 470, 68, 40);
        t_buttonp = new TextureRegion(items, 409, 468, 68, 40);
        t_buttont = new TextureRegion(items, 334, 468, 68, 40);
        t_buttonm = new TextureRegion(items, 249, 468, 68, 40);
        t_buttond = new TextureRegion(items, 89, 469, 68, 40);
        t_dateindicator = new TextureRegion(items, 44, 295, 10, 2);
        logo = new TextureRegion(items, 0, 352, 274, 142);
        soundOff = new TextureRegion(items, 0, 0, 64, 64);
        soundOn = new TextureRegion(items, 64, 0, 64, 64);
        // Both frames share y=79 and an 8x25 size and sit 14 pixels apart, the same size as the
        // t_timedots region in the items atlas.
        SecondTicker = new Animation(0.7f, new TextureRegion(animstuff, 6.0f, 79.0f, 8.0f, 25.0f), new TextureRegion(animstuff, 20.0f, 79.0f, 8.0f, 25.0f));
        bobHit = new TextureRegion(items, 128, 128, 32, 32);
        platform = new TextureRegion(items, 64, 160, 64, 16);
        // The font is cut from the same items atlas, so reloading items also restores it.
        font = new Font(items, 224, 0, 16, 16, 20);
        // Looping and 0.7 volume are set once on the Music object right after it is created.
        music = game.getAudio().newMusic("music.mp3");
        music.setLooping(true);
        music.setVolume(0.7f);
        clickSound = game.getAudio().newSound("click.wav");
    }
    
    
    /**
     * Every texture is reloaded. Regions keep referencing those same Texture objects, so they need
     * no rebuilding.
     */
    public static void reload() {
        background.reload();
        watch.reload();
        animstuff.reload();
        items.reload();
    }
    
    /**
     * The flag is read on every call, so changing Settings.soundEnabled takes effect on the next
     * sound without reloading anything. Sounds that pass the check play at argument 1.
     */
    public static void playSound(Sound sound) {
        if (Settings.soundEnabled)
            sound.play(1);
    }
}
