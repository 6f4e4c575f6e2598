/*
 * Client-side container screen for editing a plate's appearance. It copies the menu's symbol,
 * frame, background, tint, glow and light into draft fields, lets the user change them across
 * three tabs of scrolling choice grids, and renders the draft as an item in a side preview. When
 * Apply is pressed and the materials from VisualCost are covered (or the player is in creative),
 * it sends the draft to the server in a PlateEditPayload. filter() rebuilds the choice lists and
 * refresh() re-derives every widget's state and position, so every edit ends in one of them.
 * Closing with unapplied changes opens a modal prompt that captures all input until it is
 * answered.
 */
package dravaria.client;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Vector3f;
import org.lwjgl.glfw.GLFW;

import dravaria.PlateAppearance;
import dravaria.PlateCatalog;
import dravaria.PlateLayers;
import dravaria.PlateStyle;
import dravaria.PlateTint;
import dravaria.VisualCost;
import dravaria.menu.PlateEditPayload;
import dravaria.menu.PlateEditorMenu;

public final class PlateEditorScreen extends AbstractContainerScreen<PlateEditorMenu> {
    /**
     * CELL is the pitch of one grid slot (22-pixel buttons plus a 2-pixel gap), GRID_Y is the
     * grid's offset below topPos, and SIDE is the width of the preview column to the right of the
     * main panel.
     */
    private static final int CELL = 24, GRID_Y = 100, SIDE = 112;
    private static final int PREVIEW_HEIGHT = SIDE + 16;
    /**
     * The array index is the category number compared with PlateCatalog.category; index 0 turns
     * category filtering off.
     */
    private static final String[] CATEGORIES = {"all", "letters", "numbers", "arrows", "faces", "icons"};

    /**
     * Indices of the choices shown in the main grid; their meaning depends on the tab, as the
     * comment on filter() describes.
     */
    private final List<Integer> filtered = new ArrayList<>();
    private final List<Integer> frames = new ArrayList<>();
    /**
     * Fixed pools of buttons that positionChoices reuses as the grid scrolls, so scrolling never
     * adds or removes widgets.
     */
    private final List<ChoiceButton> cells = new ArrayList<>();
    private final List<ChoiceButton> frameCells = new ArrayList<>();
    private final List<Button> categories = new ArrayList<>();
    private final List<Button> tabs = new ArrayList<>();
    private EditBox search;
    private Button glowButton;
    private Button applyButton;
    private Button leaveButton;
    private Button returnButton;
    private Button rotateButton;
    private Button copyButton;
    private Button pasteButton;
    private final List<Button> lightButtons = new ArrayList<>();
    /**
     * Static, so a copied appearance is still available to the next instance of this screen.
     */
    private static PlateAppearance clipboard;
    /**
     * The appearance last sent to the server; containerTick compares it with the menu to end the
     * apply cooldown early.
     */
    private PlateAppearance sentAppearance;
    private int draftFrame, draftBackground, draftLight;
    private boolean angledPreview;
    private PlateTint draftTint;
    private boolean draftGlow, closePrompt;
    /**
     * Ticks left before Apply can be pressed again; set to 40 on send and cleared once the menu
     * reports the sent appearance.
     */
    private int applyTicks;

    private int columns, rows, mainWidth;
    /**
     * tab 0 is backgrounds and frames, 1 is symbols (the starting tab), 2 is colour, glow and
     * light.
     */
    private int tab = 1, category, selected;
    private double scroll, frameScroll;
    /**
     * Which tab-0 pane's scrollbar is being dragged: 0 for backgrounds, 1 for frames.
     */
    private int dragPane;
    private boolean dragging;
    /**
     * applyTooltip caches the key of the Apply tooltip so refresh rebuilds the tooltip only when
     * the key changes.
     */
    private String query = "", applyTooltip = "";

    public PlateEditorScreen(PlateEditorMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        selected = menu.initialSymbol();
        draftTint = menu.tint();
        draftGlow = menu.glow();
        draftFrame = menu.frame();
        draftBackground = menu.background();
        draftLight = menu.light();
    }

    private static Component text(final String key) {
        return Component.translatable("screen.sign_plates." + key);
    }

    /**
     * Stack for a grid icon or name: the given symbol and frame combined with the other draft
     * fields, so icons show the current colour, glow and light.
     */
    private ItemStack plate(final int symbol, final int frame) {
        return PlateStyle.stack(new PlateAppearance(
                symbol, frame, draftBackground, draftTint, draftGlow, draftLight));
    }

    /**
     * Stack showing a single layer: pane 1 sets only the frame, pane 0 sets only the background,
     * with symbol 0, no tint and no glow.
     */
    private ItemStack layer(final int choice, final int pane) {
        return PlateStyle.stack(new PlateAppearance(
                0, pane == 1 ? choice : 0, pane == 0 ? choice : 0, PlateTint.NONE, false));
    }

    private int sideX() {
        return leftPos + mainWidth + 8;
    }

    private int contentX() {
        return leftPos + 12;
    }

    /**
     * The symbols tab shifts the grid 3 pixels right.
     */
    private int gridX() {
        return contentX() + (tab == 1 ? 3 : 0);
    }

    /**
     * Tab 0 moves the grid up 24 pixels and gridHeight adds the same 24 back, so the grid's bottom
     * edge stays in place on every tab.
     */
    private int gridTop() {
        return topPos + GRID_Y - (tab == 0 ? 24 : 0);
    }

    /**
     * The clip area starts 2 pixels above the grid so slot borders in the first row are not cut
     * off.
     */
    private int clipTop() {
        return gridTop() - 2;
    }

    /**
     * Right edge of the cell columns, where the scrollbar track starts.
     */
    private int trackX() {
        return gridX() + columns * CELL;
    }

