package obdanix.calculator.watch;

/**
 * The world that WorldRenderer names; nothing lives in it yet.
 */
public class World {
}
