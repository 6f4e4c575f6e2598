package dravaria;

import java.util.Locale;

/**
 * Symbol colours as 0xRRGGBB, plain and glowing. NONE comes first, then the sixteen vanilla dyes
 * ending with BLACK, then the dye_depot colours, whose dyes exist only with that mod installed.
 */
public enum PlateTint {
	NONE(0xffffff, 0xffffff),
	WHITE(0xf9fffe, 0xffffff),
	ORANGE(0xf9801d, 0xff681f),
	MAGENTA(0xc74ebd, 0xff00ff),
	LIGHT_BLUE(0x3ab3da, 0x9ac0cd),
	YELLOW(0xfed83d, 0xffff00),
	LIME(0x80c71f, 0xbfff00),
	PINK(0xf38baa, 0xff69b4),
	GRAY(0x474f52, 0x808080),
	LIGHT_GRAY(0x9d9d97, 0xd3d3d3),
	CYAN(0x169c9c, 0x00ffff),
	PURPLE(0x8932b8, 0xa020f0),
	BLUE(0x3c44aa, 0x0000ff),
	BROWN(0x835432, 0x8b4513),
	GREEN(0x5e7c16, 0x00ff00),
	RED(0xb02e26, 0xff0000),
	BLACK(0x1d1d21, 0x000000),
	MAROON(0x6d1a1a, 0xa52a2a),
	ROSE(0xd45d79, 0xff7f9f),
	CORAL(0xf0785a, 0xff9470),
	INDIGO(0x3f2a8c, 0x6a4cff),
	NAVY(0x1f2f5c, 0x3a5fcd),
	SLATE(0x5a6c7d, 0x9fb6cd),
	OLIVE(0x6b6b1f, 0xb5b53a),
	AMBER(0xe8a317, 0xffbf00),
	BEIGE(0xd8c8a0, 0xf5f5dc),
	TEAL(0x1f7a7a, 0x30d5c8),
	MINT(0x8fd9a8, 0xb2ffd0),
	AQUA(0x4fc9d9, 0x7fffff),
	VERDANT(0x3a9a3a, 0x66ff66),
	FOREST(0x2e4d22, 0x4f8f3a),
	GINGER(0xc46a2b, 0xff8c3a),
	TAN(0xb89368, 0xd2b48c);

	private final int tintColor;
	private final int glowTintColor;

	PlateTint(int tintColor, int glowTintColor) {
		this.tintColor = tintColor;
		this.glowTintColor = glowTintColor;
	}

	public String getSerializedName() {
		return name().toLowerCase(Locale.ROOT);
	}

	public int getTintColor() {
		return tintColor;
	}

	public int getGlowTintColor() {
		return glowTintColor;
	}
}