    /**
     * Width from the grid's left edge to the end of the 7-pixel scrollbar hit area; the search box
     * and category row use it so they line up with the grid.
     */
    private int headerWidth() {
        return trackX() + 7 - gridX();
    }

    /**
     * Visible rows minus the cost footer, never under 24. Example: 7 rows and 11 columns give
     * mainWidth 296, costColumns 5 and footerHeight 32, so the height is 168 - 32 = 136 (160 on
     * tab 0).
     */
    private int gridHeight() {
        return Math.max(24, rows * CELL - footerHeight()) + (tab == 0 ? 24 : 0);
    }

    private int viewportHeight() {
        return gridHeight() - 1;
    }

    /**
     * Cells partly scrolled outside this area are still visible, so clicks and hover are checked
     * against it as well as the button bounds.
     */
    private boolean overGrid(final double x, final double y) {
        return x >= gridX() && x < trackX()
                && y >= clipTop() && y < gridTop() + viewportHeight();
    }

    /**
     * The instabuild ability skips every material check in canPay and the missing-material
     * colouring.
     */
    private boolean creative() {
        return minecraft.player != null && minecraft.player.getAbilities().instabuild;
    }

    private PlateAppearance draft() {
        return new PlateAppearance(selected, draftFrame, draftBackground, draftTint, draftGlow, draftLight);
    }

    /**
     * Loads a whole appearance into the draft, e.g. from the clipboard. The light is mapped to an
     * option index and back through LIGHT_LEVELS, so it always equals a listed level and one light
     * button reads as selected.
     */
    private void select(final PlateAppearance appearance) {
        selected = appearance.symbol();
        draftFrame = appearance.frame();
        draftBackground = appearance.background();
        draftTint = appearance.tint();
        draftGlow = appearance.glow();
        draftLight = PlateAppearance.LIGHT_LEVELS.get(PlateAppearance.lightOption(appearance.light()));
        refresh();
    }

    /**
     * Each cost entry is 34 pixels wide; the count is what fits in mainWidth minus 108, and never
     * less than 1.
     */
    private int costColumns() {
        return Math.max(1, (mainWidth - 108) / 34);
    }

    /**
     * Height for five entries at costColumns per row, 18 pixels per row plus 8, never under 32.
     * With 5 columns: (5 + 4) / 5 * 18 + 8 = 26, raised to 32.
     */
    private int footerHeight() {
        return Math.max(32, (5 + costColumns() - 1) / costColumns() * 18 + 8);
    }

    /**
     * Materials needed to go from the menu's current appearance to the draft.
     */
    private List<VisualCost.Material> costs() {
        return VisualCost.between(menu.appearance(), draft());
    }

