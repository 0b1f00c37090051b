/*
 * Cuts a texture into 96 equal glyph regions, row by row, and draws a string as one sprite per
 * character into a batch the caller has begun.
 */
package obdanix.calculator.watch.framework.gl;

/**
 * A grid of glyphs for ASCII 32 to 127, glyphsPerRow a row from the offset.
 */
public class Font {
    public final int glyphWidth;
    public final int glyphHeight;
    public final TextureRegion[] glyphs = new TextureRegion[96];

    public Font(Texture texture, int offsetX, int offsetY, int glyphsPerRow, int glyphWidth, int glyphHeight) {
        this.glyphWidth = glyphWidth;
        this.glyphHeight = glyphHeight;
        for (int i = 0; i < glyphs.length; i++) {
            // With glyphsPerRow 16 and 16 x 20 glyphs, glyph 33 ('A') sits in column 1 of row 2,
            // at offsetX + 16, offsetY + 40.
            glyphs[i] = new TextureRegion(texture, offsetX + i % glyphsPerRow * glyphWidth,
                    offsetY + i / glyphsPerRow * glyphHeight, glyphWidth, glyphHeight);
        }
    }

    /**
     * x and y are the centre of the first glyph; characters outside the grid are skipped.
     */
    public void drawText(SpriteBatcher batcher, String text, float x, float y) {
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i) - ' ';
            if (c >= 0 && c < glyphs.length)
                batcher.drawSprite(x, y, glyphWidth, glyphHeight, glyphs[c]);
            // The pen moves one glyph width even for a skipped character, so the string keeps its
            // spacing.
            x += glyphWidth;
        }
    }
}
