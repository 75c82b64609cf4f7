/*
 * Shows a picker where each terrain type is a clickable card with an image, a label and a
 * description tooltip, laid out in one centred row. Picking a card writes the type into the shared
 * config, clamps that type's parameters and opens `CustomWorldScreen` with the same parent and
 * config. Back or close returns straight to the parent creation screen.
 */
package name.modid;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
final class CustomWorldTypeScreen extends class_437 {
	private static final int TEXTURE_WIDTH = 320;
	private static final int TEXTURE_HEIGHT = 180;

	private final class_525 parent;
	private final CustomWorldConfig config;

	CustomWorldTypeScreen(class_525 parent, CustomWorldConfig config) {
		super(class_2561.method_43471("screen.first-mod.custom_world.choose_type"));
		this.parent = parent;
		this.config = config;
	}

	@Override
	protected void method_25426() {
		// Layout example at width 854: the gap is 14, the available width 802 and the card width
		// 210, so the row is 658 wide and starts at x 98, with images 118 tall. At width 320 the
		// gap is 6 and cards shrink to 94, starting at x 13. The row width is computed for three
		// cards.
		int gap = Math.max(6, Math.min(14, this.field_22789 / 50));
		int availableWidth = this.field_22789 - 24 - gap * 2;
		int cardWidth = Math.max(88, Math.min(210, availableWidth / 3));
		int cardsWidth = cardWidth * 3 + gap * 2;
		int startX = (this.field_22789 - cardsWidth) / 2;
		int imageHeight = Math.max(50, Math.min(118, cardWidth * 9 / 16));
		int cardHeight = imageHeight + 25;
		// Centres the cards vertically, nudged up by 4, but never above y 48 so they stay clear of
		// the title at 16 and the hint at 31.
		int cardY = Math.max(48, (this.field_22790 - cardHeight) / 2 - 4);

		CustomWorldConfig.TerrainType[] types = CustomWorldConfig.TerrainType.values();
		for (int index = 0; index < types.length; index++) {
			CustomWorldConfig.TerrainType type = types[index];
			this.method_37063(new TerrainCard(
					startX + index * (cardWidth + gap),
					cardY,
					cardWidth,
					cardHeight,
					type
			));
		}

		// The back button goes through `method_25419`, so it behaves exactly like closing the
		// screen.
		this.method_37063(class_4185.method_46430(
						class_2561.method_43471("gui.back"),
						button -> this.method_25419()
				)
				.method_46434(this.field_22789 / 2 - 75, this.field_22790 - 28, 150, 20)
				.method_46431());
	}

	private void select(CustomWorldConfig.TerrainType type) {
		this.config.terrainType = type;
		// Clamping after the type change keeps the values that the newly chosen type uses within
		// its ranges before the settings screen shows them.
		this.config.clampTypeParameters();
		if (this.field_22787 != null) {
			this.field_22787.method_1507(new CustomWorldScreen(this.parent, this.config));
		}
	}

	@Override
	public void method_25419() {
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		// The backdrop and text are drawn before the superclass call, which paints the cards and
		// button on top of them.
		graphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xE0101010);
		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 16, 0xFFFFFFFF);
		graphics.method_27534(
				this.field_22793,
				class_2561.method_43471("screen.first-mod.custom_world.choose_type.hint"),
				this.field_22789 / 2,
				31,
				0xFFAAAAAA
		);
		super.method_25394(graphics, mouseX, mouseY, delta);
	}

	@Environment(EnvType.CLIENT)
	private final class TerrainCard extends class_4264 {
		private final CustomWorldConfig.TerrainType type;
		private final class_2960 texture;

		TerrainCard(int x, int y, int width, int height, CustomWorldConfig.TerrainType type) {
			super(x, y, width, height, class_2561.method_43471(type.translationKey));
			this.type = type;
			this.texture = class_2960.method_60655(CustomWorldMod.MOD_ID, type.texturePath);
			this.method_47400(class_7919.method_47407(
					class_2561.method_43471(type.translationKey + ".description")
			));
		}

		@Override
		public void method_25306(class_11907 input) {
			select(this.type);
		}

		@Override
		protected void method_75752(class_332 graphics, int mouseX, int mouseY, float delta) {
			// The border is white while the card is hovered. The inner fill is highlighted for
			// whichever type the config currently holds, so the previous choice stays visible.
			int border = this.method_25367() ? 0xFFFFFFFF : 0xFF777777;
			int background = this.type == config.terrainType ? 0xFF3C5A7A : 0xFF202020;
			graphics.method_25294(this.method_46426(), this.method_46427(), this.method_55442(), this.method_55443(), border);
			graphics.method_25294(
					this.method_46426() + 2,
					this.method_46427() + 2,
					this.method_55442() - 2,
					this.method_55443() - 2,
					background
			);
			graphics.method_27534(
					CustomWorldTypeScreen.this.field_22793,
					this.method_25369(),
					this.method_46426() + this.method_25368() / 2,
					this.method_46427() + 6,
					0xFFFFFFFF
			);
			// The whole 320×180 texture is scaled into the card below the label, inset 3
			// horizontally and starting 20 down. With card height `imageHeight + 25`, the drawn
			// area is `imageHeight + 2` tall.
			graphics.method_25302(
					class_10799.field_56883,
					this.texture,
					this.method_46426() + 3,
					this.method_46427() + 20,
					0.0F,
					0.0F,
					this.method_25368() - 6,
					this.method_25364() - 23,
					TEXTURE_WIDTH,
					TEXTURE_HEIGHT,
					TEXTURE_WIDTH,
					TEXTURE_HEIGHT
			);
		}

		@Override
		protected void method_47399(class_6382 output) {
			this.method_37021(output);
		}
	}
}