    @Override
    protected void init() {
        // Layout runs before super.init, which centres the panel from imageWidth and imageHeight.
        // Example: a 500-pixel-wide screen gives 444 - 112 - 8 = 324, so (324 - 32) / 24 = 12
        // columns, made odd as 11.
        final int availableMain = Math.min(444, width - 16) - SIDE - 8;
        columns = Math.max(3, (availableMain - 32) / CELL);
        // An odd column count lets tab 0 split the grid into two equal panes of (columns - 1) / 2
        // with one spare column between them.
        if (columns % 2 == 0) {
            columns--;
        }
        mainWidth = columns * CELL + 32;
        imageWidth = mainWidth + SIDE + 8;
        // Rows fit the screen height, clamped to between 1 and 7.
        rows = Math.max(1, Math.min(7, (height - 124) / CELL));
        imageHeight = Math.max(SIDE + 120, GRID_Y + rows * CELL + 12);
        super.init();
        // init can run more than once, for example after a resize, so the widget lists are emptied
        // before being refilled.
        cells.clear();
        frameCells.clear();
        categories.clear();
        tabs.clear();
        lightButtons.clear();

        search = new EditBox(font, contentX(), topPos + 29, headerWidth(), 18, text("search"));
        search.setMaxLength(64);
        search.setHint(text("search"));
        // Restores the query so typed text survives a re-init.
        search.setValue(query);
        // A new query restarts both grids at the top before refiltering.
        search.setResponder(value -> {
            query = value;
            frameScroll = scroll = 0;
            filter();
        });
        addRenderableWidget(search);

        final int categoryWidth = headerWidth();
        // Six category buttons in three columns and two rows. Integer division spreads the width
        // and leaves 2-pixel gaps: with a header width of 271, the columns span 0–89, 91–180 and
        // 182–271.
        for (int i = 0; i < CATEGORIES.length; i++) {
            final int choice = i;
            final int column = i % 3;
            final int start = column * (categoryWidth + 2) / 3;
            final int end = (column + 1) * (categoryWidth + 2) / 3 - 2;
            categories.add(addRenderableWidget(Button.builder(text(CATEGORIES[i]), b -> {
                category = choice;
                frameScroll = scroll = 0;
                filter();
            }).bounds(contentX() + start, topPos + 51 + i / 3 * 22, end - start, 20).build()));
        }
        // One row more than is visible, so a row that is partly scrolled in still has buttons;
        // both pools are the same size.
        for (int i = 0; i < (rows + 1) * columns; i++) {
            cells.add(addRenderableWidget(new ChoiceButton(0)));
            frameCells.add(addRenderableWidget(new ChoiceButton(1)));
        }
        // Tab buttons sit under the preview, and their index is the tab number they select.
        final String[] names = {"background_tab", "symbols", "style"};
        for (int i = 0; i < names.length; i++) {
            final int choice = i;
            // Switching tabs clears the query and the scroll offsets and stops any drag, since the
            // lists and scrollbars change meaning.
            tabs.add(addRenderableWidget(Button.builder(text(names[i]), b -> {
                tab = choice;
                query = "";
                search.setValue("");
                frameScroll = scroll = 0;
                dragging = false;
                filter();
            }).bounds(sideX(), topPos + PREVIEW_HEIGHT + 8 + i * 24, SIDE, 20).build()));
        }
        // Copies the full draft; refresh then enables Paste.
        copyButton = addRenderableWidget(Button.builder(text("copy"), b -> {
            clipboard = draft();
            refresh();
        }).bounds(sideX(), topPos + PREVIEW_HEIGHT + 80, 54, 20).build());
        copyButton.setTooltip(Tooltip.create(text("copy_tip")));
        pasteButton = addRenderableWidget(Button.builder(text("paste"), b -> {
            // Paste does nothing while the clipboard is empty.
            if (clipboard != null) select(clipboard);
        }).bounds(sideX() + 58, topPos + PREVIEW_HEIGHT + 80, 54, 20).build());
        // Light buttons fill the right half of the main panel, which is split into quarters with
        // 2-pixel gaps; each button is labelled with its index and sets the matching level.
        final int lightX = contentX() + mainWidth / 2;
        final int lightWidth = mainWidth / 2 - CELL;
        for (int i = 0; i < PlateAppearance.LIGHT_LEVELS.size(); i++) {
            final int level = PlateAppearance.LIGHT_LEVELS.get(i);
            final int start = i * (lightWidth + 2) / 4;
            final int end = (i + 1) * (lightWidth + 2) / 4 - 2;
            lightButtons.add(addRenderableWidget(Button.builder(Component.literal(Integer.toString(i)), b -> {
                draftLight = level;
                refresh();
            }).bounds(lightX + start, topPos + 44, end - start, 20).build()));
        }
        // The rotate button sits in the top-right corner of the preview panel.
        rotateButton = addRenderableWidget(new PreviewRotateButton(sideX() + SIDE - CELL, topPos + 4));
        // The glow button's label is set by refresh from draftGlow.
        glowButton = addRenderableWidget(Button.builder(Component.empty(), b -> {
            draftGlow = !draftGlow;
            refresh();
        }).bounds(contentX(), topPos + 44, 64, 20).build());
        // Apply sits 84 pixels from the right edge of the main panel, near its bottom.
        applyButton = addRenderableWidget(new VisualApplyButton(
                leftPos + mainWidth - 84, topPos + imageHeight - 30));
        // The prompt buttons are not added as widgets; render and mouseClicked drive them only
        // while the prompt is open. Their geometry uses the same formulas as renderClosePrompt so
        // they land inside its panel.
        final int modalWidth = Math.min(300, imageWidth - 16);
        final int modalX = leftPos + (imageWidth - modalWidth) / 2;
        final int modalY = topPos + (imageHeight - 102) / 2;
        leaveButton = Button.builder(text("leave"), b -> leaveDesigner())
                .bounds(modalX + 8, modalY + 72, (modalWidth - 24) / 2, 20).build();
        returnButton = Button.builder(text("return_style"), b -> returnToEditing())
                .bounds(modalX + 16 + (modalWidth - 24) / 2, modalY + 72, (modalWidth - 24) / 2, 20).build();
        // Cleared because a new Apply button was just built, which forces refresh to give it a
        // tooltip.
        applyTooltip = "";
        // filter must run last: it calls refresh, which touches every widget created above.
        filter();
    }

    /**
     * On tab 0, filtered holds background indices for pane 0 and frames holds frame indices
     * for pane 1. On tab 1 it holds symbol indices. On tab 2 it holds PlateTint ordinals.
     */
    private void filter() {
        filtered.clear();
        frames.clear();
        // Matching is a case-insensitive substring test that ignores surrounding spaces; an empty
        // needle matches everything.
        final String needle = query.strip().toLowerCase(Locale.ROOT);
        if (tab == 0) {
            for (int i = 0; i < PlateLayers.BACKGROUNDS.size(); i++) {
                if (needle.isEmpty() || backgroundName(i).getString().toLowerCase(Locale.ROOT).contains(needle)) {
                    filtered.add(i);
                }
            }
            for (int i = 0; i < PlateLayers.FRAMES.size(); i++) {
                if (needle.isEmpty() || frameName(i).getString().toLowerCase(Locale.ROOT).contains(needle)) {
                    frames.add(i);
                }
            }
        } else if (tab == 1) {
            for (int i = 0; i < PlateCatalog.SYMBOLS.size(); i++) {
                // With a category chosen, symbols from other categories are skipped before any
                // text test.
                if (category != 0 && PlateCatalog.category(i) != category) continue;
                // A symbol matches on its translated item name (built with frame 0) or on its raw
                // entry in PlateCatalog.SYMBOLS.
                final String name = plate(i, 0).getHoverName().getString().toLowerCase(Locale.ROOT);
                if (needle.isEmpty() || name.contains(needle)
                        || PlateCatalog.SYMBOLS.get(i).contains(needle)) {
                    filtered.add(i);
                }
            }
        } else {
            // The colour tab ignores the query and lists NONE plus each tint that has a dye item.
            for (final PlateTint tint : PlateTint.values()) {
                if (tint == PlateTint.NONE || PlateStyle.dye(tint) != Items.AIR) {
                    filtered.add(tint.ordinal());
                }
            }
        }
        refresh();
    }

    private static Component frameName(final int frame) {
        return text("frame_" + PlateLayers.FRAMES.get(frame).id());
    }

    private static Component backgroundName(final int choice) {
        return text("background_" + PlateLayers.BACKGROUNDS.get(choice).id());
    }

    /**
     * Pane 1 starts after (columns + 1) / 2 columns. With 11 columns, pane 0 has 5 columns at
     * gridX, its track ends by gridX + 127, and pane 1 starts at gridX + 144.
     */
    private int paneX(final int pane) {
        return gridX() + pane * ((columns + 1) / 2) * CELL;
    }

