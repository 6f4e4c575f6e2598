/*
 * Supplies the text colours and drawing helpers for the designer screen in two looks, chosen by
 * DravaRiaConfig.vanillaGui(): textured, nine-sliced panels, insets and scrollbars, or flat filled
 * rectangles. Every helper reads the flag on each call, so a changed setting shows on the next
 * frame with nothing to rebuild. Colours are ARGB ints with full alpha.
 */
package dravaria.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

import dravaria.DravaRiaConfig;

final class DesignerTheme {
    private static ResourceLocation texture(String name) {
        return ResourceLocation.fromNamespaceAndPath("sign_plates", "textures/gui/designer/vanilla/" + name + ".png");
    }

    private static final ResourceLocation PANEL = texture("panel");
    private static final ResourceLocation INSET = texture("inset");
    private static final ResourceLocation SLOT = texture("slot");
    private static final ResourceLocation SCROLL = texture("scrollbar");

    private DesignerTheme() {
    }

    static boolean vanilla() {
        return DravaRiaConfig.vanillaGui();
    }

    static int label() {
        return vanilla() ? 0xff404040 : 0xffd8e1eb;
    }

    static int title() {
        return vanilla() ? 0xff404040 : 0xfff0f4f8;
    }

    static int secondary() {
        return vanilla() ? 0xff606060 : 0xffb5bcc3;
    }

    /**
     * Missing required fields turn red in either look; otherwise the dark look uses a tone
     * slightly lighter than label().
     */
    static int required(boolean missing) {
        return missing ? vanilla() ? 0xffaa0000 : 0xffff6868 : vanilla() ? 0xff404040 : 0xffe0e6ed;
    }

    /**
     * The panel is drawn one pixel outside the given box on every side, so callers pass the
     * content area; in the flat look that pixel becomes a border around the dark fill.
     */
    static void panel(GuiGraphics graphics, int x, int y, int width, int height) {
        if (vanilla()) {
            nine(graphics, PANEL, x - 1, y - 1, width + 2, height + 2, 16, 16, 4);
        } else {
            graphics.fill(x - 1, y - 1, x + width + 1, y + height + 1, 0xff7c8b9a);
            graphics.fill(x, y, x + width, y + height, 0xff252c34);
        }
    }

    static void inset(GuiGraphics graphics, int x, int y, int width, int height) {
        if (vanilla()) {
            nine(graphics, INSET, x, y, width, height, 8, 8, 1);
        } else {
            graphics.fill(x, y, x + width, y + height, 0xff151a20);
        }
    }

    static void scrollbar(GuiGraphics graphics, int x, int y, int height, boolean dragging) {
        if (vanilla()) {
            nine(graphics, SCROLL, x, y, 6, height, 6, 15, 1);
        } else {
            graphics.fill(x, y, x + 6, y + height, dragging ? 0xffe2eaf2 : 0xff8595a5);
        }
    }

    /**
     * Both looks mark the original entry in blue and the selected one in yellow, with original
     * winning the outer border; when a slot is both, a second yellow outline two pixels inside
     * shows the selection.
     */
    static void slot(GuiGraphics graphics, int x, int y, int width, int height, boolean hover, boolean selected, boolean original) {
        if (vanilla()) {
            graphics.blit(SLOT, x, y, 0, 0, 22, 22, 22, 22);
            if (hover) graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0x55ffffff);
            if (original || selected) outline(graphics, x, y, width, height, original ? 0xff559eff : 0xffffd166);
        } else {
            int border = original ? 0xff559eff : selected ? 0xffffd166 : hover ? 0xffd3dae2 : 0xff59636e;
            graphics.fill(x, y, x + width, y + height, border);
            graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xff30373f);
        }
        if (original && selected) outline(graphics, x + 2, y + 2, width - 4, height - 4, 0xffffd166);
    }

    /**
     * Top and bottom rows span the full width while the side columns skip the corner pixels, so no
     * pixel is filled twice.
     */
    private static void outline(GuiGraphics graphics, int x, int y, int width, int height, int colour) {
        graphics.fill(x, y, x + width, y + 1, colour);
        graphics.fill(x, y + height - 1, x + width, y + height, colour);
        graphics.fill(x, y + 1, x + 1, y + height - 1, colour);
        graphics.fill(x + width - 1, y + 1, x + width, y + height - 1, colour);
    }

    /**
     * The texture is cut into a 3 by 3 grid by the border width; corners are copied at native
     * size, and edges and centre are stretched by a pose scale. For a 100 by 50 panel (102 by 52
     * after the outer pixel) from the 16 by 16 texture with border 4, the 8 by 8 centre scales by
     * 94/8 = 11.75 across and 44/8 = 5.5 down.
     */
    private static void nine(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int textureWidth, int textureHeight, int border) {
        int[] sx = {0, border, textureWidth - border};
        int[] sy = {0, border, textureHeight - border};
        int[] sw = {border, textureWidth - 2 * border, border};
        int[] sh = {border, textureHeight - 2 * border, border};
        int[] dx = {x, x + border, x + width - border};
        int[] dy = {y, y + border, y + height - border};
        int[] dw = {border, width - 2 * border, border};
        int[] dh = {border, height - 2 * border, border};
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                if (dw[col] <= 0 || dh[row] <= 0) continue;
                graphics.pose().pushPose();
                graphics.pose().translate(dx[col], dy[row], 0.0F);
                graphics.pose().scale((float) dw[col] / sw[col], (float) dh[row] / sh[row], 1.0F);
                graphics.blit(texture, 0, 0, sx[col], sy[row], sw[col], sh[row], textureWidth, textureHeight);
                graphics.pose().popPose();
            }
        }
    }
}