    private int paneTrack(final int pane) {
        return paneX(pane) + paneColumns(pane) * CELL;
    }

    /**
     * Both panes have the same width regardless of the pane argument.
     */
    private int paneColumns(final int pane) {
        return (columns - 1) / 2;
    }

    private int columnX(final int left, final int column) {
        return left + column * CELL;
    }

    private boolean overPane(final double x, final double y, final int pane) {
        return x >= paneX(pane) && x < paneTrack(pane) && y >= clipTop()
                && y < gridTop() + viewportHeight();
    }

    /**
     * Scroll range of one pane: content rows times CELL minus the viewport, never negative.
     * Example: 23 choices in 5 columns make 5 rows, or 120 pixels, which fits a 159-pixel
     * viewport, so the result is 0.
     */
    private double paneMax(final int pane) {
        final int count = pane == 0 ? filtered.size() : frames.size();
        final int cols = paneColumns(pane);
        return Math.max(0, (count + cols - 1) / cols * CELL - viewportHeight());
    }

    /**
     * On tab 0, scroll belongs to pane 0, so its range comes from that pane; on other tabs the
     * full column count is used.
     */
    private double maxScroll() {
        return tab == 0 ? paneMax(0)
                : Math.max(0, (filtered.size() + columns - 1) / columns * CELL - viewportHeight());
    }

    /**
     * Unapplied changes exist whenever the draft differs from the appearance the menu currently
     * reports.
     */
    private boolean dirtyVisuals() {
        return !draft().equals(menu.appearance());
    }

    /**
     * The tint must be unchanged, NONE or backed by a dye item, and the player must be in creative
     * or hold at least the amount of every required material according to menu.count.
     */
    private boolean canPay() {
        return (draftTint == menu.tint() || draftTint == PlateTint.NONE
                || PlateStyle.dye(draftTint) != Items.AIR)
                && (creative() || costs().stream().allMatch(c -> menu.count(c.item()) >= c.amount()));
    }

    /**
     * The same checks as the button's active state are repeated here, and applyTicks blocks a
     * second send while the first is pending.
     */
    private void applyVisuals() {
        if (!dirtyVisuals() || !canPay() || applyTicks > 0) return;
        sentAppearance = draft();
        applyTicks = 40;
        PacketDistributor.sendToServer(new PlateEditPayload(menu.containerId, sentAppearance));
        refresh();
    }

    /**
     * Calls super.onClose directly, bypassing the unapplied-changes check in onClose.
     */
    private void leaveDesigner() {
        closePrompt = false;
        super.onClose();
    }

    private void returnToEditing() {
        closePrompt = false;
        dragging = false;
        refresh();
    }

    @Override
    public void onClose() {
        // The search box loses focus so typed keys reach the prompt handling in keyPressed.
        if (dirtyVisuals()) {
            closePrompt = true;
            dragging = false;
            search.setFocused(false);
            refresh();
        } else super.onClose();
    }

    private void refresh() {
        // Offsets are clamped first because the lists may have shrunk since the last call;
        // positionChoices relies on in-range offsets.
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
        frameScroll = Math.max(0, Math.min(frameScroll, paneMax(1)));
        // The search box is hidden on the colour tab, and everything below is disabled while the
        // close prompt is open.
        search.visible = tab != 2;
        search.active = tab != 2 && !closePrompt;
        search.setHint(text(tab == 0 ? "search_frames" : "search"));
        if (tab == 2) search.setFocused(false);
        for (int i = 0; i < categories.size(); i++) {
            final Button b = categories.get(i);
            b.visible = tab == 1;
            b.active = i != category && !closePrompt;
        }
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).active = i != tab && !closePrompt;
        rotateButton.active = !closePrompt;
        copyButton.active = !closePrompt;
        pasteButton.active = clipboard != null && !closePrompt;
        pasteButton.setTooltip(Tooltip.create(text(clipboard == null ? "paste_empty" : "paste_tip")));
        for (int i = 0; i < lightButtons.size(); i++) {
            final Button button = lightButtons.get(i);
            button.visible = tab == 2;
            button.active = !closePrompt && draftLight != PlateAppearance.LIGHT_LEVELS.get(i);
        }
        glowButton.visible = tab == 2;
        glowButton.active = !closePrompt;
        glowButton.setMessage(text(draftGlow ? "on" : "off"));
        applyButton.visible = true;
        applyButton.active = !closePrompt && dirtyVisuals() && canPay() && applyTicks == 0;
        // Priority: no changes, then missing materials, then ready to apply.
        final String applyTip = !dirtyVisuals() ? "no_style_changes"
                : !canPay() ? "missing_materials" : "apply_style";
        if (!applyTip.equals(applyTooltip)) {
            applyTooltip = applyTip;
            applyButton.setTooltip(Tooltip.create(text(applyTip)));
        }
        // frameCells is positioned on every tab, but positionChoices hides pane 1 outside tab 0.
        positionChoices(cells, filtered, 0, scroll);
        positionChoices(frameCells, frames, 1, frameScroll);
    }

    /**
     * Virtual scrolling: the buttons are laid out as a fixed block and refilled from the list.
     * Example: position 60 with 5 columns gives first row 2 and offset 12, so button i shows
     * choice index 10 + i and is drawn 12 pixels higher.
     */
    private void positionChoices(final List<ChoiceButton> buttons, final List<Integer> choices,
            final int pane, final double position) {
        final int cols = tab == 0 ? paneColumns(pane) : columns;
        final int first = (int) (position / CELL);
        final int offset = (int) (position % CELL);
        for (int i = 0; i < buttons.size(); i++) {
            final ChoiceButton b = buttons.get(i);
            final int index = first * cols + i;
            b.choice = index < choices.size() ? choices.get(index) : -1;
            b.setX(columnX(tab == 0 ? paneX(pane) : gridX(), i % cols));
            b.setY(gridTop() + i / cols * CELL - offset);
            // A button is shown only if it has a choice and its 22-pixel height overlaps the clip
            // area.
            b.visible = (pane == 0 || tab == 0) && b.choice >= 0
                    && b.getY() < gridTop() + viewportHeight()
                    && b.getY() + 22 > clipTop();
            b.active = b.visible && !closePrompt;
            if (!b.visible) continue;
            final Component label = tab == 0
                    ? (pane == 0 ? backgroundName(b.choice) : frameName(b.choice))
                    : tab == 1 ? plate(b.choice, draftFrame).getHoverName()
                            : colourName(PlateTint.values()[b.choice]);
            b.setMessage(label);
            // Coloured dye cells carry no button tooltip because dyeTooltip draws the dye item's
            // tooltip instead; other tooltips are rebuilt only when the label text changes.
            if (tab == 2 && b.choice > 0) {
                b.setTooltip(null);
                b.tooltipText = "";
            } else if (!label.getString().equals(b.tooltipText)) {
                b.tooltipText = label.getString();
                b.setTooltip(Tooltip.create(label));
            }
        }
    }

    /**
     * NONE gets its own label; every other tint is named after its dye item.
     */
    private Component colourName(final PlateTint tint) {
        return tint == PlateTint.NONE ? text("no_colour")
                : new ItemStack(PlateStyle.dye(tint)).getHoverName();
    }

    @Override
    protected void containerTick() {
        // The cooldown ends as soon as the menu reflects the sent appearance, otherwise after 40
        // ticks. If changes stop being unapplied while the prompt is open, the screen closes
        // itself.
        super.containerTick();
        if (applyTicks > 0) {
            if (menu.appearance().equals(sentAppearance)) applyTicks = 0;
            else applyTicks--;
        }
        if (closePrompt && !dirtyVisuals()) {
            leaveDesigner();
            return;
        }
        // Refreshing every tick keeps Apply's state and tooltip current as inventory counts and
        // the menu's appearance change.
        refresh();
    }

    /**
     * Thumb size is proportional to the visible fraction, viewport² / (viewport + range), never
     * under 18. Example: a 135-pixel viewport with a range of 135 gives 67.
     */
    private int thumbHeight() {
        return Math.max(18, (int) (viewportHeight() * viewportHeight()
                / (viewportHeight() + maxScroll())));
    }

    private int thumbY() {
        return gridTop() + (maxScroll() == 0 ? 0
                : (int) (scroll / maxScroll() * (viewportHeight() - thumbHeight())));
    }

    /**
     * Centres the thumb on the cursor and maps its travel onto 0 to maxScroll; refresh clamps
     * positions past either end.
     */
    private void dragScroll(final double y) {
        final double travel = viewportHeight() - thumbHeight();
        scroll = travel <= 0 ? 0 : (y - gridTop() - thumbHeight() / 2.0) / travel * maxScroll();
        refresh();
    }

    /**
     * Same mapping as dragScroll, but with the thumb size and range of the dragged pane, writing
     * to that pane's offset.
     */
    private void dragPane(final double y) {
        final double max = paneMax(dragPane);
        final int h = Math.max(18, (int) (viewportHeight() * viewportHeight()
                / (viewportHeight() + max)));
        final double travel = viewportHeight() - h;
        final double value = travel <= 0 ? 0 : (y - gridTop() - h / 2.0) / travel * max;
        if (dragPane == 0) scroll = value;
        else frameScroll = value;
        refresh();
    }

    private void drawPaneTrack(final GuiGraphics g, final int pane) {
        final double max = paneMax(pane);
        // No track is drawn for a pane whose content fits.
        if (max <= 0) return;
        final int h = Math.max(18, (int) (viewportHeight() * viewportHeight()
                / (viewportHeight() + max)));
        final double position = pane == 0 ? scroll : frameScroll;
        final int y = gridTop() + (int) (position / max * (viewportHeight() - h));
        g.fill(paneTrack(pane), gridTop(), paneTrack(pane) + 6, gridTop() + viewportHeight(),
                DesignerTheme.vanilla() ? 0xff8b8b8b : 0xff101419);
        DesignerTheme.scrollbar(g, paneTrack(pane), y, h, dragging && dragPane == pane);
    }

    @Override
    public boolean mouseClicked(final double x, final double y, final int button) {
        // While the prompt is open, only its two buttons receive clicks and every click is
        // consumed.
        if (closePrompt) {
            leaveButton.mouseClicked(x, y, button);
            returnButton.mouseClicked(x, y, button);
            return true;
        }
        // On tab 0, each pane has its own 7-pixel scrollbar hit area to the right of its cells; it
        // reacts only when that pane can scroll.
        if (tab == 0 && button == 0) {
            for (int pane = 0; pane < 2; pane++) {
                if (x >= paneTrack(pane) && x < paneTrack(pane) + 7 && y >= clipTop()
                        && y < gridTop() + viewportHeight() && paneMax(pane) > 0) {
                    dragging = true;
                    dragPane = pane;
                    dragPane(y);
                    return true;
                }
            }
        }
        if (tab != 0 && button == 0 && x >= trackX() && x < trackX() + 7
                && y >= clipTop() && y < gridTop() + viewportHeight()
                && maxScroll() > 0) {
            dragging = true;
            dragScroll(y);
            return true;
        }
        return super.mouseClicked(x, y, button);
    }

    @Override
    public boolean mouseDragged(final double x, final double y, final int button,
            final double dx, final double dy) {
        // The prompt also swallows drags and releases, so widgets underneath never react.
        if (closePrompt) return true;
        if (dragging && button == 0) {
            if (tab == 0) dragPane(y);
            else dragScroll(y);
            return true;
        }
        return super.mouseDragged(x, y, button, dx, dy);
    }

    @Override
    public boolean mouseReleased(final double x, final double y, final int button) {
        if (closePrompt) return true;
        if (dragging && button == 0) {
            dragging = false;
            return true;
        }
        return super.mouseReleased(x, y, button);
    }

    @Override
    public boolean mouseScrolled(final double x, final double y, final double horizontal,
            final double vertical) {
        if (closePrompt) return true;
        // One wheel notch moves one cell row; a positive value scrolls up. On tab 0, the pane
        // under the cursor, including its track, is scrolled.
        if (tab == 0) {
            for (int pane = 0; pane < 2; pane++) {
                if (x >= paneX(pane) && x < paneTrack(pane) + 7 && y >= clipTop()
                        && y < gridTop() + viewportHeight()) {
                    if (pane == 0) scroll -= vertical * CELL;
                    else frameScroll -= vertical * CELL;
                    refresh();
                    return true;
                }
            }
        }
        if (tab != 0 && x >= gridX() && x < trackX() + 7
                && y >= clipTop() && y < gridTop() + viewportHeight()) {
            scroll -= vertical * CELL;
            refresh();
            return true;
        }
        return super.mouseScrolled(x, y, horizontal, vertical);
    }

    @Override
    public boolean keyPressed(final int key, final int scan, final int modifiers) {
        if (closePrompt) {
            // With the prompt open, Escape, Enter and keypad Enter return to editing rather than
            // closing.
            if (key == GLFW.GLFW_KEY_ESCAPE || key == GLFW.GLFW_KEY_ENTER
                    || key == GLFW.GLFW_KEY_KP_ENTER) returnToEditing();
            return true;
        }
        // Escape goes through onClose so the unapplied-changes check applies.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        // While typing, the search box takes the key; canConsumeInput also consumes keys it did
        // not use, so keys such as the inventory key do not close the screen.
        if (search.visible && search.isFocused()) {
            return search.keyPressed(key, scan, modifiers) || search.canConsumeInput();
        }
        return super.keyPressed(key, scan, modifiers);
    }

    @Override
    protected void renderBg(final GuiGraphics g, final float delta, final int mouseX, final int mouseY) {
        // Draws the grid insets and both scrollbars per tab, the preview panel and the cost
        // footer, all under the widgets.
        panel(g, leftPos, topPos, mainWidth, imageHeight);
        if (tab == 0) {
            for (int pane = 0; pane < 2; pane++) {
                DesignerTheme.inset(g, paneX(pane) - 3, gridTop() - 3,
                        paneTrack(pane) + 10 - paneX(pane), gridHeight() + 3);
            }
        } else DesignerTheme.inset(g, gridX() - 3, gridTop() - 3, trackX() + 10 - gridX(), gridHeight() + 3);
        panel(g, sideX() + 1, topPos, SIDE - 2, PREVIEW_HEIGHT);
        g.drawString(font, text("preview"), sideX() + 8, topPos + 8,
                DesignerTheme.label(), false);
        renderPreview(g);
        if (tab == 0) {
            drawPaneTrack(g, 0);
            drawPaneTrack(g, 1);
        }
        if (tab != 0 && maxScroll() > 0) {
            g.fill(trackX(), gridTop(), trackX() + 6, gridTop() + viewportHeight(),
                    DesignerTheme.vanilla() ? 0xff8b8b8b : 0xff101419);
            DesignerTheme.scrollbar(g, trackX(), thumbY(), thumbHeight(), dragging);
        }
        renderRequirements(g);
    }

    /**
     * Entries fill from the bottom of the panel upward. Example: 3 costs in 5 columns make 1 row,
     * so they sit at topPos + imageHeight - 28. The count turns to the missing colour only outside
     * creative.
     */
    private void renderRequirements(final GuiGraphics g) {
        final List<VisualCost.Material> costs = costs();
        final int columns = costColumns();
        final int rows = (costs.size() + columns - 1) / columns;
        for (int i = 0; i < costs.size(); i++) {
            final VisualCost.Material c = costs.get(i);
            final int x = contentX() + i % columns * 34;
            final int y = topPos + imageHeight - 10 - Math.max(1, rows) * 18 + i / columns * 18;
            g.drawString(font, c.amount() + "×", x, y + 4,
                    DesignerTheme.required(menu.count(c.item()) < c.amount() && !creative()), false);
            g.renderItem(new ItemStack(c.item()), x + 14, y);
        }
    }

    /**
     * Uses the same layout as renderRequirements, with a 32 by 16 hit box per entry, and shows the
     * required amount next to the amount held.
     */
    private void requirementTooltips(final GuiGraphics g, final int mouseX, final int mouseY) {
        final List<VisualCost.Material> costs = costs();
        final int columns = costColumns();
        final int rows = (costs.size() + columns - 1) / columns;
        for (int i = 0; i < costs.size(); i++) {
            final int x = contentX() + i % columns * 34;
            final int y = topPos + imageHeight - 10 - Math.max(1, rows) * 18 + i / columns * 18;
            if (mouseX >= x && mouseX < x + 32 && mouseY >= y && mouseY < y + 16) {
                final VisualCost.Material c = costs.get(i);
                g.renderTooltip(font, List.of(
                        new ItemStack(c.item()).getHoverName(),
                        Component.translatable("screen.sign_plates.material_count",
                                c.amount(), menu.count(c.item()))), Optional.empty(), mouseX, mouseY);
            }
        }
    }

    private static void panel(final GuiGraphics g, final int x, final int y, final int w, final int h) {
        DesignerTheme.panel(g, x, y, w, h);
    }
    private void renderPreview(final GuiGraphics g) {
        final ItemStack stack = PlateStyle.stack(draft());
        final PoseStack pose = g.pose();
        // Pending GUI draws are flushed first so the item is not drawn out of order with them; the
        // scissor keeps it inside the preview panel.
        g.flush();
        g.enableScissor(sideX() + 1, topPos + CELL, sideX() + SIDE - 1, topPos + PREVIEW_HEIGHT - 1);
        pose.pushPose();
        pose.translate(sideX() + SIDE / 2.0, topPos + CELL + 52.0, 110.0);
        // The negative Y scale flips model space to screen space, where Y grows downward; the
        // angled view adds a 30° tilt and a -45° turn.
        pose.scale(90.0F, -90.0F, 90.0F);
        if (angledPreview) {
            pose.mulPose(Axis.XP.rotationDegrees(30.0F));
            pose.mulPose(Axis.YP.rotationDegrees(-45.0F));
        }
        RenderSystem.setShaderLights(new Vector3f(-0.2F, 0.3F, 1.0F).normalize(),
                new Vector3f(0.4F, -0.2F, 1.0F).normalize());
        // The finally block restores the pose, the scissor and the default item lighting even if
        // rendering throws.
        try {
            minecraft.getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI,
                    LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, pose,
                    minecraft.renderBuffers().bufferSource(), minecraft.level, 0);
            g.flush();
        } finally {
            pose.popPose();
            g.disableScissor();
            Lighting.setupFor3DItems();
        }
    }

    @Override
    protected void renderLabels(final GuiGraphics g, final int mouseX, final int mouseY) {
        // Label coordinates are relative to leftPos and topPos, which is why paneX is offset by
        // leftPos here.
        g.drawString(font, title, 12, 11, DesignerTheme.title(), false);
        if (tab == 0) {
            g.drawString(font, text("background_heading"), 12, 60,
                    DesignerTheme.label(), false);
            g.drawString(font, text("frame_heading"), paneX(1) - leftPos, 60,
                    DesignerTheme.label(), false);
        }
        if (tab == 2) {
            g.drawString(font, text("colour"), 12, 76, DesignerTheme.label(), false);
            g.drawString(font, text("emission"), 12, 29,
                    DesignerTheme.label(), false);
            g.drawString(font, text("glow"), 12 + mainWidth / 2, 29,
                    DesignerTheme.label(), false);
        }
        if (tab == 0) {
            if (filtered.isEmpty()) {
                emptyMessage(g, "empty_backgrounds", 0);
            }
            if (frames.isEmpty()) {
                emptyMessage(g, "empty_frames", 1);
            }
        } else if (filtered.isEmpty()) {
            emptyMessage(g, "empty", -1);
        }
    }

    private void emptyMessage(final GuiGraphics g, final String key, final int pane) {
        // A negative pane centres the message in the whole grid; otherwise it is centred in that
        // pane, with wrapped lines centred vertically in the viewport.
        final int x = pane < 0 ? gridX() - leftPos : paneX(pane) - leftPos;
        final int width = pane < 0 ? trackX() - gridX() : paneTrack(pane) - paneX(pane);
        final List<FormattedCharSequence> lines = font.split(text(key),
                Math.max(24, width - 8));
        int y = gridTop() - topPos + Math.max(0,
                (viewportHeight() - lines.size() * font.lineHeight) / 2);
        for (final FormattedCharSequence line : lines) {
            g.drawCenteredString(font, line, x + width / 2, y, 0xffb0b0b0);
            y += font.lineHeight;
        }
    }

    @Override
    public void render(final GuiGraphics g, final int mouseX, final int mouseY, final float delta) {
        // With the prompt open, the mouse position is passed far off-screen so nothing underneath
        // shows hover or tooltips.
        super.render(g, closePrompt ? -10_000 : mouseX, closePrompt ? -10_000 : mouseY, delta);
        if (closePrompt) renderClosePrompt(g, mouseX, mouseY, delta);
        else {
            renderTooltip(g, mouseX, mouseY);
            dyeTooltip(g, mouseX, mouseY);
            requirementTooltips(g, mouseX, mouseY);
        }
    }

    private void dyeTooltip(final GuiGraphics g, final int mouseX, final int mouseY) {
        // Applies only to the colour tab and only inside the grid's clip area.
        if (tab != 2 || !overGrid(mouseX, mouseY)) return;
        for (final ChoiceButton cell : cells) {
            if (cell.visible && cell.choice > 0 && cell.isMouseOver(mouseX, mouseY)) {
                g.renderTooltip(font, new ItemStack(
                        PlateStyle.dye(PlateTint.values()[cell.choice])), mouseX, mouseY);
                return;
            }
        }
    }
    private void renderClosePrompt(final GuiGraphics g, final int mouseX, final int mouseY,
            final float delta) {
        // Same geometry as the leaveButton and returnButton bounds set in init.
        final int w = Math.min(300, imageWidth - 16);
        final int x = leftPos + (imageWidth - w) / 2, y = topPos + (imageHeight - 102) / 2;
        g.pose().pushPose();
        // The Z offset draws the dimming layer and the panel above rendered items and widgets.
        g.pose().translate(0, 0, 450);
        g.fill(0, 0, width, height, 0xb0000000);
        panel(g, x, y, w, 102);
        g.drawString(font, text("unapplied_title"), x + 10, y + 10,
                DesignerTheme.vanilla() ? 0xff404040 : 0xffffd166, false);
        g.drawWordWrap(font, text("unapplied_message"), x + 10, y + 28, w - 20,
                DesignerTheme.label());
        leaveButton.render(g, mouseX, mouseY, delta);
        returnButton.render(g, mouseX, mouseY, delta);
        g.pose().popPose();
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }

    /**
     * Grid slot for one choice; pane 0 is the main grid and pane 1 the frame grid on tab 0. A
     * choice of -1 leaves the slot empty.
     */
    private final class ChoiceButton extends Button {
        private int choice = -1;
        private String tooltipText = "";
        private final int pane;

        ChoiceButton(final int pane) {
            super(0, 0, 22, 22, Component.empty(), b -> {}, DEFAULT_NARRATION);
            this.pane = pane;
        }

        @Override
        protected boolean clicked(final double x, final double y) {
            // Clicks are accepted only inside the clip area, so the cut-off part of a partly
            // scrolled cell does not react.
            return (tab == 0 ? overPane(x, y, pane) : overGrid(x, y)) && super.clicked(x, y);
        }

        @Override
        public void onPress() {
            // The press writes the draft field for the current tab: the symbol, the background or
            // frame for this pane, or the tint ordinal.
            if (choice < 0) return;
            if (tab == 1) {
                selected = choice;
                refresh();
            } else if (tab == 0) {
                if (pane == 0) draftBackground = choice;
                else draftFrame = choice;
                refresh();
            } else {
                draftTint = PlateTint.values()[choice];
                refresh();
            }
        }

        @Override
        protected void renderWidget(final GuiGraphics g, final int mouseX, final int mouseY,
                final float delta) {
            if (choice < 0) return;
            // Hover is dropped outside the clip area so clipped cells don't light up.
            if (tab == 0 ? !overPane(mouseX, mouseY, pane) : !overGrid(mouseX, mouseY)) {
                isHovered = false;
            }
            final boolean current = tab == 0
                    ? choice == (pane == 0 ? draftBackground : draftFrame)
                    : tab == 1 ? choice == selected
                            : choice == draftTint.ordinal();
            // On the symbols tab, the symbol the menu opened with is drawn with its own marker
            // alongside the current selection.
            final boolean original = tab == 1 && choice == menu.initialSymbol();
            g.enableScissor(tab == 0 ? paneX(pane) : gridX(), clipTop(),
                    tab == 0 ? paneTrack(pane) : trackX(), gridTop() + viewportHeight());
            DesignerTheme.slot(g, getX(), getY(), width, height, isHoveredOrFocused(),
                    current, original);
            if (tab == 2) {
                final PlateTint tint = PlateTint.values()[choice];
                // A NONE tint shows a checkerboard. Other tints show a colour swatch, their dye
                // item and the held dye count, scaled down in the corner and coloured differently
                // when zero.
                if (tint == PlateTint.NONE) checkerboard(g);
                else {
                    g.fill(getX() + 3, getY() + 3, getX() + 19, getY() + 19, 0xff000000 | tint.getTintColor());
                    g.renderItem(new ItemStack(PlateStyle.dye(tint)),
                            getX() + 3, getY() + 2);
                    g.pose().pushPose();
                    g.pose().translate(getX() + 21, getY() + 15, 210);
                    g.pose().scale(0.65F, 0.65F, 1);
                    final String count = Integer.toString(menu.dyeCount(tint));
                    g.drawString(font, count, -font.width(count), 0,
                            menu.dyeCount(tint) == 0 ? 0xffff6868 : 0xffffffff, true);
                    g.pose().popPose();
                }
            } else if (tab == 0 && choice == 0) {
                checkerboard(g);
            } else {
                g.renderItem(tab == 0 ? layer(choice, pane) : plate(choice, draftFrame), getX() + 3, getY() + 3);
            }
            g.disableScissor();
        }

        private void checkerboard(final GuiGraphics g) {
            // Sixteen alternating 4-pixel squares fill the 16 by 16 icon area.
            for (int y = 0; y < 4; y++) {
                for (int x = 0; x < 4; x++) {
                    g.fill(getX() + 3 + x * 4, getY() + 3 + y * 4,
                            getX() + 7 + x * 4, getY() + 7 + y * 4,
                            (x + y) % 2 == 0
                                    ? (DesignerTheme.vanilla() ? 0xffb4b4b4 : 0xff98a3ae)
                                    : (DesignerTheme.vanilla() ? 0xff888888 : 0xff52606e));
                }
            }
        }
    }

    /**
     * The press goes through applyVisuals, which checks again before sending.
     */
    private final class VisualApplyButton extends Button {
        VisualApplyButton(final int x, final int y) {
            super(x, y, 72, 20, text("apply"), b -> applyVisuals(), DEFAULT_NARRATION);
        }

        @Override
        public void playDownSound(final SoundManager sounds) {
            /* Pressing this button plays no click sound. */
        }
    }

    /**
     * Toggles angledPreview, which renderPreview reads; the tooltip names the view the next press
     * switches to.
     */
    private final class PreviewRotateButton extends Button {
        private static final ResourceLocation ICON = ResourceLocation.fromNamespaceAndPath(
                "sign_plates", "textures/block/symbols/recycle.png");

        PreviewRotateButton(final int x, final int y) {
            super(x, y, 18, 18, text("rotate_preview"), b -> {}, DEFAULT_NARRATION);
            updateTip();
        }

        private void updateTip() {
            setTooltip(Tooltip.create(text(angledPreview ? "preview_front" : "preview_angled")));
        }

        @Override
        public void onPress() {
            angledPreview = !angledPreview;
            updateTip();
        }

        @Override
        protected void renderWidget(final GuiGraphics g, final int mouseX, final int mouseY,
                final float delta) {
            // Flushing before and after keeps the shader colour applied only to this icon, and the
            // colour is reset to white afterwards.
            g.flush();
            final float tint = DesignerTheme.vanilla()
                    ? (isHoveredOrFocused() ? 0.10F : 0.25F) : 1.0F;
            RenderSystem.setShaderColor(tint, tint, tint, 1.0F);
            g.blit(ICON, getX() + 3, getY() + 3, 0, 0, 12, 12, 12, 12);
            g.flush();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
